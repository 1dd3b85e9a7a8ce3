/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zenroto.tajicommunity.model;

public class CoachEnterStoreInfo {
}
