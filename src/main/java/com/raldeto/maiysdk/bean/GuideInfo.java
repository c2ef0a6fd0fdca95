package com.raldeto.maiysdk.bean;

public class GuideInfo {

    public static class GuideListBean {
        private String guide_title;
        private String guide_content;

        public String getGuide_title() {
            return guide_title;
        }

        public String getGuide_content() {
            return guide_content;
        }
    }
}
