/*
 * Fetches a guide list from the server and hands it to the bound view. getFlznList posts an empty
 * JSON object ("{}") through Api.getDefault().getGuideList and registers the subscription with
 * mRxManage. The response's data then goes to getFlznListSuccess, or any error to getFlznListFail.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.GuideInfo;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.FlsqViewContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FlsqViewPresenter extends FlsqViewContract.Presenter {
    @Override
    public void getFlznList() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The flag passed to RxSubscriber is fixed at false here rather than taken from the
        // caller.
        mRxManage.addSubscription(Api.getDefault().getGuideList(requestBody), new RxSubscriber<BaseResponse<GuideInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GuideInfo> guideInfoBaseResponse) {
                mView.getFlznListSuccess(guideInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getFlznListFail();
            }
        });
    }

}
