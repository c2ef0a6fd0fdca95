/*
 * Shows the signed-in player's recharge records as a list built by hand inside a pull-to-refresh
 * layout, fetched 20 at a time through the presenter. One Pagination object is shared by the first
 * load, refresh and load more, which each set its page counter before asking for data. The success
 * callback then either rebuilds the list (page 1) or appends to it, and the fail callback steps
 * the counter back. The last response is kept so load more can tell from its total count whether
 * another page exists.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.RechargeRecordBean;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.ui.contract.MLRechargeRecordContract;
import com.raldeto.maiysdk.ui.presenter.MLRechargeRecordPresenter;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;
import com.raldeto.maiysdk.util.TimeUtil;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Settings' 充值记录: the player's recharge records, 20 a page (refresh and load more), each
 * order number copied by its 复制.
 */
public class MLRechargeRecordFagment extends BasesFragment<MLRechargeRecordPresenter> implements MLRechargeRecordContract.View {
    private SmartRefreshLayout srl;
    private LinearLayout ll_list;
    private View ll_noData;
    /**
     * Changed in place and passed to every request, so the page number sent is whatever the
     * listeners last set.
     */
    private final Pagination page = new Pagination(1, 20);
    /**
     * Null until the first page arrives; its pagination total is what load more compares against.
     */
    private RechargeRecordBean records;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_recharge_record"), container, false);
    }

    @Override
    protected void initView() {
        backOnImgBack();
        srl = rootView.findViewById(ResourceUtil.getId(mContext, "srl"));
        ll_list = rootView.findViewById(ResourceUtil.getId(mContext, "ll_list"));
        ll_noData = rootView.findViewById(ResourceUtil.getId(mContext, "ll_noData"));
        ((TextView) rootView.findViewById(ResourceUtil.getId(mContext, "tv_noData"))).setText("暂无充值记录");
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.page = 1;
                // Page 1 makes the success callback clear the list before adding rows.
                mPresenter.getRechargeRecord(page, false);
                // The refresh indicator stops as soon as the request is sent, not when its answer
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no further page when nothing has loaded yet or the rows already asked
                // for cover the total. At page 2 and 20 a page the rows asked for are 40, so a
                // total of 35 stops here, while a total of 41 goes on to page 3.
                if (records == null || page.page * page.perPage >= records.getPagination().getTotalCount()) {
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    // The counter moves before the request so its answer is appended; a failure
                    // undoes it.
                    page.page++;
                    mPresenter.getRechargeRecord(page, false);
                    refreshLayout.finishLoadMore(true);
                }
            }
        });
        // Only this first load shows the loading indicator.
        mPresenter.getRechargeRecord(page, true);
    }

    @Override
    public void getRechargeRecordSuccess(RechargeRecordBean rechargeRecordBean) {
        records = rechargeRecordBean;
        // Later pages only append, so the empty notice is decided by page 1 alone.
        if (page.page == 1) {
            ll_list.removeAllViews();
            ll_noData.setVisibility(records.getList().isEmpty() ? View.VISIBLE : View.GONE);
        }
        for (RechargeRecordBean.ListDTO record : records.getList()) {
            View item = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_recharge_record"), ll_list, false);
            ((TextView) item.findViewById(ResourceUtil.getId(mContext, "tv_orderId"))).setText("订单号：" + record.getOrderId());
            ((TextView) item.findViewById(ResourceUtil.getId(mContext, "tv_productName"))).setText(record.getProductName());
            ((TextView) item.findViewById(ResourceUtil.getId(mContext, "tv_money"))).setText("¥" + record.getMoney());
            ((TextView) item.findViewById(ResourceUtil.getId(mContext, "tv_time"))).setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(record.getPayTime())));
            item.findViewById(ResourceUtil.getId(mContext, "tv_copy")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringUtil.copyContents(mContext, record.getOrderId(), "已复制到剪切板");
                }
            });
            ll_list.addView(item);
        }
    }

    /**
     * On page 1 the counter stays at 1, so a failed first load or refresh leaves the list as it
     * was.
     */
    @Override
    public void getRechargeRecordFail() {
        // A failed load-more goes back a page, so the next one asks for the same page again.
        if (page.page > 1) page.page--;
    }
}
