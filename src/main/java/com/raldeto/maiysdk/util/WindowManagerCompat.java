/*
 * Detaches and restores an activity's extra top-level windows around picture-in-picture.
 * onActivityPip reads, by reflection, the mViews list of root views kept by WindowManagerGlobal.
 * It stores every root that is not a DecorView in mMap under the activity's toString key, then
 * removes it from the window manager. onActivityResume takes that set back out and re-adds each
 * view with its own layout params, and onActivityDestroyed discards the set. Reflection failures
 * are caught and ignored.
 */
package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WindowManagerCompat {
    private static final String TAG = WindowManagerCompat.class.getSimpleName();

    private static WindowManagerCompat instance;

    public static WindowManagerCompat getInstance() {
        if (null == instance) {
            instance = new WindowManagerCompat();
        }
        return instance;
    }

    public WindowManagerCompat() {

    }

    /**
     * Maps an activity's toString value to the root views detached from it; an entry exists only
     * from onActivityPip until the matching resume or destroy.
     */
    HashMap<String, HashSet<View>>  mMap = new HashMap<>();

    public void
    putWindowView(String id, View view) {
        // Null views are ignored, and the set holds each view once, so storing the same view again
        // has no effect.
        if (null == view) {
            return;
        }

        HashSet<View> views = mMap.get(id);
        if (null == views) {
            views = new HashSet<>();
            mMap.put(id, views);
        }

        if (views.contains(view)) {

        } else {
            views.add(view);
        }
    }

    public void
    onActivityCreate(Activity activity) {
    }

    public void
    onActivityPip(Activity activity) {
        try {

            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Class<?> wmi = Class.forName("android.view.WindowManagerImpl");

            WindowManager wm = activity.getWindowManager();

            // mGlobal is read from the activity's WindowManager instance and mViews from that
            // global object; both are private framework fields, hence setAccessible.
            Field mGlbField = wmi.getDeclaredField("mGlobal");
            mGlbField.setAccessible(true);
            Object mGlobal = mGlbField.get(wm);

            Field mVsField = wmg.getDeclaredField("mViews");
            mVsField.setAccessible(true);
            ArrayList<View> mViewList = (ArrayList<View>) mVsField.get(mGlobal);
            if (null != mViewList) {
                String key = activity + "";
                for (View v : mViewList) {
                    String vName = v.getClass().getName();
                    // Views whose class name contains ".DecorView" are activity windows and stay
                    // attached; every other root is treated as a popup.
                    if (vName.contains(".DecorView")) {

                    } else {
                        putWindowView(key, v);//保存弹出的顶层view
                        activity.getWindow().getWindowManager().removeView(v);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /*
     * 回到activity，模拟顶层view恢复挂载情况
     **/
    public void
    onActivityResume(Activity activity) {
        if (null == activity) {
            return ;
        }

        // remove both fetches and clears the entry, so a second resume without a new onActivityPip
        // falls through to the refresh branch.
        HashSet<View> views = mMap.remove(activity + "");
        if (null != views) {
            HashSet<View> copy = new HashSet<>();
            for (View view : views) {
                copy.add(view);
            }

            for (View view : copy) {
                // Each view is re-added with the layout params it still carries from before it was
                // removed.
                ViewGroup.LayoutParams lps = view.getLayoutParams();
                activity.getWindow().getWindowManager().addView(view, lps);
            }
        } else {
         /*
          * 兼容回到activity 的 android 位置视图异常，重新加载可以修复
          */
            try {
                // With nothing stored, every non-DecorView root is removed and added back with the
                // same layout params.
                Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
                Class<?> wmi = Class.forName("android.view.WindowManagerImpl");

                WindowManager wm = activity.getWindowManager();

                Field mGlbField = wmi.getDeclaredField("mGlobal");
                mGlbField.setAccessible(true);
                Object mGlobal = mGlbField.get(wm);

                Field mVsField = wmg.getDeclaredField("mViews");
                mVsField.setAccessible(true);
                ArrayList<View> mViewList = (ArrayList<View>) mVsField.get(mGlobal);
                if (null != mViewList) {
                    for (View v : new ArrayList<>(mViewList)) { // re-adding a view changes mViews
                        String vName = v.getClass().getName();
                        if (vName.contains(".DecorView")) {

                        } else {
                            ViewGroup.LayoutParams lps = v.getLayoutParams();
                            activity.getWindow().getWindowManager().removeView(v);
                            activity.getWindow().getWindowManager().addView(v, lps);

                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /*
     * activity 销毁时，清除所有顶层view，如果有的话
     **/
    public void
    onActivityDestroyed(Activity activity) {
        if (null == activity) {
            return;
        }
        // Only the stored set is dropped; the views in it are neither removed nor re-added here.
        String key = activity + "";
        if (mMap.containsKey(key)) {
            mMap.remove(key);

        }

    }
}
