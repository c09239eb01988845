/*
 * Runs SupDeviceDaoImpl against a local MariaDB database. After removing any leftover test row, it
 * checks absence, insert, the full update, and the update that keeps the model.
 */
package com.obretia.ga.sup.device.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obretia.ga.sup.device.domain.DeviceBasicInfo;

import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class SupDeviceDaoImplTest {

	@Test
	public void insertedDeviceIsFoundAndUpdated() {
		SupDeviceDaoImpl dao = new SupDeviceDaoImpl();
		// Setting the DataSource makes JdbcDaoSupport create the JdbcTemplate; getJdbcTemplate
		// returns null before this call.
		dao.setDataSource(new DriverManagerDataSource("jdbc:mariadb://localhost:3306/ga", "ga", "ga"));
		// Deleting first lets the test run again after an earlier failed run left the row behind.
		dao.getJdbcTemplate().update("DELETE FROM sup_device WHERE device_id='test-device'");
		assertFalse(dao.isExist("test-device"));
		assertNull(dao.select("test-device"));

		dao.insert("test-device", "1.0", "ios 16", "iphone", 1024);
		assertTrue(dao.isExist("test-device"));
		assertEquals("iphone", dao.select("test-device").getDeviceModel());

		dao.update("test-device", "1.1", "ios 17", "ipad", 2048);
		DeviceBasicInfo device = dao.select("test-device");
		assertEquals("1.1", device.getClientVersion());
		assertEquals("ios 17", device.getOsVersion());
		assertEquals("ipad", device.getDeviceModel());
		assertEquals(2048, device.getMaxFrameLen());

		// The four-argument update must keep the model from the step above, so 'ipad' is still
		// expected.
		dao.update("test-device", "1.2", "ios 18", 4096);
		device = dao.select("test-device");
		assertEquals("1.2", device.getClientVersion());
		assertEquals("ios 18", device.getOsVersion());
		assertEquals("ipad", device.getDeviceModel());
		assertEquals(4096, device.getMaxFrameLen());
	}

}
