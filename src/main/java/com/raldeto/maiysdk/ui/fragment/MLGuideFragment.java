/*
 * Builds the GuideAdapter and attaches it to the ListView in initView, then asks FlsqViewPresenter
 * for the guide list. The success callback hands the returned questions to the adapter. A failure
 * leaves the list empty.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raldeto.maiysdk.bean.GuideInfo;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.adapter.GuideAdapter;
import com.raldeto.maiysdk.ui.contract.FlsqViewContract;
import com.raldeto.maiysdk.ui.presenter.FlsqViewPresenter;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * The Welfare tab's guide (福利指南): numbered questions whose answers open and close on a tap.
 */
public class MLGuideFragment extends BasesFragment<FlsqViewPresenter> implements FlsqViewContract.View {
    private GuideAdapter adapter;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_guide"), container, false);
    }

    @Override
    protected void initView() {
        // The adapter is attached empty before the request, so the reply only has to supply the
        // data.
        adapter = new GuideAdapter(getActivity());
        ListView lv = rootView.findViewById(ResourceUtil.getId(getActivity(), "lv"));
        lv.setAdapter(adapter);
        mPresenter.getFlznList();
    }

    @Override
    public void getFlznListSuccess(GuideInfo guideInfo) {
        // Only the guide list of the reply is used.
        adapter.addAllData(guideInfo.getGuideList());
    }

    @Override
    public void getFlznListFail() {
    }
}
