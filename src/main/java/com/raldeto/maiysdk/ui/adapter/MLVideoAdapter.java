/*
 * Lists video files in a RecyclerView with a thumbnail, the file name and its last-modified time,
 * and reports taps and long presses to one listener. The file list and the thumbnail list are
 * matched by index, and thumbnails are drawn only for positions the thumbnail list already covers.
 * updata swaps in both lists together and refreshes every row. Each event is sent as a
 * VideoCallBackBean holding a type (0 for a tap, 1 for a long press) and the row position.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MLVideoAdapter extends RecyclerView.Adapter<MLVideoAdapter.ViewHolder> {

    /**
     * The item count comes from this list alone, so it sets the number of rows even when
     * mListThumb is shorter.
     */
    private List<File> mList = new ArrayList<>();
    private List<Bitmap> mListThumb = new ArrayList<>();
    private Context mContext;

    public MLVideoAdapter(Context context, List<File> mList, List<Bitmap> thumbList, OnCallBackListener onCallBackListener) {
        this.mList = mList;
        this.mListThumb = thumbList;
        this.mContext = context;
        this.onCallBackListener = onCallBackListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemView;
        ImageView img;
        TextView tv_name, tv_time;

        public ViewHolder(View view, Context mContext) {
            super(view);
            itemView = view.findViewById(ResourceUtil.getId(mContext, "itemView"));
            img = view.findViewById(ResourceUtil.getId(mContext, "img"));
            tv_name = view.findViewById(ResourceUtil.getId(mContext, "tv_name"));
            tv_time = view.findViewById(ResourceUtil.getId(mContext, "tv_time"));
        }
    }

    OnCallBackListener onCallBackListener;

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_video"), viewGroup, false);
        return new ViewHolder(view, mContext);
    }

    /**
     * Replaces both lists by reference, with no copy, and rebinds every row through
     * notifyDataSetChanged.
     */
    public void updata(List<File> fileList, List<Bitmap> thumbList) {
        this.mList = fileList;
        this.mListThumb = thumbList;

        notifyDataSetChanged();
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        File data = mList.get(position);
        // thumbnails may lag behind the file list
        if (mListThumb.size() > position) {
            // Loads the in-memory Bitmap at high priority, center-cropped to the image view.
            Glide.with(mContext)
                    .load(mListThumb.get(position))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.img);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled holder does
            // not keep another video's thumbnail. For example, with 5 files and 3 thumbnails,
            // positions 0 to 2 show images and positions 3 and 4 are cleared.
            Glide.with(mContext).clear(holder.img);
        }
        holder.tv_name.setText(data.getName());
        // The shown time is the file's last-modified timestamp in milliseconds, formatted with
        // TimeUtil.dateFormat.
        holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, data.lastModified()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 marks a plain tap.
                onCallBackListener.callBack(new VideoCallBackBean(0, position));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Type 1 marks a long press; both events share the one listener and are told apart
                // by getType.
                onCallBackListener.callBack(new VideoCallBackBean(1, position));
                // Consumed, so the finger lifting after a long press sends no tap.
                return true;
            }
        });
    }

    public int getItemCount() {
        return mList.size();
    }

    /**
     * A non-static inner class, so creating one needs an MLVideoAdapter instance; listeners read
     * the event kind and row through getType and getPos.
     */
    public class VideoCallBackBean {
        private int type;
        private int pos;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public VideoCallBackBean(int type, int pos) {
            this.type = type;
            this.pos = pos;
        }
    }
}
