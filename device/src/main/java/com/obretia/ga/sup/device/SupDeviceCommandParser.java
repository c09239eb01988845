/*
 * Turns TLV packets into device command objects and back: encoding is left to the command itself,
 * while decoding picks a handler class by the packet's tag. Tags 10201 to 10206 map to three
 * request/response pairs, with requests on odd tags and their responses on the next even tag. Any
 * other tag fails with an exception.
 */
package com.obretia.ga.sup.device;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.device.adapter.ModifyDeviceClientVersionAdapter;
import com.obretia.ga.sup.device.adapter.ModifyDeviceOsVersionAdapter;
import com.obretia.ga.sup.device.adapter.QueryDeviceBasicInfoAdapter;
import com.obretia.ga.sup.device.cmd.ModifyDeviceClientVersionResp;
import com.obretia.ga.sup.device.cmd.ModifyDeviceOsVersionResp;
import com.obretia.ga.sup.device.cmd.QueryDeviceBasicInfoResp;

import java.io.UnsupportedEncodingException;

public class SupDeviceCommandParser {

	/**
	 * Works the same for any SupCommand, since the tag and body come from the command's own
	 * encode.
	 */
	public static TlvObject encode(SupCommand cmd) throws UnsupportedEncodingException {
		return cmd.encode();
	}
	
	/**
	 * Each call builds a fresh handler, so no state carries over between packets, and returns
	 * whatever that handler's decode yields from the same tlv.
	 */
	public static SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		int tag = tlv.getTag();
		switch (tag) {
		case 10201: { 		// 查询设备基本信息
			QueryDeviceBasicInfoAdapter cmd = new QueryDeviceBasicInfoAdapter();
			return cmd.decode(tlv);
		}
		case 10202: { 		// 查询设备基本信息的响应
			QueryDeviceBasicInfoResp cmd = new QueryDeviceBasicInfoResp();
			return cmd.decode(tlv);
		}
		case 10203: { 		// 同步获取Client版本
			ModifyDeviceClientVersionAdapter cmd = new ModifyDeviceClientVersionAdapter();
			return cmd.decode(tlv);
		}
		case 10204: { 		// 同步获取Client版本的响应
			ModifyDeviceClientVersionResp cmd = new ModifyDeviceClientVersionResp();
			return cmd.decode(tlv);
		}
		case 10205: { 		// 同步获取OS版本
			ModifyDeviceOsVersionAdapter cmd = new ModifyDeviceOsVersionAdapter();
			return cmd.decode(tlv);
		}
		case 10206: { 		// 同步获取OS版本的响应
			ModifyDeviceOsVersionResp cmd = new ModifyDeviceOsVersionResp();
			return cmd.decode(tlv);
		}
		
		// An unknown tag, such as 10207, surfaces as UnsupportedEncodingException, so callers that
		// catch encoding errors catch unknown packets too.
		default: {
			throw new UnsupportedEncodingException(
					"This tlv pkg=[" + tlv.getTag() + "] has no implementation");
		}
		
		}
	}
	
}
