/*
 * The chart is loaded through OpenServerDataPresenter as soon as the view is set up. Its reply
 * fills two vertical lists: recently opened games and server openings. The layout managers are set
 * in initView before the request, so the adapters that getOpenServerDataSuccess sets can lay out
 * at once. A failure leaves both lists empty.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.OpenServiceChartBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.adapter.KaifuAdapter;
import com.raldeto.maiysdk.ui.adapter.MLOpenServiceGameAdapter;
import com.raldeto.maiysdk.ui.contract.OpenServerDataContract;
import com.raldeto.maiysdk.ui.presenter.OpenServerDataPresenter;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Sub-tab 开服 of the Activity tab: the open-server chart, with the recently opened games (a tap
 * opens the game's page in the game box) and the server openings with their reminders.
 */
public class MLChangeGameRuleFragment extends BasesFragment<OpenServerDataPresenter> implements OpenServerDataContract.View {
    /**
     * Kept as fields because the presenter's success callback, not initView, gives them their
     * adapters.
     */
    private RecyclerView rv_game, rv_kaifu;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_open_server"), container, false);
    }

    @Override
    protected void initView() {
        rv_game = rootView.findViewById(ResourceUtil.getId(mContext, "rv_game"));
        rv_kaifu = rootView.findViewById(ResourceUtil.getId(mContext, "rv_kaifu"));
        rv_game.setLayoutManager(new LinearLayoutManager(mContext));
        rv_kaifu.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.getOpenServerData();
    }

    @Override
    public void getOpenServerDataSuccess(OpenServiceChartBean chart) {
        List<OpenServiceChartBean.RecentlyGameDTO> games = chart.getRecentlyGame();
        rv_game.setAdapter(new MLOpenServiceGameAdapter(getActivity(), games, new OnCallBackListener() {
            @Override
            public void callBack(Object position) {
                // The adapter reports the tapped row's position, which indexes the same games list
                // captured here, e.g. position 2 opens games.get(2) with its game id and name.
                HashMap<String, Object> map = new HashMap<>();
                map.put("gameId", games.get((int) position).getGameId());
                map.put("gameName", games.get((int) position).getGamename());
                JumpGameBoxUtil.jumpGameBox(getActivity(), JumpGameBoxUtil.KEY.GAME_DETAILS, JumpGameBoxUtil.PATH.GAME_DETAILS, map);
            }
        }));
        // The openings list gets no tap handler here; only the games list jumps into the game box.
        rv_kaifu.setAdapter(new KaifuAdapter(getActivity(), chart.getItems()));
    }

    @Override
    public void getOpenServerDataFail() {
    }
}
