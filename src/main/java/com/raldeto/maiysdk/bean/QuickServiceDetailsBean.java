/*
 * The getServiceQuickServiceDetails reply: a list of question-and-answer pairs kept in q and a.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class QuickServiceDetailsBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String q;
        private String a;

        public String getQ() {
            return q;
        }

        public String getA() {
            return a;
        }
    }
}
