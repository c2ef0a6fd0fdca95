/*
 * Tests the sub-account page reached from the panel's Mine page. Each test runs against a server
 * whose JSON data it seeds beforehand and reads back afterwards. open() plants a session token
 * both on the server and in shared preferences, opens the panel, taps the second entry and waits
 * for rows. Row buttons are clicked on fresh views from getView. Page buttons are clicked after
 * clearing ClickUtils' last-click time, and dialogs are confirmed through the latest shown dialog.
 * Constants, LogincallBack.lastLogin and the logoff callback are static and outlive a test, so
 * tests reset what they check and @After clears the callback.
 */
package com.raldeto.maiysdk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldeto.maiysdk.Panel;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.util.ClickUtils;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MLSmallAccountControlFragmentTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private final Panel panel = new Panel();
    /**
     * Set only by open(); item() and tapRow() need open() to have run first.
     */
    private ListView list;

    /** Signs player01 in and opens its sub-accounts from the Mine page's entry, as a player does. */
    private MLSmallAccountControlFragment open() throws Exception {
        // Session t1 belongs to player01, and the same token goes under the SDK's token key, so
        // local login and server session agree.
        server.server.data.getAsJsonObject("sessions").addProperty("t1", "player01");
        SPUtils.setSharedStringData(panel.activity, DataUtil.SP_KEY_TOKEN, "t1");
        panel.open();
        LinearLayout entries = Panel.view(panel.page(MLMainMineFragment.class), "ll_entries");
        // Child 1 of ll_entries is taken as the sub-account entry; the page then needs a looper
        // pass to be added.
        entries.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        MLSmallAccountControlFragment page = panel.page(MLSmallAccountControlFragment.class);
        list = Panel.view(page, "newListView");
        // The list fills from a network reply, so open() returns only once it has rows.
        StandInServerRule.await(() -> list.getCount() > 0);
        return page;
    }

    private SmallAccountInfo.ListBean item(int i) {
        return (SmallAccountInfo.ListBean) list.getItemAtPosition(i);
    }

    /** Taps the button of row i. */
    private void tapRow(int i, String button) {
        // A row built with a null convertView still binds its listeners to adapter position i, so
        // rows not laid out can be tapped.
        list.getAdapter().getView(i, null, list).findViewById(Panel.id(list, button)).performClick();
    }

    /** Taps a page button, a second after any other tap (ClickUtils). */
    private void tap(MLSmallAccountControlFragment page, String button) throws Exception {
        // lastClickTime is a private static; setting it to 0 through reflection (null receiver)
        // stops ClickUtils from dropping a tap that follows another within its interval.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Panel.view(page, button).performClick();
    }

    private static View inDialog(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ids are resolved against the dialog's own context, the one its layout was inflated with.
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    private JsonArray alts() {
        return server.server.data.getAsJsonObject("accounts").getAsJsonObject("player01").getAsJsonArray("alts");
    }

    /**
     * EventBus finds onEventMainThread by name through reflection, so the class and method must be
     * public.
     */
    public static class Heard {
        public final List<String> events = new ArrayList<>();

        public void onEventMainThread(String event) {
            events.add(event);
        }
    }

    @After
    public void forgetTheGame() {
        MLSmallAccountControlFragment.personalCenterCallBack_logoff = null;
    }

    @Test
    public void theEntryListsTheSubAccountsWhichAreMadeDefaultRenamedAddedAndTraded() throws Exception {
        panel.installBox(server.server);
        MLSmallAccountControlFragment page = open();
        assertTrue(panel.events().contains("SmallAccountLoginPageAppear"));
        assertEquals("小号1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(Panel.id(list, "tv_xhName"))).getText().toString());

        tapRow(1, "ll_default");
        inDialog("tv_confirm").performClick();
        // Making row 1 default clears row 0's flag and stores row 1's username under the
        // quick-login preference key.
        StandInServerRule.await(() -> item(1).isIsDefault());
        assertFalse(item(0).isIsDefault());
        assertEquals("player01_2", SPUtils.getSharedStringData(panel.activity, "sp_key_quick_trumpet"));

        Heard heard = new Heard();
        // Registered only around the rename, so the test sees just the one String event that
        // renaming posts.
        EventBus.getDefault().register(heard);
        tapRow(0, "ll_bj");
        ((EditText) inDialog("et_alias")).setText("主号");
        inDialog("tv_confirm").performClick();
        StandInServerRule.await(() -> "主号".equals(item(0).getAlias()));
        assertEquals("主号", Constants.aliasname);
        assertEquals(List.of("修改小号"), heard.events);
        EventBus.getDefault().unregister(heard);

        tap(page, "tv_zjxh");
        inDialog("tv_confirm").performClick();
        // A new sub-account appears as a third row, and the server gives it the next numbered
        // default alias.
        StandInServerRule.await(() -> list.getCount() == 3);
        assertEquals("小号3", item(2).getAlias());

        tap(page, "tv_cs");
        inDialog("tv_confirm").performClick();
        assertEquals("com.gznb.game.ui.main.activity.HomeTradeActivity", panel.nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesAnEleventhSubAccountAndAnEmptyAlias() throws Exception {
        // Eight copies of alt 1 with usernames _3 to _10 make ten sub-accounts, the limit the add
        // button enforces.
        for (int i = 3; i <= 10; i++) {
            JsonObject alt = alts().get(1).getAsJsonObject().deepCopy();
            alt.addProperty("altUsername", "player01_" + i);
            alts().add(alt);
        }
        MLSmallAccountControlFragment page = open();
        assertEquals(10, list.getCount());
        TextView add = Panel.view(page, "tv_zjxh");
        // At the limit, the add button's background is the grey drawable, compared by the resource
        // it was created from.
        assertEquals(ResourceUtil.getDrawableId(panel.activity, "ml_botton_yuan_hui6"), shadowOf(add.getBackground()).getCreatedFromResId());
        tap(page, "tv_zjxh");
        assertEquals("一个账号最多可以添加10个小号", ShadowToast.getTextOfLatestToast());
        // The refusal comes as a toast, and no confirmation dialog stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tapRow(0, "ll_bj");
        ((EditText) inDialog("et_alias")).setText(" ");
        inDialog("tv_confirm").performClick();
        assertEquals("小号名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小号1", alts().get(0).getAsJsonObject().get("alias").getAsString());
    }

    @Test
    public void anAccountOnSaleShowsNoSwitchEvenInAReusedRow() throws Exception {
        // Status 2 on alt 1 is the case the test name calls on sale.
        alts().get(1).getAsJsonObject().addProperty("status", 2);
        open();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(Panel.id(list, "ll_qh")).getVisibility());
        // Row 0's view, whose switch is visible, is rebound to item 1. getView must hide the
        // switch again, not just leave a reused view as it was.
        list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(Panel.id(list, "ll_qh")).getVisibility());
    }

    @Test
    public void switchingEntersTheSubAccountOnlyWhenTheGameListens() throws Exception {
        open();
        // Cleared first so the assertions can tell whether this switch wrote them.
        Constants.altUsername = "";
        LogincallBack.lastLogin = null;
        tapRow(1, "ll_qh");
        inDialog("tv_confirm").performClick();
        // With no logoff callback set, confirming does not switch: altUsername stays empty.
        assertEquals("", Constants.altUsername);

        int[] heard = {0};
        // An array holds the count because a lambda can only change captured state through a
        // reference.
        MLSmallAccountControlFragment.personalCenterCallBack_logoff = () -> heard[0]++;
        tapRow(1, "ll_qh");
        inDialog("tv_confirm").performClick();
        assertEquals(1, heard[0]);
        // Once the callback runs, the sub-account login arrives with its username and a non-empty
        // sign. The chosen username and alias are then stored locally and recorded on the server
        // as lastLogin.
        StandInServerRule.await(() -> LogincallBack.lastLogin != null);
        assertEquals("player01_2", LogincallBack.lastLogin.username);
        assertFalse(LogincallBack.lastLogin.sign.isEmpty());
        assertEquals("player01_2", DataUtil.getAltUsername(panel.activity));
        assertEquals("小号2", SPUtils.getSharedStringData(panel.activity, "sp_key_string_alias"));
        assertEquals("player01_2", server.server.data.getAsJsonObject("accounts").getAsJsonObject("player01").get("lastLogin").getAsString());
    }
}
