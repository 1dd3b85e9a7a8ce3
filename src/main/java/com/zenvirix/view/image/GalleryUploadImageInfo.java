/*
 * Holds one picture for the upload grid. The path constructor points the thumbnail, big and source
 * images at the same local path. The setters let a server picture carry different URLs and a
 * gallery id. Through IImageBrower it reports a still image of type "0", with no size map and no
 * video.
 */
package com.zenvirix.view.image;

import com.zenvirix.imp.IImageBrower;

import java.util.Map;

/** One picture of a GalleryUploadImageView: a local path, or a server picture with its gallery id. */
public class GalleryUploadImageInfo implements IImageBrower {
    /**
     * An empty galleryId marks a picture as not yet on the server;
     * GalleryUploadImageView.getLocalImageList filters on it.
     */
    private String thumbImage, bigImage, sourceImage, galleryId;

    public GalleryUploadImageInfo() {
    }

    public GalleryUploadImageInfo(String path) {
        thumbImage = bigImage = sourceImage = path;
    }

    public void setThumbImage(String thumbImage) { this.thumbImage = thumbImage; }

    public void setBigImage(String bigImage) { this.bigImage = bigImage; }

    public void setSourceImage(String sourceImage) { this.sourceImage = sourceImage; }

    public void setGalleryId(String galleryId) { this.galleryId = galleryId; }

    public String getGalleryId() { return galleryId; }

    @Override
    public String thumbImage() { return thumbImage; }

    @Override
    public String bigImage() { return bigImage; }

    @Override
    public String sourceImage() { return sourceImage; }

    @Override
    public String imageType() { return "0"; }

    @Override
    public boolean isGif() { return false; }

    @Override
    public Map<String, Integer> widthAndHeight() { return null; }

    @Override
    public String videoPath() { return null; }
}
