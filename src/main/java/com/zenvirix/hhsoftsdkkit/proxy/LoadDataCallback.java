package com.zenvirix.hhsoftsdkkit.proxy;

/**
 * Result of a page load: null means the load failed, an empty list means no data.
 */
@FunctionalInterface
public interface LoadDataCallback {
    void onResult(Object data);
}
