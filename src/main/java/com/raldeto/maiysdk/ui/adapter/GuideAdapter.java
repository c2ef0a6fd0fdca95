/*
 * Shows a numbered list of guide entries, and each row can open or close its content panel. The
 * rows come from modelList, which addData appends to and addAllData clears and refills; getCount,
 * getItem and getView read from it. getView reuses row views through a Holder kept in the view tag
 * and binds the title and text. It then sets the panel from the expanded set, so a reused row
 * never keeps another entry's open state. A tap flips the entry in expanded and the visible row
 * together, then notifies so every row is rebound from that set.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.GuideInfo;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GuideAdapter extends BaseAdapter {
    /**
     * Rows in display order; the number shown in each row is its index here plus one.
     */
    private List<GuideInfo.GuideListBean> modelList = new ArrayList<>();
    /**
     * Entries whose content panel is open. Lookups use GuideListBean's equals and hashCode, so two
     * equal beans share one open state.
     */
    private Set<GuideInfo.GuideListBean> expanded = new HashSet<>();

    public GuideAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // The position must be valid for modelList, or List.remove throws
        // IndexOutOfBoundsException.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GuideInfo.GuideListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<GuideInfo.GuideListBean> list) {
        // clearData already notifies once with an empty list; the new items are then added and
        // notified a second time.
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain row positions, so an entry's id changes when rows above it are removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;

        if (convertView == null) {
            holder = new Holder();
            // Inflated with no parent, so the layout root gets no layout params from a parent.
            convertView = layoutInflater.inflate(ResourceUtil.getLayoutId(mContext, "ml_item_guide"), null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final GuideInfo.GuideListBean model = modelList.get(position);
        // The number shown is one-based: position 0 displays "1.", position 4 displays "5.".
        holder.index_text.setText((position + 1) + ".");
        holder.guide_name.setText(model.getGuide_title());
        holder.guide_content.setText(model.getGuide_content());
        // 复用的行按条目自己的展开状态重设
        boolean open = expanded.contains(model);
        holder.ll_neirong.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.arrow_icon.setImageResource(ResourceUtil.getMipapId(mContext, open ? "bottom_icon" : "right_cion"));

        // An effectively final copy that the click listener below can capture.
        final Holder finalHolder = holder;
        holder.content_parent.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // The expanded state is kept per item in expanded, so a reused view is reset
                // from it on the next bind.
                if (finalHolder.ll_neirong.getVisibility() == View.GONE) {
                    expanded.add(model);
                    finalHolder.ll_neirong.setVisibility(View.VISIBLE);
                    finalHolder.arrow_icon.setImageResource(ResourceUtil.getMipapId(mContext, "bottom_icon"));
                } else {
                    expanded.remove(model);
                    finalHolder.ll_neirong.setVisibility(View.GONE);
                    finalHolder.arrow_icon.setImageResource(ResourceUtil.getMipapId(mContext, "right_cion"));
                }
                // Rebinds every row; getView reads expanded before anything else, so the rows show
                // the state just written.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class Holder {
        private LinearLayout content_parent;
        private TextView index_text;
        private TextView guide_name;
        private ImageView arrow_icon;
        private TextView guide_content;
        private LinearLayout ll_neirong;

        /**
         * Each view is looked up once by its resource name through ResourceUtil and kept here, so
         * getView reuses it without searching again.
         */
        void initView(View view) {
            content_parent = view.findViewById(ResourceUtil.getId(mContext, "content_parent"));
            index_text = view.findViewById(ResourceUtil.getId(mContext, "index_text"));
            guide_name = view.findViewById(ResourceUtil.getId(mContext, "guide_name"));
            arrow_icon = view.findViewById(ResourceUtil.getId(mContext, "arrow_icon"));
            guide_content = view.findViewById(ResourceUtil.getId(mContext, "guide_content"));
            ll_neirong = view.findViewById(ResourceUtil.getId(mContext, "ll_neirong"));
        }
    }
}
