package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.List;

/**
 * The panel's tabs: icon and label each, the selected one (tab 0 at start) in the theme's icon and
 * colour. A tap hands its index to the callback; the caller highlights it with updata.
 */
public class MLMainNavAdapter extends RecyclerView.Adapter<MLMainNavAdapter.ViewHolder> {
    private final Context mContext;
    private final List<String> mList;
    private final OnCallBackListener onCallBackListener;
    /**
     * Clicks never change this by themselves; only updata moves the highlight.
     */
    private int selected = 0;

    /** isLand: a side list of the landscape panel, whose items look the same as the portrait grid's. */
    public MLMainNavAdapter(Context context, List<String> list, boolean isLand, OnCallBackListener callBackListener) {
        mContext = context;
        mList = list;
        onCallBackListener = callBackListener;
    }

    public void updata(int index) {
        selected = index;
        // A full rebind, so both the old and the new selected tab redraw.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_main_nav"), parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean isSelected = position == selected;
        // The icon is picked by position, not by label, so the list order decides which icon each
        // tab gets.
        SetThemeColorUtil.setMainIcon(mContext, holder.iv_icon, position, isSelected);
        holder.tv_name.setText(mList.get(position));
        holder.tv_name.setTextColor(isSelected ? SetThemeColorUtil.getThemeColor16(mContext)
                : mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_mine_text_02")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the index bound here. The caller must call updata for the highlight
                // to follow.
                onCallBackListener.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        ViewHolder(View v, Context context) {
            super(v);
            iv_icon = v.findViewById(ResourceUtil.getId(context, "iv_icon"));
            tv_name = v.findViewById(ResourceUtil.getId(context, "tv_name"));
        }
    }
}
