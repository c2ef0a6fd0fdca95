/*
 * Checks that UploadEventUtil keeps each created event in shared preferences and counts it there,
 * and sends nothing below ten. Once the tenth arrives, it uploads the ten queued events. Events
 * created while that upload runs stay queued for the next batch. The test reads the sent events
 * from the uploadEvents array in the server rule's data.
 */
package com.raldeto.maiysdk.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonArray;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.bean.UploadEventBean;
import com.raldeto.maiysdk.net.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadEventUtilTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void queuesEventsAndSendsThemFromTheTenth() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Fetched once, before any event exists; the test expects uploaded events to land in this
        // same array, so the later checks read it directly.
        JsonArray received = server.server.data.getAsJsonArray("uploadEvents");
        for (int i = 0; i < 9; i++) {
            UploadEventUtil.getInstance(context).createEvents("E-1-" + i);
        }
        assertEquals(9, SPUtils.getSharedIntData(context, UploadEventUtil.SP_KEY_EVENT_NUM));

        // The tenth event starts the upload of all ten queued events.
        UploadEventUtil.getInstance(context).createEvents("E-1-9");
        // Events that come while the batch is on its way wait for the next one.
        UploadEventUtil.getInstance(context).createEvents("E-1-10");
        UploadEventUtil.getInstance(context).createEvents("E-1-11");
        // The upload ends after createEvents has returned, so this polls until only the two late
        // events are counted; a plain assert here could run before the sent ten leave the queue.
        StandInServerRule.await(() -> SPUtils.getSharedIntData(context, UploadEventUtil.SP_KEY_EVENT_NUM) == 2);

        assertEquals(10, received.size());
        // E-1-9 at index 9 shows that the batch keeps the order of creation.
        assertEquals("E-1-9", received.get(9).getAsJsonObject().get("event_id").getAsString());
        List<UploadEventBean> left = (List<UploadEventBean>) SPUtils.getSharedObjectData(context, UploadEventUtil.SP_KEY_EVENT_DAT);
        // The second late event at index 1 puts E-1-10 at index 0, ahead of it.
        assertEquals("E-1-11", left.get(1).getEvent_id());
    }
}
