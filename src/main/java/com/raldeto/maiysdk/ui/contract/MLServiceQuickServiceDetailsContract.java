/*
 * Pairs a view that only receives loaded quick-service details, with no failure callback, with a
 * presenter that requests them by id.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.QuickServiceDetailsBean;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLServiceQuickServiceDetailsContract {
    interface View {
        void requestDataSuccess(QuickServiceDetailsBean quickServiceDetailsBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestData(String id);
    }
}
