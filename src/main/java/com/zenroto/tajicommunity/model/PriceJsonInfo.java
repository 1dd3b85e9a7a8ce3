/*
 * Carries the three price strings of a specification and makes them Parcelable so they can pass
 * between Android components. writeToParcel and the Parcel constructor must use the same order:
 * price type, then member price, then market price. CREATOR calls that constructor to rebuild
 * instances.
 */
package com.zenroto.tajicommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：规格中的价格信息字符串转为json数据
 */
public class PriceJsonInfo implements Parcelable {

    private String price_type;
    private String member_price;
    private String market_price;

    /**
     * Reads fields in exactly the write order; because all three are strings, swapping two reads
     * would silently move, for example, the member price into the market price field.
     */
    protected PriceJsonInfo(Parcel in) {
        price_type = in.readString();
        member_price = in.readString();
        market_price = in.readString();
    }

    /**
     * With only the protected constructor declared, code outside the package and its subclasses
     * can get instances only through CREATOR.
     */
    public static final Creator<PriceJsonInfo> CREATOR = new Creator<PriceJsonInfo>() {
        @Override
        public PriceJsonInfo createFromParcel(Parcel in) {
            return new PriceJsonInfo(in);
        }

        @Override
        public PriceJsonInfo[] newArray(int size) {
            return new PriceJsonInfo[size];
        }
    };

    public String getMarket_price() {
        return market_price;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    @Override
    public String toString() {
        return "PriceJsonInfo{" +
                "price_type='" + price_type + '\'' +
                ", member_price='" + member_price + '\'' +
                ", market_price='" + market_price + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price_type);
        dest.writeString(member_price);
        dest.writeString(market_price);
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
