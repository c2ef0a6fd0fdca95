/*
 * Hosts three tabs that switch between child fragments in the frame named fl_frame. onCreateView
 * inflates the view once and reuses it. initView recovers any children already held by the child
 * fragment manager, using tags "0", "1" and "2", and then selects tab 0. checkNav ignores a repeat
 * of the current tab, resets all tab styles, calls setTabSelection to swap content, and then
 * highlights and logs the chosen tab. setTabSelection hides every tracked child and then adds the
 * chosen one on first use or shows it again. mListFragment tracks each child that was added or
 * recovered, with the most recently shown child last.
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
import android.widget.TextView;

import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;

import java.util.ArrayList;
import java.util.List;

public class MLMainActivityAndOpenServerFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    private TextView tv_activity,tv_openService,tv_hot;

    MLMainActivityFragment mlMainActivityFragment;
    MLChangeGameRuleFragment mlChangeGameRuleFragment;
    MLHotGamesFragment mlHotGamesFragment;
    FragmentTransaction transaction;
    FragmentManager childFragmentManager;
    /**
     * The children hideFragments hides; setTabSelection moves the shown child to the end.
     */
    List<Fragment> mListFragment = new ArrayList<>();

    /**
     * -1 means no tab is selected yet, so the first checkNav(0) passes the equality guard.
     */
    int index = -1;

    public MLMainActivityAndOpenServerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives repeat onCreateView calls, so inflation happens only once, while the
        // view lookups and listener setup run every time.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_main_coupon"), container, false);
        }

        initView();
        initEvent();
        return rootView;
    }

    private void initView(){
        tv_activity = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_activity"));
        tv_openService = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_openService"));
        tv_hot = rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_hot"));
        childFragmentManager = getChildFragmentManager();
        // 系统重建时子页面已由childFragmentManager恢复：按tag取回，不再重复添加
        mlMainActivityFragment = (MLMainActivityFragment) childFragmentManager.findFragmentByTag("0");
        mlChangeGameRuleFragment = (MLChangeGameRuleFragment) childFragmentManager.findFragmentByTag("1");
        mlHotGamesFragment = (MLHotGamesFragment) childFragmentManager.findFragmentByTag("2");
        // The contains check stops a child from entering the list twice when initView runs again
        // on the same instance.
        for (Fragment restored : new Fragment[]{mlMainActivityFragment, mlChangeGameRuleFragment, mlHotGamesFragment}) {
            if (restored != null && !mListFragment.contains(restored)) {
                mListFragment.add(restored);
            }
        }
        // Because index outlives the view, this call does nothing on a repeat onCreateView when
        // tab 0 is already selected.
        checkNav(0);
    }

    private void initEvent(){
        tv_activity.setOnClickListener(this);
        tv_openService.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
    }

    public void setTabSelection(int index) {
        hideFragments();
        // hideFragments has already committed its own transactions; this one then adds or shows
        // the single chosen child.
        transaction = childFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                if (mlMainActivityFragment == null) {
                    mlMainActivityFragment = new MLMainActivityFragment();
                    // The tag matches the lookup in initView; for example, a first click on tv_hot
                    // reaches case 2, adds the page with tag "2", and the list becomes [tab 0
                    // page, tab 2 page].
                    transaction.add(ResourceUtil.getId(getActivity(), "fl_frame"), mlMainActivityFragment, "0");
                    mListFragment.add(mlMainActivityFragment);
                } else {
                    transaction.show(mlMainActivityFragment);
                    // Removing and re-adding moves an existing child to the end: [A, B, C] becomes
                    // [B, C, A] when A is shown.
                    mListFragment.remove(mlMainActivityFragment);
                    mListFragment.add(mlMainActivityFragment);
                }
                break;
            case 1:
                if (mlChangeGameRuleFragment == null) {
                    mlChangeGameRuleFragment = new MLChangeGameRuleFragment();
                    transaction.add(ResourceUtil.getId(getActivity(), "fl_frame"), mlChangeGameRuleFragment, "1");
                    mListFragment.add(mlChangeGameRuleFragment);
                } else {
                    transaction.show(mlChangeGameRuleFragment);
                    mListFragment.remove(mlChangeGameRuleFragment);
                    mListFragment.add(mlChangeGameRuleFragment);
                }
                break;
            case 2:
                if (mlHotGamesFragment == null) {
                    mlHotGamesFragment = new MLHotGamesFragment();
                    transaction.add(ResourceUtil.getId(getActivity(), "fl_frame"), mlHotGamesFragment, "2");
                    mListFragment.add(mlHotGamesFragment);
                } else {
                    transaction.show(mlHotGamesFragment);
                    mListFragment.remove(mlHotGamesFragment);
                    mListFragment.add(mlHotGamesFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void checkNav(int position){
        // Re-clicking the selected tab neither redraws the styles, switches the content, nor logs
        // an event.
        if (this.index == position) return;

        index = position;

        // All three tabs first get the unselected style (ml_mine_text_02, normal typeface, size
        // 15); only the chosen tab is then set to ml_mine_text_01, bold, size 16.
        tv_activity.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_02")));
        tv_openService.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_02")));
        tv_hot.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_02")));

        tv_activity.setTypeface(Typeface.DEFAULT);
        tv_openService.setTypeface(Typeface.DEFAULT);
        tv_hot.setTypeface(Typeface.DEFAULT);

        tv_activity.setTextSize(15);
        tv_openService.setTextSize(15);
        tv_hot.setTextSize(15);

        // Content is switched before the chosen tab is highlighted and its event is logged.
        setTabSelection(position);

        switch (index) {
            case 0:
                // The initial selection from initView also logs this event, not only user clicks.
                UploadEventUtil.getInstance(getActivity()).createEvents("E-2-1");
                tv_activity.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_01")));
                tv_activity.setTypeface(Typeface.DEFAULT_BOLD);
                tv_activity.setTextSize(16);
                break;
            case 1:
                UploadEventUtil.getInstance(getActivity()).createEvents("E-3-1");
                tv_openService.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_01")));
                tv_openService.setTypeface(Typeface.DEFAULT_BOLD);
                tv_openService.setTextSize(16);
                break;
            case 2:
                UploadEventUtil.getInstance(getActivity()).createEvents("E-1-1");
                tv_hot.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_01")));
                tv_hot.setTypeface(Typeface.DEFAULT_BOLD);
                tv_hot.setTextSize(16);
                break;
        }
    }
    public void hideFragments() {//切换fragment，隐藏所有的fragment
        for (Fragment fragment : mListFragment) {
            // Each child is hidden in its own committed transaction, including the one about to be
            // shown, which the following show transaction makes visible again.
            transaction = childFragmentManager.beginTransaction();
            transaction.hide(fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by comparing view ids.
        if (tv_activity.getId() == view.getId()){
            checkNav(0);
        }else if (tv_openService.getId() == view.getId()){
            checkNav(1);
        }else if (tv_hot.getId() == view.getId()){
            checkNav(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycling();
    }

    private void recycling(){
        rootView = null;
        tv_activity = null;
        tv_openService = null;
        tv_hot = null;
        // Only the list and views are cleared; the three child references stay set.
        mListFragment = null;
    }
}
