/*
 * Robolectric tests of the panel popup itself: opening and prefetching, tab switching, tap-outside
 * closing, pushed pages hiding the nav, the Mine tab's tools and entries, and the landscape side
 * switch and rotation handling. There is no shared setup, so each test opens the panel itself, and
 * only one installs the box. BaseConstants holds the panel side in state that outlives a test, so
 * both landscape tests set it to false at the start and again at the end.
 */
package com.raldeto.maiysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.Panel;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.ui.fragment.MLActivityDetailsFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainActivityAndOpenServerFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainMineFragment;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private final Panel panel = new Panel();

    @Test
    public void opensOnTheMineTabAndPrefetches() throws Exception {
        panel.open();
        MaiySDKManager manager = MaiySDKManager.getInstance(panel.activity);
        // Opening triggers background fetches, so the test waits for the strategy bean, the unid
        // and the game box together before checking them.
        StandInServerRule.await(() -> manager.gameStrategyBean != null && !DataUtil.getUnid(panel.activity).isEmpty()
                && DataUtil.getGameBox(panel.activity) != null);

        assertTrue(panel.pop.isAttachedToWindow());
        assertTrue(manager.isOpen);
        // The nav always has 4 tabs; index 0 is the Mine tab, which is shown first.
        assertEquals(4, ((RecyclerView) panel.view("rv_nav")).getAdapter().getItemCount());
        assertTrue(panel.page(MLMainMineFragment.class).isVisible());
        assertEquals("com.raldeto.gamebox", DataUtil.getGameBox(panel.activity).getPackageName());
        assertEquals("新手入门攻略", manager.gameStrategyBean.getList().get(0).getTitle());
    }

    @Test
    public void aTappedTabIsHighlightedAndShown() {
        panel.open();
        RecyclerView nav = panel.view("rv_nav");
        Panel.tap(nav, 3);

        assertTrue(panel.page(MLMainActivityAndOpenServerFragment.class).isVisible());
        assertFalse(panel.page(MLMainMineFragment.class).isVisible());
        // Only the selected tab's label takes the theme colour, which the differing colour of tab
        // 0 confirms.
        assertEquals(SetThemeColorUtil.getThemeColor16(panel.activity), label(nav, 3).getCurrentTextColor());
        assertTrue(label(nav, 0).getCurrentTextColor() != label(nav, 3).getCurrentTextColor());
    }

    private static TextView label(RecyclerView nav, int i) {
        return nav.findViewHolderForAdapterPosition(i).itemView.findViewById(Panel.id(nav, "tv_name"));
    }

    @Test
    public void aTapOutsideClosesIt() {
        panel.open();
        // A click on ll is consumed without closing the popup; only a click on rl detaches it.
        panel.view("ll").performClick();
        assertTrue(panel.pop.isAttachedToWindow());

        panel.view("rl").performClick();
        assertFalse(panel.pop.isAttachedToWindow());
    }

    @Test
    public void aPushedPageHidesTheNavUntilPopped() {
        panel.open();
        // Pushing any page hides the nav and the current tab, and removing it restores both once
        // the looper has run.
        panel.pop.addFragment(new MLActivityDetailsFragment(0, "4", "101"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.view("rv_nav").getVisibility());
        assertFalse(panel.page(MLMainMineFragment.class).isVisible());

        panel.pop.removeLastFragment();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.view("rv_nav").getVisibility());
        assertTrue(panel.page(MLMainMineFragment.class).isVisible());
    }

    @Test
    public void theMineTabOpensItsItemsAndEntriesAndReloadsWhenReselected() throws Exception {
        panel.installBox(server.server);
        panel.open();
        MLMainMineFragment mine = panel.page(MLMainMineFragment.class);
        RecyclerView tools = Panel.view(mine, "rv_tools");
        // Tools arrive asynchronously, and the extra idle binds their rows before the tap.
        StandInServerRule.await(() -> tools.getAdapter() != null);
        ShadowLooper.idleMainLooper();

        Panel.tap(tools, 1);
        // Tapping tool 1 reports the "B-21" event and starts an outside activity.
        assertEquals(List.of("B-21"), panel.events());
        assertEquals("com.gznb.game.ui.manager.activity.AuxiliarySpaceActivity", panel.nextStarted().getComponent().getClassName());
        LinearLayout entries = Panel.view(mine, "ll_entries");
        assertEquals(7, entries.getChildCount());
        // Entry 6 opens the game details screen, passing the game id as the "gameId" extra.
        entries.getChildAt(6).performClick();
        Intent game = panel.nextStarted();
        assertEquals("com.gznb.game.ui.manager.activity.GameDetailActivity", game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("gameId"));

        ((JsonArray) server.server.data.getAsJsonObject("getMineData").get("tools")).remove(0);
        RecyclerView nav = panel.view("rv_nav");
        Panel.tap(nav, 1);
        Panel.tap(nav, 0);
        StandInServerRule.await(() -> tools.getAdapter().getItemCount() == 1);
        assertEquals(1, tools.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheSwitchMovesThePanelToTheOtherSide() {
        // Starting with the panel on the left shows the left nav and hides the right one.
        BaseConstants.setPosition(false);
        panel.open();
        assertEquals(View.VISIBLE, panel.view("rv_navLeft").getVisibility());
        assertEquals(View.GONE, panel.view("rv_navRight").getVisibility());

        panel.view("img_switch").performClick();
        // The one-second idle lets the switch's delayed work run before the new layout is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(BaseConstants.getPosition());
        assertEquals(View.GONE, panel.view("rv_navLeft").getVisibility());
        assertEquals(View.VISIBLE, panel.view("rv_navRight").getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.view("ll").getLayoutParams();
        // After the switch, ll is aligned to the parent's right edge and img_switch is placed to
        // its left.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(panel.view("ll").getId(), ((RelativeLayout.LayoutParams) panel.view("img_switch").getLayoutParams()).getRule(RelativeLayout.LEFT_OF));
        BaseConstants.setPosition(false);
    }

    @Test
    @Config(qualifiers = "land")
    public void aClosedPanelStopsFollowingRotationsUntilShownAgain() {
        BaseConstants.setPosition(false);
        panel.open();
        View right = panel.view("rv_navRight");
        // While the panel is put away, changing the side and rotating does not move the nav, which
        // stays hidden.
        panel.pop.putAway(0, "");
        BaseConstants.setPosition(true);
        ShadowDisplay display = shadowOf(panel.activity.getWindowManager().getDefaultDisplay());
        display.setRotation(Surface.ROTATION_90);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, right.getVisibility());

        // Once the panel is shown again, the next rotation applies the stored side and reveals the
        // right nav.
        panel.open();
        display.setRotation(Surface.ROTATION_270);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, right.getVisibility());
        BaseConstants.setPosition(false);
    }
}
