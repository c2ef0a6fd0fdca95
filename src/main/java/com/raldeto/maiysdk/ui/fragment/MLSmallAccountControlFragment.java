/*
 * Shows the signed-in user's alt accounts in a drawer panel and lets the user set a default,
 * rename, switch to, or add one, or open a trade page. Every change that alters the list ends by
 * calling load(), which asks the presenter for the whole list; the presenter answers through
 * getAltListSuccess or getAltListFail. getAltListSuccess passes the rows to the adapter, stores
 * the default account in shared preferences, and greys the add button once the limit of 10 is
 * reached. The rename callback sets xiugai and num before load(), and the next successful load
 * reads them to post a rename event. Switching only runs when the static
 * personalCenterCallBack_logoff has been set from outside.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.MemberInfo;
import com.raldeto.maiysdk.bean.SmallAccountInfo;
import com.raldeto.maiysdk.interfaces.CeateAltCallBack;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.interfaces.MemberInfoCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.interfaces.PersonalCenterCallBack;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.adapter.MLSmallAccountAdapter;
import com.raldeto.maiysdk.ui.contract.SmallAccountContract;
import com.raldeto.maiysdk.ui.presenter.SmallAccountPresenter;
import com.raldeto.maiysdk.util.ClickUtils;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.DialogUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.raldeto.maiysdk.util.StringUtil;
import com.raldeto.maiysdk.widget.ExpandListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MLSmallAccountControlFragment extends BasesFragment<SmallAccountPresenter> implements SmallAccountContract.View, View.OnClickListener {
    private ExpandListView newListView;
    private MLSmallAccountAdapter smallAccountAdapter;
    private TextView tv_zjxh, tv_cs, tv_bj;
    private ImageView img_back;
    /**
     * Latest list response; null until the first successful load, so the add button does nothing
     * before then.
     */
    SmallAccountInfo smallAccountInfo;
    /**
     * Set by the rename callback and cleared by the next successful load, which posts the rename
     * event; a failed load leaves it set for the load after.
     */
    boolean xiugai = false;
    /**
     * Row index of the renamed alt, read against the refreshed list, so the row is assumed to keep
     * its position after the rename.
     */
    int num = 0;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is created again, but the three flags
        // below are reset on every call.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_control_small_account"), container, false);
        }
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void initView() {
        // Logs a page-appear event each time the view is set up, not only on first creation.
        DataRequestUtil.getInstance(mContext).createEvent("SmallAccountLoginPageAppear");
        newListView = rootView.findViewById(ResourceUtil.getId(mContext, "newListView"));
        img_back = rootView.findViewById(ResourceUtil.getId(mContext, "img_back"));
        tv_cs = rootView.findViewById(ResourceUtil.getId(mContext, "tv_cs"));
        tv_bj = rootView.findViewById(ResourceUtil.getId(mContext, "tv_bj"));
        tv_zjxh = rootView.findViewById(ResourceUtil.getId(mContext, "tv_zjxh"));

        img_back.setOnClickListener(this);
        tv_bj.setOnClickListener(this);
        tv_cs.setOnClickListener(this);
        tv_zjxh.setOnClickListener(this);
        // tv_zjxh gets the themed background here, but getAltListSuccess replaces it with the grey
        // one while the list holds 10 or more rows.
        SetThemeColorUtil.setCircle6(mContext, tv_zjxh);
        SetThemeColorUtil.setCircle6(mContext, tv_cs);
        SetThemeColorUtil.setCircle6(mContext, tv_bj);

        smallAccountAdapter = new MLSmallAccountAdapter(mContext);
        newListView.setAdapter(smallAccountAdapter);

        smallAccountAdapter.setOnDefaultClickListener(new MLSmallAccountAdapter.OnDefaultClickListener() {
            @Override
            public void onItemClick(String AltUsername, boolean isDefault) {
                // Nothing is sent until the user confirms the dialog.
                DialogUtil.AccountDefault(getActivity(), new CeateAltCallBack() {
                    @Override
                    public void getCallBack() {
                        // The flag is sent as 0 when isDefault is true and 1 otherwise.
                        DataRequestUtil.getInstance(getActivity()).saveDefaultLoginAlt(AltUsername, isDefault ? 0 : 1, new OnCallBackListener() {
                            @Override
                            public void callBack(Object o) {
                                // Only a response of "1" reloads the list and records in
                                // preferences that a default account was chosen; any other
                                // response changes nothing.
                                if ("1".equals((String) o)) {
                                    load();
                                    SPUtils.setSharedBooleanData(mContext, "sp_key_default_account", true);
                                }
                            }
                        });
                    }
                });

            }
        });

        smallAccountAdapter.setOnEditClickListener(new MLSmallAccountAdapter.OnEditClickListener() {
            @Override
            public void onItemClick(int i, String AltUsername, String Alias) {
                DialogUtil.xgXh(mContext, AltUsername, Alias, new OnCallBackListener() {
                    @Override
                    public void callBack(Object o) {
                        // Both values must be set before load() so that getAltListSuccess knows a
                        // rename happened and which row to read.
                        xiugai = true;
                        num = i;
                        load();
                    }
                });
            }
        });

        smallAccountAdapter.setOnSwitchClickListener(new MLSmallAccountAdapter.OnSwitchClickListener() {
            @Override
            public void onItemClick(String AltUsername, String Alias) {
                DialogUtil.SwitchAccountsDialog(getActivity(), "切换小号", "确定切换到" + Alias + "登录吗？", true, new CeateAltCallBack() {
                    @Override
                    public void getCallBack() {
                        //接口回调点击事件
                        if (personalCenterCallBack_logoff != null) {
                            // The target alt is written to the shared Constants fields before
                            // SwitchAccounts and the logoff callback run; when no callback is
                            // registered, nothing is written and no switch happens.
                            Constants.altUsername = AltUsername;
                            Constants.alias = Alias;
                            MaiySDKManager.getInstance(getActivity()).SwitchAccounts();
                            personalCenterCallBack_logoff.getCallBack();
                        }
                    }
                });
            }
        });
        load();
    }

    /**
     * Enters the given alt on the server, then stores its alias and username, builds a
     * LogincallBack, closes the drawer, and refreshes notices and the SDK's small-size state.
     */
    private void enterSmallAccount(String AltUsername, String Alias) {
        DataRequestUtil.getInstance(mContext).getEnter(AltUsername, new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                SPUtils.setSharedStringData(mContext, "sp_key_string_alias", Alias);
                SPUtils.setSharedStringData(mContext, "sp_key_string_altusername", AltUsername);
                // A missing login time is passed as 0.
                new LogincallBack(AltUsername, memberInfo.getLoginTime() != null ? memberInfo.getLoginTime() : 0, memberInfo.getSign());
                // The top fragment is removed before the drawer is dismissed.
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
                MaiySDKManager.getInstance(getActivity()).drawerPopupView.dismiss();
                MaiySDKManager.getInstance(getActivity()).getNotice();
                MaiySDKManager.getInstance(getActivity()).SwitchSmallSize();
            }
        });
    }

    /**
     * Each call re-fetches the full list; the answer arrives later in getAltListSuccess or
     * getAltListFail.
     */
    private void load() {
        Log.e("aaaaaaaaaa", "load: ");
        mPresenter.getAltList();
    }

    @Override
    public void getAltListSuccess(SmallAccountInfo smallAccountInfo) {
        this.smallAccountInfo = smallAccountInfo;
        smallAccountAdapter.addData(smallAccountInfo.getList());
        // When no default exists, both values become empty strings. Preferences are written only
        // when the default's alias is non-empty, so a default with an empty alias leaves the
        // stored values unchanged.
        String DefAltusername = DataUtil.getDefault(smallAccountInfo) != null ? DataUtil.getDefault(smallAccountInfo).getAltUsername() : "";
        String DefAlias = DataUtil.getDefault(smallAccountInfo) != null ? DataUtil.getDefault(smallAccountInfo).getAlias() : "";
        if (!StringUtil.isEmpty(DefAlias)) {
            SPUtils.setSharedStringData(mContext, "sp_key_string_alias", DefAlias);
            SPUtils.setSharedStringData(mContext, "sp_key_quick_trumpet", DefAltusername);
        }
        // The same limit of 10 is checked in onClick: with 10 rows the button turns grey and a tap
        // shows a toast instead of the add dialog.
        if (smallAccountInfo.getList().size() >= 10) {
            tv_zjxh.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "ml_botton_yuan_hui6")));
        } else {
            SetThemeColorUtil.setCircle6(mContext, tv_zjxh);
        }
        if (xiugai) {
            // Example: after renaming row 2, the alias at index 2 of the new list goes into
            // Constants.aliasname, and then the event is posted.
            Constants.aliasname = smallAccountInfo.getList().get(num).getAlias();
            EventBus.getDefault().post("修改小号");
            xiugai = false;
        }
    }

    @Override
    public void getAltListFail() {

    }

    @Override
    public void onClick(View view) {
        // 快速点击的防抖动
        if (!ClickUtils.isClickAllowed()) return;
        if (view.getId() == img_back.getId()) {
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
        } else if (view.getId() == tv_cs.getId()) {
            showTradeDialog();
        } else if (view.getId() == tv_bj.getId()) {
            showTradeDialog();
        } else if (view.getId() == tv_zjxh.getId()) {
            // Adding is allowed only after a list has loaded; before that, taps are ignored.
            if (smallAccountInfo != null && smallAccountInfo.getList() != null) {
                if (smallAccountInfo.getList().size() >= 10) {
                    Toast.makeText(mContext, "一个账号最多可以添加10个小号", Toast.LENGTH_SHORT).show();
                } else {
                    DialogUtil.addAlt(mContext, new OnCallBackListener() {
                        @Override
                        public void callBack(Object o) {
                            load();
                        }
                    });
                }
            }
        }
    }

    private void showTradeDialog() {
        // On confirm, opens the game box trade page and asks it to show a back button.
        DialogUtil.HsAndCsDialog(getActivity(), new CeateAltCallBack() {
            @Override
            public void getCallBack() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("haveBackImg", true);
                JumpGameBoxUtil.jumpGameBox(mContext, "home_trade", "com.gznb.game.ui.main.activity.HomeTradeActivity",
                        map);
            }
        });
    }

    /**
     * Static, so one registration is shared by every instance of this fragment and stays set after
     * an instance is destroyed.
     */
    public static PersonalCenterCallBack personalCenterCallBack_logoff;

    @Override
    public void onDestroy() {
        // Only the view fields are cleared; the adapter and the last list response stay
        // referenced.
        super.onDestroy();
        newListView = null;
        img_back = null;
        tv_cs = null;
        tv_bj = null;
        tv_zjxh = null;
    }
}
