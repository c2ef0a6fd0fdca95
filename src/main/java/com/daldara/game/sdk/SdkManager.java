/*
 * Bridges the game's SDK calls onto BRSdkApi and turns the results it reports back into numeric
 * codes for the game's listeners. Each request method stores the caller's listener in its own
 * field and then forwards the request. The matching on...Finished callback later reads that field
 * and calls it with a success or failure code plus the SDK message. Results reach this class only
 * after initSDK has registered it as the event listener. The single instance from defaultSDK uses
 * reflection, when built, to pull two maps out of BRSdkApi's internal data, and getChannel reads
 * the channel code from the second.
 */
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

public class SdkManager implements BREventListener {
    /**
     * volatile lets the double-checked locking in defaultSDK hand a fully constructed instance to
     * other threads.
     */
    private static volatile SdkManager sdkManager;
    /**
     * Each kind of request keeps only its latest listener, so a second pay before the first
     * finishes sends both results to the second listener; of these fields only onLogout is cleared
     * after use.
     */
    private SDKCallBackListener onInit = null;
    private SDKCallBackListener onLogin = null;
    private SDKCallBackListener onUpRole = null;
    private SDKCallBackListener onPayment = null;
    private SDKCallBackListener onLogout = null;
    private SDKCallBackListener onLogoutListener = null;

    private SDKCallBackListener onExit = null;
    /**
     * Both maps start empty, so they are never null even when the reflective lookup in the
     * constructor fails or finds no matching map.
     */
    private BRHashMap sdkMap = new BRHashMap();
    private BRHashMap envMap = new BRHashMap();

    public static SdkManager defaultSDK() {
        if (sdkManager == null) {
            synchronized (SdkManager.class) {
                if (sdkManager == null) {
                    sdkManager = new SdkManager();
                }
            }
        }
        return sdkManager;
    }

    private SdkManager() {
        //获取签名，以及环境参数
        try {
            // getSdkCore and getSdkData are called by name; getDeclaredMethod only finds methods
            // declared on that exact class, so a renamed or inherited method throws and lands in
            // the catch.
            BRSdkApi br = (BRSdkApi) BRSdkApi.getInstance();
            Method getSdkCore = BRSdkApi.class.getDeclaredMethod("getSdkCore");
            getSdkCore.setAccessible(true);
            Object sdkCore = getSdkCore.invoke(br);

            Method getSdkData = sdkCore.getClass().getDeclaredMethod("getSdkData");
            getSdkData.setAccessible(true);
            Object sdkData = getSdkData.invoke(sdkCore);

            // Any BRHashMap field holding "Sign" becomes sdkMap, otherwise one holding
            // "channelCode" becomes envMap; a map with both keys counts only as the sign map, and
            // when several fields match, the last one scanned wins.
            for (Field f : sdkData.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object value = f.get(sdkData);
                if (value instanceof BRHashMap) {
                    if (((BRHashMap) value).containsKey("Sign")) {
                        sdkMap = (BRHashMap) value;
                    } else if (((BRHashMap) value).containsKey("channelCode")) {
                        envMap =(BRHashMap)value;
                    }
                    // 签名参数不写入日志
                    if (value != sdkMap) {
                        // The check compares references, so a sign map found in an earlier field
                        // is skipped as well as the one just assigned.
                        BRLogger.d("%s", value);
                    }
                }
            }
        } catch (Throwable e) {
            // A failure keeps whatever maps were set so far, logs it and shows a long toast, but
            // construction still completes and defaultSDK still returns the instance.
            BRLogger.w(e, "获取SDK参数错误");
            BRUtils.longToast("游戏环境异常，进入失败");
        }
    }

    public static String DaldaRaSdkTag = "DaldaRaSdk";

    // 初始化SDK
    public void initSDK(Activity activity, DaldaRaSdkSetting sdkSetting, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        // setEventListener must run before onInit so that onInitFinished, and every later result,
        // reaches this instance.
        this.onInit = sdkCallBack;
        BRSdkApi.getInstance().setEventListener(this);
        BRSdkApi.getInstance().onInit(sdkSetting.getAppid(), sdkSetting.getAppkey());
    }

    public void loginSimple(Activity activity, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        login(activity, sdkCallBack);
    }

    // 渠道登录界面
    public void login(Activity activity, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        this.onLogin = sdkCallBack;
        BRSdkApi.getInstance().onLogin();
    }

