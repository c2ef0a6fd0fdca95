package com.raldeto.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.util.InstallGameBoxUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.server.StandInServer;

import java.io.IOException;

/** The example host: a game's Activity that calls the SDK the way a game does and prints what it gets back. */
public class DemoGameActivity extends Activity {
    StandInServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        print("game started");
        startPersonalCenterBasics();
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

    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
