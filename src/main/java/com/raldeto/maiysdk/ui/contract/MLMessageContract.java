/*
 * Pairs a view that receives a loaded message list, or a failure, with an abstract presenter that
 * fetches one page of messages for a username.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.MLMessageInfo;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLMessageContract {
    interface View {
        void getMessageListSuccess(MLMessageInfo messageInfo);

        void getMessageListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMessageList(String xh_username, Pagination pagination, boolean showLoading);
    }
}
