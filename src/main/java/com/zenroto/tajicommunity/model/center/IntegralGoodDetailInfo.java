/*
 * Describes one points-store product for a detail view: name, price, points needed, stock and
 * sales counts, shelf and deletion flags, a description, and a list of gallery images held in the
 * nested GoodGalleryInfo class. Everything is a String, and this class neither parses values nor
 * cross-checks them, for example stock against sales.
 */
package com.zenroto.tajicommunity.model.center;

import java.util.List;

/**
 * Function:积分商品详情
 */

public class IntegralGoodDetailInfo {
    //添加时间
    private String addTime;
    //商品详情
    private String goodsDetails;
    //商品图集
    private List<GoodGalleryInfo> goodsGalleryList;
    //商品编号
    private String goodsID;
    //商品图片
    private String goodsImg;
    //商品名称
    private String goodsName;
    //商品金额
    private String goodsPrice;
    //商品需要兑换的积分
    private String integralNum;
    //是否删除
    private String isDelete;
    //是否上架
    private String isShelf;
    //销售数
    private String saleNum;
    //库存量
    private String stockNum;
    //虚拟销售数
    private String virtualSaleNum;

    public String getAddTime() {
        return addTime;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    /**
     * Returns the stored list itself, or null until one is set, so edits made through it change
     * this object's gallery.
     */
    public List<GoodGalleryInfo> getGoodsGalleryList() {
        return goodsGalleryList;
    }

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

    public String getIntegralNum() {
        return integralNum;
    }

    /**
     * The deletion flag and the shelf flag are separate strings that this class does not relate,
     * so each is read on its own.
     */
    public String getIsDelete() {
        return isDelete;
    }

    public String getIsShelf() {
        return isShelf;
    }

    /**
     * saleNum and virtualSaleNum are kept apart and neither is added to the other here, so any
     * displayed total is left to the caller.
     */
    public String getSaleNum() {
        return saleNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getVirtualSaleNum() {
        return virtualSaleNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setGoodsGalleryList(List<GoodGalleryInfo> goodsGalleryList) {
        this.goodsGalleryList = goodsGalleryList;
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

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsShelf(String isShelf) {
        this.isShelf = isShelf;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setVirtualSaleNum(String virtualSaleNum) {
        this.virtualSaleNum = virtualSaleNum;
    }

    /**
     * Function: 商品图片集
     */
    public class GoodGalleryInfo {
        //大图
        private String bigImg;

        //图集ID
        private String galleryID;

        //原图
        private String sourceImg;

        //缩略图
        private String thumbImg;

        /**
         * GoodGalleryInfo is a non-static inner class, so an instance can only be created through
         * an existing IntegralGoodDetailInfo, as in detail.new GoodGalleryInfo(). It holds a
         * gallery ID plus big, source and thumbnail image addresses.
         */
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

        /**
         * Setters keep the given strings unchanged, and nothing ties the three image addresses to
         * one another or to galleryID.
         */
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
    }
}
