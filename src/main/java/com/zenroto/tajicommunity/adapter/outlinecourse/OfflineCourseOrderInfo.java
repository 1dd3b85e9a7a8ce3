/*
 * Carries an offline course order's course id, order id, order number and payment amount, all
 * stored as plain strings with no parsing or checks. Because it is Serializable, it can be put
 * into an Intent extra or a Bundle.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

import java.io.Serializable;

public class OfflineCourseOrderInfo implements Serializable{
	private String	offlineCourseID;
	private String	orderID;
	private String	orderSn;
	private String	payAmount;
	
	public String getOfflineCourseID() {
		return offlineCourseID;
	}
	public String getOrderID() {
		return orderID;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getPayAmount() {
		return payAmount;
	}
	public void setOfflineCourseID(String offlineCourseID) {
		this.offlineCourseID = offlineCourseID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
}
