/*
 * Gson reads it from getRechargeRecord. Its PaginationBean gives the page number, the page size
 * and the total number of records.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

/**
 * A page of the player's recharge records.
 */
public class RechargeRecordBean {
    private List<ListDTO> list;
    /**
     * For example, with perPage 20 and totalCount 45 the records span three pages of 20, 20 and 5.
     */
    private PaginationBean pagination;

    public List<ListDTO> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class ListDTO {
        private String orderId;
        private String productName;
        /**
         * money stays text as the server sends it; nothing here parses it or adds it up.
         */
        private String money;
        /** Milliseconds, as decimal text. */
        private String payTime;

        public String getOrderId() {
            return orderId;
        }

        public String getProductName() {
            return productName;
        }

        public String getMoney() {
            return money;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
