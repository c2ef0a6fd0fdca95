/*
 * initView sets up the strategies entry from data MaiySDKManager already holds, then the empty
 * activity list, and requests the type "1" list with Pagination(1, 20) without loading shown. Each
 * success clears and refills the list and toggles the no-data view; a failure changes nothing.
 * Taps on the strategies entry or on an activity push a new page onto the manager's
 * drawerPopupView.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.ui.adapter.MLStrategyAdapter;
import com.raldeto.maiysdk.ui.contract.MLActivityContract;
import com.raldeto.maiysdk.ui.presenter.MLActivityPresenter;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * Sub-tab 活动 of the Activity tab: the game's activities (list type "1"), each opening its
 * details, and the entry to the strategies (MLStrategyFragment, list type "2").
 */
public class MLMainActivityFragment extends BasesFragment<MLActivityPresenter> implements MLActivityContract.View {
    /**
     * Reuses the strategy list adapter for activities; its mDatas also resolves which row was
     * tapped.
     */
    private MLStrategyAdapter activityAdapter;
    /**
     * Made visible only when the last reply held no activities.
     */
    private View ll_noData;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_main_activity"), container, false);
    }

    @Override
    protected void initView() {
        MaiySDKManager manager = MaiySDKManager.getInstance(getActivity());
        TextView tv_strategy = rootView.findViewById(ResourceUtil.getId(mContext, "tv_strategy"));
        // The first page of the strategies, fetched when the panel opened, gives their number.
        if (manager.gameStrategyBean != null) {
            // A total count of 12, for example, reads 游戏攻略（12）; with no cached bean the layout's
            // own text stays.
            tv_strategy.setText("游戏攻略（" + manager.gameStrategyBean.getPagination().getTotalCount() + "）");
        }
        tv_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.drawerPopupView.addFragment(new MLStrategyFragment());
            }
        });

        ll_noData = rootView.findViewById(ResourceUtil.getId(mContext, "ll_noData"));
        ((TextView) rootView.findViewById(ResourceUtil.getId(mContext, "tv_noData"))).setText("暂无活动");
        ListView lv = rootView.findViewById(ResourceUtil.getId(mContext, "lv"));
        activityAdapter = new MLStrategyAdapter(mContext);
        lv.setAdapter(activityAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's rows, which are the list from the last reply.
                GetGameActivityListInfo.ListDTO item = activityAdapter.mDatas.get(position);
                // The leading 0 is not used by that constructor; type and id pick which details
                // get loaded.
                manager.drawerPopupView.addFragment(new MLActivityDetailsFragment(0, item.getType(), item.getId()));
            }
        });
        mPresenter.getGameActivityList("1", new Pagination(1, 20), false);
    }

    @Override
    public void getGameActivityListSuccess(GetGameActivityListInfo info) {
        // Clearing first makes each reply replace the rows instead of adding to them.
        activityAdapter.clearData();
        activityAdapter.addData(info.getList());
        ll_noData.setVisibility(info.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getGameActivityListFail() {
    }
}
