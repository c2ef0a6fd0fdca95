/*
 * Lists ServiceBean.FrequentlyQuestionDTO questions as single text rows, with a divider below
 * every row except the last, and reports a tapped row's position to OnCallBackListener. Layout and
 * ids are resolved by name through ResourceUtil with the stored context, and the constructor keeps
 * the caller's list by reference.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.ServiceBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服扶持--常见问题
 */

public class MLServiceQuestieAdapter extends RecyclerView.Adapter<MLServiceQuestieAdapter.ViewHolder> {
    List<ServiceBean.FrequentlyQuestionDTO> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;

    public MLServiceQuestieAdapter(Context context, List<ServiceBean.FrequentlyQuestionDTO> list, OnCallBackListener mListener) {
        mList = list;
        mContext = context;
        this.onCallBackListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_service_questie"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ServiceBean.FrequentlyQuestionDTO frequentlyQuestionDTO = mList.get(position);

        holder.tv_title.setText(frequentlyQuestionDTO.getQ());

        // Only the last row hides its divider. For example, with 3 questions, positions 0 and 1
        // show v_line and position 2 hides it. Both branches are set because holders move between
        // positions. The check uses the item count at bind time, so a row is re-evaluated only
        // when it is bound again.
        if(position == getItemCount()-1){
            holder.v_line.setVisibility(View.GONE);
        }else{
            holder.v_line.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured when the row was bound.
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
         * Hides RecyclerView.ViewHolder.itemView, so the click goes to the view with the
         * "itemView" id.
         */
        ViewGroup itemView;
        TextView tv_title;
        View v_line;

        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context,"itemView"));
            tv_title = v.findViewById(ResourceUtil.getId(context,"tv_title"));
            v_line = v.findViewById(ResourceUtil.getId(context,"v_line"));
        }
    }
}
