/*
 * Binds RecommendedGamesBean.ListDTO entries to rows. Each row shows a game's icon and name, a
 * text body, a user's avatar and nickname, like and reply counts, and up to two content images.
 * Taps are reported to OnCallBackListener as a ClickBean that carries the row position and which
 * of two areas was hit. update swaps in a whole new list and rebinds every row. Both the
 * constructor and update keep the caller's list by reference.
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

import com.raldeto.maiysdk.bean.RecommendedGamesBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.CircleImageView;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.RoundImageView;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐
 */

public class MLRecommendedAdapter extends RecyclerView.Adapter<MLRecommendedAdapter.ViewHolder> {
    List<RecommendedGamesBean.ListDTO> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;

    public MLRecommendedAdapter(Context context, List<RecommendedGamesBean.ListDTO> list, OnCallBackListener mListener) {
        mList = list;
        mContext = context;
        this.onCallBackListener = mListener;
    }

    /**
     * Replaces the list reference outright instead of merging. notifyDataSetChanged then makes
     * RecyclerView rebind every visible row, because no per-item change information is given.
     */
    public void update(List<RecommendedGamesBean.ListDTO> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext,"ml_item_recommended_game"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RecommendedGamesBean.ListDTO listDTO = mList.get(position);
        // getGameImage() must be non-null; its thumbnail loads with the ml_ic_zhan placeholder.
        ImageLoaderUtils.displayRound(mContext,holder.img_gameIcon,listDTO.getGameImage().getThumb(),ResourceUtil.getMipapId(mContext,"ml_ic_zhan"));
        holder.tv_gameName.setText(listDTO.getGamename());

        // Strips every literal "&nbsp" from the content. getContent() must not be null.
        holder.tv_content.setText(listDTO.getContent().replace("&nbsp",""));

        // The avatar uses a different placeholder, ml_toux, resolved by name like the others.
        ImageLoaderUtils.displayRound(mContext,holder.img_userPic,listDTO.getUserLogo(),ResourceUtil.getMipapId(mContext,"ml_toux"));
        holder.tv_userName.setText(listDTO.getNickName());
        holder.tv_praiseNum.setText(listDTO.getLikeCount());
        holder.tv_commentNum.setText(listDTO.getReplyCount());

        SetThemeColorUtil.setCircle(mContext,holder.tv_download);

        // getContentImageUrls() must be non-null. With zero images, both slots and the ll_pic
        // strip are hidden. With one image, the first slot shows it and the second becomes
        // INVISIBLE, which keeps the slot's layout space instead of collapsing it. With two or
        // more images, only indices 0 and 1 are shown. Every branch sets all three visibilities
        // because holders are recycled.
        List<String> images = listDTO.getContentImageUrls();
        if(images.size() == 0){
            holder.img_pic01.setVisibility(View.GONE);
            holder.img_pic02.setVisibility(View.GONE);
            holder.ll_pic.setVisibility(View.GONE);
        }else if(images.size() == 1){
            ImageLoaderUtils.displayRound(mContext,holder.img_pic01,images.get(0),ResourceUtil.getMipapId(mContext,"ml_ic_zhan_pic"));
            holder.img_pic01.setVisibility(View.VISIBLE);
            holder.img_pic02.setVisibility(View.INVISIBLE);
            holder.ll_pic.setVisibility(View.VISIBLE);
        }else{
            ImageLoaderUtils.displayRound(mContext,holder.img_pic01,images.get(0),ResourceUtil.getMipapId(mContext,"ml_ic_zhan_pic"));
            ImageLoaderUtils.displayRound(mContext,holder.img_pic02,images.get(1),ResourceUtil.getMipapId(mContext,"ml_ic_zhan_pic"));
            holder.img_pic01.setVisibility(View.VISIBLE);
            holder.img_pic02.setVisibility(View.VISIBLE);
            holder.ll_pic.setVisibility(View.VISIBLE);
        }

        // The game area and the comment area each send their own ClickBean type, so the listener
        // must read getType() as well as getPos(). No listener is attached to the row as a whole.
        holder.ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallBackListener.callBack(new ClickBean(position,0));
            }
        });
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallBackListener.callBack(new ClickBean(position,1));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A non-static inner class, so each instance holds a reference to the adapter that created it.
     * The shown code builds one only in the two click listeners of onBindViewHolder.
     */
    public class ClickBean{
        int pos ;
        int type;  //0:点击游戏信息      1:点击发表评论

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ClickBean(int pos, int type) {
            this.pos = pos;
            this.type = type;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemView;
        ImageView img_gameIcon;
        RoundImageView img_pic01;
        RoundImageView img_pic02;
        CircleImageView img_userPic;
        TextView tv_gameName;
        TextView tv_content;
        TextView tv_userName;
        TextView tv_praiseNum;
        TextView tv_commentNum;
        TextView tv_download;
        LinearLayout ll_game;
        LinearLayout ll_comment;
        LinearLayout ll_pic;

        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context,"itemView"));
            img_gameIcon = v.findViewById(ResourceUtil.getId(context,"img_gameIcon"));
            img_pic01 = v.findViewById(ResourceUtil.getId(context,"img_pic01"));
            img_pic02 = v.findViewById(ResourceUtil.getId(context,"img_pic02"));
            img_userPic = v.findViewById(ResourceUtil.getId(context,"img_userPic"));
            tv_gameName = v.findViewById(ResourceUtil.getId(context,"tv_gameName"));
            tv_content = v.findViewById(ResourceUtil.getId(context,"tv_content"));
            tv_userName = v.findViewById(ResourceUtil.getId(context,"tv_userName"));
            tv_praiseNum = v.findViewById(ResourceUtil.getId(context,"tv_praiseNum"));
            tv_commentNum = v.findViewById(ResourceUtil.getId(context,"tv_commentNum"));
            tv_download = v.findViewById(ResourceUtil.getId(context,"tv_download"));
            ll_game = v.findViewById(ResourceUtil.getId(context,"ll_game"));
            ll_comment = v.findViewById(ResourceUtil.getId(context,"ll_comment"));
            ll_pic = v.findViewById(ResourceUtil.getId(context,"ll_pic"));
        }
    }
}
