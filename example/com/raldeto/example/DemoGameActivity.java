package com.raldeto.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The example host: a game's Activity that calls the SDK the way a game does and prints what it gets back. */
public class DemoGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        print("game started");
    }

    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
