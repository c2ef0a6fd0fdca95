package com.raldeto.maiysdk.bean;

import java.util.List;

public class TeamBulletinInfo {
    private String tid;
    private AnnouncementDTO announcement;

    public String getTid() {
        return tid;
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

            public String getTitle() {
                return title;
            }
        }
    }
}
