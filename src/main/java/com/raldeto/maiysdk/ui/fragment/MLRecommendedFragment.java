/*
 * Shows a refreshable list of recommended games and comments, plus a link to the full game screen.
 * initView wires the views, the adapter and pull-to-refresh, then loads through the presenter with
 * a progress indicator; refreshes load without one. Load-more is turned off by marking no more
 * data, so the list is one page. Tapping a row uploads a tracking event, then opens a game detail
 * or a comment detail screen.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.RecommendedGamesBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.adapter.MLRecommendedAdapter;
import com.raldeto.maiysdk.ui.contract.MLRecommendedContract;
import com.raldeto.maiysdk.ui.presenter.MLRecommendedPresenter;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.raldeto.maiysdk.util.layout.api.RefreshLayout;
import com.raldeto.maiysdk.util.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MLRecommendedFragment extends BasesFragment<MLRecommendedPresenter> implements MLRecommendedContract.View, View.OnClickListener {

    MLRecommendedAdapter recommendedAdapter;
    private View rootView;
    private SmartRefreshLayout srl;
    private RecyclerView rv_game;
    private LinearLayout ll_noData;
    private TextView tv_noData;
    private LinearLayout ll_moreGame;
    private TextView tv_moreGame;
    private ImageView img_moreGame;

    /**
     * Backing list used to look up tapped rows. It starts empty and is replaced by each successful
     * response.
     */
    List<RecommendedGamesBean.ListDTO> mList = new ArrayList<>();

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated again on every call, with no reuse of an earlier rootView.
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_recommended_games"), container, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initView() {
        initViews();
        initEvent();
        initList();
        toRefresh();
        load(true);
    }

    private void initViews() {
        srl = rootView.findViewById(ResourceUtil.getId(getActivity(), "srl"));
        rv_game = rootView.findViewById(ResourceUtil.getId(getActivity(), "rv_game"));
        ll_noData = rootView.findViewById(ResourceUtil.getId(getActivity(), "ll_noData"));
        tv_noData = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_noData"));
        tv_noData.setText("暂无推荐");
        ll_moreGame = rootView.findViewById(ResourceUtil.getId(getActivity(), "ll_moreGame"));
        tv_moreGame = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_moreGame"));
        img_moreGame = rootView.findViewById(ResourceUtil.getId(getActivity(), "img_moreGame"));

        SetThemeColorUtil.setTextThemeColor(mContext, tv_moreGame);
        SetThemeColorUtil.setRightIcon(mContext, img_moreGame);
    }

    private void initEvent() {
        ll_moreGame.setOnClickListener(this);

    }

    private void initList() {
        rv_game.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter reports a ClickBean holding the row position and which part was tapped. Type
        // 0 opens the game detail with the game's id and name, and type 1 opens the comment detail
        // with titleType "1". Any other type opens nothing.
        recommendedAdapter = new MLRecommendedAdapter(getActivity(), mList, new OnCallBackListener() {
            @Override
            public void callBack(Object clicked) {
                MLRecommendedAdapter.ClickBean clickBean = (MLRecommendedAdapter.ClickBean) clicked;
                RecommendedGamesBean.ListDTO listDTO = mList.get(clickBean.getPos());
                HashMap<String, Object> mapDetail = new HashMap<>();
                switch (clickBean.getType()) {
                    case 0:
                        UploadEventUtil.getInstance(mContext).createEvents("D-2-2");
                        mapDetail.put("gameId", listDTO.getGameId());
                        mapDetail.put("gameName", listDTO.getGamename());
                        JumpGameBoxUtil.jumpGameBox(getActivity(), "game_details", "com.gznb.game.ui.manager.activity.GameDetailActivity", mapDetail);
                        break;
                    case 1:
                        UploadEventUtil.getInstance(mContext).createEvents("D-2-3");
                        mapDetail.put("id", listDTO.getCommentId());
                        mapDetail.put("titleType", "1");
                        JumpGameBoxUtil.jumpGameBox(getActivity(), "comment_details", "com.gznb.game.ui.manager.activity.CommunityDetails", mapDetail);
                        break;

                }
            }
        });
        rv_game.setAdapter(recommendedAdapter);


    }

    private void toRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
                // The spinner is finished as soon as the request is sent, not when it returns.
                // getRecommendedGamesFail then finishes it again as failed.
                refreshLayout.finishRefresh();
            }
        });
        // Marking no more data keeps the footer from asking for further pages.
        srl.setNoMoreData(true);

    }

    private void load(boolean showProgress) {
        mPresenter.getRecommendedGames(showProgress);
    }

    @Override
    public void getRecommendedGamesSuccess(RecommendedGamesBean bean) {
        // mList is replaced by the response list, and the adapter shows the same list, even an
        // empty one, so a tapped row always indexes mList.
        mList = bean.getList();
        recommendedAdapter.update(mList);
        if (mList.size() == 0) {
            ll_noData.setVisibility(View.VISIBLE);
        } else {
            ll_noData.setVisibility(View.GONE);

        }
        // The more-games link is made visible on every success, even when the list is empty.
        ll_moreGame.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRecommendedGamesFail() {
        srl.finishRefresh(false);
    }

    @Override
    public void onClick(View v) {
        // The more-games link is the only view handled here. It uploads its event and opens the
        // main screen with jump type "0".
        if (ll_moreGame.getId() == v.getId()) {
            UploadEventUtil.getInstance(getActivity()).createEvents("E-1-4");
            HashMap<String, Object> mapGame = new HashMap<>();
            mapGame.put("mainJumpType", "0");
            JumpGameBoxUtil.jumpGameBox(getActivity(), "mainActivity", "com.gznb.game.ui.main.activity.MainActivity", mapGame);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycling();

    }

    /**
     * Drops the views, the adapter and the list so the fragment no longer holds them after it is
     * destroyed.
     */
    private void recycling() {
        rootView = null;
        srl = null;
        rv_game = null;
        ll_noData = null;
        tv_noData = null;
        ll_moreGame = null;
        tv_moreGame = null;
        img_moreGame = null;
        recommendedAdapter = null;
        mList = null;
    }


}
