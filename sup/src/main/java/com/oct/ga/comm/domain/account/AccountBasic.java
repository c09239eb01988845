/*
 * Account id and nickname with no setters, filled by QueryAllAccountBasicResp.decode from children
 * 1 and 2.
 */
package com.oct.ga.comm.domain.account;

public class AccountBasic {

	private String accountId;
	private String nickname;

	public AccountBasic(String accountId, String nickname) {
		this.accountId = accountId;
		this.nickname = nickname;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getNickname() {
		return nickname;
	}

}
