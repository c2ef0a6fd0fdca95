package com.daldara.game.sdk;

/**
 * The game's callback for every bridge call: a result code (see SdkManager) and a message or JSON.
 */
public interface SDKCallBackListener {
    /**
     * Called for every bridge call, with the outcome of that call.
     */
    void callBack(int code, String msg);
}
