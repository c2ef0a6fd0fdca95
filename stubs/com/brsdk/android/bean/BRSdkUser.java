/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.bean;

/** A signed-in user. */
public class BRSdkUser {
    private final String uid;
    private final String token;

    public BRSdkUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
