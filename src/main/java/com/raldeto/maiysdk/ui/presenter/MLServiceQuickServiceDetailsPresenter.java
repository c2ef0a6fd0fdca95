/*
 * Loads the details of one quick-service entry by id and passes them to the view. requestData puts
 * the id into a JSON body and posts it through getServiceQuickServiceDetails on the default Api,
 * with the RxSubscriber flag set to true. On success it calls requestDataSuccess with the
 * QuickServiceDetailsBean.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.QuickServiceDetailsBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLServiceQuickServiceDetailsContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MLServiceQuickServiceDetailsPresenter extends MLServiceQuickServiceDetailsContract.Presenter {
    @Override
    public void requestData(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            // Unlike the message presenter, a JSONException here is rethrown unchecked, so no
            // request is sent.
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getServiceQuickServiceDetails(requestBody), new RxSubscriber<BaseResponse<QuickServiceDetailsBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<QuickServiceDetailsBean> quickServiceDetailsBeanBaseResponse) {
                mView.requestDataSuccess(quickServiceDetailsBeanBaseResponse.data);
            }

            // Failures reach no view callback; only success is reported.
            @Override
            protected void _onError(String message) {
            }
        });
    }
}
