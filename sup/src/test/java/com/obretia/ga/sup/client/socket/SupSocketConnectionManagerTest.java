package com.obretia.ga.sup.client.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obretia.ga.sup.account.client.socket.SupAccountSocketClient;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicReq;
import com.obretia.ga.sup.client.socket.pool.SessionSocketClient;

import java.net.ServerSocket;

import org.junit.Test;

public class SupSocketConnectionManagerTest {

	@Test
	public void nextGoesRoundRobinAndIsNullForUnknownType() {
		SupSocketConnectionManager manager = new SupSocketConnectionManager();
		// Two entries for 1702, so the cursor runs 0, 1 and back to 0.
		assertEquals("127.0.0.1", manager.next((short) 1702).getIp());
		assertEquals("127.0.0.2", manager.next((short) 1702).getIp());
		assertEquals("127.0.0.1", manager.next((short) 1702).getIp());
		assertNull(manager.next((short) 1701));
	}

	@Test
	public void accountClientAnswersNullWithoutAServer() throws Exception {
		SupAccountSocketClient client = new SupAccountSocketClient();
		client.start();
		// With no 1701 entry, the account client is expected to answer null.
		assertNull(client.send(new QueryAllAccountBasicReq()));
		client.close();
	}

	@Test(timeout = 30000)
	public void pooledClientGivesUpOnAServerThatNeverAnswers() throws Exception {
		// Port 9799 accepts connections but never writes. Null is expected instead of a hang, and
		// the 30-second JUnit timeout fails the test if send blocks.
		try (ServerSocket silent = new ServerSocket(9799)) {
			assertNull(new SessionSocketClient().send(new QueryAllAccountBasicReq()));
		}
	}

}
