/*
 * Response 10102 lists accounts as children tagged 3, each with the id in child 1 and the nickname
 * in child 2. Two accounts encode as children 1, 2, 3, 3 after the sequence and state.
 */
package com.obretia.ga.sup.account.cmd;

import com.oct.ga.comm.domain.account.AccountBasic;
import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupRespCommand;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class QueryAllAccountBasicResp extends SupRespCommand {

	/**
	 * Starts empty, so a packet without tag-3 children gives an empty list, not null.
	 */
	private List<AccountBasic> accounts = new ArrayList<AccountBasic>();

	public QueryAllAccountBasicResp() {
		super(10102);
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		TlvObject tlv = super.encode();
		for (AccountBasic account : accounts) {
			tlv.add(new TlvObject(3).add(1, account.getAccountId()).add(2, account.getNickname()));
		}
		return tlv;
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		// Children 1 and 2 are the sequence and state, so only tag 3 is taken. Accounts are
		// appended, so accounts already held stay in the list.
		for (TlvObject child : tlv.getChildren()) {
			if (child.getTag() == 3) {
				accounts.add(new AccountBasic(child.getString(1), child.getString(2)));
			}
		}
		return this;
	}

	public List<AccountBasic> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<AccountBasic> accounts) {
		this.accounts = accounts;
	}

}
