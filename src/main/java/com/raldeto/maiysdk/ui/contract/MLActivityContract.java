/*
 * Contract for loading one page of game activities by type. The caller passes a Pagination and a
 * showLoading flag, and the view gets the info object or a failure call.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.net.Pagination;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLActivityContract {
    interface View {
        void getGameActivityListSuccess(GetGameActivityListInfo getGameActivityListInfo);

        void getGameActivityListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGameActivityList(String type, Pagination pagination, boolean showLoading);
    }
}
