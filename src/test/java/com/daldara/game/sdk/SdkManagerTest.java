/*
 * Drives SdkManager's default instance as a game would, over a Robolectric Activity and the
 * BRSdkApi channel. Before each test, the SDK is initialised with appid 10001 and key "key". A
 * Recorder stores each callback as a "code msg" string. Tests check the three-digit code at the
 * front and parse any JSON after it. After each test, the channel's paid flag and the global
 * logout listener are reset, because both live on objects fetched by static getters. Without the
 * reset, later tests would see them.
 */
package com.daldara.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.brsdk.android.core.BRSdkApi;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The channel bridge's jobs, called through SdkManager as a game calls them. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    /** Records each callback as "code msg". */
    static class Recorder implements SDKCallBackListener {
        /**
         * Holds the callbacks in arrival order, so the size counts how often a caller was
         * answered.
         */
        final List<String> results = new ArrayList<>();

        @Override
        public void callBack(int code, String msg) {
            results.add(code + " " + msg);
        }

        String last() {
            // Throws IndexOutOfBoundsException when no callback has arrived yet.
            return results.get(results.size() - 1);
        }
    }

    private final Recorder game = new Recorder();
    private Activity activity;

    @Before
    public void initSdk() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A non-empty key makes this first callback code 101, which
        // initAnswers101AndFailsWithAnEmptyKey reads.
        SdkManager.defaultSDK().initSDK(activity, setting("10001", "key"), game);
    }

    @After
    public void resetChannel() {
        // The paid flag and the listener are set by some tests, so they are cleared here for the
        // next test.
        BRSdkApi.getInstance().setPaid(false);
        SdkManager.defaultSDK().setOnLogoutListener(null);
    }

    private static DaldaRaSdkSetting setting(String appid, String appkey) {
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppid(appid);
        setting.setAppkey(appkey);
        return setting;
    }

    @Test
    public void initAnswers101AndFailsWithAnEmptyKey() throws Exception {
        assertTrue(game.last().startsWith("101 "));
        // Re-initialising with an empty appkey is answered with code 103 instead of 101.
        SdkManager.defaultSDK().initSDK(activity, setting("10001", ""), game);
        assertTrue(game.last().startsWith("103 "));
    }

    @Test
    public void loginPassesUserIdAndToken() throws Exception {
        SdkManager.defaultSDK().login(activity, game);
        assertTrue(game.last().startsWith("210 "));
        // substring(4) skips the three-digit code and its space, for example "210 ", which leaves
        // the JSON body.
        JSONObject json = new JSONObject(game.last().substring(4));
        assertFalse(json.getString("userId").isEmpty());
        assertFalse(json.getString("token").isEmpty());
        assertTrue(json.has("msg"));
    }

    @Test
    public void checkAgeAnswersAtOnce() throws Exception {
        Recorder age = new Recorder();
        SdkManager.defaultSDK().checkAge(activity, age);
        // Exactly one entry shows that checkAge answers synchronously, before returning, and only
        // once.
        assertEquals(1, age.results.size());
        assertTrue(age.last().startsWith("261 "));
        assertEquals("4", new JSONObject(age.last().substring(4)).getString("ageType"));
    }

    @Test
    public void reportGameRoleMapsUploadTypesAndOtherValues() throws Exception {
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r1");
        // Upload type 3 is reported as "create", while type 9 has no mapping and falls back to
        // "other".
        role.setUploadType(3);
        SdkManager.defaultSDK().reportGameRole(activity, role, game);
        assertEquals("231 role reported: create", game.last());
        role.setUploadType(9);
        SdkManager.defaultSDK().reportGameRole(activity, role, game);
        assertEquals("231 role reported: other", game.last());
    }

    @Test
    public void paySendsRoundedHundredthsAndUnpaidFails() throws Exception {
        PayData order = new PayData();
        order.setProductId("p1");
        // "9.9" reaches the channel as 990, the amount in hundredths after rounding. Both the paid
        // case and the unpaid case carry it.
        order.setMoney("9.9");
        // The channel's paid flag picks the result: true gives code 223 and false gives code 222.
        BRSdkApi.getInstance().setPaid(true);
        SdkManager.defaultSDK().pay(activity, order, game);
        assertEquals("223 paid 990", game.last());
        BRSdkApi.getInstance().setPaid(false);
        SdkManager.defaultSDK().pay(activity, order, game);
        assertEquals("222 unpaid 990", game.last());
    }

    @Test
    public void logoutAnswersItsCallerOnceThenTheGlobalListenerHearsOtherLogouts() throws Exception {
        Recorder logout = new Recorder();
        Recorder global = new Recorder();
        SdkManager.defaultSDK().setOnLogoutListener(global);
        // The caller's listener gets a single 271. A logout that the channel raises later goes
        // only to the global listener as 215, and the caller count stays at 1.
        SdkManager.defaultSDK().logoutSDK(activity, logout);
        assertEquals(1, logout.results.size());
        assertTrue(logout.last().startsWith("271 "));
        BRSdkApi.getInstance().onLogout();
        assertEquals(1, logout.results.size());
        assertTrue(global.last().startsWith("215 "));
    }

    @Test
    public void exitGameTakesANullEventAsBackAndConsumesOnlyBack() {
        Recorder exit = new Recorder();
        // A null KeyEvent with keycode 0 is treated as back. It is consumed (true) and answered
        // with 241.
        assertTrue(SdkManager.defaultSDK().exitGame(activity, 0, null, exit));
        assertTrue(exit.last().startsWith("241 "));
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Volume up is not consumed, and exit gets no second callback.
        assertFalse(SdkManager.defaultSDK().exitGame(activity, KeyEvent.KEYCODE_VOLUME_UP, volume, exit));
        assertEquals(1, exit.results.size());
    }

    @Test
    public void resultsAreForwardedToTheChannel() {
        // Activity.RESULT_OK is -1, which is why the logged line ends in "-1".
        SdkManager.defaultSDK().onActivityResult(activity, 7, Activity.RESULT_OK, null);
        SdkManager.defaultSDK().onRequestPermissionsResult(activity, 8, new String[] {"p"}, new int[] {0});
        assertTrue(logLines().contains("onActivityResult 7 -1"));
        // The permissions array appears in the channel's log line as "[p]".
        assertTrue(logLines().contains("onRequestPermissionsResult 8 [p]"));
    }

    @Test
    public void channelCodeComesFromTheChannelSettings() {
        // The channel code comes from the channel settings, not from the appid or key passed to
        // initSDK.
        assertEquals("demo", SdkManager.getChannel());
    }

    /**
     * Collects the messages logged under the "BRSdk" tag, in order, so tests can see what the
     * channel received.
     */
    private static List<String> logLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BRSdk")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
