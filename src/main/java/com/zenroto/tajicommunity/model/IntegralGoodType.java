/*
 * Holds one goods class record as four strings (an id, a name, a show flag and an order weight),
 * each with a getter and setter and no validation.
 */
package com.zenroto.tajicommunity.model;

public class IntegralGoodType {

    private String goods_class_id;
    private String goods_class_name;
    /**
     * Kept as text; the class never interprets it as a boolean.
     */
    private String is_show;
    /**
     * Also text, so any sort by weight must parse it first, because string order puts "10" before
     * "9".
     */
    private String order_weight;

    public String getGoods_class_id() {
        return goods_class_id;
    }

    public String getGoods_class_name() {
        return goods_class_name;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getOrder_weight() {
        return order_weight;
    }

    public void setGoods_class_id(String goods_class_id) {
        this.goods_class_id = goods_class_id;
    }

    public void setGoods_class_name(String goods_class_name) {
        this.goods_class_name = goods_class_name;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setOrder_weight(String order_weight) {
        this.order_weight = order_weight;
    }
}
