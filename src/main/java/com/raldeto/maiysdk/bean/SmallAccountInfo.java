/*
 * The getAltList reply: the player's sub-accounts, each with a username, an alias, an int status,
 * the last-login and default flags, and a content text.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class SmallAccountInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String altUsername;
        private String alias;
        private int status;
        /**
         * Because of the is-prefix, Gson reads the keys isLastLogin and isDefault; when a key is
         * absent, the flag is false.
         */
        private boolean isLastLogin;
        private boolean isDefault;
        private String content;

        public String getAltUsername() {
            return altUsername;
        }

        public String getAlias() {
            return alias;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIsLastLogin() {
            return isLastLogin;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public String getContent() {
            return content;
        }
    }
}
