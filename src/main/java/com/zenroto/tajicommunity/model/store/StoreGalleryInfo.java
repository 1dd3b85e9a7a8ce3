/*
 * Wraps one store gallery image for the IImageBrower interface. bigImage, sourceImage and
 * thumbImage return the big, source and thumb URLs held in the fields. The remaining interface
 * methods return fixed values, so each entry is treated as a still image with no type, video or
 * size data.
 */
package com.zenroto.tajicommunity.model.store;

import com.zenvirix.imp.IImageBrower;

import java.io.Serializable;
import java.util.Map;

public class StoreGalleryInfo implements Serializable,IImageBrower {
    private String bigImg;
    private Integer galleryID;
    private String sourceImg;
    private String thumbImg;

    @Override
    public String bigImage() {
        return bigImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public Integer getGalleryID() {
        return galleryID;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setGalleryID(Integer galleryID) {
        this.galleryID = galleryID;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    @Override
    public String sourceImage() {
        return sourceImg;
    }

    @Override
    public String thumbImage() {
        return thumbImg;
    }

    /**
     * This returns null every time, as do videoPath and widthAndHeight, so code using IImageBrower
     * must handle null for these.
     */
    @Override
    public String imageType() {
        return null;
    }

    @Override
    public boolean isGif() {
        return false;
    }

    @Override
    public String videoPath() {
        return null;
    }

    @Override
    public Map<String, Integer> widthAndHeight() {
        return null;
    }
}
