// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup), which no registry here serves: only
// what MLMainActivityPop uses. show() lays the popup over its Activity's content, full screen.
package com.lxj.xpopup.impl;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FullScreenPopupView extends FrameLayout {
    private boolean created;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    /** The popup's layout, inflated on the first show(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, on the first show(), after the layout is inflated and attached. */
    protected void onCreate() {
    }

    /** Attaches the popup over the Activity's content; the first time, inflates it and runs onCreate(). */
    public void show() {
        if (getParent() != null) {
            return;
        }
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        ((ViewGroup) getActivity().findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            onCreate();
        }
    }

    /** Takes the popup off the screen; show() puts it back as it was. */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }
}
