/*
 * Reply that carries one device's basic info as a nested TLV object under field 3. The nested
 * object numbers its fields 1 to 5: id, client version, OS version, model and maximum frame
 * length.
 */
package com.obretia.ga.sup.device.cmd;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.device.domain.DeviceBasicInfo;

import java.io.UnsupportedEncodingException;

public class QueryDeviceBasicInfoResp extends SupRespCommand {

	// 设备不存在时为null
	private DeviceBasicInfo deviceInfo;

	public QueryDeviceBasicInfoResp() {
		super(10202);
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		TlvObject tlv = super.encode();
		// Omitting field 3 is how an absent device is encoded.
		if (deviceInfo != null) {
			// The nested field numbers must match decode's 1 to 5 mapping; field 5 is read back
			// with getInt, the others with getString.
			tlv.add(new TlvObject(3).add(1, deviceInfo.getDeviceId()).add(2, deviceInfo.getClientVersion())
					.add(3, deviceInfo.getOsVersion()).add(4, deviceInfo.getDeviceModel()).add(5, deviceInfo.getMaxFrameLen()));
		}
		return tlv;
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		// Without a nested field 3, deviceInfo keeps its current value, which is null on a freshly
		// built reply.
		TlvObject info = tlv.getChild(3);
		if (info != null) {
			this.deviceInfo = new DeviceBasicInfo(info.getString(1), info.getString(2), info.getString(3),
					info.getString(4), info.getInt(5));
		}
		return this;
	}

	public DeviceBasicInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceBasicInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

}
