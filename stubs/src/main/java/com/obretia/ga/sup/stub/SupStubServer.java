/*
 * Reads the database settings from sup-stub.properties and binds a MINA acceptor with the TLV
 * codec to the address listed for 1701. Each reply gets the request's field 1 as its sequence; a
 * failure reply uses the request tag plus one. When an account has several logins of one type,
 * only the first name returned is sent back.
 */
package com.obretia.ga.sup.stub;

import com.oct.ga.comm.codec.TlvPackageCodecFactory;
import com.oct.ga.comm.domain.account.AccountBasic;
import com.oct.ga.comm.domain.gatekeeper.SupServerInfo;
import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.account.SupAccountCommandParser;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicReq;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicResp;
import com.obretia.ga.sup.account.cmd.QueryLoginNameReq;
import com.obretia.ga.sup.account.cmd.QueryLoginNameResp;
import com.obretia.ga.sup.client.socket.SupSocketConnectionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Properties;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Stand-in for the SUP servers, which are not part of this project: it answers the two account
 * requests from the sup_account and sup_login tables in MariaDB, and any other request with a
 * failure state. sup-server.properties lists it as both the account (1701) and the session (1702) server.
 */
public class SupStubServer extends IoHandlerAdapter {

	private static final Logger logger = LoggerFactory.getLogger(SupStubServer.class);

	private final JdbcTemplate jdbcTemplate;

	public SupStubServer(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	public static NioSocketAcceptor start() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = SupStubServer.class.getResourceAsStream("/sup-stub.properties")) {
			settings.load(in);
		}
		DriverManagerDataSource dataSource = new DriverManagerDataSource(settings.getProperty("url"),
				settings.getProperty("username"), settings.getProperty("password"));
		SupServerInfo address = new SupSocketConnectionManager().next((short) 1701);

		NioSocketAcceptor acceptor = new NioSocketAcceptor();
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new TlvPackageCodecFactory()));
		acceptor.setHandler(new SupStubServer(new JdbcTemplate(dataSource)));
		acceptor.bind(new InetSocketAddress(address.getIp(), address.getPort()));
		logger.info("sup stand-in listens on " + address.getIp() + ":" + address.getPort());
		return acceptor;
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		TlvObject request = (TlvObject) message;
		SupRespCommand response;
		try {
			response = answer(SupAccountCommandParser.decode(request));
		} catch (Exception e) {
			logger.warn("can't answer tlv pkg=[" + request.getTag() + "]: " + e);
			response = new SupRespCommand(request.getTag() + 1);
			response.setState(SupRespCommand.STATE_FAILURE);
		}
		response.setSequence(request.getInt(1));
		session.write(response.encode());
	}

	private SupRespCommand answer(SupCommand request) {
		if (request instanceof QueryAllAccountBasicReq) {
			QueryAllAccountBasicResp response = new QueryAllAccountBasicResp();
			response.setAccounts(jdbcTemplate.query("SELECT account_id, nickname FROM sup_account ORDER BY account_id",
					(rs, rowNum) -> new AccountBasic(rs.getString(1), rs.getString(2))));
			return response;
		}
		if (request instanceof QueryLoginNameReq) {
			QueryLoginNameReq query = (QueryLoginNameReq) request;
			List<String> names = jdbcTemplate.queryForList("SELECT login_name FROM sup_login WHERE account_id=? AND login_type=?",
					String.class, query.getAccountId(), query.getLoginType());
			QueryLoginNameResp response = new QueryLoginNameResp();
			response.setLoginName(names.isEmpty() ? null : names.get(0));
			return response;
		}
		throw new IllegalArgumentException("not a request of this server");
	}

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

}
