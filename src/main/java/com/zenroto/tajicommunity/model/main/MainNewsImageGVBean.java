/*
 * Declares an empty class with no fields or methods.
 */
package com.zenroto.tajicommunity.model.main;

public class MainNewsImageGVBean {
}
