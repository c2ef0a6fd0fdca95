/*
 * Tests the panel's Activity tab, which has three sub-tabs: activities (MLMainActivityFragment),
 * open-server (MLChangeGameRuleFragment) and hot games (MLHotGamesFragment). Before each test, a
 * calendar provider is registered, the box is installed, the panel is opened and nav item 3 is
 * tapped. Server replies come from the rule's server. Tests edit server.server.data before a load
 * to shape what the page receives. StandInServerRule.await then idles the main looper until the
 * reply shows.
 */
package com.raldeto.maiysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldeto.device.CalendarStandIn;
import com.raldeto.maiysdk.Panel;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.ui.fragment.MLActivityDetailsFragment;
import com.raldeto.maiysdk.ui.fragment.MLChangeGameRuleFragment;
import com.raldeto.maiysdk.ui.fragment.MLHotGamesFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainActivityAndOpenServerFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainActivityFragment;
import com.raldeto.maiysdk.ui.fragment.MLStrategyFragment;
import com.raldeto.maiysdk.util.CalendarReminderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private final Panel panel = new Panel();

    @Before
    public void openTheActivityTab() {
        // The provider is registered under the "com.android.calendar" authority before the panel
        // opens. This gives the reminder code a calendar to write to, and calendarEvents counts
        // its rows.
        Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar");
        panel.installBox(server.server);
        panel.open();
        // Position 3 of rv_nav is the Activity tab.
        Panel.tap(panel.view("rv_nav"), 3);
    }

    private View subTab(String id) {
        View tab = Panel.view(panel.page(MLMainActivityAndOpenServerFragment.class), id);
        // The click only queues the fragment switch, so the looper is idled before the new
        // sub-page is looked up.
        tab.performClick();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    @Test
    public void aRecreatedTabPageKeepsOneOfEachSubPage() {
        // The tab page is hosted alone, so the check covers only its own children.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, new MLMainActivityAndOpenServerFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        host.recreate();
        ShadowLooper.idleMainLooper();
        Fragment page = host.get().getFragmentManager().findFragmentById(android.R.id.content);
        // After recreation, the restored child must be the only one; the page must not add a
        // second fresh child on top.
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void theSubTabsSwitchWithTheirEvents() {
        TextView activities = Panel.view(panel.page(MLMainActivityAndOpenServerFragment.class), "tv_activity");
        // A bold typeface marks the selected sub-tab, and activities starts selected.
        assertEquals(Typeface.DEFAULT_BOLD, activities.getTypeface());
        assertTrue(panel.page(MLMainActivityFragment.class).isVisible());

        TextView openService = (TextView) subTab("tv_openService");
        assertTrue(panel.page(MLChangeGameRuleFragment.class).isVisible());
        assertEquals(Typeface.DEFAULT_BOLD, openService.getTypeface());
        assertEquals(Typeface.DEFAULT, activities.getTypeface());
        subTab("tv_hot");
        assertTrue(panel.page(MLHotGamesFragment.class).isVisible());
        // The queue's exact order is asserted, so changing when a sub-tab logs its event breaks
        // this check.
        assertEquals(List.of("E-2-1", "E-3-1", "E-1-1"), panel.events());
    }

    @Test
    public void anActivityOpensItsDetailsAndBackPops() throws Exception {
        ListView activities = Panel.view(panel.page(MLMainActivityFragment.class), "lv");
        // The list fills from a server reply, so the test waits for both activities before
        // clicking.
        StandInServerRule.await(() -> activities.getCount() == 2);
        // Position 1 with id 1 opens the second activity.
        activities.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        MLActivityDetailsFragment details = panel.page(MLActivityDetailsFragment.class);
        TextView content = Panel.view(details, "tv_content");
        // The details load in a separate request, so the test waits until the content view has
        // text.
        StandInServerRule.await(() -> content.length() > 0);
        assertEquals("累充送好礼", ((TextView) Panel.view(details, "tv_title")).getText().toString());
        // trim() drops whitespace around the content text before the comparison.
        assertEquals("活动期间累计充值满额即送礼包。", content.getText().toString().trim());
        // The back button pops the details page, which leaves the activity list visible again.
        Panel.view(details, "img_back").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(panel.page(MLMainActivityFragment.class).isVisible());
    }

    private MLStrategyFragment openStrategies() throws Exception {
        // Waits until tv_strategy's text differs from the literal given here, that is, until the
        // server reply has updated the entry.
        StandInServerRule.await(() -> !((TextView) Panel.view(panel.page(MLMainActivityFragment.class), "tv_strategy")).getText().toString().equals("游戏攻略"));
        TextView entry = Panel.view(panel.page(MLMainActivityFragment.class), "tv_strategy");
        entry.performClick();
        ShadowLooper.idleMainLooper();
        return panel.page(MLStrategyFragment.class);
    }

    @Test
    public void theStrategiesPageToTheEnd() throws Exception {
        JsonArray items = server.server.data.getAsJsonObject("getGameActivityList").getAsJsonArray("items");
        // Adds 23 copies of item 2 to the two strategies already present (items 2 and 3). With a
        // page size of 20, this gives 25: a first page of 20, then one more page of 5.
        for (int i = 0; i < 23; i++) {
            JsonObject strategy = items.get(2).getAsJsonObject().deepCopy();
            // The ids "30" to "322" keep the copies distinct.
            strategy.addProperty("id", "3" + i);
            items.add(strategy);
        }
        MLStrategyFragment strategies = openStrategies();
        ListView list = Panel.view(strategies, "lv");
        StandInServerRule.await(() -> list.getCount() == 20);
        SmartRefreshLayout refresh = Panel.view(strategies, "srl");

        // failing() points the SDK at a path that answers 404, runs the load and waits for the
        // error log. The list stays at 20.
        server.failing(() -> refresh.autoLoadMore(0));
        assertEquals(20, list.getCount());
        // Advances the main looper clock by one second, so delayed tasks from the previous load
        // run before the next autoLoadMore.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore(0);
        StandInServerRule.await(() -> list.getCount() == 25);
        assertEquals(25, list.getCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore(0);
        ShadowLooper.idleMainLooper();
        // A third load finds nothing more, shows this toast and leaves the count at 25.
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(25, list.getCount());

        // A strategy row opens the same details page that activities use.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(panel.page(MLActivityDetailsFragment.class).isVisible());
    }

    @Test
    public void noStrategiesShowTheEmptyView() throws Exception {
        JsonArray items = server.server.data.getAsJsonObject("getGameActivityList").getAsJsonArray("items");
        // Removing index 3 before index 2 keeps the second removal from hitting a shifted item. No
        // strategies are left.
        items.remove(3);
        items.remove(2);
        MLStrategyFragment strategies = openStrategies();
        View empty = Panel.view(strategies, "ll_noData");
        StandInServerRule.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无攻略", ((TextView) Panel.view(strategies, "tv_noData")).getText().toString());
    }

    /** The open-server sub-tab, with its chart loaded. */
    private RecyclerView openings() throws Exception {
        subTab("tv_openService");
        RecyclerView openings = Panel.view(panel.page(MLChangeGameRuleFragment.class), "rv_kaifu");
        // The adapter is set only once the reply arrives. The following idle lays out its rows.
        StandInServerRule.await(() -> openings.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        return openings;
    }

    private static TextView row(RecyclerView openings, int i, String id) {
        // Row i must be laid out, or the view holder is null.
        View row = openings.findViewHolderForAdapterPosition(i).itemView;
        return row.findViewById(Panel.id(row, id));
    }

    private int calendarEvents() {
        // Counts every row in the provider's events table. try-with-resources closes the cursor.
        try (Cursor events = panel.activity.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null, null, null)) {
            return events.getCount();
        }
    }

    @Test
    public void theOpeningsShowTheirStatesAndAReminderIsAddedThenCancelled() throws Exception {
        // Granting both calendar permissions lets the reminder click write the event directly.
        shadowOf(panel.activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RecyclerView openings = openings();
        // The three rows cover the three states: row 0 has already opened, row 2 has no button and
        // shows its name text, and row 1 can be reminded.
        assertEquals("已开服", row(openings, 0, "kf_hint_btn").getText().toString());
        assertEquals(View.GONE, row(openings, 2, "kf_hint_btn").getVisibility());
        assertEquals("上个服满会自动开启新服", row(openings, 2, "kf_name").getText().toString());
        TextView remind = row(openings, 1, "kf_hint_btn");
        assertEquals("提醒", remind.getText().toString());

        // One click switches the button to its cancel text and adds exactly one calendar event.
        remind.performClick();
        assertEquals("取消", remind.getText().toString());
        assertEquals(1, calendarEvents());
        // Storage asked for elsewhere (the service dialog's save) leaves the calendar checks be.
        CalendarReminderUtils.calendarPermission(panel.activity, "存储", "需要获取存储权限才能使用该功能", null);
        // Rebinding the rows checks that row 1 still shows the cancel state afterwards.
        openings.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        TextView cancel = row(openings, 1, "kf_hint_btn");
        assertEquals("取消", cancel.getText().toString());
        // Cancelling switches the text back and deletes the event, so the count returns to 0.
        cancel.performClick();
        assertEquals("提醒", cancel.getText().toString());
        assertEquals(0, calendarEvents());

        Panel.tap(Panel.view(panel.page(MLChangeGameRuleFragment.class), "rv_game"), 0);
        // The first game row opens its page with gameId 2002.
        assertEquals("2002", panel.nextStarted().getStringExtra("gameId"));
    }

    @Test
    public void hotGamesOpenTheirBoxPages() throws Exception {
        subTab("tv_hot");
        MLHotGamesFragment hot = panel.page(MLHotGamesFragment.class);
        RecyclerView games = Panel.view(hot, "rv_game");
        // Waits for both hot games, then idles so their rows are laid out before tapping.
        StandInServerRule.await(() -> games.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, Panel.view(hot, "img_banner").getVisibility());

        Panel.tap(games, 0);
        Intent game = panel.nextStarted();
        // With the box installed, a game row starts the box's game detail Activity, named
        // explicitly.
        assertEquals("com.gznb.game.ui.manager.activity.GameDetailActivity", game.getComponent().getClassName());
        assertEquals("2001", game.getStringExtra("gameId"));
        Panel.view(hot, "ll_moreGame").performClick();
        // The more-games link opens the box with mainJumpType "3".
        assertEquals("3", panel.nextStarted().getStringExtra("mainJumpType"));

        // After removing the second game and refreshing, the list shrinks to the one game left.
        server.server.data.getAsJsonObject("getHotGames").getAsJsonArray("list").remove(1);
        ((SmartRefreshLayout) Panel.view(hot, "srl")).autoRefresh(0);
        StandInServerRule.await(() -> games.getAdapter().getItemCount() == 1);
        assertEquals(1, games.getAdapter().getItemCount());
    }
}
