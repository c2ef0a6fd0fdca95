package com.raldeto.maiysdk.util.bgview.glide.sunfusheng.progress;

/**
 * Receives download progress for one image URL as bytes read against total bytes, plus a
 * completion flag.
 */
public interface OnProgressListener {

    /**
     * Making the callback progress
     *
     * @param url             The URL corresponding to the image
     * @param isComplete      Resource load is complete
     * @param percentage      Percentage, as Integer
     * @param bytesRead       Indicates the number of loaded bytes
     * @param totalBytes      The total number of bytes of The resource
     */
    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
