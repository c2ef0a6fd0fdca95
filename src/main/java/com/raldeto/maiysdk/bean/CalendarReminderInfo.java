package com.raldeto.maiysdk.bean;

import java.io.Serializable;

/**
 * A calendar event the SDK added for a game's server opening.
 */
public class CalendarReminderInfo implements Serializable {
    /**
     * Boxed, so it is null until an event id is set. Serializable, so it can be stored as it is.
     */
    private Long eventid;
    private String gameid;

    public Long getEventid() {
        return eventid;
    }

    public void setEventid(Long eventid) {
        this.eventid = eventid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }
}
