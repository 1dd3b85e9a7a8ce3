/*
 * Groups three image strings for one file: source, big and thumb.
 */
package com.zenroto.tajicommunity.model

data class UploadFileInfo(
    var source_img: String,
    var big_img: String,
    var thumb_img: String
)
