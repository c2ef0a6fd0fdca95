/*
 * Exercises GmFloatBar over a Robolectric activity: showing and dragging it, adding and removing
 * points, saving a plan, playing points back as touches, cycling the rate, hiding points, the
 * confirmation dialogs on back, and the per-activity bar registry. setUp clears the shared
 * registry, fills the activity with a view that logs each touch it receives, shows a bar and
 * fetches the activity's config. Helpers click bar buttons and then advance the paused main looper
 * so posted and delayed work finishes before assertions. Playback is verified only through that
 * touch log.
 */
package com.cydator.sdk.feature.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydator.floating.GmFloatManager;
import com.cydator.linker.GmClickSimulator;
import com.cydator.linker.GmLinkerConfigProvider;
import com.cydator.linker.GmSpotViewManager;
import com.cydator.sdk.feature.model.GmSpaceLinkerConfig;
import com.cydator.ui.GmUiUtils;
import com.raldeto.maiysdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GmFloatBarTest {
    private Activity activity;
    private GmFloatBar bar;
    private GmSpaceLinkerConfig config;
    private final List<String> taps = new ArrayList<>();

    @Before
    public void setUp() {
        // The registry is a singleton shared between tests; clearing it stops a bar left by an
        // earlier test from satisfying lookups.
        GmFloatManager.INSTANCE.getFloatBars().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        View game = new View(activity);
        // Logs each touch as action@rawX,rawY, e.g. a down at (100, 200) becomes "0@100,200";
        // returning true keeps the rest of each gesture coming.
        game.setOnTouchListener((v, e) -> {
            taps.add(e.getActionMasked() + "@" + (int) e.getRawX() + "," + (int) e.getRawY());
            return true;
        });
        activity.setContentView(game, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bar = GmFloatBar.Companion.createAndShow(activity, null, true, null);
        // Advances the main looper a second so the work the bar posts while showing has run before
        // the config is read.
        idle(Duration.ofSeconds(1));
        config = GmLinkerConfigProvider.INSTANCE.getConfig(activity);
    }

    /**
     * Robolectric's paused looper runs posted tasks only when idled, so every helper that triggers
     * work ends with this.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void click(int id) {
        bar.findViewById(id).performClick();
        // 300 ms of idle lets delayed work from the click finish before the caller asserts.
        idle(Duration.ofMillis(300));
    }

    private int drawableOf(int id) {
        // Identifies the icon a button shows by the resource id its drawable was created from.
        return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(String message) {
        AlertDialog dialog = latestDialog();
        // Checks the message before pressing the positive button, so a different dialog fails the
        // test instead of being confirmed.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(300));
    }

    private GmSpaceLinkerConfig.RecordBean addPoint(float x, float y) {
        click(R.id.add);
        // The new point is the last record, at index ruleNumber - 1, e.g. 0 after the first add.
        GmSpaceLinkerConfig.RecordBean record = config.getRecordBeanList().get(config.getRuleNumber() - 1);
        // Overwrites where add placed the point so tap and change checks use known coordinates.
        record.setX(x);
        record.setY(y);
        record.setLongTime(5);
        return record;
    }

    @Test
    public void showsTheBarOverTheActivityAndDragsIt() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(bar.isAttachedToWindow());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertSame(bar, GmFloatManager.INSTANCE.getFloatBars().get(Activity.class.getName()));
        // The bar is a panel window of the activity, starting at x 60.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, ((WindowManager.LayoutParams) bar.getLayoutParams()).type);
        assertEquals(60, ((WindowManager.LayoutParams) bar.getLayoutParams()).x);
        assertFalse(decor.getChildAt(decor.getChildCount() - 1).isClickable());

        // A down at (100, 200), then moves of (+40, +60) and (+50, +70), exceed the touch slop, so
        // the bar must move right of 60 and down past 120.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 140, 260, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 270, 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertTrue(params.x > 60 && params.y > 120);
        // A move far off screen is clamped so the bar's right edge meets the decor's: x equals
        // decor width minus bar width.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 99999, 99999, 0));
        assertEquals(decor.getWidth() - bar.getWidth(), ((WindowManager.LayoutParams) bar.getLayoutParams()).x);
    }
    @Test
    public void addsAndRemovesPoints() {
        GmSpaceLinkerConfig.RecordBean first = addPoint(10, 20);
        addPoint(30, 40);
        assertEquals(2, config.getRuleNumber());
        // The first point's tag is built from the activity and "linker1", so indices in tags start
        // at 1.
        assertEquals(GmUiUtils.INSTANCE.buildTag(activity, "linker1"), first.getTag());
        View spot = GmSpotViewManager.INSTANCE.getSpotLayout(first.getTag());
        // Each point's spot view is attached directly to the activity's decor view.
        assertSame(activity.getWindow().getDecorView(), spot.getParent());

        // Two subtracts remove both points and detach the first spot view from the decor.
        click(R.id.subtract);
        click(R.id.subtract);
        assertEquals(0, config.getRecordBeanList().size());
        assertNull(spot.getParent());
        // A subtract with no points left only shows the no-points toast.
        click(R.id.subtract);
        assertEquals("当前暂无点位", ShadowToast.getTextOfLatestToast());

        // In verify mode, add is refused with a toast and the count stays 0.
        config.setVerify(true);
        click(R.id.add);
        assertEquals("审核状态不可操作~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, config.getRuleNumber());
    }

    @Test
    public void savesThePlanAndSeesItChange() {
        GmSpaceLinkerConfig.RecordBean record = addPoint(10, 20);
        click(R.id.record);
        assertTrue(config.isSaved());
        assertFalse(config.getSavedId().isEmpty());
        // Right after saving, the plan counts as unchanged; a 0.5 shift in y, or one extra point,
        // marks it changed.
        assertFalse(GmFloatBar.Companion.isRecordChanged(bar, config));
        record.setY(20.5f);
        assertTrue(GmFloatBar.Companion.isRecordChanged(bar, config));
        addPoint(5, 5);
        assertTrue(GmFloatBar.Companion.isRecordChanged(bar, config));
    }

    @Test
    public void playsThePointsInOrderUntilStopped() throws Exception {
        // Starting with no points only shows the toast and leaves play off.
        click(R.id.start_stop);
        assertEquals("当前暂无点位", ShadowToast.getTextOfLatestToast());
        assertFalse(config.getPlayStatus());

        addPoint(100, 200);
        addPoint(150, 300);
        // While playing, the button shows the stop icon, rate appears and add is hidden.
        click(R.id.start_stop);
        assertTrue(config.getPlayStatus());
        assertEquals(R.drawable.gamehelper_icon_stop, drawableOf(R.id.start_stop));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.rate).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.add).getVisibility());
        // Taps arrive on their own timing, so the loop alternates real sleep with idling the
        // looper until four touches are logged, giving up after 100 rounds.
        for (int i = 0; i < 100 && taps.size() < 4; i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(10));
        }
        // Each point yields a down (0) then an up (1) at its coordinates, the points in the order
        // added.
        assertEquals("[0@100,200, 1@100,200, 0@150,300, 1@150,300]", taps.subList(0, 4).toString());

        click(R.id.start_stop);
        assertFalse(config.getPlayStatus());
        // Stopping shuts the executor down; two equal counts 50 ms apart show that no taps are
        // still arriving.
        assertTrue(GmClickSimulator.INSTANCE.getExecutor().isShutdown());
        assertEquals(R.drawable.gamehelper_icon_start, drawableOf(R.id.start_stop));
        Thread.sleep(50);
        idle(Duration.ofMillis(10));
        int count = taps.size();
        Thread.sleep(50);
        idle(Duration.ofMillis(10));
        assertEquals(count, taps.size());
    }

    @Test
    public void cyclesTheRateWhilePlaying() {
        addPoint(10, 20);
        click(R.id.start_stop);
        // The rate starts at 1.0 and one click gives 1.5.
        assertEquals(R.drawable.gamehelper_click_rate_1_0, drawableOf(R.id.rate));
        click(R.id.rate);
        assertEquals(R.drawable.gamehelper_click_rate_1_5, drawableOf(R.id.rate));
        // Four more clicks end at 0.5, so the cycle wraps back below 1.0.
        for (int i = 0; i < 4; i++) click(R.id.rate);
        assertEquals(R.drawable.gamehelper_click_rate_0_5, drawableOf(R.id.rate));
        click(R.id.start_stop);
        // Stopping play resets the rate icon to 1.0.
        assertEquals(R.drawable.gamehelper_click_rate_1_0, drawableOf(R.id.rate));
    }

    @Test
    public void hidesAndShowsThePoints() {
        View spot = GmSpotViewManager.INSTANCE.getSpotLayout(addPoint(10, 20).getTag());
        // The eye button hides the spot views as INVISIBLE, keeping their layout, swaps its icon,
        // and a second click shows them again.
        click(R.id.eye);
        assertEquals(View.INVISIBLE, spot.getVisibility());
        assertEquals(R.drawable.gamehelper_icon_eye_close, drawableOf(R.id.eye));
        click(R.id.eye);
        assertEquals(View.VISIBLE, spot.getVisibility());
    }

    @Test
    public void backAsksBeforeLeavingThenDismisses() {
        GmSpaceLinkerConfig.RecordBean record = addPoint(10, 20);
        click(R.id.start_stop);
        click(R.id.back);
        // Back while playing first asks to stop; confirming stops play but keeps the bar, as the
        // next back shows.
        confirm("请确认是否停止运行当前方案？");
        assertFalse(config.getPlayStatus());

        // With play stopped and the plan never saved, back asks about leaving unsaved; dismissing
        // that dialog changes nothing.
        click(R.id.back);
        AlertDialog unsaved = latestDialog();
        assertEquals("未保存当前方案，是否直接退出？", shadowOf(unsaved).getMessage().toString());
        unsaved.dismiss();

        // After saving and then moving a point, back asks about the changed plan.
        click(R.id.record);
        record.setX(11);
        click(R.id.back);
        confirm("当前方案已变更，是否直接退出？");
        // Confirming removes the bar, clears the points and their spot views, and empties the
        // registry.
        assertFalse(bar.isAttachedToWindow());
        assertEquals(0, config.getRuleNumber());
        assertNull(GmSpotViewManager.INSTANCE.getSpotLayout(record.getTag()));
        assertTrue(GmFloatManager.INSTANCE.getFloatBars().isEmpty());

        // Dismissal leaves a view on top of the decor; clicking it removes that view and, after a
        // second, registers a new bar for the activity.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View box = decor.getChildAt(decor.getChildCount() - 1);
        box.performClick();
        idle(Duration.ofSeconds(1));
        assertNull(box.getParent());
        assertNotNull(GmFloatManager.INSTANCE.getFloatBars().get(Activity.class.getName()));
    }

    @Test
    public void dismissingABarDropsOnlyItsOwnEntryAndKeepsItsRestoreFlag() {
        Activity other = Robolectric.buildActivity(ListActivity.class).setup().get();
        GmFloatBar second = GmFloatBar.Companion.createAndShow(other, null, false, null);
        idle(Duration.ofSeconds(1));
        // Dismissing one bar drops only its own activity's registry entry, leaving the other
        // activity's bar.
        GmFloatBar.Companion.dismiss(bar, config);
        assertNull(GmFloatManager.INSTANCE.getFloatBars().get(Activity.class.getName()));
        assertSame(second, GmFloatManager.INSTANCE.getFloatBars().get(ListActivity.class.getName()));

        // The second bar was created with false as third argument, so dismissing it must leave no
        // view labelled "连点" in its decor.
        GmFloatBar.Companion.dismiss(second, GmLinkerConfigProvider.INSTANCE.getConfig(other));
        ViewGroup decor = (ViewGroup) other.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            assertFalse(child instanceof TextView && "连点".contentEquals(((TextView) child).getText()));
        }
    }
}
