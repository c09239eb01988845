/*
 * Pool factory that builds SocketClient objects, each holding its own connection to a sup server
 * of type 1702. connect() asks the connection manager for a server. It then opens a session on a
 * new NioSocketConnector with a TLV codec and a private cached thread pool, and returns null when
 * no server is available. create() wraps that session and its handler in a SocketClient.
 * destroyObject() goes from the pooled client back to its connector and calls dispose(). dispose()
 * shuts down both the connector and its thread pool.
 */
package com.obretia.ga.sup.client.socket.pool;

import com.oct.ga.comm.GenericSingleton;
import com.oct.ga.comm.codec.TlvPackageCodecFactory;
import com.oct.ga.comm.domain.gatekeeper.SupServerInfo;
import com.obretia.ga.sup.client.socket.SupSocketConnectionManager;
import com.obretia.ga.sup.client.socket.SupSocketEventHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionSocketClientPooledFactory extends BasePooledObjectFactory<SocketClient> {
	
	
    
	private static final Logger logger = LoggerFactory.getLogger(SessionSocketClientPooledFactory.class);
	
	
	

	    /**
	     * A fresh handler per object means each SocketClient reads replies only from its own
	     * connection; the method returns null when no server is available.
	     */
	    @Override
	    public SocketClient create() throws Exception {
            IoSession ioSession = connect((short) 1702, new SupSocketEventHandler());
            if (ioSession == null) {
            	return null;
            }
            
            //返回结果
            SocketClient socketClient = new SocketClient();
            socketClient.setIoSession(ioSession);
            // The handler read back from the session is the SupSocketEventHandler passed to
            // connect.
            socketClient.setIoHandler((SupSocketEventHandler)ioSession.getHandler());
            return socketClient;
	    }

	    /**
	     * 连接一个supType类型的sup-server，没有可用的sup-server时返回null
	     */
	    static IoSession connect(short supType, IoHandler ioHandler) throws Exception {
    	// 这里通过连接管理器，获取可用sup-server，通过它的ip、port进行连接
		SupSocketConnectionManager socketConnectionManager = GenericSingleton.getInstance(SupSocketConnectionManager.class);
		// Returns null when no server of supType is available, which sends control to the else
		// branch.
		SupServerInfo supServer = socketConnectionManager.next(supType);
		if (supServer != null) {
			String hostName = supServer.getIp();
			int port = supServer.getPort();
			logger.info("get a sup server=("+hostName+":"+port+")");
			
			// Each connection gets its own connector, so disposing it affects only this session
			// and its thread pool.
			NioSocketConnector connector = new NioSocketConnector();
			connector.setConnectTimeoutMillis(1000L);
			// MINA counts this in seconds: after 480 s (8 minutes) with no read or write, the
			// handler gets an idle event.
			connector.getSessionConfig().setBothIdleTime(480);
			// Disabling Nagle sends small request packets at once instead of buffering them.
			connector.getSessionConfig().setTcpNoDelay(true);
			connector.getFilterChain().addLast("codec",
					new ProtocolCodecFilter(new TlvPackageCodecFactory()));
			// Decoded messages are handled on this connector's own cached pool; dispose() finds
			// the pool under the name "threadPool", so the two names must match.
			connector.getFilterChain().addLast("threadPool", new ExecutorFilter(Executors.newCachedThreadPool()));
			// 配置事件处理器
			connector.setHandler(ioHandler);
    
            //设置地址
            InetSocketAddress address = new InetSocketAddress(hostName, port);
            ConnectFuture future = connector.connect(address);
            //超时1秒
            boolean completed = future.awaitUninterruptibly(1000L);
            // On a timeout or a failed connect, the connector and its thread pool are released at
            // once.
            if(!completed || !future.isConnected()) {
            	dispose(connector);
            }
            if(!completed) {
            	throw new TimeoutException();
            	
            }
            return future.getSession(); 
		}else {
			// Returning null instead of throwing tells the caller that no server was available, as
			// opposed to a connect timeout.
			logger.info("can't get a sup server");
			
			
			
			return null;
		}
	    }

		@Override
		public PooledObject<SocketClient> wrap(SocketClient obj) {
			return new DefaultPooledObject<SocketClient>(obj);
		}

		@Override
		public void destroyObject(PooledObject<SocketClient> p) {
			// The session's service is the connector that connect() created for it, so disposing
			// it closes the connection and frees that connector.
			dispose(p.getObject().getIoSession().getService());
		}

	    /**
	     * 释放connect()建立的connector和它的线程池，它的连接随之关闭
	     */
	    static void dispose(IoService connector) {
	    	// dispose(true) waits for the connector to terminate; the cast below relies on the
	    	// "threadPool" filter wrapping an ExecutorService, as connect() sets up.
	    	connector.dispose(true);
	    	((ExecutorService) ((ExecutorFilter) connector.getFilterChain().get("threadPool")).getExecutor()).shutdown();
	    }

}
