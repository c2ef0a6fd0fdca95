/*
 * Binds MineBean.VipAndSignBean entries to rows with a title, a description and an icon, and
 * reports a tapped row's position to OnCallBackListener. Only the row at position 1, the second
 * row, also shows the tv_gang view; every other row hides it. Resources are resolved by name
 * through ResourceUtil with the stored context, and the constructor keeps the caller's list rather
 * than copying it.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的VIP和签到
 */

public class MLMineVipAndSingAdapter extends RecyclerView.Adapter<MLMineVipAndSingAdapter.ViewHolder> {
    private List<MineBean.VipAndSignBean> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;

    public MLMineVipAndSingAdapter(Context context, List<MineBean.VipAndSignBean> list, OnCallBackListener mListener) {
        mList = list;
        mContext = context;
        this.onCallBackListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_mime_vip_sing"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MineBean.VipAndSignBean bean = mList.get(position);
        // The check uses the fixed index 1, not any field of the bean. Both branches set
        // visibility because holders are recycled. For example, a holder first bound at position 1
        // and reused at position 3 would otherwise keep tv_gang visible.
        if (1 == position) {
            holder.tv_gang.setVisibility(View.VISIBLE);
        } else {
            holder.tv_gang.setVisibility(View.GONE);
        }
        holder.tv_title.setText(bean.getName());
        holder.tv_desc.setText(bean.getDesc());
        ImageLoaderUtils.displayRounds(mContext, holder.iv_icon, bean.getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was fixed when this row was bound, and the listener must be
                // non-null.
                onCallBackListener.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides RecyclerView.ViewHolder.itemView, so the click listener goes on the view with the
         * "itemView" id.
         */
        RelativeLayout itemView;
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_gang;

        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context,"itemView"));
            iv_icon = v.findViewById(ResourceUtil.getId(context,"iv_icon"));
            tv_title = v.findViewById(ResourceUtil.getId(context,"tv_title"));
            tv_desc = v.findViewById(ResourceUtil.getId(context,"tv_desc"));
            tv_gang = v.findViewById(ResourceUtil.getId(context,"tv_gang"));
        }
    }
}
