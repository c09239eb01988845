package com.obretia.ga.sup.client.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SupSocketConnectionManagerTest {

	@Test
	public void nextGoesRoundRobinAndIsNullForUnknownType() {
		SupSocketConnectionManager manager = new SupSocketConnectionManager();
		assertEquals("10.0.0.1", manager.next((short) 1701).getIp());
		assertEquals(9702, manager.next((short) 1701).getPort());
		assertEquals("10.0.0.1", manager.next((short) 1701).getIp());
		assertNull(manager.next((short) 1702));
	}

}
