/*
 * Image helpers for file paths, the system crop screen, the gallery picker, the full-screen
 * browser and the media scanner. Paths come from PictureDirs. startCrop starts the crop screen
 * through an implicit intent and writes to the cropImgPath it is given, usually a path from
 * createCropImagePath. The crop result, like the picker result, reaches the calling activity's
 * onActivityResult under the request code passed in. scanMediaFile is how a written file is made
 * visible to the gallery.
 */
package com.zenroto.tajicommunity.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zenvirix.hhsoftsdkkit.picture.PicturePicker;
import com.zenvirix.hhsoftsdkkit.picture.PicturePickerOptions;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.imp.IImageBrower;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.base.PictureBrowserActivity;
import com.zenroto.tajicommunity.config.StoragePaths.PictureDirs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p/>
 * 功能模块：图片操作工具类
 */
public class PictureUtils {

    /**
     * 创建图片文件的绝对路径
     *
     * @return 文件绝对路径
     */
    public static String createImageFilePath() {
        // The directory is created on every call so that the returned path can be written to. Two
        // calls within the same millisecond return the same name.
        HHSoftFileUtils.createDirectory(PictureDirs.pictureDir);
        String imageName = System.currentTimeMillis() + ".jpg";
        return PictureDirs.pictureDir + imageName;
    }

    /**
     * The name is IMG_CROP_ plus the current time down to milliseconds in yyyyMMdd_HHmmssSSS form.
     * Any exception is printed and null is returned, so callers must handle a null path.
     */
    public static String createCropImagePath() {
        try {
            HHSoftFileUtils.createDirectory(PictureDirs.pictureRootDir);
            Context context = HuahanApplication.getAppContext();
            String imageName = "IMG_CROP_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + ".jpg";
            File tempCropFile;
            // From API 30 the crop target is also registered in MediaStore under its
            // display name and JPEG type (its path may not be set from API 30) before the path is returned.
            if (Build.VERSION.SDK_INT >= 30) {
                // Both branches build the same file path, so the caller gets the same kind of
                // result on every API level.
                tempCropFile = new File(PictureDirs.pictureRootDir + imageName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // The Uri of the inserted row is not kept; the method still returns only the file
                // path.
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                tempCropFile = new File(PictureDirs.pictureRootDir + imageName);
            }
            return tempCropFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 启动裁剪界面
     *
     * @param activity    {@link Activity}
     * @param imagePath   需要裁剪的图片的路径
     * @param cropImgPath 裁剪后的图片的路径
     * @param widthScale  裁剪框宽度比例
     * @param heightScale 裁剪框高度比例
     * @param cropWidth   裁剪框宽度
     * @param requestCode requestCode
     */
    public static void startCrop(Activity activity, String imagePath, String cropImgPath,
                                 int widthScale, int heightScale, int cropWidth, int requestCode) {
        // A null or empty path starts nothing, so the caller's onActivityResult is never called
        // for this request.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30 及以上：先把图片复制到应用目录，再通过 FileProvider 交给裁剪应用
            String tempCropFileDir;
            if (HHSoftFileUtils.hasSdcard()) {
                tempCropFileDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
            } else {
                // With no SD card, a fixed folder inside the app's private data is used as the
                // copy target.
                tempCropFileDir = "/data/data/com.zenroto.tajicommunity/Pictures/";
            }
            HHSoftFileUtils.createDirectory(tempCropFileDir);
            // The source is copied into the app's own folder so that FileProvider can share it. A
            // failed copy returns quietly, with no crop screen and no result.
            String tempCropFilePath = tempCropFileDir + System.currentTimeMillis() + ".jpg";
            if (!HHSoftFileUtils.copyFile(imagePath, tempCropFilePath)) {
                // 复制失败则不启动裁剪
                return;
            }
            // The authority must match a FileProvider declared in the manifest as the package name
            // plus ".FileProvider"; otherwise getUriForFile throws IllegalArgumentException.
            Uri tempCropFileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tempCropFilePath));
            intent.setDataAndType(tempCropFileUri, "image/*");
        } else {
            // Below API 30, the crop app gets a MediaStore content Uri, which getImageContentUri
            // looks up or creates from the path.
            intent.setDataAndType(getImageContentUri(activity, imagePath), "image/*");
        }
        // 开启裁剪
        intent.putExtra("crop", "true");
        // 指定裁剪区域的宽高比例（根据widthScale，heightScale指定）
        intent.putExtra("aspectX", widthScale);
        intent.putExtra("aspectY", heightScale);
        // 输出宽度，高度按宽高比例计算
        intent.putExtra("outputX", cropWidth);
        // The multiplication comes before the integer division so precision is kept: cropWidth 600
        // with a 4:3 ratio gives 600*3/4 = 450. A widthScale of 0 throws ArithmeticException.
        intent.putExtra("outputY", cropWidth * heightScale / widthScale);
        // These flags let the crop app read the input Uri and write its output.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With return-data false, the cropped image is not sent back as a bitmap in the result
        // extras; it is expected at EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);
        // 设置输出的文件路径
        if (!TextUtils.isEmpty(cropImgPath)) {
            // If cropImgPath is empty, no output location is given to the crop app.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImgPath)));
        }
        activity.startActivityForResult(intent, requestCode);
    }


