package com.zenvirix.hhsoftsdkkit.picture.config;

/** Kinds of media a picker opens for. */
public class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
