/*
 * Shows a team's name, id and introduction from a TeamBulletinInfo passed in, with the back button
 * from the base fragment.
 */
package com.raldeto.maiysdk.ui.imui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.TeamBulletinInfo;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * The team's settings as the chat page has them: name, number and introduction. Back pops the page.
 */
public class TeamSettingFragment extends BasesFragment {
    /**
     * Set only by the one-argument constructor and read in initView, so that constructor must be
     * used.
     */
    private TeamBulletinInfo info;

    public TeamSettingFragment() {
    }

    public TeamSettingFragment(TeamBulletinInfo info) {
        this.info = info;
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_team_setting"), container, false);
    }

    @Override
    protected void initView() {
        // The labels are filled once, so later changes to info are not shown until the view is
        // built again.
        backOnImgBack();
        ((TextView) rootView.findViewById(ResourceUtil.getId(mContext, "tv_name"))).setText(info.getName());
        ((TextView) rootView.findViewById(ResourceUtil.getId(mContext, "tv_tid"))).setText(info.getTid());
        ((TextView) rootView.findViewById(ResourceUtil.getId(mContext, "tv_intro"))).setText(info.getIntro());
    }
}
