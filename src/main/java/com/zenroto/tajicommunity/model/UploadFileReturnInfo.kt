/*
 * Pairs a source file name with an image URL, both mutable strings.
 */
package com.zenroto.tajicommunity.model

data class UploadFileReturnInfo(
    var sourceFileName: String,
    var imgUrl: String
)
