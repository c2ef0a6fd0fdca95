/*
 * Gson reads it from getServiceData. Each kefuData contact is an icon, a title and a value. Each
 * frequent question holds only its id and question text, and each quick service holds its id, icon
 * and title. No answers are kept here; getServiceQuickServiceDetails returns question-and-answer
 * pairs.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

/** The customer-service screen: the contacts, the frequent questions and the quick services. */
public class ServiceBean {
    private List<KefuDataDTO> kefuData;
    private List<FrequentlyQuestionDTO> frequentlyQuestion;
    private List<QuickServiceDTO> quickService;

    public List<KefuDataDTO> getKefuData() {
        return kefuData;
    }

    public List<FrequentlyQuestionDTO> getFrequentlyQuestion() {
        return frequentlyQuestion;
    }

    public List<QuickServiceDTO> getQuickService() {
        return quickService;
    }

    public static class KefuDataDTO {
        private String icon;
        private String title;
        /**
         * value is plain text, shown as the server sends it.
         */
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
        private String id;
        private String q;

        public String getId() {
            return id;
        }

        public String getQ() {
            return q;
        }
    }

    public static class QuickServiceDTO {
        private String id;
        private String icon;
        private String title;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
