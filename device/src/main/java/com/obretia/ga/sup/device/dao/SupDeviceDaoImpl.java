/*
 * Maps sup_device rows to and from DeviceBasicInfo through Spring JdbcTemplate: a lookup, an
 * existence check, an insert, and two updates. One update also sets the model; the other leaves it
 * unchanged.
 */
package com.obretia.ga.sup.device.dao;

import com.obretia.ga.sup.device.domain.DeviceBasicInfo;

import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * 设备信息存放在MariaDB的sup_device表中
 */
public class SupDeviceDaoImpl extends JdbcDaoSupport implements SupDeviceDao {

	@Override
	public DeviceBasicInfo select(String deviceId) {
		// Uses query with a list rather than queryForObject, so an unknown id gives an empty list
		// instead of an exception.
		List<DeviceBasicInfo> devices = getJdbcTemplate().query(
				"SELECT device_id, client_version, os_version, device_model, max_frame_len FROM sup_device WHERE device_id=?",
				(rs, rowNum) -> new DeviceBasicInfo(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getInt(5)),
				deviceId);
		// When several rows match, the first one returned is used.
		return devices.isEmpty() ? null : devices.get(0);
	}

	@Override
	public boolean isExist(String deviceId) {
		// COUNT(*) always returns exactly one row, so queryForObject does not throw for an unknown
		// id here.
		return getJdbcTemplate().queryForObject("SELECT COUNT(*) FROM sup_device WHERE device_id=?", Integer.class, deviceId) > 0;
	}

	@Override
	public void insert(String deviceId, String clientVersion, String osVersion, String deviceModel, int maxFrameLen) {
		getJdbcTemplate().update(
				"INSERT INTO sup_device (device_id, client_version, os_version, device_model, max_frame_len) VALUES (?,?,?,?,?)",
				deviceId, clientVersion, osVersion, deviceModel, maxFrameLen);
	}

	@Override
	public void update(String deviceId, String clientVersion, String osVersion, String deviceModel, int maxFrameLen) {
		// An unknown id matches no row; nothing changes, no error is raised, and the affected-row
		// count is discarded.
		getJdbcTemplate().update(
				"UPDATE sup_device SET client_version=?, os_version=?, device_model=?, max_frame_len=? WHERE device_id=?",
				clientVersion, osVersion, deviceModel, maxFrameLen, deviceId);
	}

	@Override
	public void update(String deviceId, String clientVersion, String osVersion, int maxFrameLen) {
		// Leaves device_model as it is; the DAO test relies on 'ipad' surviving this call.
		getJdbcTemplate().update("UPDATE sup_device SET client_version=?, os_version=?, max_frame_len=? WHERE device_id=?",
				clientVersion, osVersion, maxFrameLen, deviceId);
	}

}
