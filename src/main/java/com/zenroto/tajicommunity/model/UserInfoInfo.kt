package com.zenroto.tajicommunity.model

/**
 * Every field is a non-null String, birthTime included, so dates need parsing.
 */
data class UserInfoInfo(

    var userToken: String,//token
    var headImg: String,//头像
    var nickName: String,//昵称
    var artName: String,//门派
    var userAccountId: String,//用户id
    var userClassId: String,//太极类型
    var loginName: String,//用户名
    var sex: String,//性别
    var birthTime: String,//生日
    var cityName: String,//城市
    var userClassName: String//太极类型名字

)
