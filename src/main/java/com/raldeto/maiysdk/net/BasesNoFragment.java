/*
 * Builds the fragment's view once through the subclass's instantiateView hook, then in
 * onCreateView sets up a new RxManager, a presenter from TUtil.getT(this, 0) wired to the activity
 * and this fragment, and a registration on the default EventBus, all before the subclass's
 * initView runs. onDestroyView undoes these in turn: presenter onDestroy, RxManager clear,
 * EventBus unregister. Helpers start activities by class with optional extras and show or cancel
 * the shared LoadingDialog.
 */
package com.raldeto.maiysdk.net;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

public abstract class BasesNoFragment<T extends BasePresenter> extends Fragment {

    /**
     * TAG
     */
    public String TAG = "";
    /**
     * 上下文
     */
    public Context mContext;
    protected View rootView;
    /**
     * BasePresenter
     */
    public T mPresenter;
    public RxManager mRxManager;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        mContext = getActivity();

        // The view is inflated only while rootView is null, so a recreated fragment view reuses
        // the same View instance while initView still runs every time.
        if (rootView == null) {
            rootView = instantiateView(inflater, container, savedInstanceState);
        }



        // A fresh RxManager is made on every onCreateView; onDestroyView clears it.
        mRxManager = new RxManager();
        mPresenter = TUtil.getT(this, 0);
        // The presenter may be null; then nothing is wired here and onDestroyView skips its
        // onDestroy.
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
            mPresenter.setVM(this);
        }

        // Any exception from registration is swallowed, so initView still runs and the view is
        // still returned.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        initView();
        return rootView;
    }

    /**
     * 跳转activity
     *
     * @param bCls
     */
    public void startActivity(Class<?> bCls) {
        startActivity(bCls, null);
    }

    public void startActivityForResult(Class<?> bCls, int requestCode) {
        startActivityForResult(bCls, null, requestCode);
    }

    /**
     * The request code comes back through this fragment's onActivityResult; extras are attached
     * only for a non-null bundle.
     */
    public void startActivityForResult(Class<?> bCls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), bCls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> bCls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), bCls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * loading
     **/
    public void startProgressDialog(String message) {
        LoadingDialog.showDialogForLoading(getActivity(), message, true);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null)
            mPresenter.onDestroy();
        this.mRxManager.clear();
        EventBus.getDefault().unregister(this); // 反注册EventBus
    }

    /**
     * fragment view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    protected abstract View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化View
     */
    protected abstract void initView();

}
