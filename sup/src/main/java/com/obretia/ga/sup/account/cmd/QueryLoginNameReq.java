/*
 * Request 10103 carries the account id in child 3 and the login type in child 4.
 */
package com.obretia.ga.sup.account.cmd;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupReqCommand;

import java.io.UnsupportedEncodingException;

/**
 * 查询账户某一类型(1601 email, 1602 phone)的登录名
 */
public class QueryLoginNameReq extends SupReqCommand {

	private String accountId;
	private short loginType;

	public QueryLoginNameReq() {
		super(10103);
	}

	public QueryLoginNameReq(String accountId, short loginType) {
		this();
		this.accountId = accountId;
		this.loginType = loginType;
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		// The short widens to int and travels as 4 bytes. A null accountId writes no child 3, and
		// decode then reads null.
		return super.encode().add(3, accountId).add(4, loginType);
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		this.accountId = tlv.getString(3);
		// Narrowing back to short keeps 1601 and 1602 unchanged, since both fit in 16 bits.
		this.loginType = (short) tlv.getInt(4);
		return this;
	}

	public String getAccountId() {
		return accountId;
	}

	public short getLoginType() {
		return loginType;
	}

}
