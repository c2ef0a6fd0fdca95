/*
 * Pairs a view that receives the MineBean data, or a failure, with a presenter whose requestData
 * starts that load.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLMineContract {
    interface View {
        void requestDataSuccess(MineBean mineBean);

        void requestDataFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestData();
    }
}
