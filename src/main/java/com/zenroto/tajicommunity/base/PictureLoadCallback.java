/*
 * Reports how saving a picture for PictureBrowserActivity ended. On success it shows a toast with
 * the saved-folder text followed by the image URL, then calls onPictureSaved. On error it shows a
 * failure toast. Progress updates are ignored.
 */
package com.zenroto.tajicommunity.base;

import com.zenvirix.hhsoftsdkkit.proxy.DownloadCallback;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;

class PictureLoadCallback implements DownloadCallback {
    final String imageUrl;
    final PictureBrowserActivity activity;
    
    PictureLoadCallback(PictureBrowserActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }
    
    @Override
    public void onSuccess() {
        ToastUtils.getInstance().showToast(activity.getPageContext(), activity.getString(R.string.picture_save_folder) + imageUrl);
        // Runs after the toast and hands the same URL back to the activity.
        activity.onPictureSaved(activity.getPageContext(), imageUrl);

    }
    
    @Override
    public void onProgress(int progress) {
    }
    
    @Override
    public void onError(String message) {
        ToastUtils.getInstance().showToast(activity.getPageContext(), activity.getString(R.string.picture_save_failed));
    }
}
