/*
 * Shows an image from picStr in a dialog. In portrait the dialog is 90% of the screen width; in
 * landscape it is 90% of the screen height. Tapping img_dismiss closes it. Long-pressing the image
 * asks for storage permission through CalendarReminderUtils. When the callback reports 1, the fl
 * container is rendered to a bitmap, saved to the gallery, and confirmed with a toast. onCreate
 * sets the layout first, then the window, views, listeners and image load, and each step depends
 * on the one before.
 */
package com.raldeto.maiysdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.raldeto.maiysdk.interfaces.ObjectCallBack;
import com.raldeto.maiysdk.util.CalendarReminderUtils;
import com.raldeto.maiysdk.util.DeviceUtil;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * AddServiceDialog  添加客服dialog
 */
public class AddServiceDialog extends Dialog implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The constructor casts the context to Activity, so a non-Activity context throws
     * ClassCastException at construction.
     */
    Activity mContext;
    String picStr = "";
    ImageView img_dismiss;
    ImageView img_pic;
    FrameLayout fl;

    public AddServiceDialog(Context context, String picStr) {
        super(context, ResourceUtil.getStyleId(context, "Dialog"));
        this.mContext = (Activity) context;
        this.picStr = picStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(mContext, "ml_dialog_add_service"));
        // initView must follow setContentView, and initEvent must follow initView. Otherwise
        // findViewById returns null and attaching listeners throws.
        init();
        initView();
        initEvent();
        setData();

    }

    private void init() {
        final Window window = getWindow();
        if (null != window) {
            final Configuration config = mContext.getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Copies the current attributes into fresh params so that only width and height
                // change. Example: a 1080 px wide screen gives a width of 972 px.
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                final WindowManager.LayoutParams params = window.getAttributes();
                layoutParams.copyFrom(params);
                final int width = getContext().getResources().getDisplayMetrics().widthPixels;
                layoutParams.width = (int) (width * 0.90);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            } else { //横屏
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                final WindowManager.LayoutParams params = window.getAttributes();
                layoutParams.copyFrom(params);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                final int height = getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: a screen 1080 px high gives a dialog height of 972 px, with the width
                // wrapping the content.
                layoutParams.height = (int) (height * 0.90);
                window.setAttributes(layoutParams);
            }
            window.setGravity(Gravity.CENTER);
        }

    }

    private void initView() {
        // The saved snapshot is taken from fl, so it includes everything the layout puts inside
        // that container, not only img_pic.
        fl = findViewById(ResourceUtil.getId(mContext, "fl"));
        img_dismiss = findViewById(ResourceUtil.getId(mContext, "img_dismiss"));
        img_pic = findViewById(ResourceUtil.getId(mContext, "img_pic"));

    }

    private void initEvent() {
        img_dismiss.setOnClickListener(this);
        img_pic.setOnLongClickListener(this);
    }

    private void setData() {
        // The mipmap resource is passed to the loader alongside the image, most likely as its
        // placeholder.
        ImageLoaderUtils.displayRound(mContext, img_pic, picStr, ResourceUtil.getMipapId(mContext, "ml_ic_zhan"));
    }

    @Override
    public void onClick(View v) {
        if (img_dismiss.getId() == v.getId()) {
            dismiss();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (img_pic.getId() == v.getId()) {
            CalendarReminderUtils.calendarPermission(mContext, "存储", "需要获取存储权限才能使用该功能", new ObjectCallBack() {
                @Override
                public void getCallBack(Object o) {
                    // The callback object is unboxed as an int, so it must be an Integer. Any
                    // value other than 1 saves nothing and shows no toast.
                    if (1 == (int) o) {
                        Bitmap bitmap = DeviceUtil.getCacheBitmapFromView(mContext, fl);
                        DeviceUtil.saveImageToGallery(mContext, bitmap);
                        Toast.makeText(mContext, "二维码已保存至相册", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
