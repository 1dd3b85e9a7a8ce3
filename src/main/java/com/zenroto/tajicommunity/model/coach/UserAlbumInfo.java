/*
 * Describes one user album: ID, name, cover image, count, add time, its owner's ID, nickname, head
 * image and token, and the album's image list. Values are stored and returned unchanged, and the
 * image list is kept by reference.
 */
package com.zenroto.tajicommunity.model.coach;

import com.zenroto.tajicommunity.model.center.AlbumGalleyInfo;

import java.util.List;

public class UserAlbumInfo {

    private String addTime;
    /**
     * Elements are AlbumGalleyInfo from the center package, not UserAlbumGalleyInfo from this
     * package, so code moving images between the two types must convert them.
     */
    private List<AlbumGalleyInfo> albumGalleryList;
    private String albumID;
    private String albumImg;
    private String albumName;
    /**
     * A String, so its value is not checked against the size of albumGalleryList; the two can
     * disagree, and either can be null.
     */
    private String albumNum;
    private String headImg;
    private String nickName;
    private String userID;
    private String userToken;

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers that change it also
     * change this album.
     */
    public List<AlbumGalleyInfo> getAlbumGalleryList() {
        return albumGalleryList;
    }

    public String getAlbumID() {
        return albumID;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumNum() {
        return albumNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAlbumGalleryList(List<AlbumGalleyInfo> albumGalleryList) {
        this.albumGalleryList = albumGalleryList;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumNum(String albumNum) {
        this.albumNum = albumNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
