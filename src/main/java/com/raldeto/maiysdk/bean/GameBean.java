package com.raldeto.maiysdk.bean;

/**
 * A game as the lists show it: picture, version and its remark, discount (1 = none).
 */
public class GameBean {
    private GameImageBean gameImage;
    private String nameRemark;
    private String versioncode;
    /**
     * A primitive, so a reply without a discount reads as 0, not 1.
     */
    private double discount;

    public GameImageBean getGameImage() {
        return gameImage;
    }

    public String getNameRemark() {
        return nameRemark;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public double getDiscount() {
        return discount;
    }
}
