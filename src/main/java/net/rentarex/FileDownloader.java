/*
 * Downloads a remote file through a Retrofit service, writes the body to a local path and reports
 * the outcome to a callback. The save runs inside the map step, before the shared scheduler
 * transformer is applied. The mapped value carries the result: the local path on success, an empty
 * string on failure. The observer turns that value into onSuccess or onError, and asks the media
 * scanner to index saved files ending in ".jpg".
 */
package net.rentarex;

import android.text.TextUtils;
import android.util.Log;

import com.zenvirix.hhsoftsdkkit.proxy.DownloadCallback;
import com.zenvirix.hhsoftsdkkit.utils.FileSaveUtils;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.common.request.rx.ObservableHelper;
import app.common.request.rx.SchedulerProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FileDownloader {

    public static void downloadFile(String downloadPath, String localPath, final DownloadCallback listener) {
        com.zenvirix.hhsoftsdkkit.http.RetrofitClient.getInstance().create("http://file.example/", ObservableHelper.class)
                .downloadFile(downloadPath)
                .map(responseBody -> {
                    boolean isSuccess = FileSaveUtils.saveToFile(responseBody.byteStream(), localPath, responseBody.contentLength(),
                            listener);
                    Log.i("dev", "isSuccess==" + isSuccess);
                    // An empty string, not null, marks a failed save, because RxJava 2 rejects
                    // null values from map; onNext tests for it.
                    return isSuccess ? localPath : "";
                }).compose(SchedulerProvider.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("BaseDataManager", "onSubscribe==");
            }

            @Override
            public void onNext(String imgPath) {
                Log.i("BaseDataManager", "onNext==" + imgPath);
                if (listener != null) {
                    // A failed save and a thrown error both end in listener.onError, but only a
                    // thrown error passes along the exception's message. The ".jpg" check below is
                    // case-sensitive, so ".JPG" or ".jpeg" paths are not scanned.
                    if (TextUtils.isEmpty(imgPath)) {
                        listener.onError("");
                    } else {
                        // Make downloaded pictures visible in the gallery
                        if (localPath.endsWith(".jpg")) {
                            PictureUtils.scanMediaFile(HuahanApplication.getAppContext(), localPath);
                        }
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("BaseDataManager", "onError==" + Log.getStackTraceString(e));
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
