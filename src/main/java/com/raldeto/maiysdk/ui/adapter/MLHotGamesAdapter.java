/*
 * Renders game entries, each with a rounded icon, name, a version line with optional remark, an
 * optional discount badge and a bottom area. The bottom area shows welfare tags (a coloured label,
 * exclusive text, easy-play and acceleration markers) when any one of them applies, otherwise the
 * introduction text if there is one, otherwise nothing. Each bind sets the visibility of every tag
 * in both branches so recycled rows do not keep another game's tags. Clicks pass the bound
 * position to the callback, and update replaces the list reference and redraws all rows.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.HotGamesBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MLHotGamesAdapter extends RecyclerView.Adapter<MLHotGamesAdapter.ViewHolder> {

    private Context mContext;
    List<HotGamesBean.ListDTO> mList = new ArrayList<>();
    OnCallBackListener onCallBackListener;


    public MLHotGamesAdapter(Context context, List<HotGamesBean.ListDTO> list, OnCallBackListener callBackListener) {
        mList = list;
        mContext = context;
        onCallBackListener = callBackListener;
    }

    public void update(List<HotGamesBean.ListDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_hot_game"), parent, false);
        return new ViewHolder(v, mContext);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HotGamesBean.ListDTO bean = mList.get(position);
        ImageLoaderUtils.displayRound(mContext, holder.img_gameIcon, bean.getGameImage().getThumb(), ResourceUtil.getMipapId(mContext, "ml_ic_zhan"));
        holder.tv_gameName.setText(bean.getGameName());
        // The version string is trimmed and, when a remark exists, joined to it with " · ", so
        // "1.2 " and "Hot" give "1.2 · Hot".
        if (StringUtil.isEmpty(bean.getNameRemark())) {
            holder.tv_gameDesc.setText(bean.getVersioncode().trim());
        } else {
            holder.tv_gameDesc.setText(bean.getVersioncode().trim() + " · " + bean.getNameRemark());
        }

        // A discount equal to 1 hides the badge; any other value is multiplied by 10.0, turned
        // into a string and formatted by StringUtil.getSingleDouble2 for display.
        if (bean.getDiscount() == 1) {
            holder.ll_discount.setVisibility(View.GONE);
        } else {
            holder.ll_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(StringUtil.getSingleDouble2(bean.getDiscount() * 10.0 + ""));
        }

        // Read before the branch because only the no-welfare branch shows it.
        String introduction = bean.getIntroduction();
        // The welfare branch is taken when any of four holds: a non-null bottom label whose type
        // is not 0, easy play, acceleration support, or a non-empty exclusive description; the
        // null check must come first because getType is called on the label.
        if (((bean.getBottomLable() != null && bean.getBottomLable().getType() != 0) ||
                bean.isIsEasyPlay() || bean.isIsSupportAcceler() || !StringUtil.isEmpty(bean.getExclusiveGameDescribe()))) {
            holder.ll_welfare.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            holder.ll_game_bottom.setVisibility(View.VISIBLE);

            if (bean.getBottomLable() != null) {
                if (bean.getBottomLable().getType() != 0) {
                    holder.ll_bang.setVisibility(View.VISIBLE);
                    // Type 1 uses the ff8400 drawables and text colour #ff8400; any other non-zero
                    // type uses the 9f9dfc set with #9f9dfc.
                    if (bean.getBottomLable().getType() == 1) {
                        holder.ll_bang.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "bg_redius_ff8400_line_3dp")));
                        holder.tv_bang_left.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "bg_redius_ff8400_3dp")));
                        holder.tv_bang_right.setTextColor(Color.parseColor("#ff8400"));
                    } else {
                        holder.ll_bang.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "bg_redius_9f9dfc_line_3dp")));
                        holder.tv_bang_left.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "bg_redius_9f9dfc_3dp")));
                        holder.tv_bang_right.setTextColor(Color.parseColor("#9f9dfc"));
                    }
                    holder.tv_bang_left.setText(bean.getBottomLable().getLeftContent());
                    holder.tv_bang_right.setText(bean.getBottomLable().getRightContent());
                } else {
                    // A label of type 0 can still reach this branch when another flag chose the
                    // welfare layout, so the label is hidden here.
                    holder.ll_bang.setVisibility(View.GONE);
                }
            } else {
                // Same for a null label: the branch was chosen by one of the other three
                // conditions.
                holder.ll_bang.setVisibility(View.GONE);
            }


            if (!StringUtil.isEmpty(bean.getExclusiveGameDescribe())) {
                holder.tv_is_exclusive.setVisibility(View.VISIBLE);
                holder.tv_is_exclusive.setText(bean.getExclusiveGameDescribe());
            } else {
                holder.tv_is_exclusive.setVisibility(View.GONE);
                // The text is also cleared so a recycled row does not keep the previous game's
                // description in the hidden view.
                holder.tv_is_exclusive.setText("");
            }

            if (bean.isIsEasyPlay()) {
                holder.tv_easy_play.setVisibility(View.VISIBLE);
            } else {
                holder.tv_easy_play.setVisibility(View.GONE);
            }

            if (bean.isIsSupportAcceler()) {
                holder.tv_is_speed.setVisibility(View.VISIBLE);
            } else {
                holder.tv_is_speed.setVisibility(View.GONE);
            }
        } else {
            // Without welfare tags, a non-empty introduction takes their place in gray #888888; an
            // empty one hides the whole bottom container.
            if (!StringUtil.isEmpty(introduction)) {
                holder.intro_text.setText(introduction);
                holder.intro_text.setTextColor(Color.parseColor("#888888"));
                holder.intro_text.setVisibility(View.VISIBLE);
                holder.ll_welfare.setVisibility(View.GONE);
                holder.ll_game_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.intro_text.setVisibility(View.GONE);
                holder.ll_game_bottom.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bind-time position; the @SuppressLint on the parameter silences lint's
                // warning about keeping it in this listener.
                onCallBackListener.callBack(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView with the child found by the id "itemView"; the
         * click listener is set on this child.
         */
        ViewGroup itemView;
        ImageView img_gameIcon;
        TextView tv_gameName, tv_remark, tv_gameDesc, tv_discount, intro_text, tv_bang_left, tv_bang_right, tv_is_exclusive, tv_is_speed, tv_easy_play;
        LinearLayout ll_discount, ll_game_bottom, ll_welfare, ll_bang;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View v, Context context) {
            super(v);
            itemView = v.findViewById(ResourceUtil.getId(context, "itemView"));
            img_gameIcon = v.findViewById(ResourceUtil.getId(context, "img_gameIcon"));
            tv_gameName = v.findViewById(ResourceUtil.getId(context, "tv_gameName"));
            tv_remark = v.findViewById(ResourceUtil.getId(context, "tv_remark"));
            tv_gameDesc = v.findViewById(ResourceUtil.getId(context, "tv_gameDesc"));
            tv_discount = v.findViewById(ResourceUtil.getId(context, "tv_discount"));
            intro_text = v.findViewById(ResourceUtil.getId(context, "intro_text"));
            tv_bang_left = v.findViewById(ResourceUtil.getId(context, "tv_bang_left"));
            tv_bang_right = v.findViewById(ResourceUtil.getId(context, "tv_bang_right"));
            tv_is_exclusive = v.findViewById(ResourceUtil.getId(context, "tv_is_exclusive"));
            tv_is_speed = v.findViewById(ResourceUtil.getId(context, "tv_is_speed"));
            tv_easy_play = v.findViewById(ResourceUtil.getId(context, "tv_easy_play"));


            ll_discount = v.findViewById(ResourceUtil.getId(context, "ll_discount"));
            ll_game_bottom = v.findViewById(ResourceUtil.getId(context, "ll_game_bottom"));
            ll_welfare = v.findViewById(ResourceUtil.getId(context, "ll_welfare"));
            ll_bang = v.findViewById(ResourceUtil.getId(context, "ll_bang"));

        }
    }
}
