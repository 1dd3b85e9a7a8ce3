/*
 * Carries one coupon's definition together with one user's holding of it, all as strings behind
 * paired getters and setters. The stock fields (couponNum, receiveNum, leftNum) and the per-user
 * fields (userLimitNum, userReceiveNum) are stored separately and never derived from each other.
 * For couponNum "100" and receiveNum "30", leftNum holds whatever was set, not "70". Likewise
 * nothing here compares userReceiveNum with userLimitNum.
 */
package com.zenroto.tajicommunity.model.usercenter;

public class CouponInfo {

	private String couponID;// 优惠券ID
	private String storeID; // 商铺ID
	private String storeName; // 商铺名称
	private String couponName;// 优惠券名称
	private String couponType;// 优惠券类型
	/**
	 * couponFees and lowFees are Strings, so amounts are not parsed or rounded here. Comparing an
	 * order total against lowFees needs parsing by the caller, which fails on empty or non-numeric
	 * text.
	 */
	private String couponFees;// 优惠券面额
	private String lowFees; // 低消
	private String couponNum; // 总库存
	private String userLimitNum;// 用户限领次数
	private String receiveNum;// 已领取数量
	private String leftNum;// 剩余数量
	/**
	 * startTime and endTime are kept as text with no format check, so this class cannot tell
	 * whether a coupon is in date. Any start-before-end rule must be checked where the values are
	 * used.
	 */
	private String startTime; // 开始时间
	private String endTime; // 截止时间
	private String addTime; // 添加时间
	private String userCouponID; // 用户优惠券ID
	private String userReceiveNum; // 用户已领取数量

	/**
	 * Every getter returns null until its setter has run, since no field has an initializer.
	 */
	public String getAddTime() {
		return addTime;
	}

	public String getCouponFees() {
		return couponFees;
	}

	public String getCouponID() {
		return couponID;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getLeftNum() {
		return leftNum;
	}

	public String getLowFees() {
		return lowFees;
	}

	public String getReceiveNum() {
		return receiveNum;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStoreID() {
		return storeID;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getUserCouponID() {
		return userCouponID;
	}

	public String getUserLimitNum() {
		return userLimitNum;
	}

	public String getUserReceiveNum() {
		return userReceiveNum;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCouponFees(String couponFees) {
		this.couponFees = couponFees;
	}

	public void setCouponID(String couponID) {
		this.couponID = couponID;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLeftNum(String leftNum) {
		this.leftNum = leftNum;
	}

	public void setLowFees(String lowFees) {
		this.lowFees = lowFees;
	}

	public void setReceiveNum(String receiveNum) {
		this.receiveNum = receiveNum;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setUserCouponID(String userCouponID) {
		this.userCouponID = userCouponID;
	}

	public void setUserLimitNum(String userLimitNum) {
		this.userLimitNum = userLimitNum;
	}

	public void setUserReceiveNum(String userReceiveNum) {
		this.userReceiveNum = userReceiveNum;
	}

}
