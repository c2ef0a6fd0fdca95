/*
 * Keeps one cached Retrofit service built on OkHttp, with Gson for bodies and RxJava Observables
 * for replies. getDefault rebuilds the service whenever the server URL that DataUtil returns
 * changes. An interceptor adds the token and sub-account headers to each request as it is sent, so
 * a login or an account switch takes effect without a rebuild. The Application comes from
 * ActivityThread by reflection, because no Context is passed in.
 */
package com.raldeto.maiysdk.net;

import android.content.Context;

import com.raldeto.maiysdk.bean.ActiveWelfareBean;
import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.bean.GetGameInfo;
import com.raldeto.maiysdk.bean.GiftBean;
import com.raldeto.maiysdk.bean.GuideInfo;
import com.raldeto.maiysdk.bean.HotGamesBean;
import com.raldeto.maiysdk.bean.MLMessageInfo;
import com.raldeto.maiysdk.bean.MemberInfo;
import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.bean.OpenServiceChartBean;
import com.raldeto.maiysdk.bean.QuickServiceDetailsBean;
import com.raldeto.maiysdk.bean.RechargeRecordBean;
import com.raldeto.maiysdk.bean.RecommendedGamesBean;
import com.raldeto.maiysdk.bean.ServiceBean;
import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.bean.TeamBulletinInfo;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The SDK's server (DataUtil.getServerUrl): each call POSTs a JSON body to the endpoint of its name
 * and reads a BaseResponse. The session's token and sub-account go along as headers.
 */
public class Api {
    /**
     * Built once per server URL and shared by every caller until that URL changes.
     */
    private static ApiService service;
    /**
     * The URL the cached service was built for, compared on each getDefault call.
     */
    private static String serviceUrl;

    public interface ApiService {
        @POST("getGuideList")
        Observable<BaseResponse<GuideInfo>> getGuideList(@Body RequestBody body);

        @POST("getActiveWelfare")
        Observable<BaseResponse<List<ActiveWelfareBean>>> getActiveWelfare(@Body RequestBody body);

        @POST("getGiftAll")
        Observable<BaseResponse<GiftBean>> getGiftAll(@Body RequestBody body);

        @POST("receiveAllGift")
        Observable<BaseResponse<Object>> receiveAllGift(@Body RequestBody body);

        @POST("receiveGift")
        Observable<BaseResponse<Object>> receiveGift(@Body RequestBody body);

        @POST("getGameInfo")
        Observable<BaseResponse<GetGameInfo>> getGameInfo(@Body RequestBody body);

        @POST("getHotGames")
        Observable<BaseResponse<HotGamesBean>> getHotGames(@Body RequestBody body);

        @POST("getMessageList")
        Observable<BaseResponse<MLMessageInfo>> getMessageList(@Body RequestBody body);

        @POST("getMineData")
        Observable<BaseResponse<MineBean>> getMineData(@Body RequestBody body);

        @POST("getRecommendedGames")
        Observable<BaseResponse<RecommendedGamesBean>> getRecommendedGames(@Body RequestBody body);

        @POST("getServiceQuickServiceDetails")
        Observable<BaseResponse<QuickServiceDetailsBean>> getServiceQuickServiceDetails(@Body RequestBody body);

        @POST("getOpenServiceChart")
        Observable<BaseResponse<OpenServiceChartBean>> getOpenServiceChart(@Body RequestBody body);

        @POST("getAltList")
        Observable<BaseResponse<SmallAccountInfo>> getAltList(@Body RequestBody body);

        @POST("saveDefaultLoginAlt")
        Observable<BaseResponse<String>> saveDefaultLoginAlt(@Body RequestBody body);

        @POST("updateAltAlias")
        Observable<BaseResponse<Object>> updateAltAlias(@Body RequestBody body);

        @POST("createAlt")
        Observable<BaseResponse<Object>> createAlt(@Body RequestBody body);

        /**
         * getEnter and login both parse into MemberInfo, whose fields are filled only as far as
         * the reply has them.
         */
        @POST("getEnter")
        Observable<BaseResponse<MemberInfo>> getEnter(@Body RequestBody body);

