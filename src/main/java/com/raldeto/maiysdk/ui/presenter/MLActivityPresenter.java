/*
 * Requests one page of the game's activity list of a given type and reports the result to the
 * contract's view, either as the data or as a bare failure.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLActivityContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MLActivityPresenter extends MLActivityContract.Presenter {

    /**
     * Pages the game's activity list of one type ("2": the strategies).
     */
    @Override
    public void getGameActivityList(String type, Pagination pagination, boolean showLoading) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // The caller's Pagination decides which page is asked for.
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // A JSONException is only printed, and the body goes out with whichever keys were
            // already put.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // showLoading is passed on to RxSubscriber. On error the message is dropped and the view
        // only learns that the call failed.
        mRxManage.addSubscription(Api.getDefault().getGameActivityList(requestBody), new RxSubscriber<BaseResponse<GetGameActivityListInfo>>(mContext, showLoading) {
            @Override
            protected void _onNext(BaseResponse<GetGameActivityListInfo> response) {
                mView.getGameActivityListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGameActivityListFail();
            }
        });
    }
}
