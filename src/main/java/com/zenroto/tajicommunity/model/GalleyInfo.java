/*
 * Carries three image address strings and exposes them through the IImageBrower interface as the
 * big, source and thumbnail images. The interface getters return the same fields as the plain
 * getters, while the type, size and video queries return fixed answers.
 */
package com.zenroto.tajicommunity.model;

import com.zenvirix.imp.IImageBrower;

import java.util.Map;

public class GalleyInfo implements IImageBrower {

    private String bigImg;
    private String sourceImg;
    private String thumbImg;

    public String getBigImg() {
        return bigImg;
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

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    @Override
    public String bigImage() {
        return bigImg;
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
     * Always null, as are the size map and video path below, so callers get none of these from
     * this class.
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
    public Map<String, Integer> widthAndHeight() {
        return null;
    }

    @Override
    public String videoPath() {
        return null;
    }
}
