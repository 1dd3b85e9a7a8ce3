/*
 * Flat record of one points-store order that puts order, goods, delivery and payment data in a
 * single object. Its fields and accessors use underscore names, unlike IntegralGoodOrderInfo,
 * which splits the address and goods into nested objects. Every value, counts, prices and point
 * totals included, is a String with no parsing or checks. Each field stays null until its setter
 * runs.
 */
package com.zenroto.tajicommunity.model.center;

/**
 * Function:积分商品订单信息
 */

public class GoodOrderForIntegralInfo {

    //下单时间
    private String add_time;

    //详细地址
    private String address_details;

    //商品购买数量
    private String buy_num;

    //市名
    private String city_name;

    //联系人名字
    private String contact_name;

    //联系人号码
    private String contact_tel;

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

    //快递公司
    private String logistics_company;

    //物流单号
    private String logistics_num;

    //备注信息
    private String memo;

    //地址信息ID
    private String order_address_id;

    //订单ID
    private String order_id;

    //订单编号
    private String order_sn;

    //订单状态
    private String order_state;

    //订单所需货币
    private String order_total_fees;

    //订单所需积分
    private String order_total_integral;

    //支付时间
    private String pay_time;

    //支付方式
    private String pay_type;

    /**
     * The order time is kept as text, with no format imposed.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getAddress_details() {
        return address_details;
    }

    /**
     * The quantity is text. Nothing here multiplies it by goods_price or integral_num or derives
     * the order totals from it, so that is left to callers.
     */
    public String getBuy_num() {
        return buy_num;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_tel() {
        return contact_tel;
    }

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

    public String getLogistics_company() {
        return logistics_company;
    }

    public String getLogistics_num() {
        return logistics_num;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * The address ID sits beside the address text fields (city, details, contact), and the two
     * forms travel together with no link enforced between them.
     */
    public String getOrder_address_id() {
        return order_address_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    /**
     * The state is an uninterpreted string, and this class defines no set of allowed values.
     */
    public String getOrder_state() {
        return order_state;
    }

    /**
     * order_total_fees and order_total_integral are independent fields, so setting one leaves the
     * other unchanged and an order can carry both a money total and a point total.
     */
    public String getOrder_total_fees() {
        return order_total_fees;
    }

    public String getOrder_total_integral() {
        return order_total_integral;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * Setters store whatever string they receive, including null or empty, and return nothing, so
     * calls cannot be chained.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress_details(String address_details) {
        this.address_details = address_details;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setIntegral_num(String integral_num) {
        this.integral_num = integral_num;
    }

    public void setLogistics_company(String logistics_company) {
        this.logistics_company = logistics_company;
    }

    /**
     * The logistics company and the tracking number are set separately, and either one may stay
     * null on its own.
     */
    public void setLogistics_num(String logistics_num) {
        this.logistics_num = logistics_num;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrder_address_id(String order_address_id) {
        this.order_address_id = order_address_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_total_fees(String order_total_fees) {
        this.order_total_fees = order_total_fees;
    }

    public void setOrder_total_integral(String order_total_integral) {
        this.order_total_integral = order_total_integral;
    }

    /**
     * pay_time and pay_type are likewise plain text and independent of order_state, and nothing
     * keeps them consistent with it.
     */
    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
