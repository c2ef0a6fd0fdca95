package com.raldeto.maiysdk.interfaces;

/**
 * Set by the game to hear the personal center's account events.
 */
public interface PersonalCenterCallBack {
    /**
     * Takes no arguments, so the listener reads any changed state itself.
     */
    void getCallBack();
}
