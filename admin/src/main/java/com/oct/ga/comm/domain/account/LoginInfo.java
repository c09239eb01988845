/*
 * Holds one login of an account, a type code plus a login name; countInviteNum reads only the
 * name.
 */
package com.oct.ga.comm.domain.account;

public class LoginInfo {

    private short loginType;
    private String loginName;

    public void setLoginType(short loginType) {
        this.loginType = loginType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
