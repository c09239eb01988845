/*
 * Computes badge counts with COUNT queries on ga_message, ga_invite and ga_task_log, and stores
 * each count in one ga_badge_num row per account. All reads go through count and all writes
 * through modify, which differ only in SQL text and column.
 */
package com.oct.ga.service.impl;

import com.oct.ga.comm.domain.account.LoginInfo;
import com.oct.ga.service.GaBadgeNumService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class GaBadgeNumServiceImpl extends JdbcDaoSupport implements GaBadgeNumService {

    @Override
    public short countMessageNum(String accountId) {
        return count("SELECT COUNT(*) FROM ga_message WHERE to_account_id=? AND received_time IS NULL", accountId);
    }

    @Override
    public short countInviteNum(String accountId, List<LoginInfo> logins) {
        // An invite matches when its invitee is the account id or any of the account's login
        // names, so the id comes first in the bind values; for example, an account with two logins
        // binds three values.
        List<Object> invitees = new ArrayList<Object>();
        invitees.add(accountId);
        for (LoginInfo login : logins) {
            invitees.add(login.getLoginName());
        }
        // One "?" per bind value, so three values give "?,?,?", and an empty logins list still
        // gives "?" for the id alone.
        String marks = String.join(",", Collections.nCopies(invitees.size(), "?"));
        return count("SELECT COUNT(*) FROM ga_invite WHERE state=0 AND invitee IN (" + marks + ")", invitees.toArray());
    }

    @Override
    public short countTaskLogNum(String accountId) {
        return count("SELECT COUNT(*) FROM ga_task_log WHERE account_id=? AND is_read=0", accountId);
    }

    @Override
    public void modifyMessageNum(String accountId, short num) {
        modify("message_num", accountId, num);
    }

    @Override
    public void modifyInviteNum(String accountId, short num) {
        modify("invite_num", accountId, num);
    }

    @Override
    public void modifyTaskLogNum(String accountId, short num) {
        modify("task_log_num", accountId, num);
    }

    private short count(String sql, Object... args) {
        // Spring converts the COUNT value to Short and rejects a count above 32767 rather than
        // wrapping it.
        return getJdbcTemplate().queryForObject(sql, Short.class, args);
    }

    // 账户还没有badge行时新建
    private void modify(String column, String accountId, short num) {
        // ON DUPLICATE KEY UPDATE is MariaDB/MySQL syntax: an existing row has only this one
        // column overwritten and keeps its other counts, while a new row sets only this column and
        // leaves the others to the table's defaults.
        getJdbcTemplate().update("INSERT INTO ga_badge_num (account_id, " + column + ") VALUES (?, ?)"
                + " ON DUPLICATE KEY UPDATE " + column + "=VALUES(" + column + ")", accountId, num);
    }
}
