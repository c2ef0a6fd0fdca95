package com.raldeto.maiysdk.interfaces;

/**
 * The login of an entered sub-account.
 */
public class LogincallBack {
    public String username;
    public long logintime;
    public String sign;

    public LogincallBack(String username, long logintime, String sign) {
        this.username = username;
        this.logintime = logintime;
        this.sign = sign;
    }
}
