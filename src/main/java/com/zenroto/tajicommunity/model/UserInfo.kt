package com.zenroto.tajicommunity.model

/**
 * Counts, points and earnings are Strings, so parse them before arithmetic. Every field is
 * non-null, and equality compares all fields, token included.
 */
data class UserInfo(

    var userToken: String,//用户Token
    var headImg: String,//头像
    var nickName: String,//昵称
    var isMember: String,//是否是会员
    var userType: String,
    var userAccountId: String,//用户Id
    var followCount: String,//关注数
    var fansCount: String,//粉丝数
    var praiseCount: String,//点赞数
    var collectCount: String,//收藏数
    var accumulatePoints: String,//积分数
    var userFees: String,//所得收益
    var fistCoin: String,//所得太极币
    var storeState: String,
    var coachState: String,
    var storeNoPassReason: String,//店铺审核未通过理由
    var coachNoPassReason: String,//教练审核未通过理由
    var memberExpireTime: String,//到期时间
    var settledExpireTime: String,//入驻到期时间
    var specialRate: String,//入驻特殊利率

    var isUse: Int

)
