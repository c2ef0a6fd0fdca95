/*
 * Shows a team chat web page in a WebView with a bulletin title bar (tv_top), a menu button
 * (tv_setup) and a spacer view (tv_jianpan) that grows to the soft keyboard's height. initView
 * hooks a layout listener onto the activity's decor view, fills in the bulletin title, applies
 * WebView settings in handleSetting and then setUpWebView, and loads url. The page can call back
 * through the JavaScript object "raldeto" to open trade, activity or strategy screens in the SDK
 * drawer. A file chooser opened by the page goes to the system image picker, and its answer comes
 * back through onActivityResult to the stored callback.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.TeamBulletinInfo;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.imui.TeamBulletinFragment;
import com.raldeto.maiysdk.ui.imui.TeamSettingFragment;
import com.raldeto.maiysdk.util.DisplayUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.HashMap;

public class MLChatTeamWebViewFragment extends BasesFragment {
    private WebView wv_view;

    /**
     * Set once the bulletin title is tapped and never reset, so later page loads no longer show
     * tv_top again.
     */
    boolean istopview = false;
    TeamBulletinInfo teamBulletinInfo;

    public MLChatTeamWebViewFragment() { }

    /**
     * The title tap and both menu entries read teamBulletinInfo.getTid() or pass teamBulletinInfo
     * on, so they need the info given here; the no-argument constructor leaves it and url null.
     */
    public MLChatTeamWebViewFragment(String url, TeamBulletinInfo  teamBulletinInfo) {
            this.teamBulletinInfo = teamBulletinInfo;
            this.url = url;
    }

    String url;
    TextView tv_jianpan;
    /** Sizes tv_jianpan to the keyboard; it listens on the Activity's window until onDestroy(). */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    @Override
    protected View instantiateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_chat_team_webview"), viewGroup, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initView() {
        tv_jianpan = rootView.findViewById(ResourceUtil.getId(mContext,"tv_jianpan"));
        View decorView = getActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Starts at -1 so that the first layout pass, where the height is usually
                    // zero, is not skipped as unchanged.
                    private int mPreviousKeyboardHeight = -1;

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int height = decorView.getRootView().getHeight();
                        // The keyboard height is the part of the root view below the visible
                        // frame: a 2000px root with a visible bottom of 1200px gives 800px.
                        int keyboardHeight = height - rect.bottom;
                        // Every setLayoutParams below triggers another layout pass; returning on
                        // an unchanged height ends that chain and skips needless work.
                        if (keyboardHeight == mPreviousKeyboardHeight) {
                            return;
                        }
                        mPreviousKeyboardHeight = keyboardHeight;
                        ViewGroup.LayoutParams layoutParams = tv_jianpan.getLayoutParams();
                        // The 15 percent threshold tells a keyboard apart from system bars: with a
                        // 2000px root, more than 300px counts as a keyboard, while a 100px bar gap
                        // falls to the else branch and collapses the spacer to 0.
                        if (keyboardHeight > height * 0.15) {
                            Log.e("aaaaaa", "onGlobalLayout: 弹出");
                            int orientation = getResources().getConfiguration().orientation;
                            // In portrait the spacer is 50dp shorter than the keyboard, so an
                            // 800px keyboard with dip2px giving 150px yields 650px; in landscape
                            // it takes the full height, and any other orientation leaves the
                            // height unchanged.
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                layoutParams.height =
                                        keyboardHeight - DisplayUtil.dip2px(getActivity(), 50);
                            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutParams.height = keyboardHeight;
                            }
                        } else {
                            Log.e("aaaaaa", "onGlobalLayout: 隐藏");
                            layoutParams.height = 0;
                        }
                        tv_jianpan.setLayoutParams(layoutParams);
                    }
                });
        tv_setup = rootView.findViewById(ResourceUtil.getId(mContext,"tv_setup"));
        tv_top = rootView.findViewById(ResourceUtil.getId(mContext,"tv_top"));

        tv_jianpan = rootView.findViewById(ResourceUtil.getId(mContext,"tv_jianpan"));
        wv_view = rootView.findViewById(ResourceUtil.getId(mContext, "wv_view"));
        parentPanel = rootView.findViewById(ResourceUtil.getId(mContext, "parentPanel"));
        // Only the first announcement's title is shown; getAnnouncement() and getList() must be
        // non-null whenever info is present.
        if (teamBulletinInfo!=null && !teamBulletinInfo.getAnnouncement().getList().isEmpty()){
            tv_top.setText(teamBulletinInfo.getAnnouncement().getList().get(0).getTitle());
        }
        parentPanel.setIndeterminateDrawable(SetThemeColorUtil.getLoadingDrawable(mContext));

        tv_setup.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTypeDialog();
            }
        });

        // Opens the bulletin screen with true as its second argument and hides the title for good,
        // since istopview also stops onPageFinished from showing it again.
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamBulletinFragment teamBulletinFragment = new TeamBulletinFragment(teamBulletinInfo.getTid(), true);
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(teamBulletinFragment);
                istopview = true;
                tv_top.setVisibility(View.GONE);
            }
        });

        handleSetting();
        wv_view.loadUrl(url);
        wv_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("aaaaaaaaa", "shouldOverrideUrlLoading: "+url );
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A WebView keeps only its last client: setUpWebView() comes last so that its onPageFinished shows tv_top.
        setUpWebView();

    }


    /**
     * Several of these settings are set again in setUpWebView, which runs after this, so the later
     * values win: the layout algorithm ends as SINGLE_COLUMN and the cache mode as LOAD_DEFAULT.
     */
    private void handleSetting() {
        WebSettings settings = wv_view.getSettings();
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //其他细节操作
        settings.setAppCacheEnabled(true); //是否使用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true); // 支持JS
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath("/path/to/cache"); //设置缓存路径
        settings.setAppCacheMaxSize(8*1024*1024); // 8M
        settings.setAppCacheEnabled(true);
        //网页字体自适应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 窄列显示, 会触发WebView的自适应机制
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); // 正常显示, WebView不会进行自适应缩放
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Registered before initView calls loadUrl, because an added interface is only seen by
        // pages loaded after it; the page reaches these methods as raldeto.trade(id) and so on.
        wv_view.addJavascriptInterface(new JsToJava(), "raldeto");
    }

    public class JsToJava {
        // The page calls in on the WebView's own thread; the panel's views change on the main one.
        @JavascriptInterface
        public void trade(String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id travels to JumpGameBoxUtil under the key "tradeId", along with a page
                    // key and a target activity class name.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("tradeId", id);
                    JumpGameBoxUtil.jumpGameBox(mContext, "trade_detail", "com.gznb.game.ui.main.activity.TradeDetailActivity", map);
                }
            });
        }

        @JavascriptInterface
        public void activity(String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "活动 " + id, Toast.LENGTH_SHORT).show();
                    // Differs from strategy() only in the toast and in passing "4" instead of "0"
                    // as the second argument.
                    MLActivityDetailsFragment detailsFragment = new MLActivityDetailsFragment(0, "4", id);
                    MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(detailsFragment);
                }
            });
        }

        @JavascriptInterface
        public void strategy(String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MLActivityDetailsFragment detailsFragment = new MLActivityDetailsFragment(0, "0", id);
                    MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(detailsFragment);
                }
            });
        }

    }

    /**
     * Lets onActivityResult match the picker's answer to the chooser opened by
     * openFileChooseProcess.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    private ProgressBar parentPanel;
    public void setUpWebView() {
        // 网页调试只在可调试的构建中打开
        boolean debuggable = 0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        wv_view.setWebContentsDebuggingEnabled(debuggable);
        wv_view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // requestPermissions only asks and returns at once; the setup below goes on without
        // waiting, and request code 1 is not handled in this file.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)

                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        WebView.setWebContentsDebuggingEnabled(debuggable);
        WebSettings webSettings = wv_view.getSettings();
        // Cache mode is set again to LOAD_DEFAULT further down, and that later value is the one
        // that stays.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //允许webview对文件的操作
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        wv_view.setLongClickable(true);
        wv_view.setScrollbarFadingEnabled(true);
        wv_view.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wv_view.setDrawingCacheEnabled(true);
        wv_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }
        });
        wv_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (parentPanel != null) {
                        // The bar hides at 95 percent, before the page fully finishes: a progress
                        // of 80 shows it and 95 hides it.
                        if (newProgress >= 95) { // 加载完毕进度条消失
                            parentPanel.setVisibility(View.GONE);
                        } else { // 更新进度
                            parentPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    Log.e("WebUtils-----------","");
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app handles the chooser, so the stored
                // callback has to be answered exactly once, here from onActivityResult.
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }
            private void openFileChooseProcess() {
                // ACTION_PICK on the external images store returns one image, so the page always
                // gets at most one file.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, CHOOSE_REQUEST_CODE);
            }
        });
        wv_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if(!istopview){
                    tv_top.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private ValueCallback<Uri> uploadFile;
    /**
     * Held from onShowFileChooser until onActivityResult answers it, then cleared so no callback
     * is answered twice.
     */
    private ValueCallback<Uri[]> uploadFiles;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with this request code is passed on, as a one-element array; a null
        // data Intent yields an array holding a single null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                if (uploadFile != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {//图片选择取消
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    ImageView tv_setup;
    TextView tv_top;
    /**
     * Builds a small menu with two entries: the bulletin entry opens the bulletin screen with
     * false as its second argument, and the settings entry opens TeamSettingFragment; each closes
     * the menu afterwards.
     */
    private void showTypeDialog() {
        View menuView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext,"ml_chat_other"), null);
        TextView tv_gonggao = menuView.findViewById(ResourceUtil.getId(mContext,"tv_gonggao"));
        TextView tv_shezhi = menuView.findViewById(ResourceUtil.getId(mContext,"tv_shezhi"));
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the menu or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        tv_gonggao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TeamBulletinFragment teamBulletinFragment = new TeamBulletinFragment(teamBulletinInfo.getTid(), false);
                    MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(teamBulletinFragment);
                    popupWindow.dismiss();

                }
        });
        tv_shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamSettingFragment teamSettingFragment = new TeamSettingFragment(teamBulletinInfo);
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(teamSettingFragment);
                popupWindow.dismiss();
            }
        });

        // Window alpha is set to 1 both before showing and on dismiss, so the screen behind the
        // menu is never dimmed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
        // The offset is in pixels from the bottom-left corner of tv_setup: 120 to the left and 20
        // down.
        popupWindow.showAsDropDown(tv_setup, -120, 20);

    }

    /**
     * Needs getActivity() to be non-null here, because it reaches the decor view through it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The decor view belongs to the activity and outlives this fragment; without this removal
        // the listener would keep firing and would touch tv_jianpan after it is set to null below.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        if (wv_view != null) {
            wv_view.destroy();
        }
        // Dropping these references means the WebView, the views and the callbacks are no longer
        // held through this fragment instance.
        wv_view = null;
        teamBulletinInfo = null;
        tv_top = null;
        tv_jianpan = null;
        url = null;
        tv_setup = null;
        uploadFile = null;
        uploadFiles = null;
        parentPanel = null;



    }
}
