/*
 * Shows one frequently-asked-question page in a WebView, inside one of three hosts picked by type:
 * the login activity for 0, the SDK drawer popup for 1, and the service activity for any other
 * value. initView shows a loading dialog, binds the views, wires the back button, then sets up the
 * WebView and loads the page for id with the headers from getHeader. The dialog closes once load
 * progress reaches 80. A back tap pops this fragment from the host that type selects, and
 * onDestroy destroys the WebView and drops the held references.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.LoadingDialog;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.activity.MLLoginActivity;
import com.raldeto.maiysdk.ui.activity.MLServiceActivity;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.DeviceUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.Util;

import java.util.HashMap;
import java.util.Map;

public class MLServiceQuestieDetailsFagment extends BasesFragment implements View.OnClickListener {

    private View rootView;

    private TextView tv_title;
    private ImageView img_back;


    private WebView webView;
    MLLoginActivity loginActivity;
    MLServiceActivity mlServiceActivity;
    Activity activity;
    /**
     * id goes unencoded into the page URL's query string, and title is shown in the header bar.
     * Both stay empty when the no-argument constructor is used.
     */
    String id ="";
    String title ="";
    /**
     * type must match the activity that really hosts this fragment, because initViews casts
     * getActivity() to the class type selects and a mismatch throws ClassCastException.
     */
    int type =0 ;
    public MLServiceQuestieDetailsFagment(){}
    public MLServiceQuestieDetailsFagment(int type,String id, String title){
        this.type=type;
        this.id=id;
        this.title=title;
    }
    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_service_questie_details"), container, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }


    @Override
    protected void initView() {
        // The dialog opens before the WebView starts loading and is closed only by
        // onProgressChanged. mContext is cast to Activity here, so it must be one.
        LoadingDialog.showDialogForLoading((Activity) mContext, "", false);
        initViews();
        initEvent();
        initWebView();
    }

    /**
     * @description:初始化视图
     */
    private void initViews() {

        if(type==0){
            // For type 1 no host reference is kept, because the back handler reaches the drawer
            // popup through the SDK manager instead.
            loginActivity=(MLLoginActivity)getActivity();
        }else if(1==type){
        }else{
            mlServiceActivity=(MLServiceActivity)getActivity();
        }
        tv_title=rootView.findViewById(ResourceUtil.getId(getActivity(),"tv_title"));
        tv_title.setText(title);
        img_back=rootView.findViewById(ResourceUtil.getId(getActivity(),"img_back"));
        webView=rootView.findViewById(ResourceUtil.getId(getActivity(),"webView"));
    }

    /**
     * @description:系列公用方法的调用以及各种事件的处理 写在此类
     */

    private void initEvent() {
        img_back.setOnClickListener(this);
    }
    private void initWebView(){
        // The hardware-acceleration flag is set on the host's whole window, not only on this
        // WebView, and stays after this fragment is gone.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED ,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings=webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // JavaScript is enabled for the loaded page, while saving passwords and form data is
        // turned off above.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // With id "7" the request goes to the fixed getFrequentlyQuest path with query id=7.
        String url= "https://sdk.platform.example/getFrequentlyQuest?id="+id;
        // The headers map goes with this one top-level request only. Later requests the page makes
        // itself do not get these headers from this call.
        webView.loadUrl(url, getHeader());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress climbs through values such as 80, 90 and 100, so this cancel can run
                // several times per load. The dialog closes before the page is fully loaded.
                if (newProgress >= 80) {
                    LoadingDialog.cancelDialogForLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
    }
    /**
     * A new map is built on every call. A null or empty token or alternate username becomes an
     * empty string, so those two headers are always present.
     */
    private Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        String token = DataUtil.getToken(mContext);
        String altUsername = DataUtil.getAltUsername(mContext);
        headers.put("content-type", "text/html");
        headers.put("gameid", Util.getGameId(mContext));
        headers.put("sdk-theme", "0");
        headers.put("agent", Util.getChannel(mContext));
        headers.put("device-type", "2");
        headers.put("device-version", DeviceUtil.getSystemVersion());
        headers.put("imei", DataUtil.getDeviceId(mContext));
        headers.put("andridid", DataUtil.getAndroidId(mContext));
        headers.put("mac", DataUtil.getMacAddres());
        headers.put("ip", DataUtil.getIPAddress(mContext));
        headers.put("appid", Util.getAppId(mContext));
        headers.put("token", TextUtils.isEmpty(token) ? "" : token);
        headers.put("sdk-version", "3.3.2");
        headers.put("sdk-code", "12");
        headers.put("xh-username", TextUtils.isEmpty(altUsername) ? "" : altUsername);

        // cloud-vcode is "2" only when the stored flag equals this exact string. Otherwise,
        // including when nothing is stored, it is sent empty.
        if ("云手机".equals(SPUtils.getSharedStringData(mContext, "sp_key_is_yun"))) {
            headers.put("cloud-vcode", "2");
        } else {
            headers.put("cloud-vcode", "");
        }
        headers.put("cloud-name", Constants.cloudName);
        headers.put("device-model", DeviceUtil.getPhoneModel());
        headers.put("ua", DataUtil.getUserAgent(mContext));
        headers.put("Referer", "http://www.platform.example");
        headers.put("update-version", Util.getUpdateVersion(mContext));
        return headers;
    }


    @Override
    public void onClick(View v) {
        if (img_back.getId() == v.getId()) {
            if(type==0){
                loginActivity.removeLastFragment();
            }else if(1==type){
                // For type 1 the drawer popup is reached through the SDK manager singleton of the
                // current activity.
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
            }else{
                mlServiceActivity.removeLastFragment();
            }


        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        recycling();
    }

    /**
     * @description:回收当前累中可能发生内存溢出的对象
     */
    private void recycling() {
        rootView = null;


        tv_title = null;
        img_back = null;
        if (webView != null) {
            // The WebView is destroyed before the field is nulled so that its native resources are
            // released rather than just dropped.
            webView.destroy();
        }
        webView=null;

        mlServiceActivity=null;
        loginActivity=null;
    }

}
