/*
 * Picks the command class from the packet tag, then lets that class's decode fill a fresh
 * instance. SupSocketEventHandler decodes every received packet here.
 */
package com.obretia.ga.sup.account;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicReq;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicResp;
import com.obretia.ga.sup.account.cmd.QueryLoginNameReq;
import com.obretia.ga.sup.account.cmd.QueryLoginNameResp;

import java.io.UnsupportedEncodingException;

public class SupAccountCommandParser {

	public static SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		switch (tlv.getTag()) {
		case 10101: 		// 查询所有账户基本信息
			return new QueryAllAccountBasicReq().decode(tlv);
		case 10102: 		// 查询所有账户基本信息的响应
			return new QueryAllAccountBasicResp().decode(tlv);
		case 10103: 		// 查询登录名
			return new QueryLoginNameReq().decode(tlv);
		case 10104: 		// 查询登录名的响应
			return new QueryLoginNameResp().decode(tlv);
		// Any tag other than these four fails with UnsupportedEncodingException, which serves here
		// as the parse error.
		default:
			throw new UnsupportedEncodingException(
					"This tlv pkg=[" + tlv.getTag() + "] has no implementation");
		}
	}

}
