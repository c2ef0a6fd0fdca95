package com.raldeto.maiysdk.bean;

import java.util.HashMap;

/**
 * Something that opens a target when tapped: its picture, event id, and the JumpGameBoxUtil type,
 * path and extras.
 */
public class BannerBean {
    /**
     * The picture's address.
     */
    private String icon;
    private String eventId;
    private String type;
    private String androidPath;
    /**
     * Extras for the target. Gson leaves this null when the reply has none.
     */
    private HashMap<String, Object> androidValue;

    public String getIcon() {
        return icon;
    }

    public String getEventId() {
        return eventId;
    }

    public String getType() {
        return type;
    }

    public String getAndroidPath() {
        return androidPath;
    }

    public HashMap<String, Object> getAndroidValue() {
        return androidValue;
    }
}
