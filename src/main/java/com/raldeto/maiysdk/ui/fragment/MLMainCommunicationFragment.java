/*
 * Hosts a two-tab container, chat and recommended, whose tab row can be hidden from outside
 * through setTabsHidden. onCreateView inflates the view once; initView binds the views, applies
 * any stored hide flag, and chooses the starting tab from DataUtil.ischat. checkNav ignores a
 * repeat of the current tab, restyles both tabs and calls setTabSelection. setTabSelection hides
 * every tracked child and then adds the chosen one on first use or shows it again. Children are
 * added without tags and are reached only through their fields and mListFragment.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;

import java.util.ArrayList;
import java.util.List;

public class MLMainCommunicationFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    private TextView tv_chat,tv_recommended;
    private LinearLayout ll_tabs;
    /**
     * Holds a setTabsHidden value given before ll_tabs is bound.
     */
    boolean hideTabs = false;

    MLChatTeamFragment mlChatTeamFragment;
    MLRecommendedFragment mlRecommendedFragment;

    FragmentTransaction transaction;
    FragmentManager childFragmentManager;
    /**
     * Every child added so far; the one shown most recently is moved to the end.
     */
    List<Fragment> mListFragment = new ArrayList<>();

    /**
     * -1 means nothing is selected, so the first checkNav always switches.
     */
    int index = -1;

    public MLMainCommunicationFragment() {
    }

    /**
     * true hides ll_tabs and false shows it. If the view is bound, the value is applied at once
     * and not stored. Otherwise it is kept for initView, which applies the last value stored
     * before binding.
     */
    public void setTabsHidden(boolean hideTabs){
        if (ll_tabs != null){
            if (hideTabs){
                ll_tabs.setVisibility(View.GONE);
            }else{
                ll_tabs.setVisibility(View.VISIBLE);
            }
        }else{
            this.hideTabs = hideTabs;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused; the lookups and listener setup below run again on
        // each call.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_main_communication"), container, false);
        }

        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        tv_chat = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_chat"));
        tv_recommended = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_recommended"));
        // ll_tabs must be bound before the stored flag is applied below.
        ll_tabs = rootView.findViewById(ResourceUtil.getId(getActivity(), "ll_aaaa"));

        childFragmentManager = getChildFragmentManager();
        if (hideTabs){
            ll_tabs.setVisibility(View.GONE);
        }else{
            ll_tabs.setVisibility(View.VISIBLE);
        }
        // When ischat is false the chat tab is removed with GONE and the recommended tab is
        // selected, so it cannot be clicked and its child is never created through this path.
        if (DataUtil.ischat(getActivity()))
        {
            tv_chat.setVisibility(View.VISIBLE);
            checkNav(0);
        }else{
            tv_chat.setVisibility(View.GONE);
            checkNav(1);
        }
    }

    private void initEvent() {
        tv_chat.setOnClickListener(this);
        tv_recommended.setOnClickListener(this);
    }

    public void setTabSelection(int index) {
        hideFragments();
        transaction = childFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                if (mlChatTeamFragment == null) {
                    mlChatTeamFragment = new MLChatTeamFragment();
                    // No tag is given, so this child can be found again only through
                    // mlChatTeamFragment.
                    transaction.add(ResourceUtil.getId(getActivity(), "fl_frame"), mlChatTeamFragment);
                    mListFragment.add(mlChatTeamFragment);
                } else {
                    transaction.show(mlChatTeamFragment);
                    // Removing and re-adding puts the shown child last: [chat, recommended]
                    // becomes [recommended, chat].
                    mListFragment.remove(mlChatTeamFragment);
                    mListFragment.add(mlChatTeamFragment);
                }
                break;
            case 1:
                if (mlRecommendedFragment == null) {
                    mlRecommendedFragment = new MLRecommendedFragment();
                    transaction.add(ResourceUtil.getId(getActivity(), "fl_frame"), mlRecommendedFragment);
                    mListFragment.add(mlRecommendedFragment);
                } else {
                    transaction.show(mlRecommendedFragment);
                    mListFragment.remove(mlRecommendedFragment);
                    mListFragment.add(mlRecommendedFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void checkNav(int position) {
        // Re-clicking the current tab neither switches content, restyles the tabs, nor logs an
        // event.
        if (this.index == position) return;

        index = position;

        // Both tabs are reset to ml_mine_text_02, normal typeface and size 15 before the chosen
        // one is raised to ml_mine_text_01, bold, size 16.
        tv_chat.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_02")));
        tv_recommended.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_02")));

        tv_chat.setTypeface(Typeface.DEFAULT);
        tv_recommended.setTypeface(Typeface.DEFAULT);

        tv_chat.setTextSize(15);
        tv_recommended.setTextSize(15);

        // Content is swapped before the chosen tab is highlighted.
        setTabSelection(position);

        switch (index) {
            case 0:
                // The starting selection made in initView also logs its event.
                UploadEventUtil.getInstance(getActivity()).createEvents("D-1-1");
                tv_chat.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_01")));
                tv_chat.setTypeface(Typeface.DEFAULT_BOLD);
                tv_chat.setTextSize(16);
                break;
            case 1:
                UploadEventUtil.getInstance(getActivity()).createEvents("D-2-1");
                tv_recommended.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_01")));
                tv_recommended.setTypeface(Typeface.DEFAULT_BOLD);
                tv_recommended.setTextSize(16);
                break;
        }
    }

    public void hideFragments() {//切换fragment，隐藏所有的fragment
        // One committed transaction per child; the child about to be shown is hidden too, and the
        // next transaction shows it again.
        for (Fragment fragment : mListFragment) {
            transaction = childFragmentManager.beginTransaction();
            transaction.hide(fragment).commit();
        }
    }
    @Override
    public void onClick(View view) {
        // The handler compares view ids to pick which tab was clicked.
        if (tv_chat.getId() == view.getId()){
            checkNav(0);
        }else if (tv_recommended.getId() == view.getId()){
            checkNav(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycling();
    }

    private void recycling(){
        rootView = null;
        tv_chat = null;
        tv_recommended = null;
        // After this, hideFragments would throw on the null list, so no tab may be switched once
        // the fragment is destroyed. ll_tabs is not cleared.
        mListFragment = null;
    }
}
