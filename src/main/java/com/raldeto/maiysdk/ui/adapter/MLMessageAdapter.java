/*
 * Holds a growable list of messages and shows each with its title, formatted time, content and an
 * unread dot. Callers fill it with addData to append or addAllData to replace, and can remove one
 * row or clear all; every change calls notifyDataSetChanged, so all rows are redrawn. A tap on a
 * row goes to the OnItemClickListener given to setOnItemClickListener.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.MLMessageInfo;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MLMessageAdapter extends RecyclerView.Adapter<MLMessageAdapter.TypeHolder> {
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Owned by the adapter: created empty in the constructor and changed only through the methods
     * below, which copy elements in with addAll instead of keeping the caller's list.
     */
    private List<MLMessageInfo.ListBean> modelList;


    public MLMessageAdapter(Context context) {
        mContext = context;
        modelList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * List.remove(int) throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public void removeItem(int pos) {
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<MLMessageInfo.ListBean> models) {
        modelList.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with models; clearData already notifies, and the notify after addAll
     * redraws with the new contents.
     */
    public void addAllData(List<MLMessageInfo.ListBean> models) {
        clearData();
        modelList.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Returns Object, so callers must cast the result to MLMessageInfo.ListBean.
     */
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_message"), parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        MLMessageInfo.ListBean itemModel = modelList.get(position);
        holder.tv_qufu.setText(itemModel.getTitle());
        // Long.decode parses the time string, accepting decimal, 0x or # hex, and leading-zero
        // octal, so "0123" reads as 83; text that is not a number throws NumberFormatException.
        // The result is formatted with TimeUtil.dateFormatMDHM.
        holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(itemModel.getMessageTime())));
        holder.tv_content.setText(itemModel.getContent());
        // Only the exact string "0" shows the unread dot; any other value, null included, hides
        // it.
        if ("0".equals(itemModel.getReadTag())) {
            holder.tv_weidu_red.setVisibility(View.VISIBLE);
        } else {
            holder.tv_weidu_red.setVisibility(View.GONE);
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the item bound to this row, not its position. It must be set
                // through setOnItemClickListener before any row is clicked.
                mOnItemClickListener.onItemClick(itemModel);
            }
        });

    }

    /**
     * The id is the row position, so it does not follow a message when removeItem shifts the rows
     * after it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Non-static so the constructor can use the adapter's mContext to look up view ids.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView tv_qufu, tv_time, tv_content, tv_weidu_red;
        private LinearLayout ll_item;


        public TypeHolder(View itemView) {
            super(itemView);
            tv_qufu = itemView.findViewById(ResourceUtil.getId(mContext, "tv_qufu"));
            tv_time = itemView.findViewById(ResourceUtil.getId(mContext, "tv_time"));
            tv_content = itemView.findViewById(ResourceUtil.getId(mContext, "tv_content"));
            tv_weidu_red = itemView.findViewById(ResourceUtil.getId(mContext, "tv_weidu_red"));
            ll_item = itemView.findViewById(ResourceUtil.getId(mContext, "ll_item"));
        }
    }


    //定义接口
    public interface OnItemClickListener {
        /**
         * Receives the message bean bound to the tapped row.
         */
        void onItemClick(MLMessageInfo.ListBean info);
    }


}
