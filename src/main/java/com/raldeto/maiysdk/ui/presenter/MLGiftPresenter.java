/*
 * Loads gift data and triggers a claim-all action, each as a separate request with an empty JSON
 * body whose subscription is registered with mRxManage. getGiftList forwards the caller's
 * showLoading to RxSubscriber and reports the GiftBean or a failure to the view. receiveAll
 * hard-codes the flag to true and notifies the view only on success, carrying no data.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLGiftContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MLGiftPresenter extends MLGiftContract.Presenter{

    @Override
    public void getGiftList(boolean showLoading) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getGiftAll(requestBody), new RxSubscriber<BaseResponse<GiftBean>>(mContext, showLoading) {
            @Override
            protected void _onNext(BaseResponse<GiftBean> giftBeanBaseResponse) {
                mView.getGiftListSuccess(giftBeanBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGiftListFail();
            }
        });
    }

    @Override
    public void receiveAll() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The response is typed BaseResponse<Object> because only the arrival of a result matters;
        // its data is never read.
        mRxManage.addSubscription(Api.getDefault().receiveAllGift(requestBody), new RxSubscriber<BaseResponse<Object>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<Object> objectBaseResponse) {
                mView.receiveAllSuccess();
            }
            // The error message is dropped and the view gets no callback for a failed claim.
            @Override
            protected void _onError(String message) {
            }
        });
    }

}
