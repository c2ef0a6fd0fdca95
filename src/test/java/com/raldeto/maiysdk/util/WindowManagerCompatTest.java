/*
 * Checks WindowManagerCompat on one activity that has extra panel windows added through its window
 * manager. Going into picture-in-picture takes the other windows off while the activity's own
 * window stays. Resuming puts them back with the params they had. Resuming with nothing saved
 * instead removes and re-adds every other window. Each check runs the main looper first.
 */
package com.raldeto.maiysdk.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WindowManagerCompatTest {
    /**
     * Field initializers run again for each test, so every test gets a fresh activity and a fresh
     * compat with nothing saved from another test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WindowManagerCompat compat = new WindowManagerCompat();

    private View addWindow(int x) {
        View view = new View(activity);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // A panel window needs the token of the activity's window, taken here from its attached
        // decor view.
        params.token = activity.getWindow().getDecorView().getWindowToken();
        params.x = x;
        activity.getWindowManager().addView(view, params);
        return view;
    }

    @Test
    public void pipTakesOtherWindowsOffAndResumePutsThemBack() {
        View popup = addWindow(40);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();

        compat.onActivityPip(activity);
        // Runs the work posted to the main looper so that its effects are visible to the checks.
        ShadowLooper.idleMainLooper();
        // No parent means the popup's window was removed.
        assertNull(popup.getParent());
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());

        compat.onActivityResume(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isAttachedToWindow());
        // The very same params object comes back, so the offset x = 40 and anything else set on it
        // survive the round trip.
        assertSame(params, popup.getLayoutParams());
    }

    @Test
    public void resumeWithNothingStoredReattachesEveryOtherWindow() {
        View first = addWindow(10);
        View second = addWindow(20);
        // These are the roots before resume; a different parent afterwards shows the window was
        // removed and added again, not left in place.
        ViewParent firstRoot = first.getParent();
        ViewParent secondRoot = second.getParent();

        compat.onActivityResume(activity);
        ShadowLooper.idleMainLooper();

        assertTrue(first.isAttachedToWindow() && second.isAttachedToWindow());
        assertNotSame(firstRoot, first.getParent());
        assertNotSame(secondRoot, second.getParent());
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }
}
