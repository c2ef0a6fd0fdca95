/*
 * Shows the user's paged message list in a drawer page and routes a tapped message to a text page,
 * a detail page or an external screen. initView reads the stored alternate username, wires the
 * views, the adapter and the refresh listeners, then makes the first request through the
 * presenter. Results come back through getMessageListSuccess or getMessageListFail. The shared
 * Pagination object is the one cursor: pull-to-refresh, marking a message read and the tv_clean
 * action reset it to page 1, load-more advances it, and a failed load-more steps it back. The last
 * response is kept so load-more can tell whether more pages exist.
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

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.MLMessageInfo;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.adapter.MLMessageAdapter;
import com.raldeto.maiysdk.ui.contract.MLMessageContract;
import com.raldeto.maiysdk.ui.presenter.MLMessagePresenter;
import com.raldeto.maiysdk.util.ClickUtils;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.layout.SmartRefreshLayout;
import com.raldeto.maiysdk.util.layout.api.RefreshLayout;
import com.raldeto.maiysdk.util.layout.listener.OnLoadMoreListener;
import com.raldeto.maiysdk.util.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MLMessageFragment extends BasesFragment<MLMessagePresenter> implements MLMessageContract.View, View.OnClickListener {

    private MLMessageAdapter mlMessageAdapter;
    private ImageView img_back;
    private RecyclerView rlv_messagr;
    private TextView tv_clean, tv_noData;
    private LinearLayout ll_noData;
    private SmartRefreshLayout srl;

      /**
       * Stored alternate username that is sent with every list request. It is read once in
       * initView.
       */
      String AltUsername;
      /**
       * Request cursor that starts at page 1 with 20 items per page. Each reload first sets its
       * page number, then passes this same object to the presenter.
       */
      Pagination page;
      /**
       * Most recent list response. It is null before the first success, or after a null response,
       * and onLoadMore reads its pagination.
       */
      MLMessageInfo mlMessageInfos;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and later calls reuse rootView until
        // onDestroy clears it. The three flags are set on every call.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_messaget"), container, false);
        }
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void initView() {

        AltUsername = SPUtils.getSharedStringData(mContext, "sp_key_string_altusername");

        rlv_messagr = rootView.findViewById(ResourceUtil.getId(mContext, "rlv_messagr"));
        img_back = rootView.findViewById(ResourceUtil.getId(mContext, "img_back"));
        tv_clean = rootView.findViewById(ResourceUtil.getId(mContext, "tv_clean"));

        tv_noData = rootView.findViewById(ResourceUtil.getId(mContext, "tv_noData"));
        ll_noData = rootView.findViewById(ResourceUtil.getId(mContext, "ll_noData"));
        srl = rootView.findViewById(ResourceUtil.getId(mContext, "srl"));
        page = new Pagination( 1, 20);

        img_back.setOnClickListener(this);
        rlv_messagr.setOnClickListener(this);
        tv_clean.setOnClickListener(this);

        tv_noData.setText("暂无消息");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_messagr.setLayoutManager(linearLayoutManager);
        mlMessageAdapter = new MLMessageAdapter(mContext);
        rlv_messagr.setAdapter(mlMessageAdapter);

        mlMessageAdapter.setOnItemClickListener(new MLMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MLMessageInfo.ListBean messageInfo) {
                // An unread item (read tag "0") is first marked through messageOperate. When that
                // call answers, page 1 reloads without progress so the read state updates. The
                // navigation below runs at once and does not wait for that call.
                if ("0".equals(messageInfo.getReadTag())) {
                    DataRequestUtil.getInstance(mContext).messageOperate(messageInfo.getMessageMixid(), new OnCallBackListener() {
                        @Override
                        public void callBack(Object result) {
                            page.page = 1;
                            load(false);
                        }
                    });
                }
                // Only "msg" and "box" events go on to the message type handling
                switch (messageInfo.getEventType()) {
                    case "msg":
                        // A "msg" event pushes the text page here; the message-type switch below
                        // still runs for the other targets, and type "1" does not push it again.
                        MaiySDKManager.getInstance(getActivity()).drawerPopupView
                                .addFragment(new MLMessageTextFragment(messageInfo.getTitle(), messageInfo.getContent()));
                        break;
                    case "box":
                        break;
                    default:
                        return;
                }
                // For "msg" and "box" events the message type picks the target. "5" and "3" open
                // external screens through JumpGameBoxUtil, and "0" opens an in-drawer detail page
                // or an external screen depending on the link route. "1" opens the text page, and
                // any other type opens nothing more.
                switch (messageInfo.getMessageType()) {
                    case "5":
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", 4);
                        JumpGameBoxUtil.jumpGameBox(mContext, "game_money_card", "com.gznb.game.ui.manager.activity.NewFuliWebViewActivity", map);
                        break;
                    case "3":
                        HashMap<String, Object> rebateMap = new HashMap<>();
                        rebateMap.put("rebateId", messageInfo.getLinkValue());
                        JumpGameBoxUtil.jumpGameBox(mContext, "flsq_detail", "com.gznb.game.ui.manager.activity.FlsqDetailActivity", rebateMap);
                        break;
                    case "0":
                        if (messageInfo.getLinkRoute().equals("news_info")) {

                            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLActivityDetailsFragment(0, "5", messageInfo.getLinkValue()));

                        } else {
                            HashMap<String, Object> tradeMap = new HashMap<>();
                            tradeMap.put("tradeId", messageInfo.getLinkValue());
                            JumpGameBoxUtil.jumpGameBox(mContext, "trade_detail", "com.gznb.game.ui.main.activity.TradeDetailActivity", tradeMap);
                        }
                        break;
                    case "1":
                        if (!"msg".equals(messageInfo.getEventType())) {
                            MaiySDKManager.getInstance(getActivity()).drawerPopupView
                                    .addFragment(new MLMessageTextFragment(messageInfo.getTitle(), messageInfo.getContent()));
                        }
                        break;
                }

            }
        });
        // Listeners are attached before the first load. Only this first load asks for a progress
        // indicator, and every later reload passes false.
        toRefresh();
        load(true);
    }

    /**
     * The shared page object itself is passed, not a copy of its number, so the cursor set just
     * before the call decides which page is requested.
     */
    private void load(boolean show) {
        mPresenter.getMessageList(AltUsername, page, show);
    }

    @Override
    public void getMessageListSuccess(MLMessageInfo messageInfos) {
        mlMessageInfos = messageInfos;
        // A page-1 response replaces the list and decides the empty view, while later pages only
        // append. For example, after a refresh the adapter is cleared and an empty or null
        // response shows ll_noData. A page-3 response with no items leaves the view as it was.
        if (page.page == 1) {
            mlMessageAdapter.clearData();

            if (messageInfos == null || messageInfos.getList().size() == 0) {
                ll_noData.setVisibility(View.VISIBLE);
            } else {
                ll_noData.setVisibility(View.GONE);
            }
        }
        if (messageInfos != null) {
            mlMessageAdapter.addData(messageInfos.getList());
        }
    }

    @Override
    public void getMessageListFail() {
        // A failed load shows the empty view but leaves any listed items in the adapter. A failed
        // load-more goes back a page, so the next one asks for the same page again.
        if (page.page > 1) page.page--;
        ll_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ClickUtils.isClickAllowed are ignored.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // Back asks the drawer to remove its last added fragment.
        if (v.getId() == img_back.getId()) {
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
            return;
        }
        if (v.getId() == tv_clean.getId()) {
            // Clear calls messageOperateAll and, when that call answers, quietly reloads page 1.
            // The local list stays as it is until that reload's response arrives.
            DataRequestUtil.getInstance(mContext).messageOperateAll(new OnCallBackListener() {
                @Override
                public void callBack(Object result) {
                    page.page = 1;
                    load(false);
                }
            });
            return;
        }


    }

    private void toRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cursor goes back to page 1, and the spinner ends right after the request is
                // sent rather than when its response arrives.
                page.page = 1;
                load(false);
                refreshLayout.finishRefresh();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                // More pages remain while currentPage × perPage is below totalCount, taken from
                // the last response. Example: page 2 at 20 per page with 45 in total gives 40 <
                // 45, so page 3 is requested. With 40 in total, 40 >= 40 and the footer shows no
                // more data. If no response is stored, mlMessageInfos is null and the catch ends
                // load-more as failed.
                if ((mlMessageInfos.getPagination().getCurrentPage() * mlMessageInfos.getPagination().getPerPage()) >= mlMessageInfos.getPagination().getTotalCount()) {
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                        page.page++;
                        load(false);
                    // The footer is finished as successful as soon as the request is sent. If that
                    // request then fails, getMessageListFail steps the page back.
                    refreshLayout.finishLoadMore(true);

                }


                } catch (Exception e) {
                srl.finishLoadMore(false);

                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        mlMessageAdapter=null;
        img_back=null;
        rlv_messagr=null;

        tv_clean=null;

        rootView = null;

        // Posts the string "refreshMine" on the default EventBus after teardown, so String
        // subscribers can react once this page closes.
        EventBus.getDefault().post("refreshMine");

    }
}
