package com.zenvirix.hhsoftsdkkit.picture.entity;

import java.io.Serializable;

/** A picked picture or video: its local path and, when compressed, the compressed file's path. */
public class LocalMedia implements Serializable {
    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
