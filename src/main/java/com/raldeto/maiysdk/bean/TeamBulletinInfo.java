package com.raldeto.maiysdk.bean;

import java.util.List;

/**
 * The player's chat team: its id, name and introduction, the address of its chat page, and its
 * bulletins, the latest first.
 */
public class TeamBulletinInfo {
    /**
     * The team's id, as text.
     */
    private String tid;
    private String name;
    private String intro;
    private String url;
    /**
     * The bulletins come inline here. getTeamBulletins returns the same shape on its own.
     */
    private AnnouncementDTO announcement;

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getUrl() {
        return url;
    }

    public AnnouncementDTO getAnnouncement() {
        return announcement;
    }

    public static class AnnouncementDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
