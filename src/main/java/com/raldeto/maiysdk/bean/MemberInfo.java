package com.raldeto.maiysdk.bean;

/**
 * A member's login: a sub-account's entry (login time and sign), and for a sign-in also the
 * session's token and account with the default sub-account it enters.
 */
public class MemberInfo {
    /**
     * Boxed, so it is null when the reply has no login time. SwitchAccounts records that as 0.
     */
    private Long loginTime;
    private String sign;
    /**
     * Set for a sign-in. A sub-account entry carries only the login time and sign.
     */
    private String token;
    private String username;
    private String altUsername;
    private String alias;

    public Long getLoginTime() {
        return loginTime;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getAltUsername() {
        return altUsername;
    }

    public String getAlias() {
        return alias;
    }
}
