/*
 * Fetches recommended games for the view. getRecommendedGames posts "{}" via getRecommendedGames
 * on the default Api and adds the subscription to mRxManage. It delivers the RecommendedGamesBean
 * or a failure callback, and the caller's showLoading is forwarded to RxSubscriber unchanged.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.RecommendedGamesBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLRecommendedContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MLRecommendedPresenter extends MLRecommendedContract.Presenter {

    @Override
    public void getRecommendedGames(boolean showLoading) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getRecommendedGames(requestBody), new RxSubscriber<BaseResponse<RecommendedGamesBean>>(mContext, showLoading) {
            @Override
            protected void _onNext(BaseResponse<RecommendedGamesBean> recommendedGamesBeanBaseResponse) {
                mView.getRecommendedGamesSuccess(recommendedGamesBeanBaseResponse.data);
            }

            // The error message is discarded, so the view learns only that the request failed.
            @Override
            protected void _onError(String message) {
                mView.getRecommendedGamesFail();
            }
        });
    }

}
