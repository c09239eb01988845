/*
 * Pairs one MINA session with its SupSocketEventHandler and sends one request at a time over it,
 * waiting for the reply. Both fields are set by SessionSocketClientPooledFactory.create() after
 * construction, and send needs both of them.
 */
package com.obretia.ga.sup.client.socket.pool;

import com.obretia.ga.sup.SupReqCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.client.socket.SupSocketEventHandler;

import java.io.IOException;

import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketClient {

	/**
	 * Its connector is disposed by the factory's destroyObject when the pool drops this client.
	 */
	private IoSession ioSession;
	private SupSocketEventHandler ioHandler;
	private static final Logger logger = LoggerFactory.getLogger(SocketClient.class);
	
	public SupRespCommand send(SupReqCommand request) throws IOException {
			// Read-operation mode lets read() below receive the reply that the codec decodes.
			ioSession.getConfig().setUseReadOperation(true);
			WriteFuture writeFuture = ioSession.write(request.encode());
			writeFuture.awaitUninterruptibly();
			// 写失败，则直接返回
			if (writeFuture.getException() != null) {
				ioSession.getConfig().setUseReadOperation(false);
				return null;
			}
					
			ReadFuture readFuture = ioSession.read();
			// On timeout the session is closed, so a late reply cannot be read by a later send.
			if (!readFuture.awaitUninterruptibly(SupSocketEventHandler.READ_TIMEOUT_MILLIS)) {
				ioSession.close(true);
				return null;
			}
			if (readFuture.getException() != null) {				
				ioSession.getConfig().setUseReadOperation(false);
				return null;
			}				
			// Read mode is cleared so messages again reach only the handler.
			ioSession.getConfig().setUseReadOperation(false);
			
			// The reply comes from this client's own handler, which only this session feeds.
			return ioHandler.getResponse();
	}

	public IoSession getIoSession() {
		return ioSession;
	}

	public void setIoSession(IoSession ioSession) {
		this.ioSession = ioSession;
	}

	public SupSocketEventHandler getIoHandler() {
		return ioHandler;
	}

	public void setIoHandler(SupSocketEventHandler ioHandler) {
		this.ioHandler = ioHandler;
	}
	
}
