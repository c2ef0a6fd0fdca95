/*
 * Lists the details of one quick-service entry in a vertical RecyclerView in which at most one row
 * is marked selected at a time. The host is chosen by type as in the question page: login activity
 * for 0, drawer popup for 1, and service activity otherwise. initView binds the views, wires the
 * back button and asks the presenter for the entry's data. The presenter calls requestDataSuccess,
 * which builds the adapter. Row taps come back through a callback that toggles the adapter's
 * selection map, and a full refresh redraws the rows.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.QuickServiceDetailsBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.ui.activity.MLLoginActivity;
import com.raldeto.maiysdk.ui.activity.MLServiceActivity;
import com.raldeto.maiysdk.ui.adapter.MLServiceQuickServiceDetailsAdapter;
import com.raldeto.maiysdk.ui.contract.MLServiceQuickServiceDetailsContract;
import com.raldeto.maiysdk.ui.presenter.MLServiceQuickServiceDetailsPresenter;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.List;

public class MLServiceQuickServiceDetailsFagment extends BasesFragment<MLServiceQuickServiceDetailsPresenter> implements MLServiceQuickServiceDetailsContract.View, View.OnClickListener {

    private View rootView;

    private TextView tv_title;
    private ImageView img_back;

    private RecyclerView rv;

    MLServiceQuickServiceDetailsAdapter parentAdapter;

    MLLoginActivity loginActivity;
    MLServiceActivity mlServiceActivity;
    Activity activity;
    String id ="";
    String title ="";
    /**
     * type must match the real host activity, since initViews casts getActivity() to the class it
     * selects.
     */
    int type =0 ;
    public MLServiceQuickServiceDetailsFagment(){}
    public MLServiceQuickServiceDetailsFagment(int type, String id, String title){
        this.type=type;
        this.id=id;
        this.title=title;
    }
    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_service_quick_service_details"), container, false);
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }


    @Override
    protected void initView() {
        initViews();
        initEvent();
        load();
    }

    /**
     * @description:初始化视图
     */
    private void initViews() {

        if(type==0){
            loginActivity=(MLLoginActivity)getActivity();
        }else if(1==type){
        }else{
            mlServiceActivity=(MLServiceActivity)getActivity();
        }
        tv_title=rootView.findViewById(ResourceUtil.getId(getActivity(),"tv_title"));
        tv_title.setText(title);
        img_back=rootView.findViewById(ResourceUtil.getId(getActivity(),"img_back"));
        rv=rootView.findViewById(ResourceUtil.getId(getActivity(),"rv"));
    }

    /**
     * @description:系列公用方法的调用以及各种事件的处理 写在此类
     */

    private void initEvent() {
        img_back.setOnClickListener(this);
    }
    private void load(){
        // id is passed as given, and it is an empty string if the no-argument constructor was
        // used.
        mPresenter.requestData(id);
    }
    /**
     * Each call installs a new layout manager and a new adapter, so any earlier selection is lost.
     */
    private void setData(List<QuickServiceDetailsBean.DataDTO> dataDTOS ){
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
        parentAdapter=new MLServiceQuickServiceDetailsAdapter(getActivity(), dataDTOS, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                // The adapter must pass the tapped row's position as an Integer, or this cast
                // fails.
                int position=( Integer) object;
                // Tapping the selected row clears the selection; tapping any other row clears it
                // and selects that one. For example, with row 2 selected, a tap on 2 leaves no row
                // selected, and a tap on 4 leaves only 4 selected.
                if(parentAdapter.selected.get(position)!=null){
                    parentAdapter.selected.clear();
                }else{
                    parentAdapter.selected.clear();
                    parentAdapter.selected.put(position,true);
                }
                // The whole list is refreshed so that the previously selected row redraws as well
                // as the new one.
                parentAdapter.notifyDataSetChanged();
            }
        });

        rv.setAdapter(parentAdapter);
    }




    @Override
    public void requestDataSuccess(QuickServiceDetailsBean baseBean) {
        // The bean's data list is handed to the adapter unchanged.
        setData(baseBean.getData());
    }

    @Override
    public void onClick(View v) {
        if (img_back.getId() == v.getId()) {
            if(type==0){
                loginActivity.removeLastFragment();
            }else if(1==type){
                // For type 1 no host field is kept, so the drawer popup is reached through the SDK
                // manager singleton.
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
        rv=null;

        mlServiceActivity=null;
        loginActivity=null;
    }


}
