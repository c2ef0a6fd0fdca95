/*
 * Binds a list of MineBean.ToolsDTO entries to RecyclerView rows that each show a name, a remark
 * and a background image, and reports a tapped row's position to the OnCallBackListener given to
 * the constructor. Layout and view ids are resolved by their name strings through ResourceUtil
 * with the stored context. The constructor keeps the caller's list by reference, so later changes
 * to it appear only after the caller notifies the adapter.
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
 * 我的工具
 */

public class MLMineToolsAdapter extends RecyclerView.Adapter<MLMineToolsAdapter.ViewHolder> {
    /**
     * The empty list is replaced in the constructor. A null list passed there makes getItemCount
     * throw NullPointerException.
     */
    private List<MineBean.ToolsDTO> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;

    public MLMineToolsAdapter(Context context, List<MineBean.ToolsDTO> list, OnCallBackListener mListener) {
        mList = list;
        mContext = context;
        this.onCallBackListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_mime_tools"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MineBean.ToolsDTO toolsDTO = mList.get(position);
        holder.tv_title.setText(toolsDTO.getName());
        holder.tv_desc.setText(toolsDTO.getRemark());
        ImageLoaderUtils.displayRounds(mContext, holder.img_bg, toolsDTO.getBgImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound. The listener passed to
                // the constructor must be non-null, or a tap throws NullPointerException.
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
         * Declaring this field hides RecyclerView.ViewHolder.itemView. As a result,
         * holder.itemView in onBindViewHolder is the view found by the "itemView" id, which
         * carries the click listener. That view is the inflated root only if the root itself has
         * that id.
         */
        RelativeLayout itemView;
        ImageView img_bg;
        TextView tv_title;
        TextView tv_desc;

        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context,"itemView"));
            img_bg = v.findViewById(ResourceUtil.getId(context,"img_bg"));
            tv_title = v.findViewById(ResourceUtil.getId(context,"tv_title"));
            tv_desc = v.findViewById(ResourceUtil.getId(context,"tv_desc"));
        }
    }
}
