/*
 * Gift data is loaded through MLGiftPresenter and rendered into three lists: sign-in days, group
 * tabs and gifts. The first reply builds the adapters. Later replies, after a claim or claim-all,
 * update them in place, so the selected tab survives. The gift list always shows the group at
 * typeAdapter.pos, which the tab callback and claimOrCopy also read through selectedGifts.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.adapter.MLGiftAdapter;
import com.raldeto.maiysdk.ui.adapter.MLGiftSignRecordAdapter;
import com.raldeto.maiysdk.ui.adapter.MLGiftTypeAdapter;
import com.raldeto.maiysdk.ui.contract.MLGiftContract;
import com.raldeto.maiysdk.ui.presenter.MLGiftPresenter;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;

import java.util.List;

/**
 * The Welfare tab's gifts: the sign-in days, the gift groups as tabs and the selected group's gifts.
 * A gift without a key is claimed on the server, one with a key copies it; "claim all" claims every
 * gift. Each claim reloads the list, which then shows the keys.
 */
public class MLGiftFragment extends BasesFragment<MLGiftPresenter> implements MLGiftContract.View {
    private RecyclerView rv_sign, rv_type, rv_gift;
    /**
     * The latest groups, replaced on every reply; selectedGifts indexes them by the tab adapter's
     * position.
     */
    private List<GiftBean.GroupDTO> groups;
    private MLGiftSignRecordAdapter signAdapter;
    private MLGiftTypeAdapter typeAdapter;
    private MLGiftAdapter giftAdapter;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_gift"), container, false);
    }

    @Override
    protected void initView() {
        rv_sign = list("rv_sign", LinearLayoutManager.HORIZONTAL);
        rv_type = list("rv_type", LinearLayoutManager.HORIZONTAL);
        rv_gift = list("rv_gift", LinearLayoutManager.VERTICAL);
        // Claim-all goes through the presenter; its success comes back in receiveAllSuccess, which
        // reloads the list.
        rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_receiveAll")).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.receiveAll();
            }
        });
        // The first load passes true; every reload in this class passes false.
        mPresenter.getGiftList(true);
    }

    /**
     * Finds a RecyclerView by resource name and gives it a non-reversed linear layout in the given
     * orientation.
     */
    private RecyclerView list(String id, int orientation) {
        RecyclerView rv = rootView.findViewById(ResourceUtil.getId(getActivity(), id));
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), orientation, false));
        return rv;
    }

    @Override
    public void getGiftListSuccess(GiftBean giftBean) {
        groups = giftBean.getGroup();
        // typeAdapter is null only before the first reply, so it marks whether the adapters still
        // have to be built.
        if (typeAdapter == null) {
            // A shared no-op for the sign-in taps and the gift adapter's second callback, which
            // this page ignores.
            OnCallBackListener none = new OnCallBackListener() {
                @Override
                public void callBack(Object object) {
                }
            };
            signAdapter = new MLGiftSignRecordAdapter(getActivity(), giftBean.getSignGift(), none);
            typeAdapter = new MLGiftTypeAdapter(getActivity(), groups, new OnCallBackListener() {
                @Override
                public void callBack(Object pos) {
                    // Re-reads pos through selectedGifts, so the gift rows follow the tapped
                    // group.
                    giftAdapter.update(selectedGifts());
                }
            });
            // selectedGifts reads typeAdapter.pos, so typeAdapter must be assigned first; swapping
            // these two statements would throw a NullPointerException.
            giftAdapter = new MLGiftAdapter(getActivity(), selectedGifts(), new OnCallBackListener() {
                @Override
                public void callBack(Object position) {
                    claimOrCopy(position);
                }
            }, none);
            rv_sign.setAdapter(signAdapter);
            rv_type.setAdapter(typeAdapter);
            rv_gift.setAdapter(giftAdapter);
        } else {
            signAdapter.update(giftBean.getSignGift());
            // Groups are updated before the gifts, so selectedGifts reads the new data at the kept
            // position.
            typeAdapter.update(groups);
            giftAdapter.update(selectedGifts());
        }
    }

    private List<GiftBean.ListDTO> selectedGifts() {
        return groups.get(typeAdapter.pos).getList();
    }

    private void claimOrCopy(Object position) {
        GiftBean.ListDTO gift = selectedGifts().get((int) position);
        // A gift with no key is unclaimed and goes to the server; an empty-string result means
        // success and triggers a reload, which then carries the key.
        if (StringUtil.isEmpty(gift.getGiftKey())) {
            DataRequestUtil.getInstance(getActivity()).receiveGift(gift.getId(), new OnCallBackListener() {
                @Override
                public void callBack(Object result) {
                    if ("".equals(result)) {
                        mPresenter.getGiftList(false);
                    } else {
                        // Any other result is the server's message, shown as a toast.
                        Toast.makeText(mContext, (String) result, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // A gift that already has its key only copies it to the clipboard; nothing is sent.
            StringUtil.copyContents(mContext, gift.getGiftKey(), "已复制到剪切板");
        }
    }

    @Override
    public void getGiftListFail() {
    }

    @Override
    public void receiveAllSuccess() {
        // Reloads after claim-all so the new keys show.
        mPresenter.getGiftList(false);
    }
}
