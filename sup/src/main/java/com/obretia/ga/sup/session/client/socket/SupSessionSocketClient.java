/*
 * Connects over MINA NIO to a server picked by SupSocketConnectionManager and exchanges request
 * and response messages synchronously. The constructor builds the connector, start opens one
 * session, send writes an encoded request and blocks for the reply, and close releases both. All
 * three share the session field, so send returns null unless start connected first.
 */
package com.obretia.ga.sup.session.client.socket;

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

public class SupSessionSocketClient {
	
	private static final Logger logger = LoggerFactory.getLogger(SupSessionSocketClient.class);
	
	private IoConnector connector;
	
	private IoSession session;
	
	private SupSessionEventHandler eventHandler;
	
	public SupSessionSocketClient(){
		this.connector = new NioSocketConnector();
		// Every written and received message passes through the TLV codec, which is why send can
		// write the output of request.encode() directly.
		this.connector.getFilterChain().addLast("codec",new ProtocolCodecFilter(new TlvPackageCodecFactory()));
		this.connector.getSessionConfig().setReadBufferSize(16384);
		this.eventHandler = new SupSessionEventHandler();
		this.connector.setHandler(this.eventHandler);
	}
	
	/**
	 * 初始化session
	 */
	public void start(){
		SupSocketConnectionManager socketConnectionManager = GenericSingleton.getInstance(SupSocketConnectionManager.class);
		// next may return null when no server is available, and start then returns with session
		// still null.
		SupServerInfo supServer = socketConnectionManager.next((short)1702);
		if(supServer == null){
			logger.warn("sup server is not avilable");
			return;
		}
		ConnectFuture connFuture = connector.connect(new InetSocketAddress(supServer.getIp(), supServer.getPort()));
		logger.debug("sup client connect("+supServer.getIp()+":"+supServer.getPort()+")");
		// Blocks until the connect attempt ends; if it failed, getSession yields no session and
		// later sends return null.
		connFuture.awaitUninterruptibly();
		this.session = connFuture.getSession();
		if(session != null){
			logger.debug("sup client connected");
		}else{
			logger.warn("sup client connect("+supServer.getIp()+":"+supServer.getPort()+") error!");
		}
	}
	
	
	/**
	 * 发送并接受一条sup协议消息
	 */
	public SupRespCommand send(SupReqCommand request) throws InterruptedException, UnsupportedEncodingException{
		if(session == null){
			return null;
		}
		//设置读取操作
		session.getConfig().setUseReadOperation(true);
		WriteFuture writeFuture = session.write(request.encode());
		writeFuture.awaitUninterruptibly();
		//写失败
		if(writeFuture.getException() != null){
			session.getConfig().setUseReadOperation(false);
			return null;
		}
		ReadFuture readFuture = session.read();
		// If no reply arrives within READ_TIMEOUT_MILLIS, the session is closed and null returned;
		// the field keeps the closed session, and read operation is not switched off on this path.
		if(!readFuture.awaitUninterruptibly(SupSessionEventHandler.READ_TIMEOUT_MILLIS)){
			session.close(true);
			return null;
		}
		if(readFuture.getException() != null){
			session.getConfig().setUseReadOperation(false);
			return null;
		}
		session.getConfig().setUseReadOperation(false);
		
		// The reply is taken from the event handler rather than from the read future's message.
		return this.eventHandler.getResponse();
	}
	
	public void close(){
		if(session != null){
			this.session.close(true);
		}
		// Once the connector is disposed, start cannot open a new session on this instance.
		this.connector.dispose();
	}
	
	
}
