/*
 * Pairs a view that receives the recommended-games data, or a failure, with an abstract presenter
 * that loads it, taking a showLoading flag.
 */
package com.raldeto.maiysdk.ui.contract;

import com.raldeto.maiysdk.bean.RecommendedGamesBean;
import com.raldeto.maiysdk.net.BasePresenter;

public interface MLRecommendedContract {
    interface View {
        void getRecommendedGamesSuccess(RecommendedGamesBean recommendedGamesBean);

        void getRecommendedGamesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRecommendedGames(boolean showLoading);
    }
}
