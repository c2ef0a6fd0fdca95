/*
 * Gson reads it from getMineData. vipAndSign and tools are direct lists, but the third list sits
 * one level down in MoreBean.navs. Every entry type extends BannerBean, so besides its own name
 * and text it carries the icon, event id and jump type, path and extras.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

/**
 * The Mine tab: the player's bound mobile and the entries of its three lists, each opening its
 * target (BannerBean) when tapped.
 */
public class MineBean {
    private String mobile;
    private List<VipAndSignBean> vipAndSign;
    private List<ToolsDTO> tools;
    private MoreBean more;

    public String getMobile() {
        return mobile;
    }

    public List<VipAndSignBean> getVipAndSign() {
        return vipAndSign;
    }

    public List<ToolsDTO> getTools() {
        return tools;
    }

    public MoreBean getMore() {
        return more;
    }

    /**
     * A wrapper whose only member is navs; if the reply has no more key, getMore() returns null,
     * so check it before reading navs.
     */
    public static class MoreBean {
        private List<NavsBean> navs;

        public List<NavsBean> getNavs() {
            return navs;
        }

        public static class NavsBean extends BannerBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class ToolsDTO extends BannerBean {
        private String name;
        private String remark;
        private String bgImg;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getBgImg() {
            return bgImg;
        }
    }

    /**
     * Adds a name and desc to the inherited target.
     */
    public static class VipAndSignBean extends BannerBean {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
