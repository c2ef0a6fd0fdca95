package com.raldeto.maiysdk.bean;

public class GiftBean {

    public static class ListDTO {
        private String name;
        private String content;
        private String giftKey;
        private String type;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getGiftKey() {
            return giftKey;
        }

        public String getType() {
            return type;
        }
    }

    public static class SignGiftDTO {
        private String img;
        private int days;
        private boolean status;

        public String getImg() {
            return img;
        }

        public int getDays() {
            return days;
        }

        public boolean isStatus() {
            return status;
        }
    }

    public static class GroupDTO {
        private String name;

        public String getName() {
            return name;
        }
    }
}
