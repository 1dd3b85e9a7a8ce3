/*
 * Read-only holder for one points-shop goods entry: six String fields, each returned as is by its
 * getter; with no setters or constructor arguments, a field that nothing else fills reads as null,
 * and prices and counts stay text rather than numbers.
 */
package com.zenroto.tajicommunity.model;

/**
 * Function:积分商品（goodslist）
 */
public class IntegralGoodInfo {
    //商品ID
    private String goods_id;
    //商品图片
    private String goods_img;
    //商品名称
    private String goods_name;
    //商品价格
    private String goods_price;
    //商品需要积分数
    private String integral_num;
    //销量
    private String sale_nums;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getIntegral_num() {
        return integral_num;
    }

    public String getSale_nums() {
        return sale_nums;
    }
}
