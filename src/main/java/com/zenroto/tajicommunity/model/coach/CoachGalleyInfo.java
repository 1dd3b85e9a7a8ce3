/*
 * Holds one gallery image record, made of an ID plus source, big and thumbnail image strings, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel writes the
 * four strings, and CREATOR rebuilds the object through the protected constructor, which reads
 * them back.
 */
package com.zenroto.tajicommunity.model.coach;

import android.os.Parcel;
import android.os.Parcelable;

//教练图集信息
public class CoachGalleyInfo implements Parcelable {

    private String galleryID;
    private String sourceImg;
    private String bigImg;
    private String thumbImg;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering one side without
     * the other would put values into the wrong fields.
     */
    protected CoachGalleyInfo(Parcel in) {
        galleryID = in.readString();
        sourceImg = in.readString();
        bigImg = in.readString();
        thumbImg = in.readString();
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getGalleryID() {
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

    public void setGalleryID(String galleryID) {
        this.galleryID = galleryID;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public static final Creator<CoachGalleyInfo> CREATOR = new Creator<CoachGalleyInfo>() {
        @Override
        public CoachGalleyInfo createFromParcel(Parcel in) {
            return new CoachGalleyInfo(in);
        }

        @Override
        public CoachGalleyInfo[] newArray(int size) {
            return new CoachGalleyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the reads in the Parcel constructor.
        dest.writeString(galleryID);
        dest.writeString(sourceImg);
        dest.writeString(bigImg);
        dest.writeString(thumbImg);
    }
}
