/*
 * Checks two helpers. Print.d splits a long log message into pieces. SafeKeyGenerator turns a
 * Glide data-cache key into a file name that depends on both the source key and the signature.
 */
package com.raldeto.maiysdk.util.bgview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;
import com.raldeto.maiysdk.util.bgview.glide.cache.DataCacheKey;
import com.raldeto.maiysdk.util.bgview.glide.cache.SafeKeyGenerator;
import com.raldeto.maiysdk.util.bgview.tool.utility.common.Print;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BgviewHelpersTest {

    @Test
    public void printLogsALongTextInPieces() {
        // 4101 characters: two full pieces of 2048 and a rest of 5.
        String text = "x".repeat(2048 * 2 + 5);
        Print.d("net", text);

        List<String> pieces = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only this test's lines; startsWith also matches the numbered tags.
            if (item.tag.startsWith("net")) {
                pieces.add(item.tag + ":" + item.msg.length());
            }
        }
        // Full pieces carry the tag with their index appended, 0 then 1; the last, shorter piece
        // keeps the plain tag.
        assertEquals(List.of("net0:2048", "net1:2048", "net:5"), pieces);
    }

    @Test
    public void diskCacheKeyIsStableForAKeyAndSignature() {
        Key key = new DataCacheKey(new ObjectKey("https://sdk.platform.example/a.png"), EmptySignature.obtain());
        String name = new SafeKeyGenerator().getSafeKey(key);

        assertEquals(64, name.length());
        // A new generator and an equal key give the same name, so the name depends on the key
        // alone.
        assertEquals(name, new SafeKeyGenerator().getSafeKey(new DataCacheKey(new ObjectKey("https://sdk.platform.example/a.png"), EmptySignature.obtain())));
        // Only the signature differs here, and that alone changes the name.
        assertNotEquals(name, new SafeKeyGenerator().getSafeKey(new DataCacheKey(new ObjectKey("https://sdk.platform.example/a.png"), new ObjectKey(2))));
    }
}
