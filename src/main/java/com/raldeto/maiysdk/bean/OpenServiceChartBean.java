package com.raldeto.maiysdk.bean;

public class OpenServiceChartBean {

    public static class ItemsDTO {
        private String id;
        private String name;
        private String time;
        private String content;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** The opening time in seconds, as decimal text. */
        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }

    public static class RecentlyGameDTO extends GameBean {
        private String gamename;
        private String opendesc;

        public String getGamename() {
            return gamename;
        }

        public String getOpendesc() {
            return opendesc;
        }
    }
}
