/*
 * Does the same pooled send as the account client, but over sessions from the
 * SupSessionPooledConnectionFactory singleton. The pool is built lazily by init() and reused
 * across calls. Each send borrows a session, writes, waits up to READ_TIMEOUT_MILLIS for the
 * reply, and returns the session in finally. The reply is read from the handler installed on that
 * session itself, not from a handler held by this class.
 */
package com.obretia.ga.sup.client.socket.pool;

import com.oct.ga.comm.GenericSingleton;
import com.obretia.ga.sup.SupReqCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.client.socket.SupSocketEventHandler;

import java.io.IOException;

import org.apache.commons.pool2.ObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionSocketClient {

	private static final Logger logger = LoggerFactory.getLogger(SessionSocketClient.class);
	private ObjectPool<IoSession> pool;
	
	public SessionSocketClient() {
		
		init();
		
		
	}
	/**
	 * Runs from the constructor and again from each send; once pool is set, later calls do
	 * nothing.
	 */
	private void init() {
		if(pool == null) {
			SupSessionPooledConnectionFactory factory = GenericSingleton.getInstance(SupSessionPooledConnectionFactory.class);
	
			logger.info("create a SupSessionPooledConnectionFactory");
			GenericObjectPoolConfig config = new GenericObjectPoolConfig();  
	      
	      
			config.setLifo(false);// 是否先进先出队列
			config.setMinIdle(1);// 最小idle 连接数
			config.setMaxIdle(10);// 最大idle 连接数
			config.setMaxTotal(10);// 最大连接总数
			// Example: while all 10 sessions are borrowed, another send waits up to 5000 ms for
			// one to come back; after that borrowObject throws.
			config.setMaxWaitMillis(5000); //最大等待毫秒数   
	             
	        pool = new GenericObjectPool<IoSession>(factory, config);
	        logger.info("create a connection pool");
		}
		
	}
	public SupRespCommand send(SupReqCommand request) throws IOException {
		IoSession ioSession = null;
		try {
			init();
			// The pool either hands back an idle session or asks the factory for a new one.
			ioSession = pool.borrowObject();
		if (ioSession == null) {
			logger.info("can't borrow object from connection pool");
			return null;
		}
		// A disconnected session is invalidated rather than used, so the pool can replace it on a
		// later borrow.
		if(ioSession.isConnected()) {
			ioSession.getConfig().setUseReadOperation(true);
			WriteFuture writeFuture = ioSession.write(request.encode());
			writeFuture.awaitUninterruptibly();
			// 写失败，则直接返回
			if (writeFuture.getException() != null) {
				ioSession.getConfig().setUseReadOperation(false);
				return null;
			}
					
			ReadFuture readFuture = ioSession.read();
			if (!readFuture.awaitUninterruptibly(SupSocketEventHandler.READ_TIMEOUT_MILLIS)) {
				// 没有响应：关掉这个连接，迟到的响应不会被下一个请求读到
				pool.invalidateObject(ioSession);
				// Set to null so the finally block skips returnObject for the invalidated session.
				ioSession = null;
				return null;
			}
			if (readFuture.getException() != null) {				
				ioSession.getConfig().setUseReadOperation(false);
				return null;
			}				
			// Read mode is turned off before the session can go back to the pool.
			ioSession.getConfig().setUseReadOperation(false);
			// Each pooled session carries its own handler, so the cast relies on the factory
			// having installed a SupSocketEventHandler.
			SupSocketEventHandler ioHandler = (SupSocketEventHandler) ioSession.getHandler();
			return ioHandler.getResponse(ioSession);
		}else {
			logger.warn("connection is closed");
			pool.invalidateObject(ioSession);
			ioSession = null;
			return null;
		}
			
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Checked exceptions other than IOException become unchecked here, with the cause's
			// text appended to the message.
			throw new RuntimeException("Unable to borrow ioSession from pool" + e.toString());
		} finally {
			// Errors from returnObject are ignored so they cannot mask the outcome of send.
			try {
				if (null != ioSession) {
					pool.returnObject(ioSession);
				}
			} catch (Exception ex) {
			}
		}
	}
}
