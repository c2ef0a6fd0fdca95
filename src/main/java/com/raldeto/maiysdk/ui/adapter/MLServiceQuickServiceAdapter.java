/*
 * Shows quick-service entries in a RecyclerView, each as a rounded-corner icon with a title, and
 * reports a tap by item position. The adapter keeps the list and listener given to its
 * constructor. onCreateViewHolder inflates a layout found by name through ResourceUtil, the
 * ViewHolder finds its child views the same way, and onBindViewHolder fills them and sets the
 * click.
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

import java.util.ArrayList;
import java.util.List;

public class MLServiceQuickServiceAdapter extends RecyclerView.Adapter<MLServiceQuickServiceAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, so the adapter reads the
     * caller's list directly rather than a copy.
     */
    private List<ServiceBean.QuickServiceDTO> mList = new ArrayList<>();
    private Context mContext;

    public MLServiceQuickServiceAdapter(Context context, List<ServiceBean.QuickServiceDTO> mList, OnCallBackListener onCallBackListener) {
        this.mList = mList;
        this.mContext = context;
        this.onCallBackListener = onCallBackListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemView;
        ImageView img;
        TextView tv_title;

        public ViewHolder(View view, Context mContext) {
            super(view);
            // View ids are looked up by name at run time instead of through generated R fields, so
            // the inflated layout needs views with exactly these names or findViewById returns
            // null.
            itemView = view.findViewById(ResourceUtil.getId(mContext, "itemView"));
            img = view.findViewById(ResourceUtil.getId(mContext, "img"));
            tv_title = view.findViewById(ResourceUtil.getId(mContext, "tv_title"));
        }
    }

    OnCallBackListener onCallBackListener;


    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_service_quick_service"), viewGroup, false);
        return new ViewHolder(view, mContext);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ServiceBean.QuickServiceDTO quickService = mList.get(position);
        // Loads the icon URL into the image with rounded corners and passes the game_icon mipmap
        // id along with it.
        ImageLoaderUtils.displayCorners(mContext,holder.img,quickService.getIcon(),ResourceUtil.getMipapId(mContext, "game_icon"));
        holder.tv_title.setText(quickService.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured when this holder was bound; the listener receives a
                // plain int.
                onCallBackListener.callBack(position);
            }
        });

    }

    public int getItemCount() {
        return mList.size();
    }
}
