/*
 * Requests the team info when the view is set up. On the callback it adds a
 * MLChatTeamWebViewFragment into fl_chat, given the info's URL and the info itself. The page stays
 * empty until that reply arrives.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldeto.maiysdk.bean.TeamBulletinInfo;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * Sub-tab 群聊 of the Communication tab: loads the player's team and shows its chat page.
 */
public class MLChatTeamFragment extends BasesFragment {

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_chat_team"), container, false);
    }

    @Override
    protected void initView() {
        DataRequestUtil.getInstance(mContext).getTeamInfo(new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                TeamBulletinInfo info = (TeamBulletinInfo) object;
                // Added through the child fragment manager, so the chat page lives inside this
                // fragment's view and follows its lifecycle.
                getChildFragmentManager().beginTransaction()
                        .add(ResourceUtil.getId(mContext, "fl_chat"), new MLChatTeamWebViewFragment(info.getUrl(), info)).commit();
            }
        });
    }
}
