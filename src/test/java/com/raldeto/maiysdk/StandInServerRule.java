package com.raldeto.maiysdk;

import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.server.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server for one test, points the SDK at it, and stops it afterwards:
 * {@code @Rule public StandInServerRule server = new StandInServerRule();}
 */
public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = new StandInServer();
        // The server URL is read from shared preferences, so it must be stored before the SDK
        // makes its first request.
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), DataUtil.SP_KEY_SERVER_URL, server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs call while the server answers every request with 404, until the SDK has logged its failure. */
    public void failing(Runnable call) throws InterruptedException {
        // The failures already logged are counted first, so that only a new RxSubscriber line ends
        // the wait.
        int failures = ShadowLog.getLogsForTag("RxSubscriber").size();
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), DataUtil.SP_KEY_SERVER_URL, server.url() + "down/");
        call.run();
        await(() -> ShadowLog.getLogsForTag("RxSubscriber").size() > failures);
        // The working URL is restored, so that calls made after this one reach the server again.
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), DataUtil.SP_KEY_SERVER_URL, server.url());
    }

    /** Runs the main looper, where server replies reach the SDK, until done holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, which is 5 s. On timeout it returns quietly, so callers
        // assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
