/*
 * Logs long text in pieces of 2048 characters. An empty tag is replaced by a fixed default, and a
 * null or empty message logs an error line instead.
 */
package com.raldeto.maiysdk.util.bgview.tool.utility.common;

import android.text.TextUtils;
import android.util.Log;

public class Print {
    /**
     * A better print implementation.
     *
     * @param tag log tag, can be null
     * @param msg log msg, don't be null
     */
    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = "logtag.example";
        }

        if (null == msg || "".equals(msg)) {
            Log.e(tag, "msg == null");

        } else {
            int segmentSize = 1024 * 2;
            int length = msg.length();

            int start = 0;
            int end = segmentSize;
            // At most 100 pieces are written, so anything past 204800 characters is not logged.
            int max = 100;
            for (int n = 0; n < max; n++) {
                // Only the last piece uses the plain tag, and earlier pieces append the loop
                // index. Example: 5000 characters log 0-2048 under tag+"0", then 2048-4096 under
                // tag+"1", then 4096-5000 under the plain tag.
                if (length <= end) {
                    Log.d(tag, msg.substring(start, length));
                    break;

                } else {
                    Log.d(tag + n, msg.substring(start, end));

                }

                start = end;
                end = end + segmentSize;
            }
        }
    }
}
