/*
 * Holds one device's stored info, set once in the constructor. The DAO builds it from a sup_device
 * row, and the query reply builds it from nested TLV fields 1 to 5.
 */
package com.obretia.ga.sup.device.domain;

public class DeviceBasicInfo {

	private String deviceId;
	private String clientVersion;
	private String osVersion;
	private String deviceModel;
	/**
	 * From the DAO, a SQL NULL becomes 0, since ResultSet.getInt returns 0 for null.
	 */
	private int maxFrameLen;

	public DeviceBasicInfo(String deviceId, String clientVersion, String osVersion, String deviceModel, int maxFrameLen) {
		this.deviceId = deviceId;
		this.clientVersion = clientVersion;
		this.osVersion = osVersion;
		this.deviceModel = deviceModel;
		this.maxFrameLen = maxFrameLen;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public int getMaxFrameLen() {
		return maxFrameLen;
	}

}
