/*
 * Shows welfare entries in a RecyclerView, each with a rounded icon, title, description and button
 * text. A tap on a row is passed to the callback given to the constructor. update swaps in a new
 * list by reference and redraws every row; lists passed in are used as they are and never copied.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.ActiveWelfareBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MLActiveWelfareAdapter extends RecyclerView.Adapter<MLActiveWelfareAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial empty list with the caller's list; getItemCount reads
     * whichever list was assigned last.
     */
    List<ActiveWelfareBean> mList = new ArrayList<>();
    OnCallBackListener onCallBackListener;
    private Context mContext;


    public MLActiveWelfareAdapter(Context context, List<ActiveWelfareBean> datas, OnCallBackListener onCallBackListener) {
        mList = datas;
        this.mContext = context;
        this.onCallBackListener = onCallBackListener;
    }

    public void update(List<ActiveWelfareBean> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_active_welfare"), parent, false);
        return new ViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ActiveWelfareBean bean = mList.get(position);

        // ImageLoaderUtils draws the icon URL rounded and also receives the ml_ic_zhan mipmap id.
        ImageLoaderUtils.displayRound(mContext, holder.img_icon, bean.getIcon(), ResourceUtil.getMipapId(mContext, "ml_ic_zhan"));
        holder.tv_title.setText(bean.getName());
        holder.tv_desc.setText(bean.getDesc());
        holder.tv_btn.setText(bean.getBtnText());

        // The listener goes on the holder's own itemView field, which is the child view found by
        // id inside the row, not the inherited row root.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position fixed at bind time; update rebinds every row, so positions
                // match the new list afterwards.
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
         * Hides the inherited itemView field, so holder.itemView in the adapter refers to this
         * child view and not the row root.
         */
        ViewGroup itemView;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_btn;
        ImageView img_icon;

        /**
         * Takes a context because a static holder cannot reach the adapter's mContext when it
         * looks up ids by name.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView.findViewById(ResourceUtil.getId(context, "itemView"));
            this.img_icon = itemView.findViewById(ResourceUtil.getId(context, "img_icon"));
            this.tv_title = itemView.findViewById(ResourceUtil.getId(context, "tv_title"));
            this.tv_desc = itemView.findViewById(ResourceUtil.getId(context, "tv_desc"));
            this.tv_btn = itemView.findViewById(ResourceUtil.getId(context, "tv_btn"));
        }
    }
}
