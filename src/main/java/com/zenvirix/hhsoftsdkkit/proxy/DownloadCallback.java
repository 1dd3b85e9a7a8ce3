/*
 * Receives a download's progress as a percent and its end, either success or an error message.
 */
package com.zenvirix.hhsoftsdkkit.proxy;

public interface DownloadCallback {
    void onSuccess();

    void onProgress(int percent);

    void onError(String message);
}
