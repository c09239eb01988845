/*
 * Request that sets one device's client version: it fixes the tag at 10203 and exposes the version
 * under a client-specific getter.
 */
package com.obretia.ga.sup.device.adapter;

/**
 * 同步设备的Client版本
 */
public class ModifyDeviceClientVersionAdapter extends ModifyDeviceVersionAdapter {

	/**
	 * Both fields stay null until decode fills them.
	 */
	public ModifyDeviceClientVersionAdapter() {
		this(null, null);
	}

	public ModifyDeviceClientVersionAdapter(String deviceId, String clientVersion) {
		super(10203, deviceId, clientVersion);
	}

	public String getClientVersion() {
		return getVersion();
	}

}
