/*
 * Shared body of the two version requests: the subclass supplies the tag, and TLV fields 3 and 4
 * carry the device id and the version after the base request fields.
 */
package com.obretia.ga.sup.device.adapter;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupReqCommand;

import java.io.UnsupportedEncodingException;

/**
 * 同步设备的某一版本号：deviceId与版本
 */
public class ModifyDeviceVersionAdapter extends SupReqCommand {

	private String deviceId;
	private String version;

	protected ModifyDeviceVersionAdapter(int tag, String deviceId, String version) {
		super(tag);
		this.deviceId = deviceId;
		this.version = version;
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		// Encode and decode both use field 3 for the device id and field 4 for the version;
		// changing only one side breaks the round trip checked by the parser test.
		return super.encode().add(3, deviceId).add(4, version);
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		this.deviceId = tlv.getString(3);
		this.version = tlv.getString(4);
		return this;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Protected; callers read the value through getClientVersion or getOsVersion.
	 */
	protected String getVersion() {
		return version;
	}

}
