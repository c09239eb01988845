/*
 * Response 10104 returns the login name in child 3, after the sequence and state.
 */
package com.obretia.ga.sup.account.cmd;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupRespCommand;

import java.io.UnsupportedEncodingException;

public class QueryLoginNameResp extends SupRespCommand {

	// 账户没有该类型的登录名时为null
	private String loginName;

	public QueryLoginNameResp() {
		super(10104);
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		// A null name adds no child 3, and decode's getString gives null for a missing child, so
		// null arrives as null.
		return super.encode().add(3, loginName);
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		this.loginName = tlv.getString(3);
		return this;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

}
