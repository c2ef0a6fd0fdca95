/*
 * Tests CalendarReminderUtils.calendarPermission. The helper shows an explanation dialog and,
 * after confirm, requests both calendar permissions, then reports to the callback. askAndAnswer
 * checks the explanation text, confirms it, and answers the request the Activity started for a
 * result with the given grant value. With a grant the callback gets 1. With a denial a second
 * dialog offers the app's settings page, and the callback gets nothing.
 */
package com.raldeto.maiysdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> answers = new ArrayList<>();

    /** Asks through the helper, agrees to its explanation, and answers Android's request with result. */
    private void askAndAnswer(int result) {
        CalendarReminderUtils.calendarPermission(activity, "日历", "需要日历权限", answers::add);
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals("需要日历权限", ((TextView) explanation.findViewById(ResourceUtil.getId(activity, "tv_content"))).getText().toString());
        explanation.findViewById(ResourceUtil.getId(activity, "tv_confirm")).performClick();
        ShadowLooper.idleMainLooper();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The extras use the platform's request-permissions names and results keys, one result per
        // permission.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void notGrantedExplainsThenRequestsAndAnswersOne() {
        askAndAnswer(PackageManager.PERMISSION_GRANTED);

        // A grant reaches the callback exactly once, with the value 1.
        assertEquals(List.of(1), answers);
    }

    @Test
    public void permanentDenialOffersTheSettingsPage() {
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        // Confirming the second dialog opens the app-details settings page for this package, given
        // as a package: URI.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "tv_confirm")).performClick();

        assertEquals(List.of(), answers);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