        @POST("login")
        Observable<BaseResponse<MemberInfo>> login(@Body RequestBody body);

        @POST("getNotice")
        Observable<BaseResponse<String>> getNotice(@Body RequestBody body);

        @POST("getServiceData")
        Observable<BaseResponse<ServiceBean>> getServiceData(@Body RequestBody body);

        @POST("uploadEvents")
        Observable<BaseResponse<Object>> uploadEvents(@Body RequestBody body);

        @POST("requestGameBoxData")
        Observable<BaseResponse<GameBoxBean>> requestGameBoxData(@Body RequestBody body);

        @POST("requestUnid")
        Observable<BaseResponse<String>> requestUnid(@Body RequestBody body);

        @POST("getGameActivityList")
        Observable<BaseResponse<GetGameActivityListInfo>> getGameActivityList(@Body RequestBody body);

        /**
         * Reuses the list row type, so one activity's details parse into
         * GetGameActivityListInfo.ListDTO.
         */
        @POST("getActivityDetails")
        Observable<BaseResponse<GetGameActivityListInfo.ListDTO>> getActivityDetails(@Body RequestBody body);

        @POST("getTeamInfo")
        Observable<BaseResponse<TeamBulletinInfo>> getTeamInfo(@Body RequestBody body);

        @POST("getTeamBulletins")
        Observable<BaseResponse<TeamBulletinInfo.AnnouncementDTO>> getTeamBulletins(@Body RequestBody body);

        @POST("messageOperate")
        Observable<BaseResponse<Object>> messageOperate(@Body RequestBody body);

        @POST("messageOperateAll")
        Observable<BaseResponse<Object>> messageOperateAll(@Body RequestBody body);

        @POST("changePassword")
        Observable<BaseResponse<Object>> changePassword(@Body RequestBody body);

        @POST("realNameAuth")
        Observable<BaseResponse<Object>> realNameAuth(@Body RequestBody body);

        @POST("sendCode")
        Observable<BaseResponse<Object>> sendCode(@Body RequestBody body);

        @POST("bindPhone")
        Observable<BaseResponse<Object>> bindPhone(@Body RequestBody body);

        @POST("getRechargeRecord")
        Observable<BaseResponse<RechargeRecordBean>> getRechargeRecord(@Body RequestBody body);
    }

    /**
     * Synchronized, so concurrent callers never build two services at once or see service updated
     * without serviceUrl.
     */
    public static synchronized ApiService getDefault() {
        // The URL is read on every call, so a changed server address applies to the next service
        // fetched after the change.
        String url = DataUtil.getServerUrl(getApplication());
        // For example, if the service was built for URL A and a later call sees URL B, a new
        // client and service are built, while Observables already made from the old service keep
        // using A.
        if (service == null || !url.equals(serviceUrl)) {
            // A new client is made for each URL, with no timeouts or other settings, so OkHttp's
            // defaults apply.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Headers are read when a request is sent, not when the client is
                            // built, so a new token or sub-account goes out on the next request.
                            // header() replaces any header of the same name already on the
                            // request.
                            return chain.proceed(chain.request().newBuilder()
                                    .header("token", DataUtil.getToken(getApplication()))
                                    .header("xh-username", DataUtil.getAltUsername(getApplication()))
                                    .build());
                        }
                    })
                    .build();
            // Retrofit requires the base URL to end in '/', or build() throws
            // IllegalArgumentException. Each relative @POST path is appended after that slash,
            // Gson parses replies into BaseResponse types, and the RxJava adapter wraps calls in
            // Observables.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so a failing URL leaves the old service and
            // URL in place, and the next call tries the build again.
            serviceUrl = url;
        }
        // Never null here: it is either the cached service or the one just built.
        return service;
    }

    /** The app's Application, which callers of getDefault() do not hand in. */
    private static Context getApplication() {
        try {
            // currentApplication() is a static method, so invoke takes null as its target and
            // returns the running Application.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure is rethrown as an unchecked IllegalStateException that keeps
            // the cause, and it surfaces through getDefault or the interceptor.
            throw new IllegalStateException(e);
        }
    }
}
