/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.bean;

/** The outcome of a request: success or not, with a message. */
public class BRSdkState {
    private final boolean success;
    private final String msg;

    public BRSdkState(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
