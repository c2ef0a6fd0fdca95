/*
 * One page of a getGameActivityList reply: a banner above the list, the entries, and the
 * PaginationBean that gives the page and the total. Its ListDTO on its own is also the whole reply
 * of getActivityDetails, so a list row and a detail share the same fields.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class GetGameActivityListInfo {
    private BannerBean banner;
    private List<ListDTO> list;
    private PaginationBean pagination;

    public BannerBean getBanner() {
        return banner;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class ListDTO {
        private String id;
        private String type;
        private String title;
        private String left;
        private String content;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getLeft() {
            return left;
        }

        public String getContent() {
            return content;
        }
    }
}
