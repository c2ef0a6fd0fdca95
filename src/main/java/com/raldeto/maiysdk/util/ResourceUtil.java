/*
 * Looks up resource ids at run time by type and name in the host app's package, with one shorthand
 * per resource type that all go through getIdByName.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

/**
 * Resource ids by name in the app's package, as the SDK ships without an R of its own.
 */
public class ResourceUtil {

    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when nothing matches, so a missing or misspelt name yields 0
        // rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getMipapId(Context context, String name) {
        return getIdByName(context, "mipmap", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getColorId(Context context, String name) {
        return getIdByName(context, "color", name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, "style", name);
    }
}
