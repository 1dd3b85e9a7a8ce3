/*
 * Gathers the full detail of one item: its descriptive and count strings, sharing text, two flag
 * strings and three lists of child records. Each private field has one getter and one setter with
 * no logic between them, so the object is filled field by field and read back unchanged. The lists
 * link it to TaiJiNewsRecommentInfo, to NewCommentInfo and to the imported GalleyInfo. Nothing
 * here keeps the list contents in step with counts such as commentNum; a list of three comments
 * can sit beside any commentNum text.
 */
package com.zenroto.tajicommunity.model.taijihome;

import com.zenroto.tajicommunity.model.GalleyInfo;

import java.util.List;

/**
 * NewCommentInfo is used without an import, so it must be in this same package, and moving either
 * class means adding an import.
 */
public class TaiJiNewsInfo {

	private String encyclopediasID; // 资讯ID
	private String encyclopediasTitle; // 标题
	private String encyclopediasDesc; // 描述
	private String encyclopediasType; // 类型
	private String encyclopediasClassID; // 分类ID
	private String coverImg; // 封面
	private String videoUrl; // 视频地址
	/**
	 * inventedNum and viewNum, like the commented counts, are Strings with no parsing or range
	 * check, so "0", "" and null are all accepted as they are.
	 */
	private String inventedNum;
	private String viewNum;
	private String commentNum; // 评论数量
	private String collectNum; // 收藏人数
	private String addTime; // 加入时间
	private String nickName; // 创始人昵称
	private String headImg; // 头像

	private String userID; // 用户id
	private String shareUrl; // 分享链接
	private String shareTitle; // 分享标题
	private String shareContent; // 分享描述
	private String userToken;

	/**
	 * isRecommend and isCollect are Strings rather than booleans, so callers must compare them as
	 * text, and null means the flag was never set.
	 */
	private String isRecommend; // 推荐标志
	private String isCollect; // 收藏标志

	/**
	 * Every field starts as null, the lists included, so a caller must check for null before
	 * iterating, not only for an empty list.
	 */
	private List<GalleyInfo> galleryList;//图片集合
	private List<NewCommentInfo> commentList; // 评论集合

	private List<TaiJiNewsRecommentInfo> recommentList; // 推荐集合

	public String getAddTime() {
		return addTime;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public List<NewCommentInfo> getCommentList() {
		return commentList;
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

	public List<GalleyInfo> getGalleryList() {
		return galleryList;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getInventedNum() {
		return inventedNum;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public String getNickName() {
		return nickName;
	}

	public List<TaiJiNewsRecommentInfo> getRecommentList() {
		return recommentList;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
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

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	/**
	 * The setter stores the caller's list reference, and getCommentList hands back that same
	 * reference. Adding to or clearing the list outside this object therefore changes what this
	 * object holds.
	 */
	public void setCommentList(List<NewCommentInfo> commentList) {
		this.commentList = commentList;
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

	public void setGalleryList(List<GalleyInfo> galleryList) {
		this.galleryList = galleryList;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setInventedNum(String inventedNum) {
		this.inventedNum = inventedNum;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Like the other list setters, this stores the caller's own list object rather than a separate
	 * one.
	 */
	public void setRecommentList(List<TaiJiNewsRecommentInfo> recommentList) {
		this.recommentList = recommentList;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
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
