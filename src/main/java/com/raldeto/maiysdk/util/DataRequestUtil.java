package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.content.Context;

import com.raldeto.maiysdk.bean.GetGameInfo;
import com.raldeto.maiysdk.bean.MemberInfo;
import com.raldeto.maiysdk.interfaces.GameInfoCallBack;
import com.raldeto.maiysdk.interfaces.MemberInfoCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.RxManager;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.net.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * The SDK's own server calls, outside the pages' presenters; each goes through Api and answers
 * its callback on the main thread.
 */
public class DataRequestUtil {
    /**
     * A single instance is shared by all callers.
     */
    private static DataRequestUtil instance;
    /**
     * One RxManager holds the subscriptions of every call made through this class.
     */
    private final RxManager mRxManager = new RxManager();
    /** The context last handed in, for the calls that take none. */
    private Context mContext;

    /**
     * Every call replaces mContext with the given context. Later calls without a context then use
     * the most recent one for their RxSubscriber.
     */
    public static synchronized DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil();
        }
        instance.mContext = context;
        return instance;
    }

    /** A JSON request body, as the presenters build theirs. */
    public static RequestBody jsonBody(String json) {
        // Sent as UTF-8 JSON, the same media type the presenters use.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** Sends queued events; the callback gets "" once the server has taken them, else the reason. */
    public void uploadEvents(Context context, String jsonParams, OnCallBackListener callBack) {
        // This call uses the context it is given rather than mContext, and shows no loading
        // indicator.
        mRxManager.addSubscription(Api.getDefault().uploadEvents(jsonBody(jsonParams)), taken(context, false, callBack));
    }

    /** A call's subscriber whose callback gets "" once the server has taken the call, else the reason. */
    private static RxSubscriber<BaseResponse<Object>> taken(Context context, boolean showLoading, OnCallBackListener callBack) {
        // Success gives "" whatever the response's data holds, so callers test for the empty
        // string. A failure passes the error message instead.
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
                // The callback gets the data even if it is null. Callers cannot tell a null answer
                // from a failure.
                callBack.getCallBack(response.data);
            }

            @Override
            protected void _onError(String message) {
                callBack.getCallBack(null);
            }
        });
    }

    /** Fetches the game box's data, which DataUtil.getGameBox then reads; the callback gets it too. */
    public void requestGameBoxData(Activity activity, OnCallBackListener callBack) {
        request(Api.getDefault().requestGameBoxData(jsonBody("{}")), new OnCallBackListener() {
            @Override
            public void callBack(Object gameBox) {
                // The game box is stored before the callback runs, so the callback can already
                // read it through DataUtil.getGameBox.
                SPUtils.setSharedObjectData(activity, DataUtil.SP_KEY_GAME_BOX, gameBox);
                callBack.callBack(gameBox);
            }
        });
    }

    /** Fetches the unid the server gives this device, which DataUtil.getUnid then reads. */
    public void requestUnid(Activity activity) {
        request(Api.getDefault().requestUnid(jsonBody(json("androidId", DataUtil.getAndroidId(activity)))), new OnCallBackListener() {
            @Override
            public void callBack(Object unid) {
                // If this call fails, the stored unid is left as it was.
                SPUtils.setSharedStringData(activity, DataUtil.SP_KEY_UNID, (String) unid);
            }
        });
    }

    /** The first page of the game's activity list of this type (a GetGameActivityListInfo). */
    public void getGameStrategy(Activity activity, String type, OnCallBackListener callBack) {
        // Always the first page of 20.
        String body = json("type", type, "pagination", new Pagination(1, 20).getPageInfo());
        request(Api.getDefault().getGameActivityList(jsonBody(body)), callBack);
    }

    /** One activity, strategy or news item of its type and id, with its content (a GetGameActivityListInfo.ListDTO). */
    public void getActivityDetails(String type, String id, OnCallBackListener callBack) {
        request(Api.getDefault().getActivityDetails(jsonBody(json("type", type, "id", id))), callBack);
    }

    /** The player's chat team (a TeamBulletinInfo). */
    public void getTeamInfo(OnCallBackListener callBack) {
        request(Api.getDefault().getTeamInfo(jsonBody("{}")), callBack);
    }

    /** The bulletins of the team tid (a TeamBulletinInfo.AnnouncementDTO). */
    public void getTeamBulletins(String tid, OnCallBackListener callBack) {
        request(Api.getDefault().getTeamBulletins(jsonBody(json("tid", tid))), callBack);
    }

    /** Makes the sub-account the default login (flag 1) or no longer (flag 0); the callback gets "1" once saved. */
    public void saveDefaultLoginAlt(String altUsername, int flag, OnCallBackListener callBack) {
        // flag is sent as a JSON number. For example, json("flag", 1) gives {"flag":1}.
        request(Api.getDefault().saveDefaultLoginAlt(jsonBody(json("altUsername", altUsername, "flag", flag))), callBack);
    }

    /** Gives the sub-account its new alias; the callback runs once the server has taken it. */
    public void updateAltAlias(String altUsername, String alias, OnCallBackListener callBack) {
        request(Api.getDefault().updateAltAlias(jsonBody(json("altUsername", altUsername, "alias", alias))), callBack);
    }

    /** Creates a sub-account of the signed-in account; the callback runs once it exists. */
    public void createAlt(OnCallBackListener callBack) {
        request(Api.getDefault().createAlt(jsonBody("{}")), callBack);
    }

    /** Enters the sub-account: the server records its login and answers its login time and sign. */
    public void getEnter(String altUsername, MemberInfoCallBack callBack) {
        request(Api.getDefault().getEnter(jsonBody(json("altUsername", altUsername))), new OnCallBackListener() {
            @Override
            public void callBack(Object memberInfo) {
                // getEnter answers with a MemberInfo, so this cast matches that call.
                callBack.getCallBack((MemberInfo) memberInfo);
            }
        });
    }

    /** A page event, queued for upload with the others (UploadEventUtil). */
    public void createEvent(String eventId) {
        // This uses mContext, the context from the most recent getInstance call.
        UploadEventUtil.getInstance(mContext).createEvents(eventId);
    }

    /** The game's notice (a String, empty when there is none). */
    public void getNotice(OnCallBackListener callBack) {
        request(Api.getDefault().getNotice(jsonBody("{}")), callBack);
    }

    /** The customer-service screen's contacts, questions and quick services (a ServiceBean). */
    public void getServiceData(OnCallBackListener callBack) {
        request(Api.getDefault().getServiceData(jsonBody("{}")), callBack);
    }

    /** Marks the message read for the current sub-account; the callback gets "" once done, else the reason. */
    public void messageOperate(String messageMixid, OnCallBackListener callBack) {
        mRxManager.addSubscription(Api.getDefault().messageOperate(jsonBody(json("messageMixid", messageMixid))), taken(mContext, false, callBack));
    }

    /** Marks all messages read for the current sub-account; the callback gets "" once done, else the reason. */
    public void messageOperateAll(OnCallBackListener callBack) {
        mRxManager.addSubscription(Api.getDefault().messageOperateAll(jsonBody("{}")), taken(mContext, false, callBack));
    }

    /** Changes the player's password; the callback gets "" once changed, else the reason. */
    public void changePassword(String oldPassword, String newPassword, OnCallBackListener callBack) {
        String body = json("oldPassword", oldPassword, "newPassword", newPassword);
        // Password, real-name, code, phone and gift calls pass showLoading true. The event and
        // message calls do not.
        mRxManager.addSubscription(Api.getDefault().changePassword(jsonBody(body)), taken(mContext, true, callBack));
    }

    /** Verifies the player's real name and ID number; the callback gets "" once verified, else the reason. */
    public void realNameAuth(String realName, String idCard, OnCallBackListener callBack) {
        String body = json("realName", realName, "idCard", idCard);
        mRxManager.addSubscription(Api.getDefault().realNameAuth(jsonBody(body)), taken(mContext, true, callBack));
    }

    /** Has the server send a code to the mobile; the callback gets "" once sent, else the reason. */
    public void sendCode(String mobile, OnCallBackListener callBack) {
        mRxManager.addSubscription(Api.getDefault().sendCode(jsonBody(json("mobile", mobile))), taken(mContext, true, callBack));
    }

    /** Binds the mobile (bind true) or unbinds the bound one with its code; the callback gets "" once done, else the reason. */
    public void bindPhone(String mobile, String code, boolean bind, OnCallBackListener callBack) {
        String body = json("mobile", mobile, "code", code, "bind", bind);
        mRxManager.addSubscription(Api.getDefault().bindPhone(jsonBody(body)), taken(mContext, true, callBack));
    }

    /** Runs a call and hands its data to the callback; a failed call is only logged (RxSubscriber). */
    private <T> void request(Observable<BaseResponse<T>> call, OnCallBackListener callBack) {
        mRxManager.addSubscription(call, new RxSubscriber<BaseResponse<T>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<T> response) {
                callBack.callBack(response.data);
            }

            // Left empty: on failure a caller of request never hears back, so it must not wait for
            // an answer.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    /** A JSON object of key, value pairs, as text. */
    public static String json(Object... keysAndValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Arguments come in key, value pairs with String keys. An odd count throws at
            // keysAndValues[i + 1]. Example: json("tid", "7", "bind", true) gives
            // {"tid":"7","bind":true}.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // A null value leaves its key out of the object.
                jsonObject.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /** Claims one gift; the callback gets "" once the server has handed out its key, else the reason. */
    public void receiveGift(String id, OnCallBackListener callBack) {
        mRxManager.addSubscription(Api.getDefault().receiveGift(jsonBody(json("id", id))), taken(mContext, true, callBack));
    }
}
