/*
 * Wraps a single image URL in one mutable field, img_url.
 */
package com.zenroto.tajicommunity.model

data class SubmitOneImg(var img_url: String)
