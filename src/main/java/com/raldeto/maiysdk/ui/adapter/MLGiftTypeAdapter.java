/*
 * Shows gift group names with exactly one index, pos, treated as selected. Binding compares each
 * position with pos: the match gets the theme text colour and a visible indicator view, and every
 * other row gets gray text and a hidden indicator. A click stores the tapped position in pos,
 * redraws all rows so the old selection loses its styling, then passes pos to the callback. update
 * swaps the list but leaves pos as it was.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MLGiftTypeAdapter extends RecyclerView.Adapter<MLGiftTypeAdapter.ViewHolder> {

    private Context mContext;
    List<GiftBean.GroupDTO> mList = new ArrayList<>();
    /**
     * Index of the selected group, public so callers can set it, starting at the first row; it is
     * not clamped by update, so if pos is not below the new list size then no row matches and none
     * is marked.
     */
    public int pos = 0;
    OnCallBackListener onCallBackListener;


    public MLGiftTypeAdapter(Context context, List<GiftBean.GroupDTO> list, OnCallBackListener callBackListener) {
        mList = list;
        mContext = context;
        onCallBackListener = callBackListener;
    }

    public void update(List<GiftBean.GroupDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_gift_type"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftBean.GroupDTO bean = mList.get(position);
        holder.tv_type.setText(bean.getName());
        // The indicator colour is parsed from the theme colour string on every bind;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        holder.v.setBackgroundColor(Color.parseColor(SetThemeColorUtil.getThemeColorStr(mContext)));
        if (pos == position) {
            SetThemeColorUtil.setTextThemeColor(mContext, holder.tv_type);
            holder.v.setVisibility(View.VISIBLE);
        } else {
            holder.tv_type.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_mine_text_03")));
            holder.v.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // position is the value captured when this row was bound; the full rebind on the
                // next line binds every visible row again with current positions.
                pos = position;
                // Rebinding every row is what clears the indicator and theme colour from the
                // previously selected row.
                notifyDataSetChanged();
                onCallBackListener.callBack(pos);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemView;
        TextView tv_type;
        /**
         * Selection indicator found by the id "v"; its background colour and visibility are set on
         * every bind.
         */
        View v;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context, "itemView"));
            tv_type = v.findViewById(ResourceUtil.getId(context, "tv_type"));
            this.v = v.findViewById(ResourceUtil.getId(context, "v"));
        }
    }
}
