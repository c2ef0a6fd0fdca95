/*
 * Lists gift packs in a RecyclerView, and each row has two taps. The action button reports to
 * onCallBackListener and the row body to onItemCallBackListener, both with the bound position. A
 * gift without a key hides the code row and shows a claim button; a gift with a key shows the code
 * and a copy button. The VIP mark appears only when the type is "vip". update swaps the list
 * reference and rebinds every row.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.raldeto.maiysdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MLGiftAdapter extends RecyclerView.Adapter<MLGiftAdapter.ViewHolder> {
    List<GiftBean.ListDTO> mList = new ArrayList<>();
    /**
     * Receives taps on the action button, which claims or copies depending on whether the bound
     * gift has a key.
     */
    OnCallBackListener onCallBackListener;
    /**
     * Receives taps on the row body.
     */
    OnCallBackListener onItemCallBackListener;
    private Context mContext;


    public MLGiftAdapter(Context context, List<GiftBean.ListDTO> datas, OnCallBackListener onCallBackListener, OnCallBackListener onItemCallBackListener) {
        mList = datas;
        this.mContext = context;
        this.onCallBackListener = onCallBackListener;
        this.onItemCallBackListener = onItemCallBackListener;
    }

    public void update(List<GiftBean.ListDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_gift"), parent, false);
        return new ViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GiftBean.ListDTO bean = mList.get(position);
        holder.tv_giftName.setText(bean.getName());
        holder.tv_giftContent.setText(bean.getContent());
        holder.tv_giftCode.setText(bean.getGiftKey());
        // The theme color is set again on every bind because holders are reused across gifts.
        SetThemeColorUtil.setTextThemeColor(mContext, holder.tv_giftCode);
        // "vip".equals returns false for a null type, which hides the mark; the match is
        // case-sensitive.
        if ("vip".equals(bean.getType())) {
            holder.img_vip.setVisibility(View.VISIBLE);
        } else {
            holder.img_vip.setVisibility(View.GONE);
        }
        // Each branch sets visibility, text and background, so a reused holder never keeps the
        // other state.
        if (StringUtil.isEmpty(bean.getGiftKey())) {
            holder.ll_giftCode.setVisibility(View.GONE);
            holder.tv_copy.setText("领取");
            // The claim state gets the themed circle background; the copy state below uses a fixed
            // drawable.
            SetThemeColorUtil.setCircle(mContext, holder.tv_copy);
        } else {
            holder.ll_giftCode.setVisibility(View.VISIBLE);
            holder.tv_copy.setText("复制");
            holder.tv_copy.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_btn_copy")));
        }
        // Both states report only the position; which action it is follows from whether the gift
        // at that position has a key.
        holder.tv_copy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCallBackListener.callBack(position);
            }
        });
        // The listener goes on the holder's own itemView field, the child view found by id, not
        // the inherited row root.
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemCallBackListener.callBack(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the inherited itemView field with the child view whose resource name is
         * "itemView".
         */
        ViewGroup itemView;
        TextView tv_giftName;
        TextView tv_giftCode;
        TextView tv_giftContent;
        TextView tv_copy;
        ImageView img_vip;
        LinearLayout ll_giftCode;
        View v;

        /**
         * Takes a context because a static holder cannot reach the adapter's mContext when it
         * looks up ids by name.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView.findViewById(ResourceUtil.getId(context, "itemView"));
            this.ll_giftCode = itemView.findViewById(ResourceUtil.getId(context, "ll_giftCode"));
            this.tv_giftName = itemView.findViewById(ResourceUtil.getId(context, "tv_giftName"));
            this.tv_giftCode = itemView.findViewById(ResourceUtil.getId(context, "tv_giftCode"));
            this.tv_giftContent = itemView.findViewById(ResourceUtil.getId(context, "tv_giftContent"));
            this.tv_copy = itemView.findViewById(ResourceUtil.getId(context, "tv_copy"));
            this.img_vip = itemView.findViewById(ResourceUtil.getId(context, "img_vip"));
        }
    }
}
