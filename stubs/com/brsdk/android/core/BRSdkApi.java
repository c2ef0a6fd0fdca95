/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.core;

import android.content.Intent;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.utils.BRHashMap;
import com.brsdk.android.utils.BRLogger;
import com.brsdk.android.utils.BRUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.UUID;

/**
 * The channel SDK's entry point. Each request answers through the registered listener; with none
 * registered the answer is dropped. Sign-in signs a new local user in; billing takes no money, so an
 * order answers unpaid unless a test's own call to setPaid(true) says otherwise.
 */
public class BRSdkApi {
    private static BRSdkApi instance;
    private final SdkCore sdkCore = new SdkCore();
    private BREventListener listener;
    private boolean paid;

    public static synchronized BRSdkApi getInstance() {
        if (instance == null) {
            instance = new BRSdkApi();
        }
        return instance;
    }

    private SdkCore getSdkCore() {
        return sdkCore;
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    /** For tests only: whether orders are answered as paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void onInit(String appId, String appKey) {
        boolean ok = BRUtils.isNotEmpty(appId) && BRUtils.isNotEmpty(appKey);
        if (listener != null) {
            listener.onInitFinished(new BRSdkState(ok, ok ? "init ok" : "empty app id or app key"));
        }
    }

    public void onLogin() {
        if (listener != null) {
            BRSdkUser user = new BRSdkUser(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            listener.onLoginFinished(new BRSdkState(true, "login ok"), user);
        }
    }

    public void onPay(BRSdkPay pay) {
        if (listener != null) {
            listener.onPayFinished(new BRSdkState(paid, (paid ? "paid " : "unpaid ") + pay.getProductPrice()), pay);
        }
    }

    public void onUpRole(BRSdkRole role) {
        if (listener != null) {
            listener.onUpRoleFinished(new BRSdkState(true, "role reported: " + role.getRoleEvent()), role);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogoutFinished(new BRSdkState(true, "logout ok"));
        }
    }

    public void onExit() {
        if (listener != null) {
            listener.onExitFinished(new BRSdkState(true, "exit ok"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult %d %d", requestCode, resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult %d %s", requestCode, Arrays.toString(permissions));
    }

    private static class SdkCore {
        private final SdkData sdkData = new SdkData();

        private SdkData getSdkData() {
            return sdkData;
        }
    }

    /** The channel's parameters: channelCode from brsdk.properties (main resources); the stand-in signs nothing. */
    private static class SdkData {
        private final BRHashMap signParams = new BRHashMap();
        private final BRHashMap envParams = new BRHashMap();

        SdkData() {
            Properties settings = new Properties();
            try (InputStream in = BRSdkApi.class.getResourceAsStream("/brsdk.properties")) {
                settings.load(in);
            } catch (Exception e) {
                BRLogger.w(e, "channel settings not read");
            }
            signParams.put("Sign", "");
            envParams.put("channelCode", settings.getProperty("channelCode"));
        }
    }
}
