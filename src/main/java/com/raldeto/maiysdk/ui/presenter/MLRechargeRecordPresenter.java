/*
 * Requests one page of the player's recharge records and reports it to the contract's view, as the
 * data on success or as a failure with no message.
 */
package com.raldeto.maiysdk.ui.presenter;

import com.raldeto.maiysdk.bean.RechargeRecordBean;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.ui.contract.MLRechargeRecordContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MLRechargeRecordPresenter extends MLRechargeRecordContract.Presenter {

    /** Pages the signed-in player's recharge records. */
    @Override
    public void getRechargeRecord(Pagination pagination, boolean showLoading) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the pagination is sent; the body carries no player id.
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // On a JSONException the body is sent as an empty object.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The view's fail handler is what steps its page counter back, so this error path must
        // keep calling it.
        mRxManage.addSubscription(Api.getDefault().getRechargeRecord(requestBody), new RxSubscriber<BaseResponse<RechargeRecordBean>>(mContext, showLoading) {
            @Override
            protected void _onNext(BaseResponse<RechargeRecordBean> response) {
                mView.getRechargeRecordSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getRechargeRecordFail();
            }
        });
    }
}
