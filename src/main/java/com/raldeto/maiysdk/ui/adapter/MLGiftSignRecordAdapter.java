/*
 * Shows sign-in gift entries in a RecyclerView, one row per SignGiftDTO, with a rounded image, a
 * day count label and a marker for entries whose status is true. The constructor takes the list
 * and a callback, and update swaps in a new list reference and redraws every row. Each bind
 * restyles the row from its status, and a click on any row calls the callback with null.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MLGiftSignRecordAdapter extends RecyclerView.Adapter<MLGiftSignRecordAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The empty list here is replaced by the constructor argument, so getItemCount depends on the
     * caller passing a non-null list.
     */
    List<GiftBean.SignGiftDTO> mList = new ArrayList<>();
    OnCallBackListener onCallBackListener;


    public MLGiftSignRecordAdapter(Context context, List<GiftBean.SignGiftDTO> list, OnCallBackListener callBackListener) {
        mList = list;
        mContext = context;
        onCallBackListener = callBackListener;
    }

    /**
     * Keeps the caller's reference instead of copying it, so later edits to that list show up on
     * the next bind; notifyDataSetChanged rebinds all rows.
     */
    public void update(List<GiftBean.SignGiftDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout and every view id are looked up by name through ResourceUtil with mContext
        // instead of through R constants.
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_gift_signin_records"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftBean.SignGiftDTO bean = mList.get(position);
        ImageLoaderUtils.displayRound(mContext, holder.img_pic, bean.getImg(), ResourceUtil.getMipapId(mContext, "ml_ic_zhan"));
        // The day count is followed by the character for day, so 3 is shown as "3天".
        holder.tv_text.setText(bean.getDays() + "天");

        // Both branches set marker visibility, text colour and background, because a recycled
        // holder still carries the styling of the row it showed last.
        if (bean.isStatus()) {
            SetThemeColorUtil.setGiftGameSignIcon(mContext, holder.img_isSignIn);
            holder.img_isSignIn.setVisibility(View.VISIBLE);
            holder.tv_text.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_white")));
            SetThemeColorUtil.setCircle(mContext, holder.tv_text);
        } else {
            holder.img_isSignIn.setVisibility(View.GONE);
            holder.tv_text.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_mine_text_03")));
            holder.tv_text.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "bg_redius_eeeeee")));

        }

        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener gets null, so it cannot tell which row was tapped;
                // OnNoDoubleClickListener filters repeated taps before this runs.
                onCallBackListener.callBack(null);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView with the child found by the id "itemView", and
         * the click listener in onBindViewHolder is attached to that child.
         */
        ViewGroup itemView;
        TextView tv_text;
        ImageView img_pic, img_isSignIn;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context, "itemView"));
            tv_text = v.findViewById(ResourceUtil.getId(context, "tv_text"));
            img_pic = v.findViewById(ResourceUtil.getId(context, "img_pic"));
            img_isSignIn = v.findViewById(ResourceUtil.getId(context, "img_isSignIn"));
        }
    }
}
