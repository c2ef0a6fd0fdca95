/*
 * Write-only: setters fill the member id, unid and event list, and a JSON serializer reads the
 * fields by name. Nothing here reads them back.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

/**
 * One upload of queued events, sent as JSON.
 */
public class UploadEventMainBean {
    private String member_id;
    private String unid;
    private List<UploadEventBean> events;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setEvents(List<UploadEventBean> events) {
        this.events = events;
    }
}
