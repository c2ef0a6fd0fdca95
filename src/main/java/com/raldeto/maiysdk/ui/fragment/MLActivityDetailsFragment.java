package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * One activity, strategy or news item, loaded by its type and id: its title and its content (HTML).
 * Pushed on the panel; back pops it.
 */
public class MLActivityDetailsFragment extends BasesFragment {
    private String type;
    private String id;

    /**
     * A fragment that the system recreates comes through this constructor, so type and id stay
     * null.
     */
    public MLActivityDetailsFragment() {
    }

    /** The first argument is 0 at every caller and is not used. */
    public MLActivityDetailsFragment(int position, String type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_activity_details"), container, false);
    }

    @Override
    protected void initView() {
        TextView tv_title = rootView.findViewById(ResourceUtil.getId(mContext, "tv_title"));
        TextView tv_content = rootView.findViewById(ResourceUtil.getId(mContext, "tv_content"));
        backOnImgBack();
        // The title and content are filled only once the request answers. The answer is cast to
        // ListDTO, so it must be one.
        DataRequestUtil.getInstance(mContext).getActivityDetails(type, id, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                GetGameActivityListInfo.ListDTO details = (GetGameActivityListInfo.ListDTO) object;
                tv_title.setText(details.getTitle());
                // The content is HTML, so it is rendered with Html.fromHtml rather than shown as
                // raw text.
                tv_content.setText(Html.fromHtml(details.getContent()));
            }
        });
    }
}
