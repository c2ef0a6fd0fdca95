/*
 * Tests JumpGameBoxUtil.jumpGameBox, which acts on a type string. When the box package is
 * installed it opens a named page with extras, a chat URI with a clipboard copy, a web URL, or a
 * service dialog. When the package is not installed it shows a download dialog. That dialog queues
 * a DownloadManager request, or installs an APK already in the downloads folder if its version
 * matches the box data. Box data from the server is stored in preferences before each test; one
 * test clears it and another marks the device as a cloud phone.
 */
package com.raldeto.maiysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.widget.AddServiceDialog;
import com.raldeto.maiysdk.widget.DownloadGameBoxDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JumpGameBoxUtilTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Parsed from the server's JSON; the tests compare package name, URLs, name and version
     * against it.
     */
    private GameBoxBean box;

    @Before
    public void storeTheBoxData() {
        box = new Gson().fromJson(server.server.data.get("requestGameBoxData"), GameBoxBean.class);
        SPUtils.setSharedObjectData(activity, DataUtil.SP_KEY_GAME_BOX, box);
    }

    private static HashMap<String, Object> map(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private TextView view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtil.getId(activity, id));
    }

    @Test
    public void installedBoxOpensItsPageAndTheOtherTargets() {
        PackageInfo boxPackage = new PackageInfo();
        boxPackage.packageName = box.getPackageName();
        shadowOf(activity.getPackageManager()).installPackage(boxPackage);

        // 7.0 is a Double, as Gson gives numbers in Object maps, and it arrives as int extra 7.
        // The util also adds extra mlsdk "1".
        JumpGameBoxUtil.jumpGameBox(activity, "game_details", box.getPackageName() + ".GameDetailActivity", map("gameId", 7.0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(box.getPackageName() + ".GameDetailActivity", page.getComponent().getClassName());
        assertEquals(7, page.getIntExtra("gameId", 0));
        assertEquals("1", page.getStringExtra("mlsdk"));

        JumpGameBoxUtil.jumpGameBox(activity, "copyqq", "", map("genre_value", "12345"));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", shadowOf(activity).getNextStartedActivity().getDataString());
        // The clipboard copy runs after a delay; idling 500 ms lets it run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JumpGameBoxUtil.jumpGameBox(activity, "url_jump", "", map("url", box.getPrivacyUrl()));
        assertEquals(box.getPrivacyUrl(), shadowOf(activity).getNextStartedActivity().getDataString());

        // This type opens an AddServiceDialog rather than starting an Activity.
        JumpGameBoxUtil.jumpGameBox(activity, "enterprise_wechat_popup", "", map("picStr", box.getIcon()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddServiceDialog);
    }

    @Test
    public void boxNotInstalledOffersItsDownload() throws Exception {
        JumpGameBoxUtil.jumpGameBox(activity, "game_details", box.getPackageName() + ".GameDetailActivity", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadGameBoxDialog);
        assertEquals(box.getAppname(), view(dialog, "tv_name").getText().toString());
        // tv_limits opens the box's authority URL while the dialog stays up.
        view(dialog, "tv_limits").performClick();
        assertEquals(box.getAuthorityUrl(), shadowOf(activity).getNextStartedActivity().getDataString());

        // The download tap closes the dialog and queues a request for the genreValue URL. The file
        // goes into the app's external downloads directory.
        view(dialog, "tv_download").performClick();
        assertFalse(dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(box.getGenreValue(), request.getUri().toString());

        File apk = new File(request.getDestination().getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apk.getParentFile());

        // A file there that is not the box's current package is downloaded again.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        PackageInfo archive = new PackageInfo();
        archive.packageName = box.getPackageName();
        archive.versionName = "0.9.0";
        // Version 0.9.0 differs from the box's version, so the tap deletes the file, queues a
        // second request and installs nothing.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        JumpGameBoxUtil.jumpGameBox(activity, "game_details", "", null);
        view(ShadowDialog.getLatestDialog(), "tv_download").performClick();
        assertEquals(2, downloads.getRequestCount());
        assertFalse(apk.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the current version is downloaded, the same tap installs the APK.
        apk.createNewFile();
        // With a matching version, the tap starts an install of the file instead of downloading.
        archive.versionName = box.getVersion();
        JumpGameBoxUtil.jumpGameBox(activity, "game_details", "", null);
        view(ShadowDialog.getLatestDialog(), "tv_download").performClick();
        // An install Intent is recognised by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void withoutBoxDataTheDownloadDialogOnlyCloses() {
        // With null box data the dialog still shows, but the download button only dismisses it.
        SPUtils.setSharedObjectData(activity, DataUtil.SP_KEY_GAME_BOX, null);
        JumpGameBoxUtil.jumpGameBox(activity, "game_details", "", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, "tv_download").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void cloudPhoneIsRefused() {
        // This preference value marks a cloud phone. jumpGameBox then only shows a refusal toast,
        // with no dialog and no Activity.
        SPUtils.setSharedStringData(activity, "sp_key_is_yun", "云手机");

        JumpGameBoxUtil.jumpGameBox(activity, "game_details", "", null);

        assertEquals("云手机暂不支持！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
