package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;

public class DialogUtil {

    /** Explains why a permission is asked for; the callback gets 1 for agree, 0 for cancel. */
    public static void ApplyPermissionsPop(Activity activity, String title, String message, OnCallBackListener callBack) {
        showPermissionsPop(activity, title, message, "同意", callBack);
    }

    /** Offers the app's settings page after a refusal; the callback gets 1 for go, 0 for cancel. */
    public static void SpacePermissionsPop(Activity activity, OnCallBackListener callBack) {
        showPermissionsPop(activity, "权限申请提示", "权限已被拒绝，请前往设置页面开启权限后使用该功能", "去设置", callBack);
    }

    private static void showPermissionsPop(Activity activity, String title, String message, String confirm, OnCallBackListener callBack) {
        Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "Dialog"));
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "ml_dialog_permissions"));
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "tv_title"))).setText(title);
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "tv_content"))).setText(message);
        TextView tv_confirm = dialog.findViewById(ResourceUtil.getId(activity, "tv_confirm"));
        tv_confirm.setText(confirm);
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.callBack(1);
        });
        dialog.findViewById(ResourceUtil.getId(activity, "tv_cancel")).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.callBack(0);
        });
        dialog.show();
    }
}
