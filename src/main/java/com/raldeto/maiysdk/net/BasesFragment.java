package com.raldeto.maiysdk.net;

import android.view.View;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * The pages' base: BasesNoFragment's wiring plus the lazy-load flags the pages set.
 */
public abstract class BasesFragment<T extends BasePresenter> extends BasesNoFragment<T> {
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isFirstLoad;

    /** Makes the page's img_back pop it. */
    protected void backOnImgBack() {
        // The page layout must contain img_back. Otherwise findViewById returns null and this call
        // throws.
        rootView.findViewById(ResourceUtil.getId(mContext, "img_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /** Pops this page off the panel. */
    protected void back() {
        // Pops from the SDK manager's drawer panel, so this page must have been pushed there.
        MaiySDKManager.getInstance(getActivity()).drawerPopupView.removeLastFragment();
    }
}
