package com.raldeto.maiysdk.interfaces;

/**
 * The login of an entered sub-account. Making one records it as the last login, which the game
 * reads once it has heard the switch.
 */
public class LogincallBack {
    /** The last entered sub-account's login, or null before any. */
    public static LogincallBack lastLogin;

    public String username;
    /**
     * A primitive, so a null login time has to become 0 before an instance is made.
     */
    public long logintime;
    public String sign;

    public LogincallBack(String username, long logintime, String sign) {
        this.username = username;
        this.logintime = logintime;
        this.sign = sign;
        // The constructor publishes itself, so any new instance replaces lastLogin.
        lastLogin = this;
    }
}
