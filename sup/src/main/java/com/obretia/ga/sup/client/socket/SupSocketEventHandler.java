/*
 * messageReceived stores each decoded response in a field shared by all sessions of this handler,
 * and also in that session's "response" attribute. With several connections on one handler,
 * getResponse() gives the answer that arrived last, and getResponse(session) gives the answer for
 * one connection.
 */
package com.obretia.ga.sup.client.socket;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.account.SupAccountCommandParser;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 把收到的TlvObject解码为响应，也记在收到它的session上，供共用handler的连接池；mina先调用handler，再完成ReadFuture
 */
public class SupSocketEventHandler extends IoHandlerAdapter {

	/** 等待一个响应的最长毫秒数 */
	public static final long READ_TIMEOUT_MILLIS = 5000L;

	private volatile SupRespCommand response;

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		// 解码失败时不留下上一次的响应
		this.response = null;
		session.removeAttribute("response");
		// A decoded request, such as tag 10101, fails the cast with ClassCastException. Both
		// stores were cleared first, so no answer is left.
		this.response = (SupRespCommand) SupAccountCommandParser.decode((TlvObject) message);
		session.setAttribute("response", response);
	}

	public SupRespCommand getResponse() {
		return response;
	}

	public SupRespCommand getResponse(IoSession session) {
		return (SupRespCommand) session.getAttribute("response");
	}

}
