/*
 * Test helper that builds a Robolectric Activity and takes the SDK panel (MLMainActivityPop) that
 * MaiySDKManager creates for it. It gives tests ways to open the panel, install the game box, tap
 * list rows, look up views by resource name, find fragments, read started intents and list the
 * queued upload events. Most actions idle the main looper afterwards, so work the SDK posted has
 * run before assertions.
 */
package com.raldeto.maiysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.bean.UploadEventBean;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.activity.MLMainActivityPop;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The panel on a new game Activity, opened as a game does, and what tests look at in it. */
public class Panel {
    /**
     * Field initialisers run in order, so the Activity exists before the manager is asked for its
     * panel.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final MLMainActivityPop pop = MaiySDKManager.getInstance(activity).drawerPopupView;

    public Panel open() {
        // Opening goes through putAway(1, ""). The looper is then idled so the panel's posted
        // layout and fragment work completes.
        pop.putAway(1, "");
        ShadowLooper.idleMainLooper();
        return this;
    }

    /** Installs the game box, so that its links open its pages. */
    public void installBox(StandInServer server) {
        // Takes the box from the server's "requestGameBoxData" reply and saves it under
        // SP_KEY_GAME_BOX. It also installs a package with the box's name in the shadow package
        // manager, so the SDK treats the box as installed.
        GameBoxBean box = new Gson().fromJson(server.data.get("requestGameBoxData"), GameBoxBean.class);
        SPUtils.setSharedObjectData(activity, DataUtil.SP_KEY_GAME_BOX, box);
        PackageInfo boxPackage = new PackageInfo();
        boxPackage.packageName = box.getPackageName();
        shadowOf(activity.getPackageManager()).installPackage(boxPackage);
    }

    /** Taps item i of a RecyclerView. */
    public static void tap(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row i
        // must already be on screen.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static int id(View view, String name) {
        // Ids are resolved by name through ResourceUtil, the same lookup the SDK uses for its own
        // layouts.
        return ResourceUtil.getId(view.getContext(), name);
    }

    public <T extends View> T view(String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    public static <T extends View> T view(Fragment page, String id) {
        // The page must have its view created; getView is null before that.
        return page.getView().findViewById(ResourceUtil.getId(page.getActivity(), id));
    }

    /** The last added page of this class, among the panel's pages and their sub-tabs. */
    public <T extends Fragment> T page(Class<T> type) {
        return find(activity.getFragmentManager(), type);
    }

    /**
     * Searches depth first through each fragment manager. A fragment that matches is not searched
     * inside.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            T child = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            // A later match overwrites an earlier one, while a null child result keeps it. For
            // example, if top-level A matches and B's child C matches, C is returned.
            found = child != null ? child : found;
        }
        return found;
    }

    public Intent nextStarted() {
        // Each call takes the next started intent off the shadow's queue, and returns null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The ids of the events queued for upload. */
    public List<String> events() {
        List<String> ids = new ArrayList<>();
        // The queue is stored as an object list and is null when nothing has been queued; that
        // case yields an empty list.
        List<?> queued = (List<?>) SPUtils.getSharedObjectData(activity, UploadEventUtil.SP_KEY_EVENT_DAT);
        for (Object event : queued == null ? List.of() : queued) {
            ids.add(((UploadEventBean) event).getEvent_id());
        }
        return ids;
    }
}
