/*
 * Keeps one MINA connection to a sup server of type 1701 and sends requests over it, one request
 * and reply at a time. The constructor installs the TLV codec and the event handler. start() must
 * run before send(); if no server was available, session stays null and every send returns null.
 * send switches the session to read-operation mode, writes, waits for the reply, and takes the
 * decoded response from the shared event handler. close() ends the session and disposes the
 * connector.
 */
package com.obretia.ga.sup.account.client.socket;

import com.oct.ga.comm.GenericSingleton;
import com.oct.ga.comm.codec.TlvPackageCodecFactory;
import com.oct.ga.comm.domain.gatekeeper.SupServerInfo;
import com.obretia.ga.sup.SupReqCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.client.socket.SupSocketConnectionManager;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupAccountSocketClient {

	// mina
	private IoConnector connector = new NioSocketConnector();
	/**
	 * Set only by start(), and only when a server was found; while it is null, send does no
	 * network work.
	 */
	private IoSession session;
	/**
	 * send takes its result from this handler, not from the read future.
	 */
	private SupAccountEventHandler eventHandler;
	public SupAccountSocketClient() {
		// request.encode() output passes through this TLV codec on the way out, and replies are
		// decoded by it before they reach the handler.
		this.connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new TlvPackageCodecFactory()));
		// 16 * 1024 = 16384 bytes per socket read.
		this.connector.getSessionConfig().setReadBufferSize(16 * 1024);
		eventHandler = new SupAccountEventHandler();
		this.connector.setHandler(eventHandler);
	}

	public void start() {
		

		// 获取supserver连接信息
 	    SupSocketConnectionManager socketConnectionManager = GenericSingleton.getInstance(SupSocketConnectionManager.class);
 	    // Returns null when no server of this type is available, which leads to the warning
 	    // branch.
 	    SupServerInfo supServer = socketConnectionManager.next((short) 1701);

 	    if (supServer != null) {
 	    	// 连接sup-server
 	    	ConnectFuture connFuture = this.connector.connect(new InetSocketAddress(supServer.getIp(), supServer.getPort()));
 	    	logger.debug("sup client connect to("+supServer.getIp()+":"+supServer.getPort()+")");
 	    
 	    	// Blocks until the connect attempt finishes, with no timeout of its own.
 	    	connFuture.awaitUninterruptibly();
 	    	this.session = connFuture.getSession();
 	    	logger.debug("sup client connected");
 	    } else {
 	    	logger.warn("sup server is not avilable");
 	    }
	}
	
	public SupRespCommand send(SupReqCommand request) throws InterruptedException, UnsupportedEncodingException {
		// start时没有可用的sup-server
		if (this.session == null) {
			return null;
		}
		// In read-operation mode incoming messages are also queued for session.read(), so the
		// reply can be awaited here instead of only arriving in the handler.
		this.session.getConfig().setUseReadOperation(true);
		WriteFuture writeFuture = this.session.write(request.encode());
		writeFuture.awaitUninterruptibly();
		// 写失败，则直接返回
		if (writeFuture.getException() != null) {
			this.session.getConfig().setUseReadOperation(false);
			return null;
		}
		
		ReadFuture readFuture = this.session.read();
		// If no reply arrives within READ_TIMEOUT_MILLIS, the session is closed, so the late reply
		// is dropped with it instead of being read by the next request.
		if (!readFuture.awaitUninterruptibly(SupAccountEventHandler.READ_TIMEOUT_MILLIS)) {
			this.session.close(true);
			return null;
		}
		if (readFuture.getException() != null) {
			
			this.session.getConfig().setUseReadOperation(false);
			return null;
		}
		
		// Read mode is switched off again on every path that keeps the session open.
		this.session.getConfig().setUseReadOperation(false);
		
		
		return this.eventHandler.getResponse();
	}
	
	public void close() {
		if (this.session != null) {
			this.session.close(true);
		}
		// Runs even when start() found no server, so the connector's resources are released in
		// both cases.
		this.connector.dispose();
	}
	
	private static final Logger logger = LoggerFactory.getLogger(SupAccountSocketClient.class);
	
}
