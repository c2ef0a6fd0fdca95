/*
 * Robolectric tests of the customer service screen and the login screen, which share a question
 * list and a details page pushed into the "fl" container. Helpers find views by resource name
 * through ResourceUtil, wait until the server's data has filled a list, and read the fragment
 * currently in "fl" to tell whether a details page is shown. The service screen is built either
 * from the intent the Mine entry started or directly, and login is always built directly.
 */
package com.raldeto.maiysdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.Panel;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.ui.fragment.MLMainMineFragment;
import com.raldeto.maiysdk.ui.fragment.MLServiceQuestieDetailsFagment;
import com.raldeto.maiysdk.ui.fragment.MLServiceQuickServiceDetailsFagment;
import com.raldeto.maiysdk.util.ResourceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MLServiceActivityTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * ResourceUtil.getId turns a resource name into an id, so views are looked up by the same
     * names the layouts use.
     */
    private static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    /** The list of the screen once the server's service data fills it. */
    private static RecyclerView list(Activity screen, String id) throws InterruptedException {
        RecyclerView list = view(screen, id);
        StandInServerRule.await(() -> list.getAdapter() != null);
        // Idling after the adapter appears binds the rows, so that callers can tap a position.
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** The details page shown over the screen's lists, or null. */
    private static Fragment shown(Activity screen) {
        // Idling first commits any pending add or pop, so the result reflects the latest tap; the
        // result is null when fl holds no page.
        ShadowLooper.idleMainLooper();
        return screen.getFragmentManager().findFragmentById(ResourceUtil.getId(screen, "fl"));
    }

    private static MLServiceQuickServiceDetailsFagment openQuickService(MLServiceActivity screen) throws InterruptedException {
        Panel.tap(list(screen, "rv_quickService"), 0);
        return (MLServiceQuickServiceDetailsFagment) shown(screen);
    }

    @Test
    public void theServiceEntryShowsContactsQuestionsAndQuickServicesWithTheirPages() throws Exception {
        Panel panel = new Panel().open();
        ((LinearLayout) Panel.view(panel.page(MLMainMineFragment.class), "ll_entries")).getChildAt(0).performClick();
        Intent started = panel.nextStarted();
        assertEquals(MLServiceActivity.class.getName(), started.getComponent().getClassName());
        // Building the screen from the captured intent gives it the same extras the Mine entry
        // sent.
        MLServiceActivity screen = Robolectric.buildActivity(MLServiceActivity.class, started).setup().get();

        // Tapping contact row 0 copies its number to the clipboard.
        Panel.tap(list(screen, "rv_kefu"), 0);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Panel.tap(list(screen, "rv_question"), 1);
        Fragment question = shown(screen);
        assertEquals("充值未到账怎么办？", ((TextView) Panel.view(question, "tv_title")).getText().toString());
        WebView answer = Panel.view(question, "webView");
        // The answer page loads its URL with the question's id and an sdk-code header.
        assertEquals("https://sdk.platform.example/getFrequentlyQuest?id=2", shadowOf(answer).getLastLoadedUrl());
        assertEquals("12", shadowOf(answer).getLastAdditionalHttpHeaders().get("sdk-code"));
        Panel.view(question, "img_back").performClick();
        assertNull(shown(screen));

        MLServiceQuickServiceDetailsFagment quickService = openQuickService(screen);
        assertEquals("账号问题", ((TextView) Panel.view(quickService, "tv_title")).getText().toString());
        // The first back press only pops the details page; a second one finishes the screen.
        screen.onBackPressed();
        assertNull(shown(screen));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Whether the answer of row i shows. */
    private static boolean open(RecyclerView rows, int i) {
        // Reads whether the row's tv_value is visible.
        return rows.findViewHolderForAdapterPosition(i).itemView.findViewById(Panel.id(rows, "tv_value")).getVisibility() == View.VISIBLE;
    }

    private static void tapQuestion(RecyclerView rows, int i) {
        rows.findViewHolderForAdapterPosition(i).itemView.findViewById(Panel.id(rows, "ll_key")).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theQuickServicePageKeepsOneAnswerOpen() throws Exception {
        MLServiceActivity screen = Robolectric.buildActivity(MLServiceActivity.class).setup().get();
        RecyclerView rows = Panel.view(openQuickService(screen), "rv");
        StandInServerRule.await(() -> rows.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        assertFalse(open(rows, 0));

        // Opening a second row closes the first, and tapping an open row again closes it, so at
        // most one answer shows.
        tapQuestion(rows, 0);
        assertTrue(open(rows, 0));
        tapQuestion(rows, 1);
        assertFalse(open(rows, 0));
        assertTrue(open(rows, 1));
        tapQuestion(rows, 1);
        assertFalse(open(rows, 1));
    }

    private static void signIn(MLLoginActivity login, String account, String password) {
        ((EditText) view(login, "et_account")).setText(account);
        ((EditText) view(login, "et_password")).setText(password);
        view(login, "tv_login").performClick();
    }

    @Test
    public void signingInStoresTheSessionAndEntersTheDefaultSubAccount() throws Exception {
        // Clearing the static callback value stops a login left over from an earlier test from
        // satisfying the wait below.
        LogincallBack.lastLogin = null;
        MLLoginActivity login = Robolectric.buildActivity(MLLoginActivity.class).setup().get();
        // The login screen has its own question list, and its details page closes the same way.
        Panel.tap(list(login, "rv_question"), 0);
        Panel.view(shown(login), "img_back").performClick();
        assertNull(shown(login));

        signIn(login, "player01", "123456");
        StandInServerRule.await(() -> LogincallBack.lastLogin != null);
        assertTrue(DataUtil.isLogin(login));
        assertTrue(server.server.data.getAsJsonObject("sessions").has(DataUtil.getToken(login)));
        assertEquals("player01", DataUtil.getUserName(login));
        // Signing in with the account name enters the sub-account player01_1, which is also the
        // username passed to the login callback.
        assertEquals("player01_1", DataUtil.getAltUsername(login));
        assertEquals("player01_1", LogincallBack.lastLogin.username);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        MLLoginActivity login = Robolectric.buildActivity(MLLoginActivity.class).setup().get();
        signIn(login, "player01", "");
        // An empty field is refused locally, so its toast is checked without waiting for the
        // server.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        signIn(login, "player01", "654321");
        // A wrong password is refused by the server, leaving the user signed out and the login
        // screen still open.
        StandInServerRule.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DataUtil.isLogin(login));
        assertFalse(login.isFinishing());
    }
}
