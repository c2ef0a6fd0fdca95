package com.daldara.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.utils.BRHashMap;
import com.brsdk.android.utils.BRLogger;
import com.brsdk.android.utils.BRUtils;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class DaldaRaSdkManager implements BREventListener {

    public static String sdkName = "DaldaRaSdk";

    /**
     * 单例对象
     */
    private static DaldaRaSdkManager instance;

    public static DaldaRaSdkManager getInstance() {
        if (null == instance) {
            synchronized (DaldaRaSdkManager.class) {
                if (null == instance) {
                    instance = new DaldaRaSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * SDK回调监听器(初始化)
     */
    private SDKCallBackListener initListener = null;

    /**
     * SDK回调监听器(登录)
     */
    private SDKCallBackListener loginListener = null;

    /**
     * SDK回调监听器(上传角色)
     */
    private SDKCallBackListener upRoleListener = null;

    /**
     * SDK回调监听器(支付)
     */
    private SDKCallBackListener payListener = null;

    /**
     * SDK回调监听器(登出)
     */
    private SDKCallBackListener logoutListener = null;

    /**
     * SDK回调监听器(待触发 - 登出)
     */
    private SDKCallBackListener pendingLogoutListener = null;

    /**
     * SDK回调监听器(退出)
     */
    private SDKCallBackListener exitListener = null;

    /**
     * SDK参数(含 Sign 键)
     */
    private BRHashMap signParams = new BRHashMap();

    /**
     * SDK参数(含 channelCode 键)
     */
    private BRHashMap channelParams = new BRHashMap();

    private DaldaRaSdkManager() {

        // 数据获取
        try {
            // 获取SDK核心对象
            BRSdkApi api = (BRSdkApi) BRSdkApi.getInstance();
            Method getSdkCoreMethod = BRSdkApi.class.getDeclaredMethod("getSdkCore");
            getSdkCoreMethod.setAccessible(true);
            Object sdkCoreObj = getSdkCoreMethod.invoke(api);

            // 获取SDK数据对象
            Method getSdkDataMethod = sdkCoreObj.getClass().getDeclaredMethod("getSdkData");
            getSdkDataMethod.setAccessible(true);
            Object sdkDataObj = getSdkDataMethod.invoke(sdkCoreObj);

            // 从获取对象中过滤
            Field[] fields = sdkDataObj.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(sdkDataObj);
                if (value instanceof BRHashMap) {
                    if (((BRHashMap) value).containsKey("Sign")) {
                        this.signParams = (BRHashMap) value;
                    } else if (((BRHashMap) value).containsKey("channelCode")) {
                        this.channelParams = (BRHashMap) value;
                    }

                    BRLogger.d("%s", value);
                }
            }
        } catch (Throwable e) {
            BRLogger.w(e, "获取SDK参数错误");
            BRUtils.longToast("游戏环境异常，进入失败");
        }
    }

    /**
     * SDK初始化接口
     *
     * @param activity         Activity对象
     * @param setting          SDK设置对象
     * @param callBackListener SDK回调监听器
     */
    public void init(Activity activity, DaldaRaSdkSetting setting, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {

        this.initListener = callBackListener;

        // 设置事件监听
        BRSdkApi.getInstance().setEventListener(this);

        // SDK初始化
        BRSdkApi.getInstance().onInit(setting.getAppid(), setting.getAppkey());
    }

    /**
     * SDK登录接口
     *
     * @param activity         Activity对象
     * @param callBackListener SDK回调监听器
     */
    public void login(Activity activity, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {
        // 界面登录
        loginWithListener(activity, callBackListener);
    }

    /**
     * 界面登录
     *
     * @param activity         Activity对象
     * @param callBackListener SDK回调监听器
     */
    public void loginWithListener(Activity activity, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {

        this.loginListener = callBackListener;

        // 客户端登录
        BRSdkApi.getInstance().onLogin();
    }

    /**
     * SDK查询用户年龄接口
     *
     * @param activity         Activity对象
     * @param callBackListener SDK回调监听器
     */
    public void queryAgeType(Activity activity, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("ageType", "4");
            jsonObj.put("msg", "检测成功(内容已无效，可忽略该接口返回内容)");
        } catch (Throwable e) {
            BRLogger.w(e);
        }

        callBackListener.callBack(261, jsonObj.toString());
    }

    /**
     * SDK上报接口
     *
     * @param activity         Activity对象
     * @param gameRoleInfo     角色信息对象
     * @param callBackListener SDK回调监听器
     */
    public void uploadRole(Activity activity, GameRoleInfo gameRoleInfo, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {

        this.upRoleListener = callBackListener;

        BRSdkRole brSdkRole = new BRSdkRole();

        // 角色事件
        switch (gameRoleInfo.getUploadType()) {

            // 其它
            case 1:
                brSdkRole.setRoleEvent(BRSdkRole.Event.unknown);
                break;

            // 登录
            case 2:
                brSdkRole.setRoleEvent(BRSdkRole.Event.online);
                break;

            // 创建角色
            case 3:
                brSdkRole.setRoleEvent(BRSdkRole.Event.create);
                break;

            // 升级
            case 4:
                brSdkRole.setRoleEvent(BRSdkRole.Event.levelUp);

                break;

            // 变更帮派
            case 5:
                brSdkRole.setRoleEvent(BRSdkRole.Event.toParty);

                break;

            // 离线
            case 6:
                brSdkRole.setRoleEvent(BRSdkRole.Event.offline);

                break;

            // 默认
            default:
                brSdkRole.setRoleEvent(BRSdkRole.Event.other);
        }

        // 性别
        brSdkRole.setGender(BRSdkRole.Gender.unknown);

        brSdkRole.setBalance(gameRoleInfo.getBalance() + "");
        brSdkRole.setCreateTime(gameRoleInfo.getRoleCTime() + "");
        brSdkRole.setPartyId("无");

        brSdkRole.setPartyName(gameRoleInfo.getPartyName());
        brSdkRole.setProfession("无");
        brSdkRole.setReincarnation(gameRoleInfo.getReincarnation());
        brSdkRole.setRoleId(gameRoleInfo.getRoleId());
        brSdkRole.setRoleLevel(gameRoleInfo.getRoleLevel());
        brSdkRole.setRoleName(gameRoleInfo.getRoleName());
        brSdkRole.setRolePower(gameRoleInfo.getFightingCapacity());
        brSdkRole.setServerId(gameRoleInfo.getServerId());
        brSdkRole.setServerName(gameRoleInfo.getServerName());
        brSdkRole.setVipLevel(gameRoleInfo.getRoleVip());

        BRSdkApi.getInstance().onUpRole(brSdkRole);
    }

    /**
     * SDK充值接口
     *
     * @param activity         Activity对象
     * @param payData          支付信息对象
     * @param callBackListener SDK回调监听器
     */
    public void pay(Activity activity, PayData payData, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {

        this.payListener = callBackListener;

        BRSdkPay brSdkPay = new BRSdkPay();

        brSdkPay.setExchangeRate(payData.getExchangeRate() + "");
        brSdkPay.setBalance(payData.getBalance() + "");
        brSdkPay.setCurrencyName(payData.getCurrencyName());
        brSdkPay.setExtInfo(payData.getExtInfo());
        brSdkPay.setPartyName(payData.getPartyName());
        brSdkPay.setProductCount(payData.getProductCount() + "");
        brSdkPay.setProductDesc(payData.getProductDec());
        brSdkPay.setProductId(payData.getProductId());
        brSdkPay.setProductName(payData.getProductName());
        brSdkPay.setProductPrice(Math.round(BRUtils.fmtFloat(Float.valueOf(payData.getMoney())) * 100.0F) + "");
        brSdkPay.setRoleId(payData.getRoleId());
        brSdkPay.setRoleLevel(payData.getRoleLevel());
        brSdkPay.setRoleName(payData.getRoleName());
        brSdkPay.setServerId(payData.getServerId());
        brSdkPay.setServerName(payData.getServerName());
        brSdkPay.setVipLevel(payData.getRoleVip());

        BRSdkApi.getInstance().onPay(brSdkPay);
    }

    /**
     * SDK登出接口
     *
     * @param activity         Activity对象
     * @param callBackListener SDK回调监听器
     */
    public void logout(Activity activity, SDKCallBackListener callBackListener) throws SDKCallbackListenerNullException {

        this.logoutListener = callBackListener;

        BRSdkApi.getInstance().onLogout();
    }

    public void onCreate(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onBackPressed() {

    }

    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onSaveInstanceState(Activity activity) {

    }

    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult2(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public static String getChannelCode() {
        return DaldaRaSdkManager.getInstance().channelParams.get("channelCode") + "";
    }

    /**
     * 设置登出监听器
     *
     * @param callBackListener SDK回调监听器(登出)
     */
    public void setLogoutListener(SDKCallBackListener callBackListener) {

        this.pendingLogoutListener = callBackListener;
    }

    /**
     * 退出游戏
     *
     * @param activity         Activity对象
     * @param keyCode          返回按键码
     * @param keyEvent         返回按键信息
     * @param callBackListener SDK回调监听器(退出)
     */
    public boolean handleBackKey(Activity activity, int keyCode, KeyEvent keyEvent, SDKCallBackListener callBackListener) {

        // 处理KEY_EVENT类型的事件
        if (null == keyEvent) {
            keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        }

        // 处理KEYCODE类型的事件
        if (0 == keyCode) {
            keyCode = KeyEvent.KEYCODE_BACK;
        }

        // 处理返回按钮事件
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            this.exitListener = callBackListener;

            BRSdkApi.getInstance().onExit();
        }

        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    // ----------------------------------------------SDK平台监听----------------------------------------------

    /**
     * 初始化(回调)
     *
     * @param brSdkState 状态对象
     */
    @Override
    public void onInitFinished(BRSdkState brSdkState) {

        if (BRUtils.isNotEmpty(this.initListener)) {
            if (brSdkState.isSuccess()) {
                this.initListener.callBack(101, brSdkState.getMsg());
            } else {
                this.initListener.callBack(103, brSdkState.getMsg());
            }
        }

    }

    /**
     * 登录(回调)
     *
     * @param brSdkState 状态对象
     * @param brSdkUser  用户对象
     */
    @Override
    public void onLoginFinished(BRSdkState brSdkState, final BRSdkUser brSdkUser) {

        if (BRUtils.isNotEmpty(this.loginListener)) {
            if (brSdkState.isSuccess()) {

                try {

                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("msg", brSdkState.getMsg());
                    jsonObj.put("userId", brSdkUser.getUid());
                    jsonObj.put("token", brSdkUser.getToken());

                    this.loginListener.callBack(210, jsonObj.toString());
                } catch (Throwable e) {
                    BRLogger.w(e);

                    this.loginListener.callBack(211, brSdkState.getMsg());
                }
            } else {
                this.loginListener.callBack(211, brSdkState.getMsg());
            }
        }
    }

    /**
     * 支付(回调)
     *
     * @param brSdkState 状态对象
     * @param brSdkPay   支付对象
     */
    @Override
    public void onPayFinished(BRSdkState brSdkState, BRSdkPay brSdkPay) {

        if (BRUtils.isNotEmpty(this.payListener)) {
            if (brSdkState.isSuccess()) {
                this.payListener.callBack(223, brSdkState.getMsg());
            } else {
                this.payListener.callBack(222, brSdkState.getMsg());
            }
        }
    }

    /**
     * 上报角色信息(回调)
     *
     * @param brSdkState 状态对象
     * @param brSdkRole  角色对象
     */
    @Override
    public void onUpRoleFinished(BRSdkState brSdkState, BRSdkRole brSdkRole) {

        if (BRUtils.isNotEmpty(this.upRoleListener)) {
            if (brSdkState.isSuccess()) {
                this.upRoleListener.callBack(231, brSdkState.getMsg());
            } else {
                this.upRoleListener.callBack(232, brSdkState.getMsg());
            }
        }
    }

    /**
     * 登出(回调)
     *
     * @param brSdkState 状态对象
     */
    @Override
    public void onLogoutFinished(BRSdkState brSdkState) {

        // 调用 - 登出
        if (BRUtils.isNotEmpty(this.logoutListener)) {
            if (brSdkState.isSuccess()) {
                this.logoutListener.callBack(271, brSdkState.getMsg());

            } else {
                this.logoutListener.callBack(272, brSdkState.getMsg());
            }

            this.logoutListener = null;
        }
        // 待触发 - 登出
        else if (BRUtils.isNotEmpty(this.pendingLogoutListener)) {
            if (brSdkState.isSuccess()) {
                this.pendingLogoutListener.callBack(215, brSdkState.getMsg());
            }
        }
    }

    /**
     * 退出(回调)
     *
     * @param brSdkState 状态对象
     */
    @Override
    public void onExitFinished(BRSdkState brSdkState) {

        if (BRUtils.isNotEmpty(this.exitListener)) {
            if (brSdkState.isSuccess()) {
                this.exitListener.callBack(241, brSdkState.getMsg());

            } else {
                this.exitListener.callBack(242, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onProtocolEnd(BRSdkState brSdkState) {

    }
    // ----------------------------------------------SDK平台监听----------------------------------------------
}
