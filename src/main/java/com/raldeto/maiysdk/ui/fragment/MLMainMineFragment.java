/*
 * initView builds one equal-width nav entry per ENTRIES name and gives the three lists grids of 2,
 * 2 and 4 columns. It then asks MLMinePresenter for the data. requestDataSuccess keeps the
 * MineBean and gives each list a fresh adapter. Taps on those lists go through open, which uploads
 * the item's event and jumps to the game box with the item's type, path and value. The fixed
 * entries go through openEntry instead, where the index chooses an activity, a drawer page or a
 * game-box jump.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.BannerBean;
import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.activity.MLServiceActivity;
import com.raldeto.maiysdk.ui.adapter.MLMineMoreAdapter;
import com.raldeto.maiysdk.ui.adapter.MLMineToolsAdapter;
import com.raldeto.maiysdk.ui.adapter.MLMineVipAndSingAdapter;
import com.raldeto.maiysdk.ui.contract.MLMineContract;
import com.raldeto.maiysdk.ui.presenter.MLMinePresenter;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.maiysdk.util.Util;

import java.util.HashMap;

/**
 * Tab 0 (我的): the entries of SetThemeColorUtil.setMineIcon, then the VIP and sign-in, tools and
 * more lists of MineBean, each item opening its target in the game box.
 */
public class MLMainMineFragment extends BasesFragment<MLMinePresenter> implements MLMineContract.View {
    /** The entries by setMineIcon index: 0 service, 1 sub-accounts, 2 rebates, 3 account, 4 bill, 5 message, 6 game. */
    private static final String[] ENTRIES = {"客服", "小号", "返利", "账号", "账单", "消息", "游戏"};
    /**
     * Layout managers are set once in initView; only the adapters change with each reply.
     */
    private RecyclerView rv_vipAndSign, rv_tools, rv_more;
    /** The last loaded data, whose mobile the settings page opens with. */
    private MineBean mineBean;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_main_mine"), container, false);
    }

    @Override
    protected void initView() {
        LinearLayout ll_entries = rootView.findViewById(ResourceUtil.getId(mContext, "ll_entries"));
        // i is both the setMineIcon index and the openEntry case, so the ENTRIES order must match
        // both.
        for (int i = 0; i < ENTRIES.length; i++) {
            View entry = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_main_nav"), ll_entries, false);
            SetThemeColorUtil.setMineIcon(mContext, (ImageView) entry.findViewById(ResourceUtil.getId(mContext, "iv_icon")), i);
            ((TextView) entry.findViewById(ResourceUtil.getId(mContext, "tv_name"))).setText(ENTRIES[i]);
            // A per-iteration copy of i, because the click listener can only capture an
            // effectively final value.
            int index = i;
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEntry(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. seven entries take a seventh each.
            ll_entries.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        rv_vipAndSign = rootView.findViewById(ResourceUtil.getId(mContext, "rv_vipAndSign"));
        rv_tools = rootView.findViewById(ResourceUtil.getId(mContext, "rv_tools"));
        rv_more = rootView.findViewById(ResourceUtil.getId(mContext, "rv_more"));
        rv_vipAndSign.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_tools.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_more.setLayoutManager(new GridLayoutManager(mContext, 4));
        requestData();
    }

    /**
     * Public so the data can be loaded again; each success rebuilds all three adapters.
     */
    public void requestData() {
        mPresenter.requestData();
    }

    @Override
    public void requestDataSuccess(MineBean mineBean) {
        // Stored for openEntry case 3; until the first reply it is null and settings opens with an
        // empty mobile.
        this.mineBean = mineBean;
        rv_vipAndSign.setAdapter(new MLMineVipAndSingAdapter(mContext, mineBean.getVipAndSign(), new OnCallBackListener() {
            @Override
            public void callBack(Object position) {
                // Indexes the bean passed to this call, not the field, so a later reply cannot
                // change what an older adapter opens.
                open(mineBean.getVipAndSign().get((int) position));
            }
        }));
        rv_tools.setAdapter(new MLMineToolsAdapter(mContext, mineBean.getTools(), new OnCallBackListener() {
            @Override
            public void callBack(Object position) {
                open(mineBean.getTools().get((int) position));
            }
        }));
        // This list's items come from the navs of the nested more object, not from a top-level
        // list.
        rv_more.setAdapter(new MLMineMoreAdapter(mContext, mineBean.getMore().getNavs(), new OnCallBackListener() {
            @Override
            public void callBack(Object position) {
                open(mineBean.getMore().getNavs().get((int) position));
            }
        }));
    }

    @Override
    public void requestDataFail() {
    }

    /** A tapped item uploads its event and opens its target, as the other lists do. */
    private void open(BannerBean item) {
        UploadEventUtil.getInstance(mContext).createEvents(item.getEventId());
        JumpGameBoxUtil.jumpGameBox(getActivity(), item.getType(), item.getAndroidPath(), item.getAndroidValue());
    }

    private void openEntry(int index) {
        // The cases follow the ENTRIES order; an index outside 0 to 6 does nothing.
        switch (index) {
            case 0:
                // Only the service entry starts an activity; entries 1, 3, 4 and 5 push drawer
                // pages, and 2 and 6 jump into the game box.
                startActivity(new Intent(getActivity(), MLServiceActivity.class));
                break;
            case 1:
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLSmallAccountControlFragment());
                break;
            case 2:
                // This jump carries no extra values.
                JumpGameBoxUtil.jumpGameBox(getActivity(), JumpGameBoxUtil.KEY.FLSQ_ALREAD, JumpGameBoxUtil.PATH.FLSQ_ALREAD, null);
                break;
            case 3:
                // Passes an empty string when no data has arrived yet, so settings never gets null
                // from here.
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLSetUpFragment(mineBean == null ? "" : mineBean.getMobile()));
                break;
            case 4:
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLRechargeRecordFagment());
                break;
            case 5:
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLMessageFragment());
                break;
            case 6:
                HashMap<String, Object> map = new HashMap<>();
                // Only the current game's id is sent; the open-server chart sends a name as well.
                map.put("gameId", Util.getGameId(mContext));
                JumpGameBoxUtil.jumpGameBox(getActivity(), JumpGameBoxUtil.KEY.GAME_DETAILS, JumpGameBoxUtil.PATH.GAME_DETAILS, map);
                break;
        }
    }
}
