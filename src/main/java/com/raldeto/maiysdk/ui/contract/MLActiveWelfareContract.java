/*
 * Contract for loading the active-welfare list: the presenter fetches it and answers the view with
 * the list on success, or with a bare failure call.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.ActiveWelfareBean;
import com.raldeto.maiysdk.net.BasePresenter;

import java.util.List;

public interface MLActiveWelfareContract {
    interface View {
        void getActiveWelfareSuccess(List<ActiveWelfareBean> list);

        void getActiveWelfareFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getActiveWelfare();
    }
}
