/*
 * Drives PermissionFragment through a storage permission request inside a Robolectric activity.
 * Adding the fragment must start the system permission request with code 522 for both storage
 * permissions. Feeding back a result with both granted must call the static callback once with
 * true, then null that callback and remove the fragment.
 */
package com.cydator.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {
    /**
     * Intent extras in which a permission request carries the permission names and, in its result,
     * the grant codes.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void reportsGrantedAndRemovesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // The callback is a static field, so it is set before the fragment is added and expected
        // to be cleared afterwards.
        PermissionFragment.permissionCallback = results::add;
        PermissionFragment fragment = new PermissionFragment();
        // commitNow attaches the fragment synchronously, so its request has already started when
        // the next line reads it.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(522, request.requestCode);
        assertArrayEquals(STORAGE, request.intent.getStringArrayExtra(NAMES));

        // Grants on the shadow application too, so any permission check agrees with the delivered
        // result.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        int granted = PackageManager.PERMISSION_GRANTED;
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            new Intent().putExtra(NAMES, STORAGE).putExtra(RESULTS, new int[] {granted, granted}));
        // Flushes the removal the fragment queues while handling its result, before the lookup by
        // tag.
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("permission"));
        assertNull(PermissionFragment.permissionCallback);
        assertEquals(List.of(true), results);
    }
}
