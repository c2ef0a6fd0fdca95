/*
 * Requests the active-welfare list and forwards it to the view. getActiveWelfare sends an empty
 * JSON body to getActiveWelfare on the default Api and adds the subscription to mRxManage. It then
 * calls getActiveWelfareSuccess with the response's list, or getActiveWelfareFail without the
 * error text.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.ActiveWelfareBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLActiveWelfareContract;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MLActiveWelfarePresenter extends MLActiveWelfareContract.Presenter{
    @Override
    public void getActiveWelfare() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The response data is a List of ActiveWelfareBean rather than a single bean, and the
        // RxSubscriber flag is hard-coded to true.
        mRxManage.addSubscription(Api.getDefault().getActiveWelfare(requestBody), new RxSubscriber<BaseResponse<List<ActiveWelfareBean>>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<List<ActiveWelfareBean>> baseResponse) {
                mView.getActiveWelfareSuccess(baseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getActiveWelfareFail();
            }
        });
    }
}
