/*
 * Collects pick options and turns them into a system ACTION_GET_CONTENT intent in forResult. The
 * selection mode decides whether several items may come back. With isCamera, a capture intent is
 * offered beside the picker in a chooser; it writes to a new file whose path PictureSelector
 * keeps. The activity's onActivityResult should read the result with
 * PictureSelector.obtainMultipleResult, which turns the returned URIs, or the camera file, into
 * local paths. Options with empty bodies are accepted and have no effect.
 */
package com.zenvirix.hhsoftsdkkit.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;

import java.io.File;

/**
 * Options of a pick. The device's own picker (ACTION_GET_CONTENT, with the camera offered beside it)
 * does the picking; options it has no equivalent for are taken and ignored.
 */
public class PicturePickerOptions {
    private final Activity activity;
    private final int mimeType;
    /**
     * selectionMode starts at 2, multiple; a recordVideoSecond of 0 sets no duration limit.
     */
    private int selectionMode = 2, recordVideoSecond;
    private boolean camera;
    /**
     * Empty puts shots straight into the app's pictures folder.
     */
    private String cameraDir = "";

    PicturePickerOptions(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** 1 single, 2 multiple. */
    public void selectionMode(int mode) { selectionMode = mode; }

    public void isCamera(boolean camera) { this.camera = camera; }

    /** Folder (under the app's pictures folder) for camera shots. */
    public void setOutputCameraPath(String dir) { cameraDir = dir; }

    public void recordVideoSecond(int seconds) { recordVideoSecond = seconds; }

    // The following have no equivalent in the device's picker.
    public void theme(int style) { }

    public void imageSpanCount(int count) { }

    public void minSelectNum(int count) { }

    public void itemSpacing(int px) { }

    public void previewImage(boolean b) { }

    public void previewVideo(boolean b) { }

    public void isZoomAnim(boolean b) { }

    public void enableCrop(boolean b) { }

    public void compress(boolean b) { }

    public void hideBottomControls(boolean b) { }

    public void openClickSound(boolean b) { }

    public void showCropGrid(boolean b) { }

    public void minimumCompressSize(int kb) { }

    public void glideOverride(int width, int height) { }

    public void withAspectRatio(int x, int y) { }

    public void freeStyleCropEnabled(boolean b) { }

    public void rotateEnabled(boolean b) { }

    public void scaleEnabled(boolean b) { }

    public void circleDimmedLayer(boolean b) { }

    public void showCropFrame(boolean b) { }

    public void videoMaxSecond(int seconds) { }

    public void videoMinSecond(int seconds) { }

    /** Starts the picker; the result comes to the activity's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        // Any mimeType other than ofVideo() opens images.
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(video ? "video/*" : "image/*");
        // Only a mode of exactly 2 allows several items; any other value asks for a single one,
        // and the picking app may ignore this extra.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2);
        // Clears PictureSelector's pending camera path before cameraIntent may set a new one, so a
        // file from an earlier pick is not returned again.
        PictureSelector.init(activity.getApplicationContext());
        Intent intent = pick;
        Intent capture = camera ? cameraIntent(video) : null;
        // If no camera intent could be built, the plain picker starts without a chooser.
        if (capture != null) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private Intent cameraIntent(boolean video) {
        // Files go into the app's external pictures folder plus cameraDir; cameraDir "shots" gives
        // Pictures/shots/<millis>.jpg there.
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), cameraDir);
        File file = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri;
        try {
            dir.mkdirs();
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this folder; otherwise getUriForFile throws IllegalArgumentException, which is
            // caught so the camera is simply left out.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        } catch (RuntimeException e) {
            return null;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (video && recordVideoSecond > 0) {
            // EXTRA_DURATION_LIMIT is in seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
        }
        // Set only once the intent exists; PictureSelector falls back to it when the picker
        // returns nothing.
        PictureSelector.pendingCameraPath = file.getAbsolutePath();
        return intent;
    }
}
