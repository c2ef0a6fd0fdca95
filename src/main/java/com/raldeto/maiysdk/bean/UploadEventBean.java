package com.raldeto.maiysdk.bean;

import java.io.Serializable;

/**
 * One analytics event waiting in the upload queue.
 */
public class UploadEventBean implements Serializable {
    /**
     * Snake case, because the field name is the JSON key of the upload.
     */
    private String event_id;

    public UploadEventBean(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_id() {
        return event_id;
    }
}
