/*
 * Shows a list of navigation entries, each with a name and a rounded icon on a background. The
 * first row gets its own background drawable and text colour, and all later rows share a second
 * style. The list is set once in the constructor, since there is no update method, and a tap
 * passes the row position to the callback.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MLMineMoreAdapter extends RecyclerView.Adapter<MLMineMoreAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by the constructor argument; the adapter keeps the caller's reference and has no
     * method to swap it afterwards.
     */
    private List<MineBean.MoreBean.NavsBean> mList = new ArrayList<>();
    OnCallBackListener onCallBackListener;


    public MLMineMoreAdapter(Context context, List<MineBean.MoreBean.NavsBean> list, OnCallBackListener callBackListener) {
        mList = list;
        mContext = context;
        onCallBackListener = callBackListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_mime_more"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineBean.MoreBean.NavsBean bean = mList.get(position);
        // Position 0 uses botton_yuan_fef7 with ml_5e3, and every other position uses
        // botton_yuan_f5f7 with ml_345; both branches set both values because a holder can be
        // reused at either kind of position.
        if (position == 0) {
            holder.ll_bg.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "botton_yuan_fef7")));
            holder.tv_desc.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_5e3")));
        } else {
            holder.ll_bg.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "botton_yuan_f5f7")));
            holder.tv_desc.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_345")));
        }
        holder.tv_desc.setText(bean.getName());
        // Uses displayRounds, which takes no fallback mipmap id, unlike the displayRound calls in
        // the other adapters.
        ImageLoaderUtils.displayRounds(mContext, holder.iv_icon, bean.getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time.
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
        TextView tv_desc;
        LinearLayout ll_bg;
        /**
         * Shadows RecyclerView.ViewHolder.itemView with the RelativeLayout found by the id
         * "itemView", so the click listener goes on that child instead of the inflated root.
         */
        RelativeLayout itemView;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context, "itemView"));
            ll_bg = v.findViewById(ResourceUtil.getId(context, "ll_bg"));
            iv_icon = v.findViewById(ResourceUtil.getId(context, "iv_icon"));
            tv_desc = v.findViewById(ResourceUtil.getId(context, "tv_desc"));

        }
    }
}
