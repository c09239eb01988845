package com.obretia.ga.sup.client.socket;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.account.SupAccountCommandParser;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 把收到的TlvObject解码为响应；mina先调用handler，再完成ReadFuture
 */
public class SupSocketEventHandler extends IoHandlerAdapter {

	private volatile SupRespCommand response;

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		// 解码失败时不留下上一次的响应
		this.response = null;
		this.response = (SupRespCommand) SupAccountCommandParser.decode((TlvObject) message);
	}

	public SupRespCommand getResponse() {
		return response;
	}

}
