package com.raldeto.maiysdk.bean;

public class ServiceBean {

    public static class KefuDataDTO {
        private String icon;
        private String title;
        private String value;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    public static class FrequentlyQuestionDTO {
        private String q;

        public String getQ() {
            return q;
        }
    }

    public static class QuickServiceDTO {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
