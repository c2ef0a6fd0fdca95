/*
 * Pairs a view and a presenter for loading the guide list; getFlznList reports back through one
 * success and one failure callback.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.GuideInfo;
import com.raldeto.maiysdk.net.BasePresenter;

public interface FlsqViewContract {
    interface View {
        void getFlznListSuccess(GuideInfo guideInfo);

        void getFlznListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFlznList();
    }
}
