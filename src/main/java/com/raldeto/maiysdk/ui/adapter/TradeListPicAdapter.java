/*
 * Shows a growing list of picture URLs as rounded images in a RecyclerView, loading each through
 * Glide and reporting a tap by its position to one registered listener. Rows are only ever
 * appended through addData, and the layout and image view are found by resource name at runtime
 * through ResourceUtil.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TradeListPicAdapter extends RecyclerView.Adapter<TradeListPicAdapter.TypeHolder> {

    private List<String> modelList;
    private Context mContext;


    public TradeListPicAdapter(Context mContext) {
        this.mContext = mContext;
        modelList = new ArrayList<>();

    }

    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each URL twice;
     * notifyDataSetChanged then rebinds every row, not only the new ones.
     */
    public void addData(List<String> picUrls) {

        this.modelList.addAll(picUrls);
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_trade_list_pic"), viewGroup, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder viewHolder, final int pos) {
        // The tap reports the pos captured at bind time and calls mOnItemClickListener without a
        // null check, so setOnItemClickListener must have run before any image is tapped.
        Glide.with(mContext).load(modelList.get(pos)).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img_pic);
        viewHolder.img_pic.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mOnItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, which stays tied to the same URL only because rows are
        // appended at the end and never removed.
        return position;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        private RoundImageView img_pic;

        public TypeHolder(View view) {
            super(view);
            // TypeHolder is an inner class, so it can use the adapter's mContext to resolve the
            // view id by name.
            img_pic = view.findViewById(ResourceUtil.getId(mContext,"img_pic"));

        }
    }
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
