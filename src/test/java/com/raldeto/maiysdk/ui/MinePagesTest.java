/*
 * Robolectric tests that drive the panel's Mine tab and the pages it pushes, checking views,
 * toasts, the clipboard and posted events against the JSON data held by the rule's server. Each
 * test signs in the same way before it runs, then reaches a page by tapping a Mine entry or a
 * settings row. Server replies arrive asynchronously, so tests poll with StandInServerRule.await
 * before asserting. Tapping helpers idle the main looper so that posted fragment transactions and
 * click work finish first. Several tests change the server data first, to shape the replies a page
 * will get, or read it back afterwards to confirm what the page sent.
 */
package com.raldeto.maiysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldeto.maiysdk.Panel;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.fragment.MLActivityDetailsFragment;
import com.raldeto.maiysdk.ui.fragment.MLBindPhoneFragment;
import com.raldeto.maiysdk.ui.fragment.MLChangePasswordFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainMineFragment;
import com.raldeto.maiysdk.ui.fragment.MLMessageFragment;
import com.raldeto.maiysdk.ui.fragment.MLMessageTextFragment;
import com.raldeto.maiysdk.ui.fragment.MLRealNameAuthContentFragment;
import com.raldeto.maiysdk.ui.fragment.MLRechargeRecordFagment;
import com.raldeto.maiysdk.ui.fragment.MLSetUpFragment;
import com.raldeto.maiysdk.ui.fragment.MLWebviewFragment;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.classics.ClassicsAbstract;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    /**
     * JUnit requires a public field for a rule; the rule supplies the server whose data each test
     * reads and changes.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();
    /**
     * JUnit builds a new instance for each test method, so every test gets its own Panel.
     */
    private final Panel panel = new Panel();

    @Before
    public void signInAndOpenThePanel() {
        // The token maps to account player01 in the server's sessions, and the same token goes
        // into preferences. The alternate username "demo-player" is the key under which the server
        // records message reads, as the read tests check.
        server.server.data.getAsJsonObject("sessions").addProperty("demo-token", "player01");
        SPUtils.setSharedStringData(panel.activity, DataUtil.SP_KEY_TOKEN, "demo-token");
        SPUtils.setSharedStringData(panel.activity, DataUtil.SP_KEY_ALT_USERNAME, "demo-player");
        // Both preference writes happen before installBox and open, so anything the panel reads
        // when it opens already sees a signed-in user.
        panel.installBox(server.server);
        panel.open();
    }

    /** Taps entry i of the Mine page and returns the page it pushed. */
    private <T extends Fragment> T entry(int i, Class<T> page) {
        // Entry positions used by these tests: 3 opens settings, 4 opens recharge records and 5
        // opens messages.
        LinearLayout entries = Panel.view(panel.page(MLMainMineFragment.class), "ll_entries");
        entries.getChildAt(i).performClick();
        // Idling commits the pushed fragment, so the visibility check that follows sees the new
        // page.
        ShadowLooper.idleMainLooper();
        assertTrue(panel.page(page).isVisible());
        return panel.page(page);
    }

    /**
     * Unlike entry, this does not assert visibility. Tests pass Fragment.class when they only need
     * the tap, or, as in the settings loop, when they take whatever page is current and check its
     * class afterwards.
     */
    private <T extends Fragment> T tap(Fragment from, String id, Class<T> page) {
        Panel.view(from, id).performClick();
        ShadowLooper.idleMainLooper();
        return panel.page(page);
    }

    /** Taps a view of a page that takes a tap only a second after the last one (ClickUtils). */
    private static void tapLater(Fragment page, String id) throws InterruptedException {
        // The pause runs in real time before the tap, because a tap that comes sooner after the
        // previous one would be ignored.
        Thread.sleep(1000);
        Panel.view(page, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int i, String id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait until rows are bound before using this.
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        return row.findViewById(Panel.id(row, id));
    }

    private static String text(Fragment page, String id) {
        return ((TextView) Panel.view(page, id)).getText().toString();
    }

    private JsonObject data(String entry) {
        return server.server.data.getAsJsonObject(entry);
    }

    private RecyclerView messages() throws Exception {
        // Waits for both a non-empty adapter and a bound first row, because the tests read row
        // views straight away.
        RecyclerView list = Panel.view(entry(5, MLMessageFragment.class), "rlv_messagr");
        StandInServerRule.await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void messagesPageToTheEndAndShowTheEmptyList() throws Exception {
        JsonArray all = server.server.data.getAsJsonArray("getMessageList");
        // Adds 22 copies of the first message, each with a distinct messageMixid (c0 to c21). The
        // expected total of 25 implies the server starts with 3 messages.
        for (int i = 0; i < 22; i++) {
            JsonObject message = all.get(0).getAsJsonObject().deepCopy();
            message.addProperty("messageMixid", "c" + i);
            all.add(message);
        }
        RecyclerView list = messages();
        // The first page holds 20 of the 25 messages.
        assertEquals(20, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = Panel.view(panel.page(MLMessageFragment.class), "srl");
        // This load-more runs while the server fails, so the count stays at 20. Idling for a
        // second lets the footer settle before the retry.
        server.failing(() -> refresh.autoLoadMore(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore(0);
        // The retry fetches the remaining 5 messages: 20 + 5 = 25.
        StandInServerRule.await(() -> list.getAdapter().getItemCount() == 25);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A third load finds nothing more, so the footer shows its no-more-data title and the
        // count stays at 25.
        refresh.autoLoadMore(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("No More Data", ((TextView) refresh.getRefreshFooter().getView().findViewById(ClassicsAbstract.ID_TEXT_TITLE)).getText().toString());
        assertEquals(25, list.getAdapter().getItemCount());

        // Emptying the server's own array means the refresh that follows gets an empty list, which
        // must show the no-data view.
        while (all.size() > 0) {
            all.remove(0);
        }
        refresh.autoRefresh(0);
        View empty = Panel.view(panel.page(MLMessageFragment.class), "ll_noData");
        StandInServerRule.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("暂无消息", text(panel.page(MLMessageFragment.class), "tv_noData"));
    }

    @Test
    public void aTappedUnreadMessageIsMarkedReadAndItsTextPageShowsTitleAndContent() throws Exception {
        RecyclerView list = messages();
        // A red dot on row 0 marks the message as unread before the tap.
        assertEquals(View.VISIBLE, row(list, 0, "tv_weidu_red").getVisibility());
        Panel.tap(list, 0);
        MLMessageTextFragment textPage = panel.page(MLMessageTextFragment.class);
        assertTrue(textPage.isVisible());
        assertEquals("欢迎来到星海远征", text(textPage, "tv_title"));
        assertEquals("祝您游戏愉快，有问题可随时联系客服。", text(textPage, "tv_content"));

        // The read is recorded under the alternate username, not the account name, and only
        // message m1 is listed.
        StandInServerRule.await(() -> data("messageReads").has("demo-player"));
        assertEquals("[\"m1\"]", data("messageReads").get("demo-player").toString());
        tapLater(textPage, "img_back");
        assertTrue(panel.page(MLMessageFragment.class).isVisible());
        // The dot clears only after returning to the list, so the test waits for it. Row 1 stays
        // unread, which shows that the read applies to one message only.
        StandInServerRule.await(() -> row(list, 0, "tv_weidu_red").getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, 0, "tv_weidu_red").getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, "tv_weidu_red").getVisibility());
    }

    /** Hears the panel's string events, as the settings page does. */
    public static class Heard {
        public final List<String> events = new ArrayList<>();

        public void onEventMainThread(String event) {
            events.add(event);
        }
    }

    @Test
    public void messagesOpenTheirTargetsAllAreMarkedReadAndClosingPostsRefreshMine() throws Exception {
        RecyclerView list = messages();
        // Row 1 opens an in-panel details page whose title arrives from the server. Row 2 instead
        // starts an outside activity, which the panel captures as the next started intent.
        Panel.tap(list, 1);
        MLActivityDetailsFragment details = panel.page(MLActivityDetailsFragment.class);
        StandInServerRule.await(() -> text(details, "tv_title").length() > 0);
        assertEquals("2.0版本更新公告", text(details, "tv_title"));
        tap(details, "img_back", MLMessageFragment.class);
        Panel.tap(list, 2);
        assertEquals("com.gznb.game.ui.manager.activity.FlsqDetailActivity", panel.nextStarted().getComponent().getClassName());

        MLMessageFragment messages = panel.page(MLMessageFragment.class);
        // tv_clean marks every message read. The server then lists 3 reads for demo-player, and
        // row 2's dot goes away.
        tapLater(messages, "tv_clean");
        StandInServerRule.await(() -> data("messageReads").getAsJsonArray("demo-player").size() == 3
                && row(list, 2, "tv_weidu_red").getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, 2, "tv_weidu_red").getVisibility());

        // Registering just before the back tap and unregistering just after means only events
        // posted by closing the messages page are heard. Exactly one "refreshMine" is expected.
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        tapLater(messages, "img_back");
        EventBus.getDefault().unregister(heard);
        assertTrue(panel.page(MLMainMineFragment.class).isVisible());
        assertEquals(List.of("refreshMine"), heard.events);
    }

    @Test
    public void theAccountEntryOpensTheSettingsWhoseRowsOpenTheirPages() throws Exception {
        MLSetUpFragment settings = entry(3, MLSetUpFragment.class);
        // The label starts in the unbind state because the account already has a mobile number,
        // which bindPhone(false) checks.
        StandInServerRule.await(() -> text(settings, "tv_bindPhone").equals("解绑手机号"));
        assertEquals("解绑手机号", text(settings, "tv_bindPhone"));
        assertEquals("版本号 1.0", text(settings, "tv_versionName"));
        // The rows and pages arrays are parallel: row i must open a page of class pages[i], and
        // back must return to settings.
        String[] rows = {"rl_xgmm", "rl_smrz", "rl_bdsjh", "rl_czjl", "rl_yhxy"};
        Class<?>[] pages = {MLChangePasswordFragment.class, MLRealNameAuthContentFragment.class, MLBindPhoneFragment.class,
                MLRechargeRecordFagment.class, MLWebviewFragment.class};
        for (int i = 0; i < rows.length; i++) {
            Fragment page = tap(settings, rows[i], Fragment.class);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isVisible());
            tap(page, "img_back", Fragment.class);
            assertTrue(settings.isVisible());
        }
        // The privacy row reuses the web view page, with its own title and URL.
        MLWebviewFragment privacy = tap(settings, "rl_ysze", MLWebviewFragment.class);
        assertEquals("隐私政策", text(privacy, "tv_title"));
        assertEquals("https://sdk.platform.example/privacyPolicy", shadowOf((WebView) Panel.view(privacy, "webView")).getLastLoadedUrl());

        // Clearing the token and posting "refreshMine" makes the page run its signed-out path,
        // which shows the sign-in toast.
        SPUtils.setSharedStringData(panel.activity, DataUtil.SP_KEY_TOKEN, "");
        EventBus.getDefault().post("refreshMine");
        StandInServerRule.await(() -> "请先登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
    }

    /** Binds (bind true) or unbinds the phone from the settings page, with the code the server sent. */
    private void bindPhone(MLSetUpFragment settings, boolean bind) throws Exception {
        MLBindPhoneFragment page = tap(settings, "rl_bdsjh", MLBindPhoneFragment.class);
        EditText phone = Panel.view(page, "et_phone");
        // The confirm label shows which mode the page chose from the server's data. The phone
        // field is editable only when binding; when unbinding it already holds the bound number.
        StandInServerRule.await(() -> text(page, "tv_confirm").equals(bind ? "绑定手机号" : "解绑手机号"));
        assertEquals(bind, phone.isEnabled());
        String mobile = bind ? "13900000000" : "13800000000";
        if (bind) {
            phone.setText(mobile);
        } else {
            assertEquals(mobile, phone.getText().toString());
        }
        tap(page, "tv_sendCode", Fragment.class);
        // The server stores each code it sends under the mobile number, so the test reads the real
        // code back from smsCodes.
        StandInServerRule.await(() -> data("smsCodes").has(mobile));
        ((EditText) Panel.view(page, "et_code")).setText(data("smsCodes").get(mobile).getAsString());
        tap(page, "tv_confirm", Fragment.class);
        // A successful confirm pops back to settings with the label flipped.
        StandInServerRule.await(() -> settings.isVisible() && text(settings, "tv_bindPhone").equals(bind ? "解绑手机号" : "绑定手机号"));
    }

    @Test
    public void theBindLabelFollowsUnbindingAndBindingAPhone() throws Exception {
        MLSetUpFragment settings = entry(3, MLSetUpFragment.class);
        StandInServerRule.await(() -> text(settings, "tv_bindPhone").equals("解绑手机号"));
        bindPhone(settings, false);
        assertEquals("绑定手机号", text(settings, "tv_bindPhone"));
        // Unbinding leaves an empty mobile in the server's Mine data, and binding then writes the
        // new number.
        assertEquals("", data("getMineData").get("mobile").getAsString());
        bindPhone(settings, true);
        assertEquals("解绑手机号", text(settings, "tv_bindPhone"));
        assertEquals("13900000000", data("getMineData").get("mobile").getAsString());
    }

    @Test
    public void thePasswordChangeRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        MLSetUpFragment settings = entry(3, MLSetUpFragment.class);
        MLChangePasswordFragment page = tap(settings, "rl_xgmm", MLChangePasswordFragment.class);
        ((EditText) Panel.view(page, "et_newPassword")).setText("654321");
        // The empty old-password check runs locally, which is why its toast is asserted without
        // waiting for the server.
        tap(page, "tv_confirm", Fragment.class);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());

        ((EditText) Panel.view(page, "et_oldPassword")).setText("000000");
        tap(page, "tv_confirm", Fragment.class);
        // The wrong old password "000000" is refused by the server, so the test waits for the
        // toast. Retrying with "123456" succeeds, closes the page and stores the new password.
        StandInServerRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) Panel.view(page, "et_oldPassword")).setText("123456");
        tap(page, "tv_confirm", Fragment.class);
        StandInServerRule.await(settings::isVisible);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", data("accounts").getAsJsonObject("player01").get("password").getAsString());
    }

    @Test
    public void realNameVerificationShowsTheServersAnswer() throws Exception {
        MLRealNameAuthContentFragment page = tap(entry(3, MLSetUpFragment.class), "rl_smrz", MLRealNameAuthContentFragment.class);
        ((EditText) Panel.view(page, "et_name")).setText("张三");
        ((EditText) Panel.view(page, "et_idCard")).setText("11010519491231002x");
        tap(page, "tv_confirm", Fragment.class);
        StandInServerRule.await(() -> text(page, "tv_result").startsWith("实名"));
        assertEquals("实名认证成功：张三", text(page, "tv_result"));
        // The account stores the number with an uppercase X, so the value is normalised before it
        // reaches the server's data.
        assertEquals("11010519491231002X", data("accounts").getAsJsonObject("player01").get("idCard").getAsString());
    }

    @Test
    public void theBillEntryPagesTheRechargeRecordsAndCopiesAnOrderNumber() throws Exception {
        JsonArray records = server.server.data.getAsJsonArray("getRechargeRecord");
        for (int i = 0; i < 20; i++) {
            // Adds 20 copies of record 1. A first page of 20 rows, then 22 after the retry,
            // implies 2 original records.
            records.add(records.get(1).deepCopy());
        }
        MLRechargeRecordFagment page = entry(4, MLRechargeRecordFagment.class);
        LinearLayout list = Panel.view(page, "ll_list");
        StandInServerRule.await(() -> list.getChildCount() == 20);
        SmartRefreshLayout refresh = Panel.view(page, "srl");
        // As with messages, a load-more during a server failure changes nothing, and the retry
        // after a second appends the last 2 rows.
        server.failing(() -> refresh.autoLoadMore(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore(0);
        StandInServerRule.await(() -> list.getChildCount() == 22);
        assertEquals(22, list.getChildCount());

        View first = list.getChildAt(0);
        assertEquals("订单号：SDK20231115001", ((TextView) first.findViewById(Panel.id(first, "tv_orderId"))).getText().toString());
        // Copy puts only the order number on the clipboard, without the label prefix shown in the
        // text view.
        first.findViewById(Panel.id(first, "tv_copy")).performClick();
        ClipboardManager clipboard = (ClipboardManager) panel.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SDK20231115001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(Panel.view(page, "ll_noData").isShown());
    }
}
