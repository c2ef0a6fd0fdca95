/*
 * Fills a list with activity entries, each row showing the entry's title and, from getLeft, a
 * second text line. Rows are reused through a Holder kept in the view tag. addData appends to the
 * public mDatas list, while removeItem and clearData update the base class first, then this list,
 * and then refresh.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MLStrategyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: addData copies the given elements in with addAll, so the caller's list
     * object is not kept.
     */
    public List<GetGameActivityListInfo.ListDTO> mDatas = new ArrayList<>();
    private String type;

    public MLStrategyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public void addData(List<GetGameActivityListInfo.ListDTO> data) {
        // Appending means repeated calls grow the list. For example, two calls with 10 entries
        // each give getCount 20, so call clearData first to replace the contents.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;

        if (convertView == null) {
            holder = new Holder();
            view = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "ml_item_sstrategy"), null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        // Positions come from getCount, which is mDatas.size(), so every position here is a valid
        // index.
        GetGameActivityListInfo.ListDTO item = mDatas.get(position);

        holder.tv_title.setText(item.getTitle());
        holder.tv_content.setText(item.getLeft());
        return view;
    }

    class Holder {
        private TextView tv_title;
        private TextView tv_content;

        void initView(View convertView) {
            tv_title = convertView.findViewById(ResourceUtil.getId(context, "tv_title"));
            tv_content = convertView.findViewById(ResourceUtil.getId(context, "tv_content"));
        }
    }
}
