/*
 * The getHotGames reply: a banner that opens its target, and a list of games. Each ListDTO
 * inherits the picture, version and discount from GameBean and adds names, an introduction, two
 * flags, an exclusive description and a BottomLableDTO line.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class HotGamesBean {
    private BannerBean banner;
    private List<ListDTO> list;

    public BannerBean getBanner() {
        return banner;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO extends GameBean {
        private String gameId;
        private String name;
        private String gameName;
        private String introduction;
        private BottomLableDTO bottomLable;
        /**
         * The is-prefix is part of the field name, so Gson reads the key isEasyPlay and the getter
         * becomes isIsEasyPlay; the same holds for isSupportAcceler.
         */
        private boolean isEasyPlay;
        private boolean isSupportAcceler;
        private String exclusiveGameDescribe;

        public String getGameId() {
            return gameId;
        }

        public String getName() {
            return name;
        }

        public String getGameName() {
            return gameName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public BottomLableDTO getBottomLable() {
            return bottomLable;
        }

        public boolean isIsEasyPlay() {
            return isEasyPlay;
        }

        public boolean isIsSupportAcceler() {
            return isSupportAcceler;
        }

        public String getExclusiveGameDescribe() {
            return exclusiveGameDescribe;
        }
    }

    /**
     * The line under a game: left and right text with an int type.
     */
    public static class BottomLableDTO {
        /**
         * type is a primitive int, so an absent key gives 0.
         */
        private int type;
        private String leftContent;
        private String rightContent;

        public int getType() {
            return type;
        }

        public String getLeftContent() {
            return leftContent;
        }

        public String getRightContent() {
            return rightContent;
        }
    }
}
