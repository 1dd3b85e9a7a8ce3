/*
 * Describes one store in a list, with its name, address, coach count, distance, logo, coordinates,
 * class list and an isClicked flag. It is Parcelable, so it can be written to and read from an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when Android rebuilds the
 * object. A new field must be added at the same position in both methods, or every later value is
 * read into the wrong field.
 */
package com.zenroto.tajicommunity.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreInfo implements Parcelable {

    /**
     * Android uses this to rebuild objects from a Parcel. newArray only allocates an array of the
     * given size, filled with nulls.
     */
    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel in) {
            return new StoreInfo(in);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };

    private String storeID;
    private String storeName;
    private String addressName;
    private String addressDetail;
    private String coachNum;
    private String distance;
    private String storeLogo;
    private String joinType;//是否加盟
    private String storeLng;
    private String storeLat;
    private String distanceNum;
    /**
     * This is the only boolean field, so it travels through the parcel as one byte.
     */
    private boolean isClicked;
    private List<StoreTypeInfo> storeClassList;

    /**
     * This is the only constructor and it is protected, so code outside this package and its
     * subclasses gets an instance from CREATOR. The reads must follow writeToParcel exactly:
     * eleven strings, then the flag byte, then the class list.
     */
    protected StoreInfo(Parcel in) {
        storeID = in.readString();
        storeName = in.readString();
        addressName = in.readString();
        addressDetail = in.readString();
        coachNum = in.readString();
        distance = in.readString();
        storeLogo = in.readString();
        joinType = in.readString();
        storeLng = in.readString();
        storeLat = in.readString();
        distanceNum = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isClicked = in.readByte() != 0;
        // Rebuilds each element with StoreTypeInfo.CREATOR; a list written as null comes back as
        // null, not as an empty list.
        storeClassList = in.createTypedArrayList(StoreTypeInfo.CREATOR);
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCoachNum() {
        return coachNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceNum() {
        return distanceNum;
    }

    public String getJoinType() {
        return joinType;
    }

    public List<StoreTypeInfo> getStoreClassList() {
        return storeClassList;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreLat() {
        return storeLat;
    }

    public String getStoreLng() {
        return storeLng;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isClicked() {
        return isClicked;
    }



    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setCoachNum(String coachNum) {
        this.coachNum = coachNum;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceNum(String distanceNum) {
        this.distanceNum = distanceNum;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setStoreClassList(List<StoreTypeInfo> storeClassList) {
        this.storeClassList = storeClassList;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreLat(String storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(String storeLng) {
        this.storeLng = storeLng;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Includes every field. The class list appears through the list's own toString, so its text
     * depends on StoreTypeInfo.
     */
    @Override
    public String toString() {
        return "StoreInfo{" +
                "storeID='" + storeID + '\'' +
                ", storeName='" + storeName + '\'' +
                ", addressName='" + addressName + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", coachNum='" + coachNum + '\'' +
                ", distance='" + distance + '\'' +
                ", storeLogo='" + storeLogo + '\'' +
                ", joinType='" + joinType + '\'' +
                ", storeLng='" + storeLng + '\'' +
                ", storeLat='" + storeLat + '\'' +
                ", distanceNum='" + distanceNum + '\'' +
                ", isClicked=" + isClicked +
                ", storeClassList=" + storeClassList +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(storeID);
        parcel.writeString(storeName);
        parcel.writeString(addressName);
        parcel.writeString(addressDetail);
        parcel.writeString(coachNum);
        parcel.writeString(distance);
        parcel.writeString(storeLogo);
        parcel.writeString(joinType);
        parcel.writeString(storeLng);
        parcel.writeString(storeLat);
        parcel.writeString(distanceNum);
        // Stores the boolean as 1 or 0, since it is written here as a byte.
        parcel.writeByte((byte) (isClicked ? 1 : 0));
        // Writes each StoreTypeInfo through its own writeToParcel, or a null marker if the list is
        // null. The constructor reads it back with createTypedArrayList.
        parcel.writeTypedList(storeClassList);
    }
}
