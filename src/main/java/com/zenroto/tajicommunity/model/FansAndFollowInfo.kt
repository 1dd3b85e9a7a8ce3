/*
 * Carries one follower or followed-user entry; every field, flags included, is a mutable string.
 */
package com.zenroto.tajicommunity.model

data class FansAndFollowInfo(
    var followID: String,  //粉丝或关注ID
    var followUserID: String,
    var isFollowUser: String,
    var isFollow: String,
    var userToken: String,
    var headImg: String,
    var nickName: String,
    var userID: String
)
