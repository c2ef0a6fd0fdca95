/*
 * Offers to download another app. It fills the dialog from the GameBoxBean returned by
 * DataUtil.getGameBox. Clicks then open the privacy or permissions URL in an external viewer,
 * start the install through InstallGameBoxUtil, or close the dialog. onCreate sets the layout,
 * clears the background, finds the views, attaches listeners and loads data, in that order.
 * gameBoxBean is the state shared between setData and onClick.
 */
package com.raldeto.maiysdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeto.maiysdk.bean.GameBoxBean;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.InstallGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;

/**
 * DownloadGameBoxDialog    下载游戏盒子dialog
 */
public class DownloadGameBoxDialog extends AlertDialog implements View.OnClickListener {
    Context mContext;
    TextView tv_content;
    TextView tv_name;
    TextView tv_desc;
    TextView tv_versionName;
    TextView tv_corporation;
    TextView tv_policy;
    TextView tv_limits;
    TextView tv_download;
    TextView tv_dismiss;
    ImageView img_icon;
    /**
     * Stays null until setData runs, and stays null after it if DataUtil.getGameBox returns null.
     */
    GameBoxBean gameBoxBean;

    public DownloadGameBoxDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after setContentView, because findViewById returns null
        // before the layout is set.
        setContentView(ResourceUtil.getLayoutId(mContext, "ml_dialog_download_game_box"));
        init();
        initView();
        initEvent();
        setData();
    }

    private void init() {
        final Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    private void initView() {
        tv_content = findViewById(ResourceUtil.getId(mContext, "tv_content"));
        tv_name = findViewById(ResourceUtil.getId(mContext, "tv_name"));
        tv_desc = findViewById(ResourceUtil.getId(mContext, "tv_desc"));
        tv_versionName = findViewById(ResourceUtil.getId(mContext, "tv_versionName"));
        tv_corporation = findViewById(ResourceUtil.getId(mContext, "tv_corporation"));
        tv_policy = findViewById(ResourceUtil.getId(mContext, "tv_policy"));
        tv_limits = findViewById(ResourceUtil.getId(mContext, "tv_limits"));
        tv_download = findViewById(ResourceUtil.getId(mContext, "tv_download"));
        tv_dismiss = findViewById(ResourceUtil.getId(mContext, "tv_dismiss"));
        img_icon = findViewById(ResourceUtil.getId(mContext, "img_icon"));
    }

    private void initEvent() {
        tv_policy.setOnClickListener(this);
        tv_limits.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_dismiss.setOnClickListener(this);
    }

    private void setData() {
        gameBoxBean = DataUtil.getGameBox(mContext);
        // Texts are filled only when the bean exists and its genre value is non-empty. If the bean
        // exists but the genre value is empty, the views keep their layout text, yet onClick still
        // sees a non-null bean.
        if (null != gameBoxBean && !StringUtil.isEmpty(gameBoxBean.getGenreValue())) {
            // Concatenating "" turns the icon into a String; a null icon becomes the text "null".
            ImageLoaderUtils.displayRound(mContext, img_icon, gameBoxBean.getIcon() + "", ResourceUtil.getMipapId(mContext, "ml_ic_zhan"));
            tv_content.setText("为了您更好的体验，该操作需要在" + gameBoxBean.getAppname() + "内进行，是否进行下载？");
            tv_name.setText(gameBoxBean.getAppname());
            tv_desc.setText(gameBoxBean.getDesc());
            tv_versionName.setText("版本：" + gameBoxBean.getVersion());
            tv_corporation.setText("厂商：" + gameBoxBean.getCompany());
        }

    }

    /**
     * Opens the URL with ACTION_VIEW. If no installed app handles it, startActivity throws
     * ActivityNotFoundException.
     */
    private void jump(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // These handlers use the gameBoxBean loaded in setData; without it the dialog only closes.
        // The policy and permissions links open outside the dialog.
        if (null == gameBoxBean) {
            dismiss();
        } else if (tv_policy.getId() == v.getId()) {
            jump(gameBoxBean.getPrivacyUrl());
        } else if (tv_limits.getId() == v.getId()) {
            jump(gameBoxBean.getAuthorityUrl());
        } else if (tv_download.getId() == v.getId()) {
            // Passes the bean's genre value to the installer. It then shows a toast and closes the
            // dialog without waiting for the download.
            InstallGameBoxUtil.installGameBox(mContext, gameBoxBean.getGenreValue());
            Toast.makeText(mContext, "下载中，请到下载管理中查看进度", Toast.LENGTH_SHORT).show();
            dismiss();
        } else if (tv_dismiss.getId() == v.getId()) {
            dismiss();
        }
    }
}
