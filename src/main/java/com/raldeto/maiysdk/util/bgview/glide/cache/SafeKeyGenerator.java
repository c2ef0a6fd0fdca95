package com.raldeto.maiysdk.util.bgview.glide.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates and caches a unique cache key for a given {@link com.bumptech.glide.load.Key}.
 *
 * <p> Caching the key is important to reduce the number of times we have to recompute the
 * String in our {@link com.bumptech.glide.load.Key#updateDiskCacheKey(MessageDigest)} implementations. </p>
 */
public class SafeKeyGenerator {
    /**
     * Holds up to 1000 key-to-hex entries and evicts the least recently used.
     */
    private final LruCache<Key, String> loadIdToSafeHash = new LruCache<>(1000);
    public String getSafeKey(Key key) {
        String safeKey;
        // The lock covers only the lookup and the insert, so two threads missing the same key may
        // both hash it, with identical results.
        synchronized (loadIdToSafeHash) {
            safeKey = loadIdToSafeHash.get(key);
        }
        if (safeKey == null) {

            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                // A SHA-256 digest is 32 bytes, which gives a 64-character hex string.
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            }catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            synchronized (loadIdToSafeHash) {
                // If hashing throws, safeKey stays null and this method returns null.
                loadIdToSafeHash.put(key, safeKey);
            }
        }

        return safeKey;
    }
}
