/*
 * Storage contract for per-device records keyed by device id: fetch basic info, test existence,
 * insert, and update.
 */
package com.obretia.ga.sup.device.dao;

import com.obretia.ga.sup.device.domain.DeviceBasicInfo;

public interface SupDeviceDao {

	public DeviceBasicInfo select(String deviceId);

	public boolean isExist(String deviceId);

	public void insert(String deviceId, String clientVersion, String osVersion, 
			String deviceModel, int maxFrameLen);

	public void update(String deviceId, String clientVersion, String osVersion, String deviceModel, int maxFrameLen);
	
	/**
	 * Unlike the other update, this overload takes no device model.
	 */
	public void update(String deviceId, String clientVersion, String osVersion, int maxFrameLen);
	
}
