/*
 * Keeps at most one loading dialog on screen, held in a static field. Showing a new dialog first
 * cancels the previous one, and cancelling clears the field, so a second cancel does nothing.
 * RxSubscriber shows the dialog when a call starts and cancels it on completion or error.
 */
package com.raldeto.maiysdk.net;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

/**
 * The one loading dialog: the theme's loading picture with a message.
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;

    public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // Cancelling first keeps a single dialog. Without it, the field would be overwritten and
        // the earlier dialog would stay up with nothing left to cancel it.
        cancelDialogForLoading();
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateDrawable(SetThemeColorUtil.getLoadingDrawable(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(textView);
        // The look comes from the style resource named "Dialog", looked up by name.
        mLoadingDialog = new Dialog(context, ResourceUtil.getStyleId(context, "Dialog"));
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setContentView(layout);
        mLoadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            // Clearing the field makes a repeated cancel a no-op.
            mLoadingDialog = null;
        }
    }
}
