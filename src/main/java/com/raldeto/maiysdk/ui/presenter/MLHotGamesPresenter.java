/*
 * Fetches the hot-games listing and passes it to the view. getHotGames posts "{}" via
 * Api.getDefault().getHotGames and registers the subscription with mRxManage. It then calls
 * getHotGamesSuccess with the HotGamesBean payload, or getHotGamesFail on error.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.HotGamesBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLHotGamesContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MLHotGamesPresenter extends MLHotGamesContract.Presenter{
    @Override
    public void getHotGames(boolean showLoading) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // showLoading comes straight from the caller, so each call site chooses the flag passed to
        // RxSubscriber.
        mRxManage.addSubscription(Api.getDefault().getHotGames(requestBody), new RxSubscriber<BaseResponse<HotGamesBean>>(mContext, showLoading) {
            @Override
            protected void _onNext(BaseResponse<HotGamesBean> hotGamesBeanBaseResponse) {
                mView.getHotGamesSuccess(hotGamesBeanBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getHotGamesFail();
            }
        });
    }
}
