package com.raldeto.maiysdk.Manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.bean.MemberInfo;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.interfaces.MemberInfoCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.activity.MLMainActivityPop;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.DataRequestUtil;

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
    /** The application, for the session the account calls keep. */
    private Context context;

    /** The manager; handed a new Activity, it makes that Activity's panel. */
    public static synchronized MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        // A null context keeps the application context from an earlier call.
        if (context != null) {
            // The long-lived instance holds only the application context, never the Activity
            // itself.
            instance.context = context.getApplicationContext();
        }
        // A new panel is made only for an Activity other than the one the panel belongs to. A
        // non-Activity context keeps the current panel, which is null until some Activity has been
        // handed in.
        if (context instanceof Activity && (instance.drawerPopupView == null || instance.drawerPopupView.getActivity() != context)) {
            instance.drawerPopupView = new MLMainActivityPop((Activity) context);
        }
        return instance;
    }

    /**
     * Enters the sub-account Constants.altUsername (alias Constants.alias): once the server has
     * recorded its login, the session keys take it and LogincallBack records the login.
     */
    public void SwitchAccounts() {
        // Read before the request, so the callback stores the sub-account that was asked for even
        // if Constants changes while the call is in flight.
        String altUsername = Constants.altUsername;
        String alias = Constants.alias;
        DataRequestUtil.getInstance(context).getEnter(altUsername, new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                // Both session keys are written before the LogincallBack is made, so anything
                // reacting to the new login sees the new sub-account.
                SPUtils.setSharedStringData(context, "sp_key_string_alias", alias);
                SPUtils.setSharedStringData(context, DataUtil.SP_KEY_ALT_USERNAME, altUsername);
                // Unboxing a null login time would throw, so a missing time is recorded as 0.
                new LogincallBack(altUsername, memberInfo.getLoginTime() != null ? memberInfo.getLoginTime() : 0, memberInfo.getSign());
            }
        });
    }

    /** Shows the game's notice, when the server has one. */
    public void getNotice() {
        DataRequestUtil.getInstance(context).getNotice(new OnCallBackListener() {
            @Override
            public void callBack(Object notice) {
                // The reply is cast to a String. A null or empty notice shows nothing.
                if (!TextUtils.isEmpty((String) notice)) {
                    Toast.makeText(context, (String) notice, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Puts the personal center back to its small size: the panel is no longer open. */
    public void SwitchSmallSize() {
        // Only the flag changes; the panel object is kept.
        isOpen = false;
    }
}
