/*
 * Lists welfare activities in a RecyclerView and opens the target of a tapped entry. initView
 * stores today's date, fetches game info to save a chat flag and asks the presenter for the
 * activity list. The list appears only when getActiveWelfareSuccess hands it to setData, and a
 * failure leaves the RecyclerView without an adapter.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.ActiveWelfareBean;
import com.raldeto.maiysdk.bean.GetGameInfo;
import com.raldeto.maiysdk.interfaces.GameInfoCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.adapter.MLActiveWelfareAdapter;
import com.raldeto.maiysdk.ui.contract.MLActiveWelfareContract;
import com.raldeto.maiysdk.ui.presenter.MLActiveWelfarePresenter;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.TimeUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;

import java.util.List;

public class MLReceiveGoldCoinFragment extends BasesFragment<MLActiveWelfarePresenter> implements MLActiveWelfareContract.View {

    private View rootView;
    private RecyclerView rv;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_receive_gold_coin"), container, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initView() {
        initViews();
        load();
        mPresenter.getActiveWelfare();
    }

    private void initViews() {
        // Today's date, formatted as yyyy-MM-dd, overwrites the value under sp_key_active each
        // time this page's view is set up.
        SPUtils.setSharedStringData(mContext, "sp_key_active", TimeUtil.formatData("yyyy-MM-dd", System.currentTimeMillis()));
        rv = rootView.findViewById(ResourceUtil.getId(getActivity(), "rv"));
    }

    private void load() {

        DataRequestUtil.getInstance(mContext).getGameInfo(new GameInfoCallBack() {
            @Override
            public void getCallBack(GetGameInfo bean) {
                // A null result leaves the stored sp_key_is_chat flag unchanged. Otherwise the
                // flag takes the game info's open-cluster value.
                if(bean != null){
                    SPUtils.setSharedBooleanData(mContext, "sp_key_is_chat",bean.isOpenCluster());
                }
            }
        });


    }

    /**
     * A new layout manager and a new adapter are created on each success, so a second response
     * replaces the shown list instead of adding to it.
     */
    private void setData(List<ActiveWelfareBean> list) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MLActiveWelfareAdapter adapter = new MLActiveWelfareAdapter(getActivity(), list,
                new OnCallBackListener() {
                    @Override
                    public void callBack(Object position) {
                        // The adapter reports the tapped position as an Object, which is cast to
                        // int and indexes the same list the adapter was built from. The entry's
                        // event id is uploaded before the jump to its path with its type and
                        // value.
                        ActiveWelfareBean activeWelfareBean = list.get((int) position);
                        UploadEventUtil.getInstance(mContext).createEvents(activeWelfareBean.getEventId());
                        JumpGameBoxUtil.jumpGameBox(getActivity(), activeWelfareBean.getType(), activeWelfareBean.getAndroidPath(), activeWelfareBean.getAndroidValue());
                    }
                });
        rv.setAdapter(adapter);

    }

    @Override
    public void getActiveWelfareSuccess(List<ActiveWelfareBean> list) {
        setData(list);
    }

    @Override
    public void getActiveWelfareFail() {

    }
    @Override
        public void onDestroy(){
        super.onDestroy();
            recycling();
    }

    private void recycling() {
        rootView = null;
        rv = null;
    }
}
