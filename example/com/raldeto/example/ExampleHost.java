package com.raldeto.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raldeto.maiysdk.ui.activity.MLLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the example host under Robolectric (the Android host here), which also starts the Activities it asks for. Not a test: it asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void start() throws InterruptedException {
        // setup() takes the Activity through create, start and resume.
        Activity game = Robolectric.buildActivity(DemoGameActivity.class).setup().get();
        // Runs the Runnable posted in onCreate; without it no login Activity would have been
        // started yet.
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(game).getNextStartedActivity();
        // The login Activity is built from the very Intent the game sent.
        Robolectric.buildActivity(MLLoginActivity.class, login).setup();
        DemoGameActivity.print("login screen started: " + login.getComponent().getShortClassName());
        for (int i = 0; i < 100; i++) { // the server's replies reach the SDK's pages on the main thread
            // 100 rounds of 10 ms give the replies about one second to arrive.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
