/*
 * Tests the Welfare tab. Before each test an alt username is stored and the fragment is added with
 * a plain transaction into the Activity's content view. Lists fill from server replies, so row()
 * waits until a list has enough laid-out children before looking inside one, and await() polls a
 * row's text. Tab buttons switch which list is shown. Gift claims add keys to the server's
 * giftKeys data, which tests compare with the code a row shows.
 */
package com.raldeto.maiysdk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.bean.UploadEventBean;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.TimeUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MLWelfareFragmentTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Signs a player in and opens the Welfare tab as the panel does, in the Activity's container. */
    @Before
    public void openTheWelfareTab() {
        // The stored alt username is what the claim calls use as the signed-in player;
        // refusedClaimShowsTheReason blanks it later.
        SPUtils.setSharedStringData(activity, DataUtil.SP_KEY_ALT_USERNAME, "player1");
        // commitNow adds the fragment at once, so its views exist when each test starts;
        // getFragmentManager is the platform fragment manager.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new MLWelfareFragment()).commitNow();
    }

    /**
     * Looks through the whole Activity by resource name. Returns null while a view is not yet
     * inflated, which row() allows for.
     */
    private <T extends View> T view(String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    /** The view of that id in the row-th row of the list, once the list has that many rows. */
    private <T extends View> T row(String list, int row, String id) throws InterruptedException {
        // The null check lets the wait keep polling before the list exists, instead of throwing.
        StandInServerRule.await(() -> view(list) != null && ((ViewGroup) view(list)).getChildCount() > row);
        return ((ViewGroup) view(list)).getChildAt(row).findViewById(ResourceUtil.getId(activity, id));
    }

    private String text(String list, int row, String id) throws InterruptedException {
        return ((TextView) row(list, row, id)).getText().toString();
    }

    /**
     * The lambda cannot throw the checked InterruptedException, so on interrupt it stops waiting,
     * and the assert then reports the actual text.
     */
    private void await(String list, int row, String id, String text) throws InterruptedException {
        StandInServerRule.await(() -> {
            try {
                return text.equals(text(list, row, id));
            } catch (InterruptedException e) {
                return true;
            }
        });
        assertEquals(text, text(list, row, id));
    }

    /**
     * The player's keys on the server, keyed by gift id such as g1 and g2.
     */
    private JsonObject keys() {
        return server.server.data.getAsJsonObject("giftKeys").getAsJsonObject("player1");
    }

    @Test
    public void subTabsShowOnePartAtATime() throws Exception {
        // The gold-coin list rv is shown first, and its first task has this title.
        assertEquals("每日签到", text("rv", 0, "tv_title"));

        view("tv_gift").performClick();
        assertEquals("新手礼包", text("rv_gift", 0, "tv_giftName"));
        // isShown is false when the view or any ancestor is not visible, so it checks what is on
        // screen.
        assertFalse(view("rv").isShown());

        view("tv_goldCoin").performClick();
        // Returning to the gold-coin part is awaited because rv becomes visible again only after a
        // reload.
        StandInServerRule.await(() -> view("rv").isShown());
        assertTrue(view("rv").isShown());
        assertFalse(view("rv_gift").isShown());
    }

    @Test
    public void openingGoldCoinTasksStoresTodayAndTheChatFlagFromGameInfo() throws Exception {
        // The chat flag is written from the game-info reply, and sp_key_active holds today's date
        // as yyyy-MM-dd.
        StandInServerRule.await(() -> DataUtil.ischat(activity));
        assertTrue(DataUtil.ischat(activity));
        assertEquals(TimeUtil.formatData("yyyy-MM-dd", System.currentTimeMillis()), SPUtils.getSharedStringData(activity, "sp_key_active"));
    }

    @Test
    public void goldCoinTaskUploadsItsEventAndOpensItsTarget() throws Exception {
        // The box data is stored and its package installed, so the task opens a box page rather
        // than a download offer.
        GameBoxBean box = new Gson().fromJson(server.server.data.get("requestGameBoxData"), GameBoxBean.class);
        SPUtils.setSharedObjectData(activity, DataUtil.SP_KEY_GAME_BOX, box);
        PackageInfo boxPackage = new PackageInfo();
        boxPackage.packageName = box.getPackageName();
        shadowOf(activity.getPackageManager()).installPackage(boxPackage);

        row("rv", 0, "itemView").performClick();

        // The last stored event is the one this tap uploaded.
        List<UploadEventBean> events = (List<UploadEventBean>) SPUtils.getSharedObjectData(activity, UploadEventUtil.SP_KEY_EVENT_DAT);
        assertEquals("B-15", events.get(events.size() - 1).getEvent_id());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.raldeto.gamebox.SignInActivity", page.getComponent().getClassName());
        assertEquals("welfare", page.getStringExtra("from"));
    }

    @Test
    public void claimingAGiftShowsItsKeyThenCopiesIt() throws Exception {
        view("tv_gift").performClick();
        // Before claiming, the button shows the claim label and the code area is hidden.
        assertEquals("领取", text("rv_gift", 0, "tv_copy"));
        assertFalse(row("rv_gift", 0, "ll_giftCode").isShown());

        row("rv_gift", 0, "tv_copy").performClick();
        // After the claim, the same button becomes the copy label and shows the key the server
        // stored for g1. Row 1 is still unclaimed.
        await("rv_gift", 0, "tv_copy", "复制");
        String key = keys().get("g1").getAsString();
        assertEquals(key, text("rv_gift", 0, "tv_giftCode"));
        assertEquals("领取", text("rv_gift", 1, "tv_copy"));

        // A second tap on a claimed row copies its key to the clipboard instead of claiming again.
        row("rv_gift", 0, "tv_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void refusedClaimShowsTheReason() throws Exception {
        view("tv_gift").performClick();
        TextView claim = row("rv_gift", 0, "tv_copy");
        // The username is blanked after the list has loaded, so only the claim request goes
        // without a player.
        SPUtils.setSharedStringData(activity, DataUtil.SP_KEY_ALT_USERNAME, "");

        claim.performClick();
        StandInServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A refused claim leaves the button on its claim label.
        assertEquals("领取", claim.getText().toString());
    }

    @Test
    public void claimAllClaimsEveryGiftAndReloads() throws Exception {
        view("tv_gift").performClick();
        assertEquals("领取", text("rv_gift", 1, "tv_copy"));

        // Claim-all claims every gift, then the list reloads; the server then holds three keys for
        // the player.
        view("tv_receiveAll").performClick();
        await("rv_gift", 1, "tv_copy", "复制");
        assertEquals("复制", text("rv_gift", 0, "tv_copy"));
        assertEquals(3, keys().size());
        assertEquals(keys().get("g2").getAsString(), text("rv_gift", 1, "tv_giftCode"));
    }

    @Test
    public void switchingTheGiftGroupShowsItsGiftsUnderlined() throws Exception {
        view("tv_gift").performClick();
        // Only the selected group's underline view v is shown, and group 0's first gift has no VIP
        // badge.
        assertTrue(row("rv_type", 0, "v").isShown());
        assertFalse(row("rv_type", 1, "v").isShown());
        assertFalse(row("rv_gift", 0, "img_vip").isShown());

        // Tapping group 1 loads its gifts, which carry the VIP badge, and moves the underline.
        row("rv_type", 1, "itemView").performClick();
        await("rv_gift", 0, "tv_giftName", "VIP专属礼包");
        assertTrue(row("rv_gift", 0, "img_vip").isShown());
        assertTrue(row("rv_type", 1, "v").isShown());
        assertFalse(row("rv_type", 0, "v").isShown());
    }

    @Test
    public void guideItemOpensAndCloses() throws Exception {
        view("tv_guide").performClick();
        assertEquals("1.", text("lv", 0, "index_text"));
        assertEquals("如何领取礼包？", text("lv", 0, "guide_name"));
        assertFalse(row("lv", 0, "ll_neirong").isShown());

        row("lv", 0, "content_parent").performClick();
        ShadowLooper.idleMainLooper(); // the list lays out again, which sets each row's listener anew
        assertTrue(row("lv", 0, "ll_neirong").isShown());

        // A row's view reused for another item shows that item's own state.
        ListView list = view("lv");
        // Item 1 is bound onto row 0's open view and must come out closed. Binding item 0 onto
        // that same view opens it again, so the open state is kept per item rather than in the
        // view.
        View reused = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertEquals(View.GONE, reused.findViewById(ResourceUtil.getId(activity, "ll_neirong")).getVisibility());
        list.getAdapter().getView(0, reused, list);
        assertTrue(row("lv", 0, "ll_neirong").isShown());

        // A second tap closes the open item.
        row("lv", 0, "content_parent").performClick();
        assertFalse(row("lv", 0, "ll_neirong").isShown());
    }
}
