/*
 * Requests one page of a user's messages and returns it to the view. getMessageList puts the
 * username and the pagination's page info into a JSON body and posts it through the default Api.
 * It then reports the MLMessageInfo payload or a failure.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.MLMessageInfo;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLMessageContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MLMessagePresenter extends MLMessageContract.Presenter {

    @Override
    public void getMessageList(String xh_username, Pagination pagination, boolean showLoading) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("xh_username", xh_username);
            // A null pagination throws NullPointerException, which the catch below does not cover.
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the fields added so
            // far.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getMessageList(requestBody), new RxSubscriber<BaseResponse<MLMessageInfo>>(mContext, showLoading) {
            @Override
            protected void _onNext(BaseResponse<MLMessageInfo> messageInfoBaseResponse) {
                mView.getMessageListSuccess(messageInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getMessageListFail();
            }
        });
    }

}
