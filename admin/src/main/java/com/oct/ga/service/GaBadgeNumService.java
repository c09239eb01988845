/*
 * Counts an account's unread messages, pending invites and unread task logs, and stores such
 * counts as the account's badge numbers, each held as a short.
 */
package com.oct.ga.service;

import com.oct.ga.comm.domain.account.LoginInfo;

import java.util.List;

public interface GaBadgeNumService {

    short countMessageNum(String accountId);

    /**
     * 发给账户id或其登录名、尚未回复的邀请数
     */
    short countInviteNum(String accountId, List<LoginInfo> logins);

    short countTaskLogNum(String accountId);

    void modifyMessageNum(String accountId, short num);

    void modifyInviteNum(String accountId, short num);

    void modifyTaskLogNum(String accountId, short num);
}