    /**
     * 已废弃
     */
    public void checkAge(Activity activity, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        // Replies at once without calling the SDK: code 261 with JSON holding a fixed ageType of
        // "4" and a message, delivered on the caller's thread.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ageType", "4");
            jsonObject.put("msg", "检测成功(内容已无效，可忽略该接口返回内容)");
        } catch (Throwable e) {
            BRLogger.w(e);
        }
        // sdkCallBack is called directly here, without the BRUtils.isNotEmpty guard used for the
        // stored listeners.
        sdkCallBack.callBack(261, jsonObject.toString());
    }

    public void reportGameRole(Activity activity, GameRoleInfo gameRoleInfo, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        this.onUpRole = sdkCallBack;
        BRSdkRole role = new BRSdkRole();
        // Upload types 1 to 6 map to unknown, online, create, levelUp, toParty and offline; any
        // other value, such as 0 or 7, is sent as other.
        switch (gameRoleInfo.getUploadType()) {
            case 1:
                role.setRoleEvent(BRSdkRole.Event.unknown);
                break;
            case 2:
                role.setRoleEvent(BRSdkRole.Event.online);
                break;
            case 3:
                role.setRoleEvent(BRSdkRole.Event.create);
                break;
            case 4:
                role.setRoleEvent(BRSdkRole.Event.levelUp);
                break;
            case 5:
                role.setRoleEvent(BRSdkRole.Event.toParty);
                break;
            case 6:
                role.setRoleEvent(BRSdkRole.Event.offline);
                break;
            default:
                role.setRoleEvent(BRSdkRole.Event.other);
                break;
        }
        // Gender is always unknown, and party id and profession are fixed text; the other fields
        // come from gameRoleInfo, with balance and creation time turned into strings by
        // concatenation.
        role.setGender(BRSdkRole.Gender.unknown); //角色性别
        role.setBalance("" + gameRoleInfo.getBalance()); //角色剩余货币
        role.setCreateTime("" + gameRoleInfo.getRoleCTime()); //角色创建时间
        role.setPartyId("无"); //角色所在帮派Id
        role.setPartyName(gameRoleInfo.getPartyName()); //角色所在帮派
        role.setProfession("无"); //角色职业
        role.setReincarnation(gameRoleInfo.getReincarnation()); //角色转生等级

        role.setRoleId(gameRoleInfo.getRoleId()); //角色id
        role.setRoleLevel(gameRoleInfo.getRoleLevel()); //角色等级
        role.setRoleName(gameRoleInfo.getRoleName()); //角色名
        role.setRolePower(gameRoleInfo.getFightingCapacity()); //角色战力

        role.setServerId(gameRoleInfo.getServerId()); //服务器Id
        role.setServerName(gameRoleInfo.getServerName()); //服务器名
        role.setVipLevel(gameRoleInfo.getRoleVip()); //vip等级

        BRSdkApi.getInstance().onUpRole(role);
    }

    public void hideFloatingButton() {

    }

    public void showFloatingButton(Activity activity) {

    }

    public void onCreate(Activity activity) {

    }

    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void pay(Activity activity, PayData payData, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        this.onPayment = sdkCallBack;
        BRSdkPay pay = new BRSdkPay();
        // Numeric fields become strings by concatenation, so a product count of 3 is sent as "3".
        pay.setExchangeRate("" +payData.getExchangeRate());
        pay.setBalance("" + payData.getBalance());
        pay.setCurrencyName(payData.getCurrencyName());
        pay.setExtInfo(payData.getExtInfo()); //透传参数
        pay.setPartyName(payData.getPartyName());
        pay.setProductCount("" + payData.getProductCount());
        pay.setProductDesc(payData.getProductDec());
        pay.setProductId(payData.getProductId());
        pay.setProductName(payData.getProductName());
        // The price is sent in hundredths as an integer string. If fmtFloat leaves the value
        // unchanged, a money of "6.5" becomes "650". It is rounded, so "9.9" becomes "990", not "989".
        // Float.valueOf throws NumberFormatException on text that is not a number.
        pay.setProductPrice("" + Math.round(BRUtils.fmtFloat(Float.valueOf(payData.getMoney())) * 100));
        pay.setRoleId(payData.getRoleId());
        pay.setRoleLevel(payData.getRoleLevel());
        pay.setRoleName(payData.getRoleName());
        pay.setServerId(payData.getServerId());
        pay.setServerName(payData.getServerName());
        pay.setVipLevel(payData.getRoleVip());
        BRSdkApi.getInstance().onPay(pay);
    }

    public void logoutSDK(Activity activity, SDKCallBackListener sdkCallBack) throws SDKCallbackListenerNullException {
        this.onLogout = sdkCallBack;
        BRSdkApi.getInstance().onLogout();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置注销回调
     */
    public void setOnLogoutListener(SDKCallBackListener sdkCallBack) {
        this.onLogoutListener = sdkCallBack;
    }

    /**
     * 退出游戏
     */
    public boolean exitGame(Activity activity, int keyCode, KeyEvent keyEvent, SDKCallBackListener sdkCallBack) {
        // A null event and a keyCode of 0 each default to a back-key press, so exitGame(activity,
        // 0, null, cb) starts the exit flow. A back-key ACTION_UP still returns true but neither
        // calls onExit nor replaces the stored exit listener.
        KeyEvent event = keyEvent != null ? keyEvent : new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        int code = keyCode != 0 ? keyCode : KeyEvent.KEYCODE_BACK;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (code == KeyEvent.KEYCODE_BACK) {
                this.onExit = sdkCallBack;
                BRSdkApi.getInstance().onExit();
            }
        }
        // Only the back key counts as consumed; other keys go on to the game.
        return code == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onInitFinished(BRSdkState brSdkState) {
        // Init reports 101 for success and 103 for failure, each with the SDK message.
        if (BRUtils.isNotEmpty(onInit)) {
            if (brSdkState.isSuccess()) {
                onInit.callBack(101, brSdkState.getMsg());
            } else {
                onInit.callBack(103, brSdkState.getMsg());
            }
        }
    }

    @Override
    /**
     * login
     */
    public void onLoginFinished(BRSdkState brSdkState, BRSdkUser brSdkUser) {
        // On success the game gets code 210 with JSON holding msg, userId and token; if building
        // that JSON throws, the result goes out as failure 211 instead.
        if (BRUtils.isNotEmpty(onLogin)) {
            if (brSdkState.isSuccess()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("msg", brSdkState.getMsg());
                    jsonObject.put("userId", brSdkUser.getUid());
                    jsonObject.put("token", brSdkUser.getToken());
                    onLogin.callBack(210, jsonObject.toString());
                } catch (Throwable e) {
                    BRLogger.w(e);
                    onLogin.callBack(211, brSdkState.getMsg());
                }
            } else {
                onLogin.callBack(211, brSdkState.getMsg());
            }

        }
    }

    @Override
    public void onPayFinished(BRSdkState brSdkState, BRSdkPay brSdkPay) {
        // Payment reports 223 for success and 222 for failure, so here the success code is the
        // higher one.
        if (BRUtils.isNotEmpty(onPayment)) {
            if (brSdkState.isSuccess()) {
                onPayment.callBack(223, brSdkState.getMsg());
            } else {
                onPayment.callBack(222, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onUpRoleFinished(BRSdkState brSdkState, BRSdkRole brSdkRole) {
        // Role upload reports 231 for success and 232 for failure.
        if (BRUtils.isNotEmpty(onUpRole)) {
            if (brSdkState.isSuccess()) {
                onUpRole.callBack(231, brSdkState.getMsg());
            } else {
                onUpRole.callBack(232, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onLogoutFinished(BRSdkState brSdkState) {
        // The listener from a pending logoutSDK call takes precedence: it gets 271 or 272 and is
        // cleared after its first result. The one from setOnLogoutListener hears only other
        // successes (215).
        if (BRUtils.isNotEmpty(onLogout)) {
            if (brSdkState.isSuccess()) {
                onLogout.callBack(271, brSdkState.getMsg());
            } else {
                onLogout.callBack(272, brSdkState.getMsg());
            }
            // Clearing here means later logouts not started by logoutSDK fall through to the
            // listener from setOnLogoutListener.
            onLogout = null;
        } else if (BRUtils.isNotEmpty(onLogoutListener)) {
            // A failed logout that logoutSDK did not start is reported to no listener.
            if (brSdkState.isSuccess()) {
                onLogoutListener.callBack(215, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onExitFinished(BRSdkState brSdkState) {
        // Exit reports 241 for success and 242 for failure to the listener stored by the last
        // back-key press.
        if (BRUtils.isNotEmpty(onExit)) {
            if (brSdkState.isSuccess()) {
                onExit.callBack(241, brSdkState.getMsg());
            } else {
                onExit.callBack(242, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onProtocolEnd(BRSdkState brSdkState) {

    }

    public static String getChannel() {
       // Goes through defaultSDK, so it builds the instance if needed; when the lookup yields
       // null, String.valueOf returns the text "null" rather than a null reference.
       return String.valueOf(defaultSDK().envMap.get("channelCode"));
    }
}
