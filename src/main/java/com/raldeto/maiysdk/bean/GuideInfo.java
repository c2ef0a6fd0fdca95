/*
 * The getGuideList reply is a list of guides, each a title and its content. The snake_case field
 * names match the JSON keys that Gson fills.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class GuideInfo {
    private List<GuideListBean> guideList;

    public List<GuideListBean> getGuideList() {
        return guideList;
    }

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
