/*
 * Shows test entries as one text line per entry, combining its id, server name and alt username,
 * and reports a row tap to an ObjectCallBack with the row position. Rows are reused through a
 * Holder stored as the view tag. addData replaces the contents with a copy of the given list,
 * while removeItem and clearData edit that copy and refresh.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.MLTestBean;
import com.raldeto.maiysdk.interfaces.ObjectCallBack;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MLTestXhAdapter extends BaseAdapter {

    private Context context;
    ObjectCallBack objectCallBack;
    /**
     * Public, so outside code can read or change it directly; such changes appear in the list only
     * after a notify call.
     */
    public List<MLTestBean.TestxhList> mDatas = new ArrayList<>();
    private String type;

    public MLTestXhAdapter(Context context, ObjectCallBack objectCallBack) {
        super(context);
        this.context = context;
        this.objectCallBack = objectCallBack;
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

    public void addData(List<MLTestBean.TestxhList> data) {
        // The adapter holds its own copy, so clearData never empties the caller's list.
        clearData();
        // clearData runs first, so the base class's own clearData also runs on every replace
        // before the new copy is installed.
        this.mDatas = new ArrayList<>(data);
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
            view = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "ml_item_test_xhlist"), null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        MLTestBean.TestxhList item = mDatas.get(position);

        // Builds the row text with two spaces between fields. For example, id 7, server S1 and alt
        // user abc give "ID:7  区服:S1  小号:abc".
        holder.tv_content.setText("ID:" + item.getId() + "  区服:" + item.getServerName() + "  小号:" + item.getAltUsername());

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound to getCallBack.
                objectCallBack.getCallBack(position);
            }
        });
        return view;
    }

    class Holder {
        private LinearLayout ll_item;
        private TextView tv_content;

        void initView(View convertView) {
            ll_item = convertView.findViewById(ResourceUtil.getId(context, "ll_item"));
            tv_content = convertView.findViewById(ResourceUtil.getId(context, "tv_content"));
        }
    }
}
