/*
 * Binds ServiceBean.KefuDataDTO entries to rows with an icon, a title and an optional value line,
 * and reports a tapped row's position to OnCallBackListener. The icon loads through
 * ImageLoaderUtils.displayCorners with a game_icon placeholder resolved by name. The constructor
 * keeps the caller's list by reference.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.ServiceBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服支持
 */

public class MLServiceAdapter extends RecyclerView.Adapter<MLServiceAdapter.ViewHolder> {
    private List<ServiceBean.KefuDataDTO> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;

    public MLServiceAdapter(Context context, List<ServiceBean.KefuDataDTO> list, OnCallBackListener mListener) {
        mList = list;
        mContext = context;
        this.onCallBackListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_service"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ServiceBean.KefuDataDTO service = mList.get(position);
        ImageLoaderUtils.displayCorners(mContext,holder.img,service.getIcon(),ResourceUtil.getMipapId(mContext,"game_icon"));
        holder.tv_title.setText(service.getTitle());

        // The text is set first, and then the line is hidden when StringUtil.isEmpty reports the
        // value as empty. Both branches set visibility, so a recycled row that showed a value at
        // one position hides it at another position whose value is empty.
        holder.tv_value.setText(service.getValue());
        if(StringUtil.isEmpty(service.getValue())){
            holder.tv_value.setVisibility(View.GONE);
        }else{
            holder.tv_value.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time; the listener must be non-null.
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
         * Hides RecyclerView.ViewHolder.itemView, so holder.itemView in onBindViewHolder is the
         * view found by the "itemView" id.
         */
        ViewGroup itemView;
        ImageView img;
        TextView tv_title;
        TextView tv_value;

        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context,"itemView"));
            img = v.findViewById(ResourceUtil.getId(context,"img"));
            tv_title = v.findViewById(ResourceUtil.getId(context,"tv_title"));
            tv_value = v.findViewById(ResourceUtil.getId(context,"tv_value"));
        }
    }
}
