/*
 * Reads and writes values in one private SharedPreferences file, with a getter and setter pair for
 * each value type. An absent key reads as a fixed default ("", false or 0), so callers such as
 * DataUtil test for empty rather than null. Objects go through Java serialization and then Base64
 * so they fit in a string entry. Every setter writes with apply, which changes the in-memory
 * values at once and writes to disk later.
 */
package com.raldeto.maiysdk.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The SDK's SharedPreferences. Objects are stored Java-serialized (Base64 text), so what is stored
 * with setSharedObjectData must be Serializable.
 */
public class SPUtils {
    private static final String SP_NAME = "maiysdk";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedStringData(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * The stored object, or null when nothing (or something unreadable) is stored under the key.
     */
    public static Object getSharedObjectData(Context context, String key) {
        // An absent key and a stored empty string both read as "", and both return null without
        // any decoding.
        String text = getSp(context).getString(key, "");
        if (text.isEmpty()) {
            return null;
        }
        // Any failure to decode or deserialize, such as corrupt text or a class that no longer
        // matches, is caught and returns null. Callers therefore see the same result as for a
        // missing key.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If serialization fails, for example for an object that is not Serializable, nothing is
     * written and the old value under the key stays.
     */
    public static void setSharedObjectData(Context context, String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Encoded with the same Base64.DEFAULT flags that getSharedObjectData decodes with; the
        // two must stay matched.
        setSharedStringData(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }
}
