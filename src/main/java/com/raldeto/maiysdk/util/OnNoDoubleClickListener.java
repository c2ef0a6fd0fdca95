/*
 * Passes a click on to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME ms have passed
 * since the last accepted click; dropped clicks do not restart the wait.
 */
package com.raldeto.maiysdk.util;

import android.view.View;

import java.util.Calendar;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔为1000毫秒
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
        // dropped; lastClickTime starts at 0, which lets the first click through.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
