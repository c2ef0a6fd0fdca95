/*
 * Starts a StandInServer, stores its URL in shared preferences, then calls the SdkManager bridge
 * in the order a game would: init, login, age check, role report, pay, logout and exit. Every
 * bridge call reports to one SDKCallBackListener, which prints the code and message it receives. A
 * Runnable posted to the decor view then opens the personal center, shows a float bar, sets a web
 * speed and starts MLLoginActivity. All output goes through print to standard output.
 */
package com.raldeto.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cydator.sdk.feature.floatview.GmFloatBar;
import com.cydator.webcontrol.WebViewController;
import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.activity.MLLoginActivity;
import com.raldeto.server.StandInServer;
import com.tencent.smtt.sdk.WebView;

/** The example host: a game's Activity that calls the SDK the way a game does and prints what it gets back. */
public class DemoGameActivity extends Activity {
    /**
     * Set in onCreate; stays null if the StandInServer constructor throws.
     */
    StandInServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // A failure in starting the server or in any bridge call ends the sequence there and is
        // printed, but the WebView and the posted Runnable below are still set up.
        try {
            server = new StandInServer();
            // Stored before the bridge calls run; moving it after them would leave this key unset
            // during those calls.
            SPUtils.setSharedStringData(this, DataUtil.SP_KEY_SERVER_URL, server.url());
            print("stand-in server at " + server.url());
            playThroughChannelBridge();
        } catch (Exception e) {
            print("failed: " + e);
        }
        addContentView(new WebView(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        // Runs on the main looper after onCreate returns; ExampleHost idles that looper to make it
        // run.
        getWindow().getDecorView().post(new Runnable() { // once the game is on screen
            @Override
            public void run() {
                MaiySDKManager.getInstance(DemoGameActivity.this).drawerPopupView.putAway(1, "");
                print("personal center opened: " + MaiySDKManager.getInstance(DemoGameActivity.this).isOpen);
                GmFloatBar bar = GmFloatBar.Companion.createAndShow(DemoGameActivity.this, null, true, null);
                // A non-null parent means createAndShow attached the bar to a view tree.
                print("float bar shown: " + (bar.getParent() != null));
                WebViewController.getInstance().setSpeed(2f);
                print("web speed 2 set on " + WebViewController.webViews.size() + " web view(s)");
                // Started last; under Robolectric, ExampleHost takes this Intent with
                // getNextStartedActivity.
                startActivity(new Intent(DemoGameActivity.this, MLLoginActivity.class));
            }
        });
    }

    /** Init, login, age check, role report, pay, logout and exit through the channel bridge. */
    private void playThroughChannelBridge() throws Exception {
        SdkManager sdk = SdkManager.defaultSDK();
        // One listener serves every call, so the order of the output is the only way to tell which
        // call a code came from.
        SDKCallBackListener printer = new SDKCallBackListener() {
            @Override
            public void callBack(int code, String msg) {
                print("bridge callback " + code + ": " + msg);
            }
        };
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppid("10001");
        setting.setAppkey("demo-key");
        // Each call follows the previous one without waiting for its callback, so the output order
        // depends on how the SDK delivers callbacks.
        sdk.initSDK(this, setting, printer);
        sdk.login(this, printer);
        sdk.checkAge(this, printer);
        GameRoleInfo role = new GameRoleInfo();
        // 3 is "create role" in GameRoleInfo's list.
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
        sdk.exitGame(this, 0, null, printer);
    }

    /**
     * Static so ExampleHost can use it too; print("x") writes "[example] x".
     */
    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
