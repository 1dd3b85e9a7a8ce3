/*
 * Declares an empty sign-up order type with no fields or methods.
 */
package com.zenroto.tajicommunity.model.activity;

public class ActivitySignUpOrderInfo {
}
