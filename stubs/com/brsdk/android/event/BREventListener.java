/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.event;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;

/** Receives the result of each BRSdkApi request. */
public interface BREventListener {
    void onInitFinished(BRSdkState state);

    void onLoginFinished(BRSdkState state, BRSdkUser user);

    void onPayFinished(BRSdkState state, BRSdkPay pay);

    void onUpRoleFinished(BRSdkState state, BRSdkRole role);

    void onLogoutFinished(BRSdkState state);

    void onExitFinished(BRSdkState state);

    void onProtocolEnd(BRSdkState state);
}
