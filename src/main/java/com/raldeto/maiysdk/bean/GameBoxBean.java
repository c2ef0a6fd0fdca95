/*
 * Gson fills it from the requestGameBoxData reply by matching each private field to the JSON key
 * of the same name, so a key the reply lacks leaves its field null. Because it is Serializable, it
 * can be passed whole in an Intent or a Bundle.
 */
package com.raldeto.maiysdk.bean;

import java.io.Serializable;

/**
 * The game box app: its package, the download address of its APK (genreValue) and what the
 * download dialog shows.
 */
public class GameBoxBean implements Serializable {
    private String packageName;
    private String genreValue;
    private String icon;
    /**
     * appname keeps its lower-case n because Gson matches this exact spelling to the reply's key.
     */
    private String appname;
    private String desc;
    private String version;
    private String company;
    private String privacyUrl;
    private String authorityUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getGenreValue() {
        return genreValue;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getDesc() {
        return desc;
    }

    public String getVersion() {
        return version;
    }

    public String getCompany() {
        return company;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAuthorityUrl() {
        return authorityUrl;
    }
}
