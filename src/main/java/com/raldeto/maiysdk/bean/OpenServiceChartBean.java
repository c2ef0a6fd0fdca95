/*
 * Gson reads it from getOpenServiceChart. Each recent game extends GameBean, so it carries the
 * picture, version and discount next to its id, name and opening text. The openings in items are
 * plain rows of id, name, time and content.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

/**
 * The open-server chart: the games that opened servers lately and the server openings.
 */
public class OpenServiceChartBean {
    private List<RecentlyGameDTO> recentlyGame;
    private List<ItemsDTO> items;

    public List<RecentlyGameDTO> getRecentlyGame() {
        return recentlyGame;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public static class ItemsDTO {
        private String id;
        private String name;
        /**
         * The value stays text; to hand it to an API that takes milliseconds, parse it as a long
         * and multiply by 1000, so "90" becomes 90000.
         */
        private String time;
        private String content;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** The opening time in seconds, as decimal text. */
        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }

    public static class RecentlyGameDTO extends GameBean {
        private String gameId;
        /**
         * gamename is all lower case, unlike HotGamesBean's gameName, because each field follows
         * its own reply's key.
         */
        private String gamename;
        private String opendesc;

        public String getGameId() {
            return gameId;
        }

        public String getGamename() {
            return gamename;
        }

        public String getOpendesc() {
            return opendesc;
        }
    }
}
