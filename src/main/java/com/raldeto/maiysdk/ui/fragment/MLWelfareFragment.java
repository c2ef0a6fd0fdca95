package com.raldeto.maiysdk.ui.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

/**
 * The Welfare tab (福利): gold-coin tasks, gifts and the welfare guide as three sub-tabs. Each is a
 * child fragment placed in fl_frame, created on first selection and afterwards only hidden or shown.
 */
public class MLWelfareFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView[] tabs;
    /**
     * pages[i] belongs to tabs[i]: gold coin, gift, guide. Each entry stays null until its tab is
     * first chosen.
     */
    private final Fragment[] pages = new Fragment[3];

    /**
     * Starts at -1 so the first checkNav(0) is not swallowed by the same-tab guard.
     */
    int index = -1;

    public MLWelfareFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused. The tabs are looked up and their listeners
        // set on every call.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_welfare"), container, false);
        }
        tabs = new TextView[]{rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_goldCoin")),
                rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_gift")),
                rootView.findViewById(ResourceUtil.getId(getActivity(), "tv_guide"))};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Opens on the gold-coin tab. If index is already 0 from an earlier call, the guard leaves
        // the current tab as it is.
        checkNav(0);
        return rootView;
    }

    /**
     * Hides every sub-tab page, then adds the chosen one on first use or shows it, and highlights
     * its label in the theme colour.
     */
    private void checkNav(int position) {
        // Choosing the tab that is already shown does nothing.
        if (index == position) return;
        index = position;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                transaction.hide(pages[i]);
            }
            // Every label is reset to ml_mine_text_03 so that only the chosen one ends up in the
            // theme colour.
            tabs[i].setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(), "ml_mine_text_03")));
        }
        if (pages[position] == null) {
            // The order 0, 1, 2 must match the tabs array.
            pages[position] = position == 0 ? new MLReceiveGoldCoinFragment() : position == 1 ? new MLGiftFragment() : new MLGuideFragment();
            transaction.add(ResourceUtil.getId(getActivity(), "fl_frame"), pages[position]);
        } else {
            transaction.show(pages[position]);
        }
        transaction.commit();
        SetThemeColorUtil.setTextThemeColor(getActivity(), tabs[position]);
    }

    @Override
    public void onClick(View view) {
        // Tabs are matched by view id, so the three labels need distinct ids.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].getId() == view.getId()) {
                checkNav(i);
            }
        }
    }
}
