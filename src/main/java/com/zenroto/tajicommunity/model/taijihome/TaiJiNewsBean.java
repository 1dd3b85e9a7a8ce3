/*
 * Holds one news-style record as plain string fields, each reached only through its own getter and
 * setter. No method reads or changes more than its own field, so setters can be called in any
 * order and any subset can be left unset.
 */
package com.zenroto.tajicommunity.model.taijihome;

/**
 * None of the fields has an initializer, so every getter returns null until its setter has run,
 * and callers that show these values must handle null themselves.
 */
public class TaiJiNewsBean {

	private String encyclopedias_id;
	private String encyclopedias_title;
	private String encyclopedias_desc;
	private String encyclopedias_class_id;
	private String encyclopedias_class_name;
	/**
	 * The counts in comment_num, invented_num, view_num and collect_num are kept as String, so no
	 * arithmetic or range check happens here. Any number parsing, and its failure on empty or
	 * non-numeric text, falls to the caller.
	 */
	private String comment_num;
	private String invented_num;
	private String view_num;
	private String collect_num;
	private String is_recommend;
	private String add_time;
	private String cover_img;
	private String head_img;
	private String nick_name;
	private String video_url;

	/**
	 * Under JavaBeans introspection the property name comes from the accessor, so getAdd_time
	 * names the property add_time. Renaming a field without renaming both of its accessors leaves
	 * any tool that maps by property name using the old name.
	 */
	public String getAdd_time() {
		return add_time;
	}

	public String getCollect_num() {
		return collect_num;
	}

	public String getComment_num() {
		return comment_num;
	}

	public String getCover_img() {
		return cover_img;
	}

	public String getEncyclopedias_class_id() {
		return encyclopedias_class_id;
	}

	public String getEncyclopedias_class_name() {
		return encyclopedias_class_name;
	}

	public String getEncyclopedias_desc() {
		return encyclopedias_desc;
	}

	public String getEncyclopedias_id() {
		return encyclopedias_id;
	}

	public String getEncyclopedias_title() {
		return encyclopedias_title;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getInvented_num() {
		return invented_num;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getVideo_url() {
		return video_url;
	}

	public String getView_num() {
		return view_num;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public void setEncyclopedias_class_id(String encyclopedias_class_id) {
		this.encyclopedias_class_id = encyclopedias_class_id;
	}

	public void setEncyclopedias_class_name(String encyclopedias_class_name) {
		this.encyclopedias_class_name = encyclopedias_class_name;
	}

	public void setEncyclopedias_desc(String encyclopedias_desc) {
		this.encyclopedias_desc = encyclopedias_desc;
	}

	public void setEncyclopedias_id(String encyclopedias_id) {
		this.encyclopedias_id = encyclopedias_id;
	}

	public void setEncyclopedias_title(String encyclopedias_title) {
		this.encyclopedias_title = encyclopedias_title;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setInvented_num(String invented_num) {
		this.invented_num = invented_num;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public void setView_num(String view_num) {
		this.view_num = view_num;
	}

}
