/*
 * Describes one related item as a flat set of strings and is the element type of the
 * recommendation list in TaiJiNewsInfo. Beside the descriptive and count fields it carries
 * examineState, examineTime, refuseReason, adminID and orderWeight. Each field has one plain
 * getter and setter, and none of these fields depends on another. The class never checks that one
 * field's value fits another, such as refuseReason against examineState, so any such rule lives in
 * the code that fills it.
 */
package com.zenroto.tajicommunity.model.taijihome;

/**
 * Fields start as null and the accessors never put in defaults, so a partly filled instance
 * returns null for each field that was not set.
 */
public class TaiJiNewsRecommentInfo {

	private String encyclopediasID; // 资讯ID
	private String encyclopediasTitle; // 标题
	private String encyclopediasDesc; // 描述
	private String encyclopediasType; // 类型
	private String encyclopediasClassID; // 分类ID
	private String coverImg; // 封面

	private String videoUrl; // 视频地址
	private String inventedNum;
	private String viewNum;
	private String commentNum; // 评论数量
	private String collectNum; // 收藏人数
	private String addTime; // 加入时间
	/**
	 * This class and TaiJiNewsInfo repeat many field names but share no supertype or converter
	 * here. Copying one into the other is therefore field-by-field work, and a field added to one
	 * is not picked up by the other.
	 */
	private String userID; // 创始人ID
	private String nickName; // 创始人昵称

	private String headImg; // 头像
	private String isRecommend;
	/**
	 * examineState and examineTime are plain Strings with no enum or date type, so an unexpected
	 * state or a malformed time is not rejected at this level.
	 */
	private String examineState;
	private String examineTime;
	private String refuseReason;
	private String adminID;
	private String userToken;
	/**
	 * orderWeight is a String, so sorting by it as is compares text, and "10" sorts before "9".
	 * Numeric order needs parsing first, and that fails on empty or non-numeric values.
	 */
	private String orderWeight; // 排序权重

	public String getAddTime() {
		return addTime;
	}

	public String getAdminID() {
		return adminID;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public String getEncyclopediasClassID() {
		return encyclopediasClassID;
	}

	public String getEncyclopediasDesc() {
		return encyclopediasDesc;
	}

	public String getEncyclopediasID() {
		return encyclopediasID;
	}

	public String getEncyclopediasTitle() {
		return encyclopediasTitle;
	}

	public String getEncyclopediasType() {
		return encyclopediasType;
	}

	public String getExamineState() {
		return examineState;
	}

	public String getExamineTime() {
		return examineTime;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getInventedNum() {
		return inventedNum;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOrderWeight() {
		return orderWeight;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserToken() {
		return userToken;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getViewNum() {
		return viewNum;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAdminID(String adminID) {
		this.adminID = adminID;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public void setEncyclopediasClassID(String encyclopediasClassID) {
		this.encyclopediasClassID = encyclopediasClassID;
	}

	public void setEncyclopediasDesc(String encyclopediasDesc) {
		this.encyclopediasDesc = encyclopediasDesc;
	}

	public void setEncyclopediasID(String encyclopediasID) {
		this.encyclopediasID = encyclopediasID;
	}

	public void setEncyclopediasTitle(String encyclopediasTitle) {
		this.encyclopediasTitle = encyclopediasTitle;
	}

	public void setEncyclopediasType(String encyclopediasType) {
		this.encyclopediasType = encyclopediasType;
	}

	public void setExamineState(String examineState) {
		this.examineState = examineState;
	}

	public void setExamineTime(String examineTime) {
		this.examineTime = examineTime;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setInventedNum(String inventedNum) {
		this.inventedNum = inventedNum;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOrderWeight(String orderWeight) {
		this.orderWeight = orderWeight;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}

}
