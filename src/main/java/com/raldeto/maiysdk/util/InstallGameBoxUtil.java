/*
 * Checks whether the game box app recorded by DataUtil is installed, and installs it, reusing a
 * downloaded package when that package matches. installGameBox picks a file name from the agent
 * flag and looks for that file in the app's external Downloads directory. It compares any file
 * found against the stored package name and version, then either passes it to FileUtil.installApk
 * or deletes it and queues a fresh download to the same path.
 */
package com.raldeto.maiysdk.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.net.DataUtil;

import java.io.File;

public class InstallGameBoxUtil {

    /**
     * Returns false when no box info is stored; otherwise returns whether that package is
     * installed.
     */
    public static boolean isInstalledGameBox(Context context) {
        GameBoxBean gameBox = DataUtil.getGameBox(context);
        return null != gameBox && isAppInstalled(context, gameBox.getPackageName());
    }

    /*判断app是否安装*/
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is what produces false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static void installGameBox(Context context, String url) {
        File file = null;
        String apkName;
        // Any flag without its own case falls back to a generic file name.
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                apkName = "miluBox.apk";
                break;
            case 1:
                apkName = "52wanBox.apk";

                break;
            case 2:
                apkName = "heiguBox.apk";
                break;
            case 3:
                apkName = "huiZhuaBox.apk";

                break;
            case 4:
                apkName = "lingLingWuBox.apk";

                break;
            case 5:
                apkName = "lingLingYiBox.apk";
                break;
            default:
                apkName = "default.apk";
                break;
        }
        // 本应用目录中已下载过盒子当前版本的完整安装包则直接安装，否则重新下载
        file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
        PackageInfo archive = file.exists() ? context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0) : null;
        GameBoxBean gameBox = DataUtil.getGameBox(context);
        // Reuse needs both the package name and the version name to match. A missing or
        // unparseable file gives a null archive and leads to a new download.
        if (null != archive && archive.packageName.equals(gameBox.getPackageName()) && TextUtils.equals(archive.versionName, gameBox.getVersion())) {
            FileUtil.installApk(context, file);
        } else {
            file.delete();
            startDownload(context, apkName, url);
        }
    }

    private static void startDownload(Context context, String name, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Saves to the same app-specific Downloads directory and file name that installGameBox
        // checks, so a later call can find the finished file. The notification stays visible after
        // completion.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // When no download service is available, nothing is queued and no error is reported.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }
}
