/*
 * One page of the getMessageList reply, with a PaginationBean that gives its page and the total.
 * Every field of a ListBean is kept as text, including readTag and messageTime, and linkRoute with
 * linkValue carries where a message leads.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class MLMessageInfo {
    private List<ListBean> list;
    private PaginationBean pagination;

    public List<ListBean> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class ListBean {
        private String messageMixid;
        /**
         * readTag is text, not a boolean, so whatever values the server sends reach the caller
         * unchanged.
         */
        private String readTag;
        private String eventType;
        private String messageType;
        private String title;
        private String content;
        private String messageTime;
        private String linkValue;
        /**
         * Gson leaves this null when the reply has no link for the message.
         */
        private String linkRoute;

        public String getMessageMixid() {
            return messageMixid;
        }

        public String getReadTag() {
            return readTag;
        }

        public String getEventType() {
            return eventType;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getLinkRoute() {
            return linkRoute;
        }
    }
}
