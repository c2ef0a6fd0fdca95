/*
 * Shows a paged list of guides, requested from the presenter as activity type "2", inside a
 * pull-to-refresh layout with an optional banner and an empty-state panel. All paging runs through
 * one shared Pagination: refresh sets it to page 1, load-more increments it, and a failed load
 * steps it back. getGameActivityListSuccess clears the rows when the page is 1 and appends them
 * otherwise. Tapping a row opens its detail fragment in the drawer, and onDestroy drops every
 * reference.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.ui.adapter.MLStrategyAdapter;
import com.raldeto.maiysdk.ui.contract.MLActivityContract;
import com.raldeto.maiysdk.ui.presenter.MLActivityPresenter;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.raldeto.maiysdk.util.layout.api.RefreshLayout;
import com.raldeto.maiysdk.util.layout.listener.OnLoadMoreListener;
import com.raldeto.maiysdk.util.layout.listener.OnRefreshListener;
import com.raldeto.maiysdk.widget.ExpandListView;

public class MLStrategyFragment extends BasesFragment<MLActivityPresenter> implements MLActivityContract.View, View.OnClickListener {
    /**
     * Declaring rootView here hides the base class field of the same name, so every use of
     * rootView in this class refers to this one.
     */
    private View rootView;
    private SmartRefreshLayout srl;
    private ImageView img_banner;
    private ExpandListView lv;
    private LinearLayout ll_noData;
    private TextView tv_noData;
    Pagination page;
    MLStrategyAdapter strategyAdapter;
    /**
     * Latest response, null until the first success. Both load-more and the banner click read it.
     */
    GetGameActivityListInfo activityListBean;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call.
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_strategy"), container, false);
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
        // The listeners are attached before the first request, which passes true for its show
        // argument, while later refreshes and load-mores pass false.
        toRefresh();
        load(true);
    }

    private void initViews() {
        // Paging starts at page 1, which is also the page that clears old rows.
        page = new Pagination(1, 20);
        srl = rootView.findViewById(ResourceUtil.getId(getActivity(), "srl"));
        img_banner = rootView.findViewById(ResourceUtil.getId(getActivity(), "img_banner"));
        lv = rootView.findViewById(ResourceUtil.getId(getActivity(), "lv"));
        ll_noData = rootView.findViewById(ResourceUtil.getId(getActivity(), "ll_noData"));
        tv_noData = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_noData"));
        tv_noData.setText("暂无攻略");
    }

    private void initEvent() {
        img_banner.setOnClickListener(this);
        ll_noData.setOnClickListener(this);
    }

    private void initList() {
        strategyAdapter = new MLStrategyAdapter(getActivity());
        lv.setAdapter(strategyAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UploadEventUtil.getInstance(mContext).createEvents("C-4-2");
                // The tapped position indexes the adapter's mDatas list directly to get each row's
                // type and id.
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLActivityDetailsFragment(0, strategyAdapter.mDatas.get(position).getType(), strategyAdapter.mDatas.get(position).getId()));
            }
        });
    }

    private void toRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler replace the rows. The refresh
                // spinner is closed at once, not when the data arrives.
                page.page = 1;
                load(false);
                refreshLayout.finishRefresh();
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // This is the end test. Example: current page 2 with 20 per page and 35 in
                    // total gives 40, which is at least 35, so no further page is requested.
                    // Before any response exists this throws, and the catch ends the load-more as
                    // failed.
                    if (activityListBean.getPagination().getCurrentPage() * activityListBean.getPagination().getPerPage() >=
                            activityListBean.getPagination().getTotalCount()) {
                        Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        srl.finishLoadMoreWithNoMoreData();
                    } else {
                        // The page is advanced before the request; getGameActivityListFail steps
                        // it back if the request fails.
                        page.page++;
                        load(false);
                        refreshLayout.finishLoadMore(true);
                    }
                } catch (Exception ignored) {
                    srl.finishLoadMore(false);
                }
            }
        });
    }

    private void load(boolean show) {
        mPresenter.getGameActivityList("2", page, show);
    }

    @Override
    public void getGameActivityListSuccess(GetGameActivityListInfo activityListBean) {
        try {
            this.activityListBean = activityListBean;
            // The banner is hidden when it is missing or has an empty icon.
            if (activityListBean.getBanner() == null || StringUtil.isEmpty(activityListBean.getBanner().getIcon())) {
                img_banner.setVisibility(View.GONE);
            } else {
                ImageLoaderUtils.displayRoundNoCrop(mContext, img_banner, activityListBean.getBanner().getIcon(), ResourceUtil.getMipapId(mContext, "ml_ic_zhan_banner"));
                img_banner.setVisibility(View.VISIBLE);
            }
            // Page 1 replaces the current rows, even with none. Later pages are appended.
            if (page.page == 1) strategyAdapter.clearData();
            if (activityListBean.getList() == null || activityListBean.getList().size() == 0 || "0".equals((activityListBean.getPagination().getTotalCount()))) {
                // The empty panel shows when the response has no rows. On a later page, the rows
                // already in the adapter stay, because the list was only cleared on page 1.
                ll_noData.setVisibility(View.VISIBLE);
            } else {
                strategyAdapter.addData(activityListBean.getList());
                ll_noData.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void getGameActivityListFail() {
        // A failed load-more goes back a page, so the next one asks for the same page again.
        if (page.page > 1) page.page--;
        srl.finishRefresh(false);
    }

    @Override
    public void onClick(View view) {
        if (img_banner.getId() == view.getId()) {
            // Taps on the banner are ignored until the first response has arrived.
            if (activityListBean == null) return;
            JumpGameBoxUtil.jumpGameBox(mContext, activityListBean.getBanner().getType(), activityListBean.getBanner().getAndroidPath(), activityListBean.getBanner().getAndroidValue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycling();
    }

    /**
     * Every view, the paging state and the data are dropped here, so no callback may touch them
     * after onDestroy.
     */
    private void recycling() {
        rootView = null;
        srl = null;
        img_banner = null;
        lv = null;
        ll_noData = null;
        tv_noData = null;
        page = null;
        strategyAdapter = null;
        activityListBean = null;
    }
}
