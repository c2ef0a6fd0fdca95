package com.raldeto.maiysdk.Manager;

import android.app.Activity;
import android.content.Context;

import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.ui.activity.MLMainActivityPop;

/**
 * The personal center of the game's Activity: its one panel, which the game opens with
 * drawerPopupView.putAway(1, ""), and what the panel has loaded.
 */
public class MaiySDKManager {
    private static MaiySDKManager instance;

    /** The panel of the Activity last handed to getInstance. */
    public MLMainActivityPop drawerPopupView;
    /** Set once the panel has been opened. */
    public boolean isOpen;
    /** The first page of the strategy list (type "2"), fetched when the panel opens. */
    public GetGameActivityListInfo gameStrategyBean;

    /** The manager; handed a new Activity, it makes that Activity's panel. */
    public static synchronized MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        if (context instanceof Activity && (instance.drawerPopupView == null || instance.drawerPopupView.getActivity() != context)) {
            instance.drawerPopupView = new MLMainActivityPop((Activity) context);
        }
        return instance;
    }
}
