/*
 * commons-pool2 factory for IoSessions to one sup server type. create opens a connection through
 * SessionSocketClientPooledFactory.connect, wrap adds default pool bookkeeping, and destroyObject
 * disposes it. All sessions from one factory share ioHandler, so each session's answer is read
 * with getResponse(session).
 */
package com.obretia.ga.sup.client.socket.pool;

import com.obretia.ga.sup.client.socket.SupSocketEventHandler;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.mina.core.session.IoSession;

/**
 * 连接到某一类型sup-server的IoSession池工厂，这些连接共用一个SupSocketEventHandler
 */
public class SupPooledConnectionFactory extends BasePooledObjectFactory<IoSession> {

	private final short supType;
	private final SupSocketEventHandler ioHandler = new SupSocketEventHandler();

	protected SupPooledConnectionFactory(short supType) {
		this.supType = supType;
	}

	@Override
	public IoSession create() throws Exception {
		return SessionSocketClientPooledFactory.connect(supType, ioHandler);
	}

	@Override
	public PooledObject<IoSession> wrap(IoSession ioSession) {
		return new DefaultPooledObject<IoSession>(ioSession);
	}

	@Override
	public void destroyObject(PooledObject<IoSession> p) {
		// Passes the session's IoService, not the session itself, to dispose.
		SessionSocketClientPooledFactory.dispose(p.getObject().getService());
	}

	public SupSocketEventHandler getIoHandler() {
		return ioHandler;
	}

}
