package com.obretia.ga.sup.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oct.ga.comm.domain.account.AccountBasic;
import com.obretia.ga.sup.account.SupAccountServiceImpl;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicReq;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicResp;
import com.obretia.ga.sup.account.cmd.QueryLoginNameReq;
import com.obretia.ga.sup.account.cmd.QueryLoginNameResp;
import com.obretia.ga.sup.client.socket.pool.AccountSocketClient;
import com.obretia.ga.sup.client.socket.pool.SessionSocketClient;
import com.obretia.ga.sup.client.socket.pool.SessionSocketClientPooledFactory;
import com.obretia.ga.sup.session.client.socket.SupSessionSocketClient;

import java.util.List;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class SupClientsTest {

	private static NioSocketAcceptor server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = SupStubServer.start();
		JdbcTemplate jdbcTemplate = ((SupStubServer) server.getHandler()).getJdbcTemplate();
		jdbcTemplate.update("DELETE FROM sup_account");
		jdbcTemplate.update("DELETE FROM sup_login");
		jdbcTemplate.update("INSERT INTO sup_account VALUES ('acc-1', 'Alice'), ('acc-2', 'Bob')");
		jdbcTemplate.update("INSERT INTO sup_login VALUES (1601, 'alice@example.com', 'acc-1'), (1602, '13800000002', 'acc-2')");
	}

	@AfterClass
	public static void stopServer() {
		server.dispose();
	}

	@Test
	public void accountServiceQueriesAccountsAndLoginNames() throws Exception {
		SupAccountServiceImpl service = new SupAccountServiceImpl();
		List<AccountBasic> accounts = service.queryAllAccountBasic();
		assertEquals(2, accounts.size());
		assertEquals("acc-1", accounts.get(0).getAccountId());
		assertEquals("Alice", accounts.get(0).getNickname());
		assertEquals("Bob", accounts.get(1).getNickname());
		assertEquals("alice@example.com", service.queryLoginName("acc-1", (short) 1601));
		assertEquals("13800000002", service.queryLoginName("acc-2", (short) 1602));
		assertNull(service.queryLoginName("acc-1", (short) 1602));
	}

	@Test
	public void sessionClientSendsAndDecodes() throws Exception {
		SupSessionSocketClient client = new SupSessionSocketClient();
		client.start();
		QueryLoginNameResp response = (QueryLoginNameResp) client.send(new QueryLoginNameReq("acc-1", (short) 1601));
		client.close();
		assertEquals("alice@example.com", response.getLoginName());
	}

	@Test
	public void accountPooledClientSends() throws Exception {
		QueryAllAccountBasicResp response = (QueryAllAccountBasicResp) new AccountSocketClient().send(new QueryAllAccountBasicReq());
		assertEquals(2, response.getAccounts().size());
	}

	@Test
	public void sessionPooledClientSends() throws Exception {
		QueryLoginNameResp response = (QueryLoginNameResp) new SessionSocketClient().send(new QueryLoginNameReq("acc-2", (short) 1602));
		assertEquals("13800000002", response.getLoginName());
	}

	@Test
	public void pooledFactoryCreatesAClientThatSends() throws Exception {
		QueryLoginNameResp response = (QueryLoginNameResp) new SessionSocketClientPooledFactory().create()
				.send(new QueryLoginNameReq("acc-1", (short) 1601));
		assertEquals("alice@example.com", response.getLoginName());
	}

}
