/*
 * Pairs a view that receives recharge records, or a failure, with an abstract presenter that
 * fetches the records for a given Pagination, with or without loading shown.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.RechargeRecordBean;
import com.raldeto.maiysdk.net.BasePresenter;
import com.raldeto.maiysdk.net.Pagination;

public interface MLRechargeRecordContract {
    interface View {
        void getRechargeRecordSuccess(RechargeRecordBean rechargeRecordBean);

        void getRechargeRecordFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRechargeRecord(Pagination pagination, boolean showLoading);
    }
}
