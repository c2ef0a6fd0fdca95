/*
 * Fetches open-server chart data and gives it to the view. getOpenServerData posts an empty JSON
 * body through getOpenServiceChart on the default Api and registers the subscription with
 * mRxManage. It then calls getOpenServerDataSuccess with the OpenServiceChartBean, or
 * getOpenServerDataFail on error.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.OpenServiceChartBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.OpenServerDataContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OpenServerDataPresenter extends OpenServerDataContract.Presenter{

    @Override
    public void getOpenServerData() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // This uses the single-argument RxSubscriber constructor, so no flag is passed, unlike the
        // other presenters here.
        mRxManage.addSubscription(Api.getDefault().getOpenServiceChart(requestBody), new RxSubscriber<BaseResponse<OpenServiceChartBean>>(mContext) {
            @Override
            protected void _onNext(BaseResponse<OpenServiceChartBean> openServiceChartBeanBaseResponse) {
                mView.getOpenServerDataSuccess(openServiceChartBeanBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getOpenServerDataFail();
            }
        });
    }

}
