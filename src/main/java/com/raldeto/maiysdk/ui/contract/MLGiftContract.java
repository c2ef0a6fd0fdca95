/*
 * Contract for the gift list and for claiming all gifts. The list load reports a GiftBean or a
 * failure, while receiveAll has only a success callback.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLGiftContract {
    interface View {
        void getGiftListSuccess(GiftBean giftBean);

        void getGiftListFail();

        void receiveAllSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGiftList(boolean showLoading);

        public abstract void receiveAll();
    }
}
