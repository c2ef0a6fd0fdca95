/*
 * Pairs a view that receives the open-server chart, or a failure, with a presenter whose
 * getOpenServerData starts the load; MLChangeGameRuleFragment implements the view.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.OpenServiceChartBean;
import com.raldeto.maiysdk.net.BasePresenter;

public interface OpenServerDataContract {
    interface View {
        void getOpenServerDataSuccess(OpenServiceChartBean openServiceChartBean);

        void getOpenServerDataFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getOpenServerData();
    }
}
