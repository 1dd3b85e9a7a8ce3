/*
 * Builds directory paths, each ending in a slash, for pictures or downloads, chosen by an integer
 * mode. When external storage is absent, every mode returns one fixed path under the app's data
 * directory. The static path fields are computed when their class is initialized, so the
 * application instance must already exist for modes 3 and 4. getPicturePath and getPictureDir have
 * identical bodies.
 */
package com.zenroto.tajicommunity.config;

import android.os.Environment;

import com.zenvirix.hhsoftsdkkit.picture.tools.SdkVersionUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenroto.tajicommunity.base.HuahanApplication;

/**
 * 图片路径工具类
 */
public class StoragePaths {
    /**
     * Mode 0 falls into the default branch, giving the public Pictures directory plus
     * /tajicommunity/.
     */
    public static final String rootPicturePath = getPictureDir(0);
    /**
     * Initialized separately from the outer class, on its first access, using modes 1, 0 and 2.
     */
    public static class PictureDirs {
        public static final String pictureRootDir = getPicturePath(1);
        public static final String pictureDir = getPicturePath(0);
        public static final String appPictureDir = getPicturePath(2);
    }
    /**
     * Mode 1: public Pictures root on Android Q, else Pictures/tajicommunity/. Mode 2, and any
     * value other than 1 to 4: Pictures/tajicommunity/. Mode 3: app-specific external Downloads.
     * Mode 4: app-specific external Pictures.
     */
    public static String getPicturePath(int mode) {
        if (HHSoftFileUtils.hasExternalStorage()) {
            if (1 == mode) {
                // On Android Q mode 1 drops the tajicommunity subfolder and returns the public
                // Pictures directory itself.
                if (SdkVersionUtils.isAndroidQ()) {
                    return Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + "/";
                }
                return Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/tajicommunity/";
            } else if (2 == mode) {
                return Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/tajicommunity/";
            } else if (3 == mode) {
                // Needs HuahanApplication.onCreate to have run, since getAppContext reads the
                // static instance.
                return HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        + "/";
            } else if (4 == mode) {
                return HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        + "/";
            } else {
                return Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/tajicommunity/";
            }
        } else {
            // Chosen for every mode when hasExternalStorage reports false.
            return "/data/data/com.zenroto.tajicommunity/Pictures/";
        }
    }
    /**
     * Same mode mapping as getPicturePath.
     */
    public static String getPictureDir(int mode) {
        if (HHSoftFileUtils.hasExternalStorage()) {
            if (1 == mode) {
                if (SdkVersionUtils.isAndroidQ()) {
                    return Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + "/";
                }
                return Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/tajicommunity/";
            } else if (2 == mode) {
                return Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/tajicommunity/";
            } else if (3 == mode) {
                return HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        + "/";
            } else if (4 == mode) {
                return HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        + "/";
            } else {
                return Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/tajicommunity/";
            }
        } else {
            return "/data/data/com.zenroto.tajicommunity/Pictures/";
        }
    }
}
