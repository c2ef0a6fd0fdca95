/*
 * Tests the panel's Communication tab, nav item 2. Whether it shows a chat sub-tab depends on the
 * SP_KEY_IS_CHAT flag written before the panel opens. The tests cover sub-tab switching and the
 * upload events it queues, and the recommended games list with its box links and empty state. They
 * also cover the team chat page: its bulletin bar, file chooser, menu and the JavaScript bridge.
 * Chat tests first wait until the chat fragment appears, because the chat fragment is added only
 * after the team reply.
 */
package com.raldeto.maiysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.raldeto.maiysdk.Panel;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.fragment.MLActivityDetailsFragment;
import com.raldeto.maiysdk.ui.fragment.MLChatTeamWebViewFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainCommunicationFragment;
import com.raldeto.maiysdk.ui.fragment.MLRecommendedFragment;
import com.raldeto.maiysdk.ui.imui.TeamBulletinFragment;
import com.raldeto.maiysdk.ui.imui.TeamSettingFragment;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.raldeto.maiysdk.widget.DownloadGameBoxDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private final Panel panel = new Panel();

    /** Opens the Communication tab, its chat sub-tab there when chat is on. */
    private MLMainCommunicationFragment openTab(boolean chat) {
        // The flag is written before open(), so the tab reads it when it is built.
        SPUtils.setSharedBooleanData(panel.activity, DataUtil.SP_KEY_IS_CHAT, chat);
        panel.installBox(server.server);
        panel.open();
        Panel.tap(panel.view("rv_nav"), 2);
        return panel.page(MLMainCommunicationFragment.class);
    }

    @Test
    public void withChatOnTheSubTabsSwitchWithTheirEvents() {
        MLMainCommunicationFragment tab = openTab(true);
        TextView chat = Panel.view(tab, "tv_chat");
        TextView recommended = Panel.view(tab, "tv_recommended");
        // With chat on, the chat sub-tab is visible, and it starts selected, shown by the bold
        // typeface.
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals(Typeface.DEFAULT_BOLD, chat.getTypeface());

        recommended.performClick();
        ShadowLooper.idleMainLooper();
        // Switching to recommended queues its event after the chat one: D-1-1, then D-2-1.
        assertEquals(List.of("D-1-1", "D-2-1"), panel.events());
        assertEquals(Typeface.DEFAULT_BOLD, recommended.getTypeface());
        assertEquals(Typeface.DEFAULT, chat.getTypeface());
        assertTrue(panel.page(MLRecommendedFragment.class).isVisible());
    }

    @Test
    public void withChatOffOnlyTheRecommendedGamesShow() {
        MLMainCommunicationFragment tab = openTab(false);
        assertEquals(View.GONE, Panel.view(tab, "tv_chat").getVisibility());
        // With chat off, only the recommended event is queued, and that page shows at once.
        assertEquals(List.of("D-2-1"), panel.events());
        assertTrue(panel.page(MLRecommendedFragment.class).isVisible());
    }

    @Test
    public void recommendedGamesOpenTheirBoxPagesAndRefreshToEmpty() throws Exception {
        openTab(false);
        MLRecommendedFragment page = panel.page(MLRecommendedFragment.class);
        RecyclerView games = Panel.view(page, "rv_game");
        // Waits for both recommended games, then idles so their rows are laid out.
        StandInServerRule.await(() -> games.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();

        View row = games.findViewHolderForAdapterPosition(0).itemView;
        // A row has two targets: ll_game opens the game page with gameId 2001, and ll_comment
        // opens the community details with id 9001.
        row.findViewById(Panel.id(row, "ll_game")).performClick();
        assertEquals("2001", panel.nextStarted().getStringExtra("gameId"));
        row.findViewById(Panel.id(row, "ll_comment")).performClick();
        Intent comment = panel.nextStarted();
        assertEquals("com.gznb.game.ui.manager.activity.CommunityDetails", comment.getComponent().getClassName());
        assertEquals("9001", comment.getStringExtra("id"));
        Panel.view(page, "ll_moreGame").performClick();
        // More games here uses mainJumpType "0", where the hot games tab uses "3".
        assertEquals("0", panel.nextStarted().getStringExtra("mainJumpType"));

        // Removing index 1 before index 0 empties the list without index shifts. The refresh then
        // shows the empty view and its text.
        server.server.data.getAsJsonObject("getRecommendedGames").getAsJsonArray("list").remove(1);
        server.server.data.getAsJsonObject("getRecommendedGames").getAsJsonArray("list").remove(0);
        ((SmartRefreshLayout) Panel.view(page, "srl")).autoRefresh(0);
        StandInServerRule.await(() -> games.getAdapter().getItemCount() == 0);
        assertEquals(0, games.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Panel.view(page, "ll_noData").getVisibility());
        assertEquals("暂无推荐", ((TextView) Panel.view(page, "tv_noData")).getText().toString());
    }

    /** The chat sub-tab with its team loaded and its page shown. */
    private MLChatTeamWebViewFragment openChat() throws Exception {
        openTab(true);
        // The chat fragment is added only after the team info reply, so the test polls until it
        // exists.
        StandInServerRule.await(() -> panel.page(MLChatTeamWebViewFragment.class) != null);
        ShadowLooper.idleMainLooper();
        return panel.page(MLChatTeamWebViewFragment.class);
    }

    @Test
    public void theTeamChatShowsItsBulletinBarAndReturnsAPickedImage() throws Exception {
        MLChatTeamWebViewFragment chat = openChat();
        WebView web = Panel.view(chat, "wv_view");
        // The page URL loaded into the WebView carries the team id from the team reply.
        assertEquals("https://sdk.platform.example/chat?tid=1001", shadowOf(web).getLastLoadedUrl());
        assertNotNull(((ProgressBar) Panel.view(chat, "parentPanel")).getIndeterminateDrawable());
        TextView top = Panel.view(chat, "tv_top");
        // The bar already holds the latest bulletin's title but stays GONE until the page
        // finishes. Calling onPageFinished directly shows it.
        assertEquals("周末双倍经验", top.getText().toString());
        assertEquals(View.GONE, top.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, top.getVisibility());

        // A one-slot array lets the lambda store the picked URIs.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        // The chooser starts an ACTION_PICK for a result. Passing the image back through
        // onActivityResult with the request code used here delivers it to the callback as the
        // first URI.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        assertEquals(Intent.ACTION_PICK, shadowOf(panel.activity).getNextStartedActivityForResult().intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        chat.onActivityResult(0x9001, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);
    }

    @Test
    public void aTeamWithoutBulletinsOpensItsChat() throws Exception {
        // An empty announcement list leaves the bar with empty text instead of failing to open the
        // chat.
        server.server.data.getAsJsonObject("getTeamInfo").getAsJsonObject("announcement").add("list", new JsonArray());
        MLChatTeamWebViewFragment chat = openChat();
        assertEquals("", ((TextView) Panel.view(chat, "tv_top")).getText().toString());
    }

    @Test
    public void aClosedChatNoLongerSizesItsKeyboardSpace() throws Exception {
        MLChatTeamWebViewFragment chat = openChat();
        // The fragment is removed first. The 600-pixel growth of the window and the global layout
        // dispatch then act like a keyboard change that no longer involves the chat.
        chat.getFragmentManager().beginTransaction().remove(chat).commitNow();
        View window = panel.activity.getWindow().getDecorView();
        window.layout(0, 0, window.getWidth(), window.getHeight() + 600);
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        assertNull(panel.page(MLChatTeamWebViewFragment.class));
    }

    @Test
    public void theBulletinBarOpensTheLatestBulletinAndTheMenuAllBulletinsAndTheSettings() throws Exception {
        MLChatTeamWebViewFragment chat = openChat();
        // Tapping the bar opens the bulletin page with only the latest bulletin and hides the bar.
        Panel.view(chat, "tv_top").performClick();
        StandInServerRule.await(() -> bulletins() != null && bulletins().getChildCount() > 0);
        assertEquals(1, bulletins().getChildCount());
        assertEquals(View.GONE, Panel.view(chat, "tv_top").getVisibility());
        Panel.view(panel.page(TeamBulletinFragment.class), "img_back").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(panel.page(TeamBulletinFragment.class));

        // The menu's bulletin item opens the full list of two. removeLastFragment closes that list
        // before the settings item is tried.
        menu(chat, "tv_gonggao");
        StandInServerRule.await(() -> bulletins().getChildCount() == 2);
        assertEquals(2, bulletins().getChildCount());
        panel.pop.removeLastFragment();

        menu(chat, "tv_shezhi");
        TeamSettingFragment settings = panel.page(TeamSettingFragment.class);
        // The settings page shows the team name and intro from the team reply.
        assertEquals("星海远征玩家群", ((TextView) Panel.view(settings, "tv_name")).getText().toString());
        assertEquals("交流攻略、组队开黑", ((TextView) Panel.view(settings, "tv_intro")).getText().toString());
    }

    private LinearLayout bulletins() {
        TeamBulletinFragment page = panel.page(TeamBulletinFragment.class);
        // Returns null until the page and its view exist, so await can poll before the page has
        // been added.
        return page == null || page.getView() == null ? null : Panel.view(page, "ll_list");
    }

    private void menu(MLChatTeamWebViewFragment chat, String item) {
        Panel.view(chat, "tv_setup").performClick();
        // The popup most recently shown by the application is the menu that tv_setup opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(Panel.id(menu.getContentView(), item)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theJsBridgeOpensATradeOrOffersTheBoxAndOpensAnActivity() throws Exception {
        MLChatTeamWebViewFragment chat = openChat();
        // The bridge is the object the chat registered on its WebView under the name "raldeto".
        MLChatTeamWebViewFragment.JsToJava bridge = (MLChatTeamWebViewFragment.JsToJava) shadowOf((WebView) Panel.view(chat, "wv_view")).getJavascriptInterface("raldeto");

        // With the box installed, trade opens the trade details with tradeId "77". After the box
        // package is removed, the same call offers DownloadGameBoxDialog instead.
        onTheWebViewsThread(() -> bridge.trade("77"));
        // The bridge posts its work to the main looper, so idling runs it.
        ShadowLooper.idleMainLooper();
        Intent trade = panel.nextStarted();
        assertEquals("com.gznb.game.ui.main.activity.TradeDetailActivity", trade.getComponent().getClassName());
        assertEquals("77", trade.getStringExtra("tradeId"));
        shadowOf(panel.activity.getPackageManager()).removePackage(DataUtil.getGameBox(panel.activity).getPackageName());
        onTheWebViewsThread(() -> bridge.trade("77"));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadGameBoxDialog);

        // An activity id from the page opens that activity's details in the panel.
        onTheWebViewsThread(() -> bridge.activity("101"));
        assertEquals("新服冲级赛", detailsTitle());
    }

    /** The page calls the bridge on a thread of the WebView's own. */
    private static void onTheWebViewsThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // join() makes sure the bridge call has finished posting its work before the caller idles
        // the looper.
        thread.join();
    }

    private String detailsTitle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        MLActivityDetailsFragment details = panel.page(MLActivityDetailsFragment.class);
        TextView title = Panel.view(details, "tv_title");
        // The title is filled by a later reply, so the test waits for text.
        StandInServerRule.await(() -> title.getText().length() > 0);
        // assertSame checks that the wait did not replace the details page with a new one.
        assertSame(details, panel.page(MLActivityDetailsFragment.class));
        return title.getText().toString();
    }
}
