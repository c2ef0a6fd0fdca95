/*
 * Loads the "mine" page data and hands it to the view. requestData sends an empty JSON body
 * through getMineData on the default Api and registers the subscription with mRxManage. It then
 * calls requestDataSuccess with the MineBean, or requestDataFail on error.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLMineContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MLMinePresenter extends MLMineContract.Presenter{

    @Override
    public void requestData() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The flag passed to RxSubscriber is false here, unlike presenters that take it from the
        // caller.
        mRxManage.addSubscription(Api.getDefault().getMineData(requestBody), new RxSubscriber<BaseResponse<MineBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<MineBean> mineBeanBaseResponse) {
                mView.requestDataSuccess(mineBeanBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.requestDataFail();
            }
        });
    }
}
