package com.raldeto.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;
import com.google.gson.Gson;
import com.raldeto.device.CalendarStandIn;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.activity.MLLoginActivity;
import com.raldeto.maiysdk.ui.activity.MLMainActivityPop;
import com.raldeto.maiysdk.ui.fragment.MLWelfareFragment;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.InstallGameBoxUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import com.cydator.sdk.feature.floatview.GmFloatBar;
import com.cydator.webcontrol.WebViewController;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.List;

/** The example host: a game's Activity that calls the SDK the way a game does and prints what it gets back. */
public class DemoGameActivity extends Activity {
    StandInServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        print("game started");
        startPersonalCenterBasics();
        startCydatorTools();
        openWelfareTab();
        getWindow().getDecorView().post(this::openPersonalCenter); // once the game is on screen
        getWindow().getDecorView().post(this::signInAndSwitchSubAccount);
        try {
            playThroughChannelBridge();
        } catch (Exception e) {
            print("channel bridge: " + e);
        }
    }

    /** Init, login, age check, role report, pay, logout and exit through the channel bridge. */
    private void playThroughChannelBridge() throws Exception {
        SdkManager sdk = SdkManager.defaultSDK();
        SDKCallBackListener printer = (code, msg) -> print("bridge callback " + code + ": " + msg);
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppid("10001");
        setting.setAppkey("demo-key");
        sdk.initSDK(this, setting, printer);
        print("channel: " + SdkManager.getChannel());
        sdk.login(this, printer);
        sdk.checkAge(this, printer);
        GameRoleInfo role = new GameRoleInfo();
        role.setUploadType(3);
        role.setRoleId("1");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        role.setServerId("s1");
        role.setServerName("Server 1");
        sdk.reportGameRole(this, role, printer);
        PayData order = new PayData();
        order.setProductId("gem60");
        order.setProductName("60 gems");
        order.setMoney("9.9");
        order.setProductCount(1);
        sdk.pay(this, order, printer);
        sdk.logoutSDK(this, printer);
        print("back key consumed: " + sdk.exitGame(this, 0, null, printer));
    }

    /** The stand-in server, the SDK pointed at it, a game-box link and an event upload. */
    private void startPersonalCenterBasics() {
        try {
            server = new StandInServer();
        } catch (IOException e) {
            print("stand-in server failed: " + e);
            return;
        }
        SPUtils.setSharedStringData(this, DataUtil.SP_KEY_SERVER_URL, server.url());
        print("stand-in server at " + server.url());
        SPUtils.setSharedObjectData(this, DataUtil.SP_KEY_GAME_BOX, new Gson().fromJson(server.data.get("requestGameBoxData"), GameBoxBean.class));
        print("game box installed: " + InstallGameBoxUtil.isInstalledGameBox(this));
        JumpGameBoxUtil.jumpGameBox(this, "game_details", DataUtil.getGameBox(this).getPackageName() + ".GameDetailActivity", null);
        print("jumpGameBox(game_details) called: the box is not installed, so it offers the download of " + DataUtil.getGameBox(this).getAppname());
        for (int i = 1; i <= 10; i++) {
            UploadEventUtil.getInstance(this).createEvents("E-1-" + i);
        }
        for (int i = 0; i < 50 && server.data.getAsJsonArray("uploadEvents").size() == 0; i++) {
            try {
                Thread.sleep(100); // the upload runs on its own thread
            } catch (InterruptedException e) {
                return;
            }
        }
        print("10 events queued, the server received: " + server.data.getAsJsonArray("uploadEvents"));
    }

    /** The tap-automation float bar and the web speed control, once the Activity is on screen (the panel needs its window). */
    private void startCydatorTools() {
        WebView webView = new WebView(this);
        addContentView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        getWindow().getDecorView().post(() -> {
            GmFloatBar bar = GmFloatBar.Companion.createAndShow(this, null, true, null);
            print("GmFloatBar.createAndShow -> " + bar + ", attached " + bar.isAttachedToWindow());
            WebViewController.getInstance().setSpeed(2f);
            print("WebViewController.setSpeed(2) -> web views " + WebViewController.webViews.size()
                + ", script injected " + WebViewController.getInstance().speedInjected);
        });
    }

    /** The Welfare tab opened in this Activity, and its gift list before and after "claim all". */
    private void openWelfareTab() {
        if (server == null) return;
        SPUtils.setSharedStringData(this, DataUtil.SP_KEY_ALT_USERNAME, "demo-player");
        getFragmentManager().beginTransaction().add(android.R.id.content, new MLWelfareFragment()).commit();
        print("welfare tab opened");
        printGifts();
        Api.getDefault().receiveAllGift(DataRequestUtil.jsonBody("{}")).toBlocking().first();
        print("claimed all gifts");
        printGifts();
    }

    private void printGifts() {
        GiftBean gifts = Api.getDefault().getGiftAll(DataRequestUtil.jsonBody("{}")).toBlocking().first().data;
        for (GiftBean.GroupDTO group : gifts.getGroup()) {
            for (GiftBean.ListDTO gift : group.getList()) {
                print("gift " + group.getName() + " / " + gift.getName() + ": key " + gift.getGiftKey());
            }
        }
    }

    /** Opens the personal-center panel as a game does and prints what each of its tabs shows. */
    private void openPersonalCenter() {
        Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar");
        MLMainActivityPop panel = MaiySDKManager.getInstance(this).drawerPopupView;
        panel.putAway(1, "");
        String[] tabs = {"我的", "福利", "交流", "活动"};
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) {
                panel.setTabSelection(i); // the panel opens on tab 0
            }
            for (int wait = 0; wait < 100; wait++) {
                ShadowLooper.idleMainLooper(); // the server's replies reach the pages on the main thread
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            print("panel tab " + tabs[i] + " shows: " + texts(panel.findViewById(ResourceUtil.getId(this, "fl")), new ArrayList<>()));
        }
        panel.putAway(0, "");
        openMinePages();
    }

    /** The Mine tab's message and settings pages, opened by its entries, and what each shows. */
    private void openMinePages() {
        if (server == null) return;
        server.data.getAsJsonObject("sessions").addProperty("demo-token", "player01"); // a signed-in session
        SPUtils.setSharedStringData(this, DataUtil.SP_KEY_TOKEN, "demo-token");
        MLMainActivityPop panel = MaiySDKManager.getInstance(this).drawerPopupView;
        panel.putAway(1, "");
        awaitReplies();
        ViewGroup entries = panel.findViewById(ResourceUtil.getId(this, "ll_entries"));
        String[] pages = {"message", "settings"};
        int[] entry = {5, 3};
        for (int i = 0; i < pages.length; i++) {
            entries.getChildAt(entry[i]).performClick();
            awaitReplies();
            print(pages[i] + " page shows: " + texts(panel.findViewById(ResourceUtil.getId(this, "fl")), new ArrayList<>()));
            panel.removeLastFragment();
        }
        panel.putAway(0, "");
    }

    /** Runs the main looper for a second, where the server's replies reach the pages. */
    private static void awaitReplies() {
        for (int wait = 0; wait < 100; wait++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Signs in on the SDK's login screen, lists the account's sub-accounts and switches to the second one. */
    private void signInAndSwitchSubAccount() {
        if (server == null) return;
        MLLoginActivity login = Robolectric.buildActivity(MLLoginActivity.class).setup().get();
        ((EditText) login.findViewById(ResourceUtil.getId(this, "et_account"))).setText("player01");
        ((EditText) login.findViewById(ResourceUtil.getId(this, "et_password"))).setText("123456");
        login.findViewById(ResourceUtil.getId(this, "tv_login")).performClick();
        awaitLogin("player01_1");
        print("MLLoginActivity sign-in: logged in " + DataUtil.isLogin(this) + " as " + DataUtil.getUserName(this)
                + ", screen closed " + login.isFinishing() + ", entered " + DataUtil.getAltUsername(this));
        List<SmallAccountInfo.ListBean> alts = Api.getDefault().getAltList(DataRequestUtil.jsonBody("{}")).toBlocking().first().data.getList();
        for (SmallAccountInfo.ListBean alt : alts) {
            print("sub-account " + alt.getAltUsername() + " " + alt.getAlias() + ", default " + alt.isIsDefault() + ", current " + alt.isIsLastLogin());
        }
        Constants.altUsername = alts.get(1).getAltUsername();
        Constants.alias = alts.get(1).getAlias();
        MaiySDKManager.getInstance(this).SwitchAccounts();
        awaitLogin(Constants.altUsername);
        print("SwitchAccounts: entered " + DataUtil.getAltUsername(this) + ", LogincallBack " + LogincallBack.lastLogin.username
                + " at " + LogincallBack.lastLogin.logintime + " sign " + LogincallBack.lastLogin.sign);
    }

    /** Runs the main looper until LogincallBack has recorded the sub-account's login (at most 5 s). */
    private static void awaitLogin(String altUsername) {
        for (int i = 0; i < 500 && (LogincallBack.lastLogin == null || !altUsername.equals(LogincallBack.lastLogin.username)); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts on screen under view. */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
