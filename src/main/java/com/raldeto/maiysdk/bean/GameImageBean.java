/*
 * Holds only the thumbnail of a game's picture, as text from the reply.
 */
package com.raldeto.maiysdk.bean;

public class GameImageBean {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
