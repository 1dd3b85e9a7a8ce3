/*
 * Wraps a single list of UserAlbumInfo albums; the list is held by reference and stays null until
 * set.
 */
package com.zenroto.tajicommunity.model.coach;

import java.util.List;

public class UserAlbumDetailInfo {

    private List<UserAlbumInfo> albumList;

    public List<UserAlbumInfo> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<UserAlbumInfo> albumList) {
        this.albumList = albumList;
    }
}
