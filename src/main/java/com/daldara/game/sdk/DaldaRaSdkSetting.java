package com.daldara.game.sdk;

/**
 * The app id and key the game passes to init.
 */
public class DaldaRaSdkSetting {
    /**
     * Set by the game before initSDK.
     */
    private String appid;
    private String appkey;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
