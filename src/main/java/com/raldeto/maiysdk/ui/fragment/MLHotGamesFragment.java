/*
 * Shows a hot-games page made of a banner image, a vertical game list and a "more games" row, all
 * loaded through the presenter. initView binds the views, wires the clicks, builds the adapter
 * over mList, sets up pull-to-refresh, and then requests data with a progress indicator. The
 * presenter answers through getHotGamesSuccess or getHotGamesFail. Success stores the bean for
 * later banner clicks, swaps the list and sets each view's visibility. Every click logs an event
 * through UploadEventUtil and then passes a target and parameters to JumpGameBoxUtil.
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

import com.raldeto.maiysdk.bean.HotGamesBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.adapter.MLHotGamesAdapter;
import com.raldeto.maiysdk.ui.contract.MLHotGamesContract;
import com.raldeto.maiysdk.ui.presenter.MLHotGamesPresenter;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.raldeto.maiysdk.util.StringUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.raldeto.maiysdk.util.layout.api.RefreshLayout;
import com.raldeto.maiysdk.util.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MLHotGamesFragment extends BasesFragment<MLHotGamesPresenter> implements MLHotGamesContract.View,  View.OnClickListener {
    private View rootView;
    private SmartRefreshLayout srl;
    private ImageView img_banner;
    private RecyclerView rv_game;
    private LinearLayout ll_moreGame;
    private TextView tv_moreGame;
    private ImageView img_moreGame;

    MLHotGamesAdapter hotGamesAdapter;
    List<HotGamesBean.ListDTO> mList = new ArrayList<>();
    HotGamesBean baseBean;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name at runtime through ResourceUtil; the three flags are
        // declared in BasesFragment and are all set true as soon as the view exists.
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_hot_games"), container, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initView() {
        // Order matters: views must be bound before listeners and the adapter attach to them, and
        // load comes last because getHotGamesSuccess calls hotGamesAdapter.update, which needs the
        // adapter to exist.
        initViews();
        initEvent();
        initList();
        toRefresh();
        load(true);
    }

    private void initViews(){
        srl = rootView.findViewById(ResourceUtil.getId(getActivity(), "srl"));
        img_banner = rootView.findViewById(ResourceUtil.getId(getActivity(), "img_banner"));
        rv_game = rootView.findViewById(ResourceUtil.getId(getActivity(), "rv_game"));
        ll_moreGame = rootView.findViewById(ResourceUtil.getId(getActivity(), "ll_moreGame"));
        tv_moreGame = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_moreGame"));
        img_moreGame = rootView.findViewById(ResourceUtil.getId(getActivity(), "img_moreGame"));

        SetThemeColorUtil.setTextThemeColor(mContext,tv_moreGame);
        SetThemeColorUtil.setRightIcon(mContext,img_moreGame);
    }

    private void initEvent(){
        img_banner.setOnClickListener(this);
        ll_moreGame.setOnClickListener(this);
    }

    private void initList(){
        rv_game.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        hotGamesAdapter = new MLHotGamesAdapter(getActivity(),mList,new OnCallBackListener() {
            @Override
            public void callBack(Object data) {
                // The adapter reports a position boxed as an Object; it indexes the current mList
                // field, which after a success is the list last passed to update, so position 2
                // selects the third game shown.
                HotGamesBean.ListDTO listDTO = mList.get((int) data);

                UploadEventUtil.getInstance(getActivity()).createEvents("E-1-3");

                // The detail jump carries two keys, gameId and gameName, taken from the clicked
                // entry.
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("gameId", listDTO.getGameId());
                objectHashMap.put("gameName", listDTO.getName());
                JumpGameBoxUtil.jumpGameBox(getActivity(), "game_details", "com.gznb.game.ui.manager.activity.GameDetailActivity", objectHashMap);
            }
        });
        rv_game.setAdapter(hotGamesAdapter);
    }

    private void toRefresh(){
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads without the progress indicator and ends the refresh animation
                // right after the request starts, not when the result comes back.
                load(false);
                refreshLayout.finishRefresh();
            }
        });
        // Only refresh is wired here; the layout is told there is no more data to load.
        srl.setNoMoreData(true);
    }

    private void load(boolean showProgress){
        // The result comes back asynchronously through getHotGamesSuccess or getHotGamesFail.
        mPresenter.getHotGames(showProgress);
    }

    @Override
    public void getHotGamesSuccess(HotGamesBean data) {
        // Kept so that onClick can read the banner's event id and jump target.
        baseBean = data;

        // The banner is shown only when a banner object exists and its icon string is non-empty;
        // otherwise it is removed from the layout with GONE.
        if (data.getBanner() != null && !StringUtil.isEmpty(data.getBanner().getIcon())){
            ImageLoaderUtils.displayRoundNoCrop(mContext,img_banner,data.getBanner().getIcon(), ResourceUtil.getMipapId(mContext,"ml_ic_zhan_banner"));
            img_banner.setVisibility(View.VISIBLE);
        }else{
            img_banner.setVisibility(View.GONE);
        }
        // The field is replaced, not filled, and the same reference goes to the adapter, so item
        // clicks and the adapter index the same list.
        mList = data.getList();
        hotGamesAdapter.update(mList);

        if (mList.size() > 0){
            rv_game.setVisibility(View.VISIBLE);
        }else{
            rv_game.setVisibility(View.GONE);
        }
        // The more-games row appears after any success, even when the list is empty.
        ll_moreGame.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHotGamesFail() {
        // Marks the refresh as failed; the success path needs no call here because the refresh
        // listener already ended it.
        srl.finishRefresh(false);
    }

    @Override
    public void onClick(View view) {
        if (img_banner.getId() == view.getId()){
            // Banner clicks before the first successful load do nothing.
            if (baseBean == null) return;

            UploadEventUtil.getInstance(getActivity()).createEvents(baseBean.getBanner().getEventId());
            JumpGameBoxUtil.jumpGameBox(mContext,baseBean.getBanner().getType(),baseBean.getBanner().getAndroidPath(),baseBean.getBanner().getAndroidValue());
        }else if (ll_moreGame.getId() == view.getId()){
            UploadEventUtil.getInstance(getActivity()).createEvents("E-1-4");

            HashMap<String, Object> objectHashMap = new HashMap<>();
            // A fixed value sent to the main screen along with the jump.
            objectHashMap.put("mainJumpType", "3");
            JumpGameBoxUtil.jumpGameBox(getActivity(), "mainActivity", "com.gznb.game.ui.main.activity.MainActivity", objectHashMap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycling();
    }

    private void recycling(){
        rootView = null;
        srl = null;
        img_banner = null;
        rv_game = null;
        ll_moreGame = null;
        img_moreGame = null;
        tv_moreGame = null;
        hotGamesAdapter = null;
        baseBean = null;
    }
}
