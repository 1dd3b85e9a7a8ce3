package com.zenvirix.hhsoftsdkkit.picture;

import android.app.Activity;

/** Entry to the picker: PicturePicker.create(activity).openGallery(mimeType) gives its options. */
public class PicturePicker {
    private final Activity activity;

    private PicturePicker(Activity activity) {
        this.activity = activity;
    }

    public static PicturePicker create(Activity activity) {
        return new PicturePicker(activity);
    }

    /** mimeType: PictureMimeType.ofImage() or ofVideo(). */
    public PicturePickerOptions openGallery(int mimeType) {
        return new PicturePickerOptions(activity, mimeType);
    }
}
