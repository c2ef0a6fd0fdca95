/*
 * Lists a user's small accounts in a list adapter and forwards three kinds of taps (switch, set
 * default, edit) to listeners the host sets through the setters. getView reuses rows through a
 * Holder stored as the view tag and themes the switch and edit icons. It then shows each account's
 * alias, an optional content line, the default marker and a status label. Rows with status 1 show
 * either a current-login label or a switch button. Any other status shows an on-sale label with no
 * switch button.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.util.StringUtil;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MLSmallAccountAdapter extends BaseAdapter {

    /**
     * Set through the three setters below; the click handlers in getView call them directly
     * without checking for null.
     */
    private OnSwitchClickListener switchListener = null;
    private OnDefaultClickListener defaultListener = null;
    private OnEditClickListener editListener = null;

    public void setOnSwitchClickListener(OnSwitchClickListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setOnDefaultClickListener(OnDefaultClickListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    public void setOnEditClickListener(OnEditClickListener editListener) {
        this.editListener = editListener;
    }

    public interface OnSwitchClickListener {
        void onItemClick(String altUsername,String alias);
    }

    public interface OnDefaultClickListener {
        void onItemClick(String altUsername,boolean isDefault);
    }

    public interface OnEditClickListener {
        void onItemClick(int pos,String altUsername,String alias);
    }


    private Context context;
    /**
     * Starts empty, but addData swaps in the caller's list object itself, so removeItem and
     * clearData then modify that same list.
     */
    private List<SmallAccountInfo.ListBean> mDatas = new ArrayList<>();

    public MLSmallAccountAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void removeItem(int pos) {
        // The base class is updated first, then the row is dropped here and the list refreshed.
        // pos must be a valid index or List.remove throws.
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

    public void addData(List<SmallAccountInfo.ListBean> data) {
        // Replaces rather than appends, so the list shows only the accounts passed in the latest
        // call.
        mDatas = data;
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
            // mContext and layoutInflater are inherited from BaseAdapter; the Holder, by contrast,
            // resolves ids with this class's own context field.
            view = layoutInflater.inflate(ResourceUtil.getLayoutId(mContext, "ml_item_control_xhlist"), null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }

        // The icons are themed before the empty check, so even a row returned without data gets
        // the current theme's icons.
        SetThemeColorUtil.setSwitchIcon(mContext,holder.img_qh);
        SetThemeColorUtil.setEditIcon(mContext,holder.img_bj);
        if (mDatas == null || mDatas.size() <= 0)
            return view;

        SmallAccountInfo.ListBean item = mDatas.get(position);
        holder.tv_xhName.setText(item.getAlias());
        // Three outcomes: status 1 with isIsLastLogin shows the current-login label and hides the
        // switch button; status 1 without it hides the label area and shows the switch button; any
        // other status, for example 2, shows the on-sale label and hides switching.
        if(1 ==   item.getStatus()){
            if(  item.isIsLastLogin()){
                holder.tv_kh.setText("·当前登录");
                holder.ll_dqdl.setVisibility(View.VISIBLE);
                holder.ll_qh.setVisibility(View.GONE);
                SetThemeColorUtil.setTextThemeColor(mContext,holder.tv_kh);
            }else{
                holder.ll_dqdl.setVisibility(View.GONE);
                holder.ll_qh.setVisibility(View.VISIBLE);
            }
        }else{
            holder.tv_kh.setText("出售中");
            holder.ll_qh.setVisibility(View.GONE);
            holder.ll_dqdl.setVisibility(View.VISIBLE);
            holder.ll_default.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_botton_yuan_default")));

        }

        // When StringUtil.isEmpty reports the content as empty, the line is hidden, so a recycled
        // row never shows a previous account's text.
        if (!StringUtil.isEmpty(item.getContent())) {
            holder.tv_qufu.setVisibility(View.VISIBLE);
            holder.tv_qufu.setText(item.getContent());
        } else {
            holder.tv_qufu.setVisibility(View.GONE);
        }

        // The default account gets the selected marker and a themed background. Every other
        // account gets the unselected marker and the plain round background.
        if (item.isIsDefault()) {
            holder.img_xz.setBackground(mContext.getResources().getDrawable(ResourceUtil.getMipapId(mContext, "ml_xh_xz")));
            SetThemeColorUtil.setBackgroundTrumpet(mContext,holder.ll_default);
        } else {
            holder.img_xz.setBackground(mContext.getResources().getDrawable(ResourceUtil.getMipapId(mContext, "ml_xh_no_xz")));
            holder.ll_default.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_botton_yuan_default")));
        }
        // Applied after both status branches, so tv_kh carries the theme color whichever label it
        // shows.
        SetThemeColorUtil.setTextThemeColor(mContext,holder.tv_kh);
        holder.ll_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the default flag as it was when the row was bound, not a value read at
                // tap time.
                defaultListener.onItemClick(item.getAltUsername(),item.isIsDefault());
            }
        });
        holder.ll_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the bound position along with the account, so the host knows which row was
                // edited.
                editListener.onItemClick(position,item.getAltUsername(),item.getAlias());
            }
        });

        // Unlike the other two buttons, switching goes through OnNoDoubleClickListener and its
        // onNoDoubleClick hook.
        holder.ll_qh.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switchListener.onItemClick(item.getAltUsername(),item.getAlias());
            }
        });
        return view;
    }

    /**
     * Holds one row's child views, looked up once per inflated row by name through ResourceUtil.
     */
    class Holder {
        private TextView tv_xhName;
        private TextView tv_kh;
        private TextView tv_qufu;
        private ImageView img_xz;
        private LinearLayout ll_default;
        private LinearLayout ll_dqdl;
        private LinearLayout ll_qh;
        private LinearLayout ll_bj;
        private ImageView img_qh;
        private ImageView img_bj;


        void initView(View convertView) {
            tv_xhName = convertView.findViewById(ResourceUtil.getId(context, "tv_xhName"));
            tv_kh = convertView.findViewById(ResourceUtil.getId(context, "tv_kh"));
            tv_qufu = convertView.findViewById(ResourceUtil.getId(context, "tv_qufu"));
            img_xz = convertView.findViewById(ResourceUtil.getId(context, "img_xz"));
            ll_default = convertView.findViewById(ResourceUtil.getId(context, "ll_default"));
            ll_qh = convertView.findViewById(ResourceUtil.getId(context, "ll_qh"));
            ll_bj = convertView.findViewById(ResourceUtil.getId(context, "ll_bj"));
            ll_dqdl = convertView.findViewById(ResourceUtil.getId(context, "ll_dqdl"));
            img_qh = convertView.findViewById(ResourceUtil.getId(context, "img_qh"));
            img_bj = convertView.findViewById(ResourceUtil.getId(context, "img_bj"));
        }
    }
}
