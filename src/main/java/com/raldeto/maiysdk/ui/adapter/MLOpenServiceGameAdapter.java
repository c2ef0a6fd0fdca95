/*
 * Binds OpenServiceChartBean.RecentlyGameDTO entries to rows showing a game icon, a name, a
 * version-and-remark line, an optional discount badge and an opening-time text, and reports a
 * tapped row's position to OnCallBackListener. Each bind sets the content and visibility of every
 * view from the DTO, so a recycled holder keeps no state from its previous row. Icons load through
 * ImageLoaderUtils with the ml_ic_zhan placeholder resolved by name.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.OpenServiceChartBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 开服表游戏信息
 */

public class MLOpenServiceGameAdapter extends RecyclerView.Adapter<MLOpenServiceGameAdapter.ViewHolder> {
    List<OpenServiceChartBean.RecentlyGameDTO> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;

    public MLOpenServiceGameAdapter(Context context, List<OpenServiceChartBean.RecentlyGameDTO> list, OnCallBackListener mListener) {
        mList = list;
        mContext = context;
        this.onCallBackListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_open_service_game"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OpenServiceChartBean.RecentlyGameDTO dto = mList.get(position);
        // getGameImage() must be non-null, because getThumb() is called on it directly.
        ImageLoaderUtils.displayRound(mContext,holder.img_gameIcon,dto.getGameImage().getThumb(),ResourceUtil.getMipapId(mContext,"ml_ic_zhan"));
        holder.tv_gameName.setText(dto.getGamename());

        // getVersioncode() must be non-null because it is trimmed. A remark is appended after a
        // middle dot only when one is present. For example, version " 2.1 " with remark "new"
        // gives "2.1 · new", and an empty remark gives just "2.1".
        if(StringUtil.isEmpty(dto.getNameRemark())){
            holder.tv_gameDesc.setText(dto.getVersioncode().trim());
        }else{
            holder.tv_gameDesc.setText(dto.getVersioncode().trim() + " · " + dto.getNameRemark());
        }
        // The badge is hidden only when the discount is exactly 1.0. Any other value is multiplied
        // by 10 and passed as a string to StringUtil.getSingleDouble2, so 0.8 reaches it as "8.0".
        // Both branches set the visibility of ll_discount so a recycled row never keeps the
        // previous row's badge.
        if(dto.getDiscount() == 1d){
            holder.ll_discount.setVisibility(View.GONE);
        }else{
            holder.ll_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(StringUtil.getSingleDouble2(""+dto.getDiscount()*10.0));
        }
        holder.tv_openTime.setText(dto.getOpendesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time to the listener, which must be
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
         * Hides RecyclerView.ViewHolder.itemView, so the row click is attached to the view found
         * by the "itemView" id.
         */
        ViewGroup itemView;
        ImageView img_gameIcon;
        TextView tv_gameName;
        TextView tv_gameDesc;
        TextView tv_discount;
        TextView tv_openTime;
        LinearLayout ll_discount;

        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context,"itemView"));
            img_gameIcon = v.findViewById(ResourceUtil.getId(context,"img_gameIcon"));
            tv_gameName = v.findViewById(ResourceUtil.getId(context,"tv_gameName"));
            tv_gameDesc = v.findViewById(ResourceUtil.getId(context,"tv_gameDesc"));
            tv_discount = v.findViewById(ResourceUtil.getId(context,"tv_discount"));
            tv_openTime = v.findViewById(ResourceUtil.getId(context,"tv_openTime"));
            ll_discount = v.findViewById(ResourceUtil.getId(context,"ll_discount"));
        }
    }
}
