/*
 * Request tag 10101 carries only the tag and sequence.
 */
package com.obretia.ga.sup.account.cmd;

import com.obretia.ga.sup.SupReqCommand;

/**
 * 查询所有账户的基本信息
 */
public class QueryAllAccountBasicReq extends SupReqCommand {

	public QueryAllAccountBasicReq() {
		super(10101);
	}

}
