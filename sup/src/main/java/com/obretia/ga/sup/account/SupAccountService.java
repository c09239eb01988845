/*
 * Account queries against a sup account server: the basic data of all accounts, and one account's
 * login name of a given type.
 */
package com.obretia.ga.sup.account;

import com.oct.ga.comm.SupSocketException;
import com.oct.ga.comm.domain.account.AccountBasic;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface SupAccountService {

	public List<AccountBasic> queryAllAccountBasic() throws InterruptedException, UnsupportedEncodingException, SupSocketException;

	/**
	 * @return 登录名，账户没有该类型的登录名时为null
	 */
	public String queryLoginName(String accountId, short loginType) throws InterruptedException, UnsupportedEncodingException, SupSocketException;

}
