/*
 * Gson reads it from getGiftAll. The sign-in entries and the gift groups are separate lists, and
 * each GroupDTO holds its own ListDTO gifts. A gift's giftKey and type are kept as text, and the
 * replies of receiveGift and receiveAllGift carry no typed body.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

/**
 * The gift list: the sign-in days and the gift groups, each with its gifts.
 */
public class GiftBean {
    private List<SignGiftDTO> signGift;
    private List<GroupDTO> group;

    public List<SignGiftDTO> getSignGift() {
        return signGift;
    }

    public List<GroupDTO> getGroup() {
        return group;
    }

    /**
     * One gift, used as the row type of every group.
     */
    public static class ListDTO {
        private String id;
        private String name;
        private String content;
        private String giftKey;
        private String type;

        public String getId() {
            return id;
        }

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
        /**
         * days is a primitive int, so a missing key reads 0 rather than null.
         */
        private int days;
        /**
         * status is a primitive boolean, so it reads false when the reply leaves it out.
         */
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
        private List<ListDTO> list;

        public String getName() {
            return name;
        }

        public List<ListDTO> getList() {
            return list;
        }
    }
}
