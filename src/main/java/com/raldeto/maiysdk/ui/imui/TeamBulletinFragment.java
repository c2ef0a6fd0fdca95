/*
 * Fetches a team's bulletins by team id and lists each as a title and content row, or only the
 * first row when built with latestOnly set. The rows are added once, when the request answers. A
 * failed request runs no callback here, so the list stays empty.
 */
package com.raldeto.maiysdk.ui.imui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.TeamBulletinInfo;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.List;

/**
 * The bulletins of a team, from the server: opened from the chat page's bulletin bar, only the
 * latest one; from its menu, all. Back pops the page.
 */
public class TeamBulletinFragment extends BasesFragment {
    private String tid;
    /**
     * True keeps just the first entry of the list the server returns.
     */
    private boolean latestOnly;

    public TeamBulletinFragment() {
    }

    public TeamBulletinFragment(String tid, boolean latestOnly) {
        this.tid = tid;
        this.latestOnly = latestOnly;
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_team_bulletin"), container, false);
    }

    @Override
    protected void initView() {
        backOnImgBack();
        LinearLayout ll_list = rootView.findViewById(ResourceUtil.getId(mContext, "ll_list"));
        // The callback casts its object to AnnouncementDTO, the type this request hands back.
        DataRequestUtil.getInstance(mContext).getTeamBulletins(tid, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                List<TeamBulletinInfo.AnnouncementDTO.ListDTO> bulletins = ((TeamBulletinInfo.AnnouncementDTO) object).getList();
                // subList(0, 1) is a view of the first element: three bulletins give one row with
                // latestOnly and three rows without it.
                for (TeamBulletinInfo.AnnouncementDTO.ListDTO bulletin : latestOnly ? bulletins.subList(0, 1) : bulletins) {
                    // Inflated against ll_list without attaching, so addView below is what places
                    // each row, in list order.
                    View item = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_sstrategy"), ll_list, false);
                    ((TextView) item.findViewById(ResourceUtil.getId(mContext, "tv_title"))).setText(bulletin.getTitle());
                    ((TextView) item.findViewById(ResourceUtil.getId(mContext, "tv_content"))).setText(bulletin.getContent());
                    ll_list.addView(item);
                }
            }
        });
    }
}
