package com.raldeto.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

/** The example host: a game's Activity that calls the SDK the way a game does and prints what it gets back. */
public class DemoGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        print("game started");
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

    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
