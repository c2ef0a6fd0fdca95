package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeto.maiysdk.interfaces.CeateAltCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;

public class DialogUtil {

    /** Explains why a permission is asked for; the callback gets 1 for agree, 0 for cancel. */
    public static void ApplyPermissionsPop(Activity activity, String title, String message, OnCallBackListener callBack) {
        // The callback gets Integer 1 or 0, and the dialog is closed before the callback runs.
        showPermissionsPop(activity, title, message, "同意", callBack);
    }

    /** Offers the app's settings page after a refusal; the callback gets 1 for go, 0 for cancel. */
    public static void SpacePermissionsPop(Activity activity, OnCallBackListener callBack) {
        showPermissionsPop(activity, "权限申请提示", "权限已被拒绝，请前往设置页面开启权限后使用该功能", "去设置", callBack);
    }

    /** Confirms changing which sub-account is the default login. */
    public static void AccountDefault(Activity activity, CeateAltCallBack callBack) {
        confirm(activity, "默认登录", "确定修改默认登录的小号吗？", callBack);
    }

    /** Confirms a switch of sub-account; cancelable says whether back or a tap outside may close it. */
    public static void SwitchAccountsDialog(Activity activity, String title, String message, boolean cancelable, CeateAltCallBack callBack) {
        // This overrides the setCancelable(false) set in showPermissionsPop.
        confirm(activity, title, message, callBack).setCancelable(cancelable);
    }

    /** Confirms going to the game box, where sub-accounts are recycled (回收) and sold (出售). */
    public static void HsAndCsDialog(Activity activity, CeateAltCallBack callBack) {
        confirm(activity, "小号回收/出售", "小号的回收和出售在游戏盒子的交易页进行，确定前往吗？", callBack);
    }

    /** Confirms adding a sub-account, then creates it on the server; the callback runs once it exists. */
    public static void addAlt(Context context, OnCallBackListener callBack) {
        // The cast requires context to be an Activity.
        confirm((Activity) context, "添加小号", "确定添加一个新的小号吗？", new CeateAltCallBack() {
            @Override
            public void getCallBack() {
                DataRequestUtil.getInstance(context).createAlt(callBack);
            }
        });
    }

    /** Edits the sub-account's alias (an empty one is refused) and saves it; the callback runs once saved. */
    public static void xgXh(Context context, String altUsername, String alias, OnCallBackListener callBack) {
        Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "Dialog"));
        dialog.setContentView(ResourceUtil.getLayoutId(context, "ml_dialog_alias"));
        EditText et_alias = dialog.findViewById(ResourceUtil.getId(context, "et_alias"));
        et_alias.setText(alias);
        dialog.findViewById(ResourceUtil.getId(context, "tv_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an alias of spaces alone counts as empty and keeps the
                // dialog open.
                String newAlias = et_alias.getText().toString().trim();
                if (newAlias.isEmpty()) {
                    Toast.makeText(context, "小号名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes before the request. Its result comes only through callBack.
                dialog.dismiss();
                DataRequestUtil.getInstance(context).updateAltAlias(altUsername, newAlias, callBack);
            }
        });
        dialog.findViewById(ResourceUtil.getId(context, "tv_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** A question with cancel and confirm; confirm runs the callback. */
    private static Dialog confirm(Activity activity, String title, String message, CeateAltCallBack callBack) {
        return showPermissionsPop(activity, title, message, "确定", new OnCallBackListener() {
            @Override
            public void callBack(Object result) {
                // The result is boxed, so it is compared with equals. Cancel gives 0 and does
                // nothing.
                if (Integer.valueOf(1).equals(result)) {
                    callBack.getCallBack();
                }
            }
        });
    }

    private static Dialog showPermissionsPop(Activity activity, String title, String message, String confirm, OnCallBackListener callBack) {
        Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "Dialog"));
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "ml_dialog_permissions"));
        // Back and a tap outside do not close the dialog, only the two buttons.
        // SwitchAccountsDialog may change this afterwards.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "tv_title"))).setText(title);
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "tv_content"))).setText(message);
        TextView tv_confirm = dialog.findViewById(ResourceUtil.getId(activity, "tv_confirm"));
        tv_confirm.setText(confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.callBack(1);
            }
        });
        dialog.findViewById(ResourceUtil.getId(activity, "tv_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.callBack(0);
            }
        });
        dialog.show();
        // The dialog is returned already shown, so callers can still change it, for example
        // whether it can be cancelled.
        return dialog;
    }
}
