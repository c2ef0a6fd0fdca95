package com.raldeto.maiysdk.bean;

/**
 * The page a list reply holds, and the list's total.
 */
public class PaginationBean {
    /**
     * Primitives: each is 0 when the reply leaves it out.
     */
    private int currentPage;
    private int perPage;
    private int totalCount;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
