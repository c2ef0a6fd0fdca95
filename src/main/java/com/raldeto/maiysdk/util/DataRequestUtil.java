package com.raldeto.maiysdk.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.raldeto.maiysdk.bean.GetGameInfo;
import com.raldeto.maiysdk.interfaces.GameInfoCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.RxManager;
import com.raldeto.maiysdk.net.RxSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The SDK's own server calls, outside the pages' presenters; each goes through Api and answers
 * its callback on the main thread.
 */
public class DataRequestUtil {
    private static DataRequestUtil instance;
    private final RxManager mRxManager = new RxManager();
    /** The context last handed in, for the calls that take none. */
    private Context mContext;

    public static synchronized DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil();
        }
        instance.mContext = context;
        return instance;
    }

    /** A JSON request body, as the presenters build theirs. */
    public static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** Sends queued events; the callback gets "" once the server has taken them, else the reason. */
    public void uploadEvents(Context context, String jsonParams, OnCallBackListener callBack) {
        mRxManager.addSubscription(Api.getDefault().uploadEvents(jsonBody(jsonParams)), taken(context, false, callBack));
    }

    /** A call's subscriber whose callback gets "" once the server has taken the call, else the reason. */
    private static RxSubscriber<BaseResponse<Object>> taken(Context context, boolean showLoading, OnCallBackListener callBack) {
        return new RxSubscriber<BaseResponse<Object>>(context, showLoading) {
            @Override
            protected void _onNext(BaseResponse<Object> response) {
                callBack.callBack("");
            }

            @Override
            protected void _onError(String message) {
                callBack.callBack(message);
            }
        };
    }

    /** The game's settings; the callback gets null when they could not be fetched. */
    public void getGameInfo(GameInfoCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getGameInfo(jsonBody("{}")), new RxSubscriber<BaseResponse<GetGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GetGameInfo> response) {
                callBack.getCallBack(response.data);
            }

            @Override
            protected void _onError(String message) {
                callBack.getCallBack(null);
            }
        });
    }

    /** Claims one gift; the callback gets "" once the server has handed out its key, else the reason. */
    public void receiveGift(String id, OnCallBackListener callBack) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        mRxManager.addSubscription(Api.getDefault().receiveGift(jsonBody(body.toString())), taken(mContext, true, callBack));
    }
}
