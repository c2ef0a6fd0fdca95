/*
 * Pairs a view that receives a SmallAccountInfo list, or a failure, with a presenter whose
 * getAltList starts that request.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.net.BasePresenter;

public interface SmallAccountContract {
    interface View {
        void getAltListSuccess(SmallAccountInfo smallAccountInfo);

        void getAltListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAltList();
    }
}
