/*
 * Combines a source key and a signature into one Glide Key for the disk cache. Two keys are equal
 * only when both parts are equal, and the disk digest is fed the source key first, then the
 * signature.
 */
package com.raldeto.maiysdk.util.bgview.glide.cache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A class for making a data key (just a mux of the source and the signature) for the disk cache. */
public class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }
    public Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        boolean eq;
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            eq = sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        } else {
            eq = false;
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Example: a source hash of 2 and a signature hash of 5 give 2 * 31 + 5 = 67.
        return sourceKey.hashCode() * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: swapping these two calls would change the resulting digest.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
