/*
 * Request for one device's basic info, tag 10201, carrying the device id in TLV field 3 next to
 * the base request fields.
 */
package com.obretia.ga.sup.device.adapter;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupReqCommand;

import java.io.UnsupportedEncodingException;

/**
 * 查询设备基本信息
 */
public class QueryDeviceBasicInfoAdapter extends SupReqCommand {

	private String deviceId;

	public QueryDeviceBasicInfoAdapter() {
		super(10201);
	}

	/**
	 * Chains to the no-argument constructor, so the tag is set in a single place.
	 */
	public QueryDeviceBasicInfoAdapter(String deviceId) {
		this();
		this.deviceId = deviceId;
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		return super.encode().add(3, deviceId);
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		// decode fills this object in place and returns it, so the caller gets back the same
		// instance.
		this.deviceId = tlv.getString(3);
		return this;
	}

	public String getDeviceId() {
		return deviceId;
	}

}
