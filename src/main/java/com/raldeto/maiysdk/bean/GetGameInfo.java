/*
 * Keeps only the openCluster flag from the getGameInfo reply; if the key is missing, the flag
 * reads false.
 */
package com.raldeto.maiysdk.bean;

public class GetGameInfo {
    private boolean openCluster;

    public boolean isOpenCluster() {
        return openCluster;
    }
}
