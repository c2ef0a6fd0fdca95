/*
 * Shows one message's title and body in a drawer page, with a back button that removes it. The
 * text comes from the two-argument constructor and is applied in initView, where the title also
 * gets the theme color.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.ClickUtils;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

public class MLMessageTextFragment extends BasesFragment implements View.OnClickListener {

    private ImageView img_back;
    private TextView tv_title,tv_content;

    String title,content;

    /**
     * Leaves title and content null, so the two TextViews show no text.
     */
    public MLMessageTextFragment(){

    }

    public MLMessageTextFragment(String title, String content) {
       this.title=title;
       this.content=content;
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once, and later calls reuse rootView until onDestroy sets it
        // to null.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_messaget_text"), container, false);
        }
        isPrepared = true;
        isVisible = true;
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void initView() {
        img_back = rootView.findViewById(ResourceUtil.getId(mContext, "img_back"));

        tv_title = rootView.findViewById(ResourceUtil.getId(mContext, "tv_title"));
        tv_content = rootView.findViewById(ResourceUtil.getId(mContext, "tv_content"));
        tv_title.setText(title);
        tv_content.setText(content);


        img_back.setOnClickListener(this);
        // The theme color is applied to the title after its text is set.
        SetThemeColorUtil.setTextThemeColor(mContext, tv_title);
        
    }


    @Override
    public void onClick(View v) {
        // Taps rejected by ClickUtils.isClickAllowed are ignored.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // Back asks the drawer to remove its last added fragment.
        if (v.getId() == img_back.getId()) {
            MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
            return;
        }


        
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        img_back = null;
        tv_title = null;
        rootView = null;
        tv_content = null;

    }
}
