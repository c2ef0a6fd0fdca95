/*
 * Holds one page request and turns it into a JSON object with the keys page and perPage.
 */
package com.raldeto.maiysdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page a list asks for: page counts from 1.
 */
public class Pagination {
    public int page;
    public int perPage;

    public Pagination(int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    /**
     * put fails only for a null key, so both keys are always set. For example, page 2 of 20 gives
     * {"page":2,"perPage":20}.
     */
    public JSONObject getPageInfo() {
        JSONObject pageInfo = new JSONObject();
        try {
            pageInfo.put("page", page);
            pageInfo.put("perPage", perPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pageInfo;
    }
}
