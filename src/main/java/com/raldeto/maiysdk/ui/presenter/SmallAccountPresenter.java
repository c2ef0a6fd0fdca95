/*
 * Retrieves the list returned by getAltList and hands it to the view. getAltList posts an empty
 * JSON body through the default Api with the RxSubscriber flag set to true and registers the
 * subscription with mRxManage. It then calls getAltListSuccess with the SmallAccountInfo, or
 * getAltListFail on error.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.SmallAccountContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SmallAccountPresenter extends SmallAccountContract.Presenter {

    @Override
    public void getAltList() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getAltList(requestBody), new RxSubscriber<BaseResponse<SmallAccountInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<SmallAccountInfo> smallAccountInfoBaseResponse) {
                mView.getAltListSuccess(smallAccountInfoBaseResponse.data);
            }

            // The error message is dropped, so only the failure itself reaches the view.
            @Override
            protected void _onError(String message) {
                mView.getAltListFail();
            }
        });
    }
}
