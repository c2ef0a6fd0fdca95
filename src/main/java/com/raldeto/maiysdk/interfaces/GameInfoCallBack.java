/*
 * Receives, through getCallBack, the GetGameInfo parsed from a reply.
 */
package com.raldeto.maiysdk.interfaces;

import com.raldeto.maiysdk.bean.GetGameInfo;

public interface GameInfoCallBack {
    void getCallBack(GetGameInfo gameInfo);
}
