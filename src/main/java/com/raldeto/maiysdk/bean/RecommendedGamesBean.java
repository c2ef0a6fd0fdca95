/*
 * The getRecommendedGames reply. Each row pairs a game (its id, name and picture) with one
 * player's comment on it: the commenter's nickname and userLogo, the comment text, the like and
 * reply counts, and any attached pictures.
 */
package com.raldeto.maiysdk.bean;

import java.util.List;

public class RecommendedGamesBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String gameId;
        private String gamename;
        private String commentId;
        private GameImageBean gameImage;
        private String content;
        private String userLogo;
        private String nickName;
        /**
         * likeCount and replyCount arrive as text rather than numbers, so they show exactly as
         * sent.
         */
        private String likeCount;
        private String replyCount;
        /**
         * If the reply has no images, this list is null rather than empty.
         */
        private List<String> contentImageUrls;

        public String getGameId() {
            return gameId;
        }

        public String getGamename() {
            return gamename;
        }

        public String getCommentId() {
            return commentId;
        }

        public GameImageBean getGameImage() {
            return gameImage;
        }

        public String getContent() {
            return content;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public List<String> getContentImageUrls() {
            return contentImageUrls;
        }
    }
}
