/*
 * A getActiveWelfare list entry: a name, a description and button text on top of the tappable
 * target it inherits from BannerBean.
 */
package com.raldeto.maiysdk.bean;

public class ActiveWelfareBean extends BannerBean {
    private String name;
    private String desc;
    private String btnText;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtnText() {
        return btnText;
    }
}
