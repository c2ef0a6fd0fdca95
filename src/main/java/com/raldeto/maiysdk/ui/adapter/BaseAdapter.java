package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base of the SDK's ListView adapters; each subclass keeps its own rows and removes or clears
 * them in removeItem and clearData.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * By default this does nothing. A subclass that does not override it leaves its rows
     * unchanged.
     */
    public void removeItem(int position) {
    }

    public void clearData() {
    }
}
