/*
 * Renders question-and-answer rows as an expandable list. Each row shows its question, and the
 * answer and a divider appear only for rows present in the selected map. The adapter never changes
 * that map itself: a tap on the question strip only passes the position to the listener. Opening
 * or closing a row therefore means changing selected and then notifying the adapter, after which
 * onBindViewHolder redraws the row open or closed.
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

import com.raldeto.maiysdk.bean.QuickServiceDetailsBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MLServiceQuickServiceDetailsAdapter extends RecyclerView.Adapter<MLServiceQuickServiceDetailsAdapter.ViewHolder> {

    private List<QuickServiceDetailsBean.DataDTO> mList = new ArrayList<>();
    private Context mContext;

    public MLServiceQuickServiceDetailsAdapter(Context context, List<QuickServiceDetailsBean.DataDTO> mList, OnCallBackListener onCallBackListener) {
        this.mList = mList;
        this.mContext = context;
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Keys are adapter positions, and presence alone marks a row as expanded. A key mapped to
     * false still counts as open, because onBindViewHolder only tests for null.
     */
    public HashMap<Integer,Boolean> selected = new HashMap<Integer, Boolean>();

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemView;
        LinearLayout ll_key;
        TextView tv_key,tv_value;
        ImageView img_arrow;
        View v_line;

        public ViewHolder(View view, Context mContext) {
            super(view);
            itemView = view.findViewById(ResourceUtil.getId(mContext, "itemView"));
            ll_key = view.findViewById(ResourceUtil.getId(mContext, "ll_key"));
            img_arrow = view.findViewById(ResourceUtil.getId(mContext, "img_arrow"));
            tv_key = view.findViewById(ResourceUtil.getId(mContext, "tv_key"));
            tv_value = view.findViewById(ResourceUtil.getId(mContext, "tv_value"));
            v_line = view.findViewById(ResourceUtil.getId(mContext, "v_line"));
        }
    }

    OnCallBackListener onCallBackListener;


    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_service_quick_service_details"), viewGroup, false);
        return new ViewHolder(view, mContext);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        QuickServiceDetailsBean.DataDTO detailsBean = mList.get(position);
        holder.tv_key.setText(detailsBean.getQ());
        holder.tv_value.setText(detailsBean.getA());


        // Both branches set all three views, which recycled holders need: a holder last bound to
        // an open row would otherwise keep its answer and divider visible on a closed one. For
        // example, with selected holding only key 2, row 2 shows the top arrow and its answer, and
        // every other row shows the bottom arrow.
        if (selected.get(position) != null) {
            holder.tv_value.setVisibility(View.VISIBLE);
            holder.v_line.setVisibility(View.VISIBLE);
            holder.img_arrow.setImageResource(ResourceUtil.getMipapId(mContext, "ic_cloud_afk_faq_top"));
        } else {
            holder.tv_value.setVisibility(View.GONE);
            holder.v_line.setVisibility(View.GONE);
            holder.img_arrow.setImageResource(ResourceUtil.getMipapId(mContext, "ic_cloud_afk_faq_bottom"));
        }

        // The tap listener is set on the question strip ll_key, not on the whole row.
        holder.ll_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallBackListener.callBack(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