    public static Uri getImageContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    public static void openPicker(Context context, int maxSelectNum, int imageSpanCount, boolean isSingleSelected) {
        // The request code is fixed, so callers of openPicker must check for this same value in
        // onActivityResult.
        openPictureSelector(context, maxSelectNum, imageSpanCount, isSingleSelected, 0x0bc);
    }

    /**
     * 打开图片选择控件
     *
     * @param context         activity
     * @param maxSelectNum    最大选择图片数
     * @param imageSpanCount  列表列数
     * @param isSingleSelect  是否是单选
     * @param selectCode      请求code
     */
    public static void openPictureSelector(Context context, int maxSelectNum, int imageSpanCount, boolean isSingleSelect, int selectCode) {
        String outputCameraPath = PictureDirs.pictureDir;
        HHSoftFileUtils.createDirectory(outputCameraPath);
        // context is cast to Activity, so passing any other Context throws ClassCastException.
        PicturePickerOptions selector = PicturePicker.create((Activity) context)
                .openGallery(maxSelectNum);
        selector.theme(R.style.picture_default_style);
        selector.imageSpanCount(imageSpanCount);
        selector.minSelectNum(1);
        selector.itemSpacing(4);
        selector.selectionMode(2);
        selector.previewImage(false);
        selector.previewVideo(false);
        selector.isCamera(true);
        selector.isZoomAnim(true);
        selector.enableCrop(false);
        selector.setOutputCameraPath("tajicommunity");
        selector.compress(false);
        selector.hideBottomControls(true);
        selector.openClickSound(false);
        selector.showCropGrid(false);
        selector.minimumCompressSize(200);
        selector.glideOverride(160, 160);
        selector.withAspectRatio(1, 1);
        selector.freeStyleCropEnabled(true);
        selector.rotateEnabled(true);
        selector.scaleEnabled(true);
        selector.circleDimmedLayer(false);
        selector.showCropFrame(false);
        // Selected videos must run between 3 and 15 seconds, while in-picker recording allows up
        // to 60 seconds.
        selector.videoMaxSecond(15);
        selector.recordVideoSecond(60);
        selector.videoMinSecond(3);
        // This launches the picker; the chosen items come back to the activity under selectCode.
        selector.forResult(selectCode);
    }

    public static void openPictureBrowser(Context context, int position, ArrayList<? extends IImageBrower> imageBrowseInfoList) {
        Intent intent = new Intent(context, PictureBrowserActivity.class);
        intent.putExtra("flag_image_position", position);
        // The list travels as a Serializable extra, so every element must be serializable. These
        // two keys are what PictureBrowserActivity reads its position and list from.
        intent.putExtra("flag_image_list", imageBrowseInfoList);
        context.startActivity(intent);
    }

    /**
     * 显示到相册
     *
     * @param context   context
     * @param imagePath 图片路径
     */
    public static void scanMediaFile(Context context, String imagePath) {
        // An empty or null path sends nothing.
        if (!TextUtils.isEmpty(imagePath)) {
            Uri uri = Uri.fromFile(new File(imagePath));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
    }

}
