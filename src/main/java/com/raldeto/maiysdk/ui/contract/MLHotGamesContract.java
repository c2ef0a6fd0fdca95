/*
 * Contract for the hot-games list: the presenter loads it with a showLoading flag and reports a
 * HotGamesBean or a failure.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.HotGamesBean;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLHotGamesContract {
    interface View {
        void getHotGamesSuccess(HotGamesBean hotGamesBean);

        void getHotGamesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getHotGames(boolean showLoading);
    }
}
