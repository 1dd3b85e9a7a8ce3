/*
 * Groups Android permission names by feature: storage read and write, fine location, and camera.
 * Each group can then be requested together as a single array.
 */
package com.zenroto.tajicommunity.config;

import android.Manifest;

public class PermissionGroups {
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };
}
