/*
 * Holds one user address record as strings behind plain getters and setters, with the region given
 * as separate province, city and district IDs plus a city_name. Nothing here ties city_name to
 * city_id or checks that the three IDs form a valid chain, so the code that fills the record must
 * keep them in step.
 */
package com.zenroto.tajicommunity.model.usercenter;

public class UserAddressInfo {

	private String user_id; // 用户ID
	private String address_id; // 地址id
	private String contact_name; // 联系人名称
	private String contact_tel; // 联系电话
	private String province_id; // 省id
	private String city_id; // 市id
	private String district_id; // 区域id
	private String address_detail; // 详细地址
	/**
	 * is_default is a String rather than a boolean, and nothing here stops several addresses of
	 * one user from all carrying the same marker. Keeping one default per user is left to whoever
	 * sets the value.
	 */
	private String is_default; // 是否默认地址
	private String city_name;

	public String getAddress_detail() {
		return address_detail;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getCity_id() {
		return city_id;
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

	public String getDistrict_id() {
		return district_id;
	}

	public String getIs_default() {
		return is_default;
	}

	public String getProvince_id() {
		return province_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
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

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
