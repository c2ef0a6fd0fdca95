/*
 * Reads the game's configuration values as string resources found by name in the host app's
 * package.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

/**
 * The game's settings, shipped as string resources in res/values/foundation.xml.
 */
public class Util {

    public static String getGameId(Context context) {
        return getSetting(context, "ml_game_id");
    }

    public static String getChannel(Context context) {
        return getSetting(context, "ml_channel");
    }

    public static String getAppId(Context context) {
        return getSetting(context, "ml_app_id");
    }

    public static String getUpdateVersion(Context context) {
        return getSetting(context, "ml_update_version");
    }

    private static String getSetting(Context context, String name) {
        // If the named string is absent, getIdByName yields 0 and getString throws
        // Resources.NotFoundException, so every setting must be defined.
        return context.getString(ResourceUtil.getIdByName(context, "string", name));
    }
}
