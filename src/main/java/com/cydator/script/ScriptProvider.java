package com.cydator.script;

import android.app.Activity;

import com.cydator.sdk.common.base.lifecycle.GmLifecycleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class ScriptProvider {

    /** The script held for this key in the SDK's assets, as it is stored there; empty when none is held. */
    public static String getScript(String key) {
        Activity activity = GmLifecycleUtils.getTopActivity();
        // Without a resumed Activity there are no assets to read.
        if (activity == null) return "";
        try (InputStream in = activity.getAssets().open(key)) {
            // The \A delimiter makes the whole stream one token; an empty file has none, so the
            // result is "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            // A missing asset gives "" as well.
            return "";
        }
    }
}
