package com.raldeto.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the example host under Robolectric (the Android host here). Not a test: it asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void start() {
        Robolectric.buildActivity(DemoGameActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }
}
