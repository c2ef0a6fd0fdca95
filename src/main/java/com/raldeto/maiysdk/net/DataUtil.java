package com.raldeto.maiysdk.net;

import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The player's session and the SDK's settings. The session lives in SPUtils under the SP_KEY_*
 * keys below: the login screen and the sub-account switch store it there, the getters read it.
 * The settings (agent flag, server address) ship as resources in res/values/foundation.xml.
 */
public class DataUtil {
    public static final String SP_KEY_TOKEN = "sp_key_token";
    public static final String SP_KEY_USERNAME = "sp_key_username";
    /** The entered sub-account; MLMessageFragment reads the same key. */
    public static final String SP_KEY_ALT_USERNAME = "sp_key_string_altusername";
    public static final String SP_KEY_UNID = "sp_key_unid";
    /** A GameBoxBean, stored with SPUtils.setSharedObjectData. */
    public static final String SP_KEY_GAME_BOX = "sp_key_game_box";
    public static final String SP_KEY_GAME_ICON = "sp_key_game_icon";
    public static final String SP_KEY_GAMEBOX_MEMBERINFO = "sp_key_gamebox_memberinfo";
    /** Written by MLReceiveGoldCoinFragment from the game info. */
    public static final String SP_KEY_IS_CHAT = "sp_key_is_chat";
    /** When set, the server address used instead of the shipped ml_server_url (tests, the example host). */
    public static final String SP_KEY_SERVER_URL = "sp_key_server_url";

    /** The channel's theme flag 0-5, the integer resource ml_agent_flag. */
    public static int getAgentFlag(Context context) {
        return context.getResources().getInteger(ResourceUtil.getIdByName(context, "integer", "ml_agent_flag"));
    }

    public static String getThemeColor(Context context) {
        return SetThemeColorUtil.getThemeColorStr(context);
    }

    /** The SDK's server address, ending with "/". */
    public static String getServerUrl(Context context) {
        String url = SPUtils.getSharedStringData(context, SP_KEY_SERVER_URL);
        // SPUtils returns "" rather than null for an unset key, so an empty check is enough.
        // Storing "" under SP_KEY_SERVER_URL restores the shipped address.
        return url.isEmpty() ? context.getString(ResourceUtil.getIdByName(context, "string", "ml_server_url")) : url;
    }

    /** The game box's data, or null before it has been fetched. */
    public static GameBoxBean getGameBox(Context context) {
        // Also null when the stored text can no longer be deserialized, for example after
        // GameBoxBean's class has changed.
        return (GameBoxBean) SPUtils.getSharedObjectData(context, SP_KEY_GAME_BOX);
    }

    public static String getPackName(Context context) {
        // Valid only once the game box is stored; before that getGameBox returns null.
        return getGameBox(context).getPackageName();
    }

    /** The class names of the panel's tab pages. */
    public static List<String> getTabPageNames() {
        return Arrays.asList("MLMainMineFragment", "MLWelfareFragment", "MLMainCommunicationFragment", "MLMainActivityAndOpenServerFragment");
    }

    public static String getGameIcon(Context context) {
        return SPUtils.getSharedStringData(context, SP_KEY_GAME_ICON);
    }

    public static String getGameboxMemberinfo(Context context) {
        return SPUtils.getSharedStringData(context, SP_KEY_GAMEBOX_MEMBERINFO);
    }

    public static boolean ischat(Context context) {
        return SPUtils.getSharedBooleanData(context, SP_KEY_IS_CHAT);
    }

    public static boolean isLogin(Context context) {
        // An unset token reads as "", so storing "" as the token counts as logged out.
        return !getToken(context).isEmpty();
    }

    public static String getToken(Context context) {
        return SPUtils.getSharedStringData(context, SP_KEY_TOKEN);
    }

    public static String getUserName(Context context) {
        return SPUtils.getSharedStringData(context, SP_KEY_USERNAME);
    }

    public static String getAltUsername(Context context) {
        return SPUtils.getSharedStringData(context, SP_KEY_ALT_USERNAME);
    }

    public static String getUnid(Context context) {
        return SPUtils.getSharedStringData(context, SP_KEY_UNID);
    }

    /** The default sub-account of the list, or null when none is marked default. */
    public static SmallAccountInfo.ListBean getDefault(SmallAccountInfo info) {
        if (info != null && info.getList() != null) {
            for (SmallAccountInfo.ListBean bean : info.getList()) {
                // When several entries are marked default, the first in list order wins.
                if (bean.isIsDefault()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** Apps cannot read the IMEI since Android 10, so it is sent empty. */
    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Android hides the MAC address from apps and reports this fixed value. */
    public static String getMacAddres() {
        return "02:00:00:00:00:00";
    }

    /** The first IPv4 address of this device that is not the loopback one, or "". */
    public static String getIPAddress(Context context) {
        try {
            // Any failure here, including an error while listing the interfaces, falls through to
            // the "" result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped. The winner depends on the order the system lists
                    // interfaces, for example Wi-Fi before mobile.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
