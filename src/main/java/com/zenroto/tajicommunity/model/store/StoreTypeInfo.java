/*
 * Carries one store category (ID, name, icon and clicked flag) and implements Android's Parcelable
 * so it can be passed between components. writeToParcel flattens the fields, and CREATOR rebuilds
 * an object through the protected Parcel constructor. The write side and the read side must agree
 * on field order and encoding.
 */
package com.zenroto.tajicommunity.model.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商铺类型信息
 */

public class StoreTypeInfo implements Parcelable {

    // 成员变量
    private String storeClassID;       //  商铺类别id

    private String className;      //  类别名称

    private String classImg;       //  类别图标

    /**
     * Starts false and is written into the parcel, so the clicked state survives being passed
     * through a Parcel.
     */
    private boolean isClicked=false;

    public StoreTypeInfo() {
    }

    public String getClassImg() {
        return classImg;
    }

    public String getClassName() {
        return className;
    }

    public String getStoreClassID() {
        return storeClassID;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setStoreClassID(String storeClassID) {
        this.storeClassID = storeClassID;
    }

    @Override
    public String toString() {
        return "StoreTypeInfo{" +
                "storeClassID='" + storeClassID + '\'' +
                ", className='" + className + '\'' +
                ", classImg='" + classImg + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeClassID);
        dest.writeString(this.className);
        dest.writeString(this.classImg);
        // The boolean goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true. A new field must be written here and read at the same position in
        // the Parcel constructor, or every later field is read shifted.
        dest.writeByte(this.isClicked ? (byte) 1 : (byte) 0);
    }

    protected StoreTypeInfo(Parcel in) {
        this.storeClassID = in.readString();
        this.className = in.readString();
        this.classImg = in.readString();
        this.isClicked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StoreTypeInfo> CREATOR = new Parcelable.Creator<StoreTypeInfo>() {
        @Override
        public StoreTypeInfo createFromParcel(Parcel source) {
            return new StoreTypeInfo(source);
        }

        @Override
        public StoreTypeInfo[] newArray(int size) {
            return new StoreTypeInfo[size];
        }
    };
}
