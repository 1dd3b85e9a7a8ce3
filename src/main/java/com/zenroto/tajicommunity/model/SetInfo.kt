/*
 * Holds settings values as strings, including whether login and pay passwords exist.
 */
package com.zenroto.tajicommunity.model

data class SetInfo(
    var isHaveLoginPwd: String,
    var isHavePayPwd: String,
    var customTel: String,
    var wxHeadImg: String,
    var wxNickName: String
)
