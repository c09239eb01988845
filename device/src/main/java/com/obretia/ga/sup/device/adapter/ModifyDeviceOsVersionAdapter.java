/*
 * Same layout as the client-version request, but with tag 10205 and the version read as the OS
 * version.
 */
package com.obretia.ga.sup.device.adapter;

/**
 * 同步设备的OS版本
 */
public class ModifyDeviceOsVersionAdapter extends ModifyDeviceVersionAdapter {

	public ModifyDeviceOsVersionAdapter() {
		this(null, null);
	}

	public ModifyDeviceOsVersionAdapter(String deviceId, String osVersion) {
		super(10205, deviceId, osVersion);
	}

	public String getOsVersion() {
		return getVersion();
	}

}
