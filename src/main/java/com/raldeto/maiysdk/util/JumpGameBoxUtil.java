/*
 * Opens pages of the separately installed game box app, or performs contact actions, from within
 * the SDK. jumpGameBox stops with a toast when the stored sp_key_is_yun value matches, and shows a
 * download dialog when the box is not installed. It then adds SDK entries to the caller's map and
 * dispatches on type: a customer service dialog, copying a contact id and opening a chat app,
 * viewing a URL, or by default starting a box activity by class name with the map entries as
 * extras.
 */
package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.widget.AddServiceDialog;
import com.raldeto.maiysdk.widget.DownloadGameBoxDialog;

import java.util.HashMap;
import java.util.Set;

public class JumpGameBoxUtil {
    /**
     * type为copyqq/copywechat时 map中传genre_value，enterprise_wechat_popup时 picStr为二维码路径，其他类型打开盒子中path对应的页面
     */
    public static void jumpGameBox(Context context, String type, String path, HashMap<String, Object> map) {

        // This check runs before the install check, so a matching device gets only the toast and
        // never the download dialog.
        if ("云手机".equals(SPUtils.getSharedStringData(context, "sp_key_is_yun"))) {
            Toast.makeText(context, "云手机暂不支持！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!InstallGameBoxUtil.isInstalledGameBox(context)) {
            DownloadGameBoxDialog downloadGameBoxDialog = new DownloadGameBoxDialog(context);
            downloadGameBoxDialog.show();
            return;
        }

        // A null map is replaced so the three entries below can always be added; a map passed in
        // by the caller is modified in place.
        if (null == map) {
            map = new HashMap<>();
        }
        // These entries reach the box as intent extras only on the default branch, through jump.
        map.put("mlsdk", "1");
        map.put("gameicon", DataUtil.getGameIcon(context));
        map.put("gameboxmemberinfo", DataUtil.getGameboxMemberinfo(context));
        switch (type) {
            case "enterprise_wechat_popup": // 添加客服 弹窗
                if (null == map) {
                    return;
                }
                AddServiceDialog addServiceDialog = new AddServiceDialog((Activity) context, (String) map.get("picStr"));
                addServiceDialog.show();
                break;
            case "copywechat": // 复制微信号并打开微信
                if (null == map) {
                    return;
                }
                String wechat = (String) map.get("genre_value");
                // The copy runs 500 ms later on a Handler bound to the calling thread's looper, so
                // this method must be called on a thread that has a looper, such as the main
                // thread. The chat app is opened right away.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        StringUtil.copyContents(context, wechat, "已复制到剪切板");
                    }
                }, 500);
                try {
                    Intent wechatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
                    context.startActivity(wechatIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "enterprise_wechat": // 跳转客服
            case "url_jump": // 跳转
                if (null == map) {
                    return;
                }
                // Views the map's url value with whichever app handles it; enterprise_wechat
                // shares this branch.
                Intent urlIntent = new Intent();
                urlIntent.setAction(Intent.ACTION_VIEW);
                urlIntent.setData(Uri.parse((String) map.get("url")));
                context.startActivity(urlIntent);
                break;

            case "copyqq":
                if (null == map) {
                    return;
                }
                String qqNumber = (String) map.get("genre_value");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        StringUtil.copyContents(context, qqNumber, "已复制到剪切板");
                    }
                }, 500);
                try {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            default:
                // Any other type treats path as an activity class name inside the box, normally
                // one of the PATH constants.
                jump(context, path, map);
                break;
        }
    }

    /**
     * 打开盒子的某个页面
     */

    private static void jump(Context context, String url, HashMap<String, Object> map) {
        try {
            if ("云手机".equals(SPUtils.getSharedStringData(context, "sp_key_is_yun"))) {
                Toast.makeText(context, "请前往游戏盒子对应界面进行操作！", Toast.LENGTH_SHORT).show();
                return;
            }

            // The component pairs the package name from DataUtil.getPackName with the class name,
            // so the box activity is started explicitly.
            String packName = DataUtil.getPackName(context);
            ComponentName component = new ComponentName(packName, url);
            Intent intent = new Intent();
            if (null != map) {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    Object o = map.get(key);
                    // Only String, Integer, Boolean and Double values become extras. A Double is
                    // truncated to an int, so 3.9 becomes 3, and values of any other type are
                    // skipped.
                    if (o instanceof String) {
                        intent.putExtra(key, (String) o);
                    } else if (o instanceof Integer) {
                        intent.putExtra(key, (Integer) o);
                    } else if (o instanceof Boolean) {
                        intent.putExtra(key, (Boolean) o);
                    } else if (o instanceof Double) {
                        intent.putExtra(key, ((Double) o).intValue());
                    }
                }
            }

            intent.setComponent(component);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请下载最新版游戏盒子", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            Toast.makeText(context, "请下载最新版游戏盒子", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Identifiers for box pages; the note after each one names the PATH class for the same page.
     */
    public interface KEY {

        //首页
        String BOX_MAIN = "box_main";
        //        跳转: com.gznb.game.ui.main.activity.MainActivity

        //社区查看
        String FLSQ_ALREAD = "flsq_alread";
        //        跳转: com.gznb.game.ui.main.activity.FlsqAlreadyActivity

        //详情
        String GAME_DETAILS = "game_details";
        //        跳转: com.gznb.game.ui.manager.activity.GameDetailActivity

        //福利签到
        String GAME_SIGN = "game_sign";
        //        跳转: com.gznb.game.ui.main.activity.GameSignInActivity

        //        签到
        String GAME_SIGN_SPECIAL = "signgiftmore";
        //        跳转: com.gznb.game.ui.manager.activity.SignInGiftSpecialActivity

        //现金卡
        String GAME_MONEY_CARD = "game_money_card";
        //        跳转: com.gznb.game.ui.manager.activity.NewFuliWebViewActivity

        //vip专享卡
        String GAME_VIP = "game_vip";
        //        跳转: com.gznb.game.ui.manager.activity.NewFuliWebViewActivity

        //支付
        String GAME_PAY = "game_pay";
        //        跳转: com.gznb.game.ui.manager.activity.PayWebActivity

        //广告页面
        String AD_WEBVIEW = "ad_webview";
        //        跳转: com.gznb.game.ui.manager.activity.AdWebViewActivity

        //论坛详情
        String COMMENT_DETAILS = "comment_details";
        //        跳转: com.gznb.game.ui.manager.activity.CommunityDetails

        String BOX_SIGN = "box_sign";
        //        跳转: com.gznb.game.ui.main.activity.SignInActivityNew


        String FLSQ_DETAIL = "flsq_detail";
        //        跳转: com.gznb.game.ui.manager.activity.FlsqDetailActivity

        String CLOUD_AFK = "cloud_afk";

        //        跳转: com.gznb.game.ui.main.activity.CloudAfkActivity


        //分身空间
        String DOUBLE_SPACE = "double_space";
        //        跳转: com.gznb.game.ui.manager.activity.AuxiliarySpaceActivity


        String HOME_TRADE = "home_trade";
        //        跳转: com.gznb.game.ui.main.activity.HomeTradeActivity

        String TRADE_DETAIL = "trade_detail";
        //        跳转: com.gznb.game.ui.main.activity.TradeDetailActivity
    }

    /**
     * Fully qualified box activity class names, meant for the path argument of jumpGameBox.
     * GAME_MONEY_CARD and GAME_VIP point at the same activity.
     */
    public interface PATH {
        //首页
        String BOX_MAIN = "com.gznb.game.ui.main.activity.MainActivity";

        //社区查看
        String FLSQ_ALREAD = "com.gznb.game.ui.main.activity.FlsqAlreadyActivity";
        //详情
        String GAME_DETAILS = "com.gznb.game.ui.manager.activity.GameDetailActivity";
        //福利签到
        String GAME_SIGN = "com.gznb.game.ui.main.activity.GameSignInActivity";
        //        签到
        String GAME_SIGN_SPECIAL = "com.gznb.game.ui.manager.activity.SignInGiftSpecialActivity";
        //现金卡
        String GAME_MONEY_CARD = "com.gznb.game.ui.manager.activity.NewFuliWebViewActivity";
        //vip专享卡
        String GAME_VIP = "com.gznb.game.ui.manager.activity.NewFuliWebViewActivity";
        //支付
        String GAME_PAY = "com.gznb.game.ui.manager.activity.PayWebActivity";
        //广告页面
        String AD_WEBVIEW = "com.gznb.game.ui.manager.activity.AdWebViewActivity";
        //论坛详情
        String COMMENT_DETAILS = "com.gznb.game.ui.manager.activity.CommunityDetails";
        String BOX_SIGN = "com.gznb.game.ui.main.activity.SignInActivityNew";

        String FLSQ_DETAIL = "com.gznb.game.ui.manager.activity.FlsqDetailActivity";

        String CLOUD_AFK = "com.gznb.game.ui.main.activity.CloudAfkActivity";


        //分身空间
        String DOUBLE_SPACE = "com.gznb.game.ui.manager.activity.AuxiliarySpaceActivity";

        String HOME_TRADE = "com.gznb.game.ui.main.activity.HomeTradeActivity";

        String TRADE_DETAIL = "com.gznb.game.ui.main.activity.TradeDetailActivity";
    }

    private static void jumpMainActivity(Context context, HashMap<String, Object> map) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("openmain://target?");
            if (map != null) {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    String value = (String) map.get(key);
                    // An ampersand goes before every pair except the first, which is detected by
                    // the builder still ending in a question mark.
                    if (!builder.toString().endsWith("?")) {
                        builder.append("&");
                    }
                    builder.append(key).append("=").append(value);
                }
            }
            Uri main = Uri.parse(builder.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, main);
            // The intent is limited to the box package, so only the box can receive it. When none
            // of its activities handles the URI, ActivityNotFoundException leads to the download
            // prompt.
            intent.setPackage(DataUtil.getGameBox(context).getPackageName());
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请下载最新版游戏盒子", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
