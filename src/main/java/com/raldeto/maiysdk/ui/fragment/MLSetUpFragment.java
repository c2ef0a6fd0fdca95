/*
 * Settings page shown in the SDK drawer popup. It displays the app version, labels the phone row
 * "bind" or "unbind" by login state and bound number, and opens the sub-pages. The presenter is
 * asked for account data on every onResume and on a "refreshMine" event. requestDataSuccess stores
 * the returned mobile and reruns setData, so the label follows the server's value. Each row tap
 * pushes a new fragment onto the drawer popup, and back pops the top one.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.ui.contract.MLMineContract;
import com.raldeto.maiysdk.ui.presenter.MLMinePresenter;
import com.raldeto.maiysdk.util.DeviceUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

public class MLSetUpFragment  extends BasesFragment<MLMinePresenter> implements MLMineContract.View, View.OnClickListener {

    private View rootView;

    private TextView tv_bindPhone;//绑定手机号
    private TextView tv_versionName;//版本号
    private ImageView img_back;

    private RelativeLayout rl_xgmm;//修改密码
    private RelativeLayout rl_smrz;//实名认证
    private RelativeLayout rl_bdsjh;//绑定手机号
    private RelativeLayout rl_czjl;//充值记录
    private RelativeLayout rl_yhxy;//用户协议
    private RelativeLayout rl_ysze;//隐私政策

    MineBean baseBean;

    MaiySDKManager miluSDKManager;

    /**
     * Holds the constructor's number until the first successful request replaces it with the
     * server's value.
     */
    String mobile ="";
    public MLSetUpFragment(String mobile){
        this.mobile=mobile;
    }
    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_setup"), container, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }


    @Override
    protected void initView() {
        initViews();
        initEvent();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume lets changes made in sub-pages, such as binding a phone, show
        // when the user comes back.
        requestData();
    }
    public void requestData(){
        mPresenter.requestData();
    }
    /**
     * @description:初始化视图
     */
    private void initViews() {
        miluSDKManager= MaiySDKManager.getInstance(getActivity());
        tv_bindPhone=rootView.findViewById(ResourceUtil.getId(getActivity(),"tv_bindPhone"));
        tv_versionName=rootView.findViewById(ResourceUtil.getId(getActivity(),"tv_versionName"));
        img_back=rootView.findViewById(ResourceUtil.getId(getActivity(),"img_back"));
        rl_xgmm=rootView.findViewById(ResourceUtil.getId(getActivity(),"rl_xgmm"));
        rl_smrz=rootView.findViewById(ResourceUtil.getId(getActivity(),"rl_smrz"));
        rl_bdsjh=rootView.findViewById(ResourceUtil.getId(getActivity(),"rl_bdsjh"));
        rl_czjl=rootView.findViewById(ResourceUtil.getId(getActivity(),"rl_czjl"));
        rl_yhxy=rootView.findViewById(ResourceUtil.getId(getActivity(),"rl_yhxy"));
        rl_ysze=rootView.findViewById(ResourceUtil.getId(getActivity(),"rl_ysze"));
        // The version text is set once here, while the phone label is reset on every data reply.
        tv_versionName.setText("版本号 "+DeviceUtil.getVersion(mContext));
        // The label is first set from the constructor's mobile, before any server reply arrives.
        setData();
    }

    /**
     * @description:系列公用方法的调用以及各种事件的处理 写在此类
     */

    private void initEvent() {
        rl_xgmm.setOnClickListener(this);
        rl_smrz.setOnClickListener(this);
        rl_bdsjh.setOnClickListener(this);
        rl_czjl.setOnClickListener(this);
        rl_yhxy.setOnClickListener(this);
        rl_ysze.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }
    public void setData(){
        // When not logged in, only a toast shows, and the label keeps whatever text it had before.
        if(DataUtil.isLogin(getActivity())){
            // Both null and empty count as unbound, so either one shows the bind label.
            if(TextUtils.isEmpty(mobile)){//未绑定手机号就是 绑定!
                tv_bindPhone.setText("绑定手机号");
            }else{//已绑定
                tv_bindPhone.setText("解绑手机号");
            }
        }else{
            Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestDataSuccess(MineBean baseBean) {

        this.baseBean=baseBean;
        // The stored number is overwritten with whatever the server returns, and an empty value
        // switches the label back to bind.
        this.mobile=baseBean.getMobile();
        setData();
    }

    @Override
    public void onClick(View v) {
        if (rl_xgmm.getId() == v.getId()) {//修改密码
            // Every tap creates a new page instance, so repeated taps push repeated pages onto the
            // drawer popup.
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLChangePasswordFragment());
        }else if (rl_smrz.getId() == v.getId()) {//实名认证
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLRealNameAuthContentFragment());
        }else if (rl_bdsjh.getId() == v.getId()) {//绑定手机号
            // This row opens the bind page whatever its label says.
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLBindPhoneFragment());
        }else if (rl_czjl.getId() == v.getId()) {//充值记录
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLRechargeRecordFagment());
        }else if (rl_yhxy.getId() == v.getId()) {//用户协议
            // The user agreement and privacy policy open as web pages, each given its fixed URL
            // and title.
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLWebviewFragment("https://sdk.platform.example/userAgreement","用户协议"));
        }else if (rl_ysze.getId() == v.getId()) {//隐私政策
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.addFragment(new MLWebviewFragment( "https://sdk.platform.example/privacyPolicy","隐私政策"));
        }else if (v.getId() == img_back.getId()) {
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
        }
    }
    @Override
    public void requestDataFail() {

    }
    public void onEventMainThread(String refresh) {
        // Only "refreshMine" triggers a reload; any other string is ignored.
        switch (refresh) {
            case "refreshMine":
                requestData();
                break;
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
        // The views are dropped after the base class's onDestroy has run.
        rootView = null;


        tv_bindPhone = null;
        tv_versionName = null;
        rl_xgmm = null;
        rl_smrz = null;
        rl_bdsjh = null;
        rl_czjl = null;
        rl_yhxy = null;
        mobile = null;

    }
}
