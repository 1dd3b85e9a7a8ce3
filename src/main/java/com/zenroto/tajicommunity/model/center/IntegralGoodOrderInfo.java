/*
 * Groups what a points-store order carries: one delivery address and a list of goods, each type
 * defined as a nested class here. The outer object only stores and returns these references, so
 * the address and the list stay shared with whoever supplied them.
 */
package com.zenroto.tajicommunity.model.center;

import java.util.List;

/**
 * Function:积分商品订单信息
 */

public class IntegralGoodOrderInfo {

    //物流地址信息
    private UserAddressInfo addressInfo;

    //商品信息
    private List<OrderGoodInfo> goodsList;

    /**
     * Null until setAddressInfo is called.
     */
    public UserAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public List<OrderGoodInfo> getGoodsList() {
        return goodsList;
    }

    public void setAddressInfo(UserAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setGoodsList(List<OrderGoodInfo> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Non-static inner class holding the contact name, phone, city, detailed address and address
     * ID as text. Creating one requires an enclosing IntegralGoodOrderInfo instance, as in
     * order.new UserAddressInfo().
     */
    public class UserAddressInfo {
        //详细地址
        private String addressDetail;

        //地址编号
        private String addressID;

        //市名称
        private String cityName;

        //联系人姓名
        private String contactName;

        //联系人号码
        private String contactTel;

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getAddressID() {
            return addressID;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setAddressID(String addressID) {
            this.addressID = addressID;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }
    }

    /**
     * Non-static inner class for one ordered product, holding its ID, image, name, price and
     * points needed as strings. Like UserAddressInfo, it is created through an enclosing
     * IntegralGoodOrderInfo.
     */
    public class OrderGoodInfo {
        //物品编号
        private String goodsID;

        //物品图片
        private String goodsImg;

        //物品名字
        private String goodsName;

        //物品价格
        private String goodsPrice;

        //需要积分
        private String integeralNum;

        public String getGoodsID() {
            return goodsID;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        /**
         * The field and its accessors are named integeralNum, which differs from integralNum in
         * IntegralGoodDetailInfo, so mapping by name treats the two as different keys.
         */
        public String getIntegeralNum() {
            return integeralNum;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setIntegeralNum(String integeralNum) {
            this.integeralNum = integeralNum;
        }
    }
}
