package com.raldeto.maiysdk.bean;

public class MineBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public static class MoreBean {

        public static class NavsBean {
            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }

    public static class ToolsDTO {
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

    public static class VipAndSignBean {
        private String name;
        private String desc;
        private String icon;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }
    }
}
