package com.raldeto.maiysdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.ui.contract.MLMineContract;
import com.raldeto.maiysdk.ui.presenter.MLMinePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxSubscriberTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private MineBean mine;
    private boolean failed;

    @Test
    public void presenterGetsTheReplyThenTheError() throws Exception {
        MLMinePresenter presenter = new MLMinePresenter();
        presenter.mContext = RuntimeEnvironment.getApplication();
        presenter.setVM(new MLMineContract.View() {
            @Override
            public void requestDataSuccess(MineBean mineBean) {
                mine = mineBean;
            }

            @Override
            public void requestDataFail() {
                failed = true;
            }
        });

        presenter.requestData();
        StandInServerRule.await(() -> mine != null);
        assertEquals("13800000000", mine.getMobile());

        server.server.stop();
        presenter.requestData();
        StandInServerRule.await(() -> failed);
        assertTrue(failed);
    }
}
