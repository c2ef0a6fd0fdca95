/*
 * Checks SpeedMovingDraggable, started on a 100 by 100 panel window at (0, 0). A finger drag
 * should move the window and report start, move and stop to the dragging callback. A tap should
 * pass through to the view's click listener. Touches are given as screen points and turned into
 * window-local points from the window's current params, as a real window would receive them.
 */
package com.raldeto.maiysdk.util.window.draggable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedMovingDraggableTest {
    /**
     * Callback and click names in the order they happened; both kinds of listener share this list,
     * so their relative order is checked too.
     */
    private final List<String> events = new ArrayList<>();
    private View window;
    private WindowManager.LayoutParams params;

    @Before
    public void addFloatingWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new View(activity);
        window.setOnClickListener(v -> events.add("click"));
        // Width and height 100, flags 0, format 0; x and y stay 0 until a drag moves the window.
        params = new WindowManager.LayoutParams(100, 100, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, 0);
        params.token = activity.getWindow().getDecorView().getWindowToken();
        activity.getWindowManager().addView(window, params);
        SpeedMovingDraggable draggable = new SpeedMovingDraggable();
        draggable.start(window);
        draggable.setDraggingCallback(new BaseDraggable.DraggingCallback() {
            public void onStartDragging(View w) { events.add("start"); }
            public void onExecuteDragging(View w) { events.add("move"); }
            public void onStopDragging(View w) { events.add("stop"); }
        });
    }

    /** Sends one touch at screen point (x, y) to the window at its current place. */
    private void touch(int action, float x, float y) {
        // obtain sets both the raw and the local coordinates to (x, y).
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        // Only the local point changes, to the screen point minus the window's current offset,
        // while the raw point stays on the screen; without this, a moved window would see the
        // finger in the wrong place.
        event.setLocation(x - params.x, y - params.y);
        window.dispatchTouchEvent(event);
        // View posts its click on ACTION_UP, so the looper is idled to let the click listener run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragMovesTheWindowWithTheFingerAndIsNoTap() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 40);
        touch(MotionEvent.ACTION_MOVE, 70, 45);
        touch(MotionEvent.ACTION_UP, 70, 45);

        // Two moves give one start and one move callback, and the drag keeps the final up from
        // becoming a click.
        assertEquals(List.of("start", "move", "stop"), events);
        // The finger went down 10 px into the window, and the window keeps that offset: 70 − 10 =
        // 60 and 45 − 10 = 35.
        assertEquals(60, params.x);
        assertEquals(35, params.y);
    }

    @Test
    public void tapIsNotConsumed() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);

        assertEquals(List.of("click"), events);
        // The tap left the window where it was.
        assertEquals(0, params.x);
    }
}
