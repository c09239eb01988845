/*
 * Each query builds its request, sends it on a SupAccountSocketClient that is started and closed
 * within the same call, and casts the answer to the expected response class. No connection
 * outlives one query.
 */
package com.obretia.ga.sup.account;

import com.oct.ga.comm.SupSocketException;
import com.oct.ga.comm.domain.account.AccountBasic;
import com.obretia.ga.sup.SupReqCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.account.client.socket.SupAccountSocketClient;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicReq;
import com.obretia.ga.sup.account.cmd.QueryAllAccountBasicResp;
import com.obretia.ga.sup.account.cmd.QueryLoginNameReq;
import com.obretia.ga.sup.account.cmd.QueryLoginNameResp;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 通过socket向sup账户服务器(1701)查询
 */
public class SupAccountServiceImpl implements SupAccountService {

	@Override
	public List<AccountBasic> queryAllAccountBasic() throws InterruptedException, UnsupportedEncodingException, SupSocketException {
		// The cast holds because the parser maps tag 10102 to QueryAllAccountBasicResp.
		return ((QueryAllAccountBasicResp) send(new QueryAllAccountBasicReq())).getAccounts();
	}

	@Override
	public String queryLoginName(String accountId, short loginType) throws InterruptedException, UnsupportedEncodingException, SupSocketException {
		return ((QueryLoginNameResp) send(new QueryLoginNameReq(accountId, loginType))).getLoginName();
	}

	private SupRespCommand send(SupReqCommand request) throws InterruptedException, UnsupportedEncodingException, SupSocketException {
		SupAccountSocketClient client = new SupAccountSocketClient();
		client.start();
		try {
			SupRespCommand response = client.send(request);
			// A null answer, which the tests expect from the account client when no 1701 server is
			// listed, and any state other than STATE_OK both end as SupSocketException naming the
			// request tag.
			if (response == null || response.getState() != SupRespCommand.STATE_OK) {
				throw new SupSocketException("sup request=[" + request.getTag() + "] got no answer or a failure state");
			}
			return response;
		} finally {
			// Runs on success, on a failure state and on exceptions alike, so the client is closed
			// before send returns or throws.
			client.close();
		}
	}

}
