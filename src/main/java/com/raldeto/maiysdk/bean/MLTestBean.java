/*
 * The class has no fields of its own; its nested TestxhList pairs a sub-account username with an
 * id and a server name.
 */
package com.raldeto.maiysdk.bean;

public class MLTestBean {

    public static class TestxhList {
        private String id;
        private String serverName;
        private String altUsername;

        public String getId() {
            return id;
        }

        public String getServerName() {
            return serverName;
        }

        public String getAltUsername() {
            return altUsername;
        }
    }
}
