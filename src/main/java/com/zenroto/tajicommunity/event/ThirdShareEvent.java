/*
 * Field-less marker event; DynamicListFragment receives it on the main thread and reloads from
 * page one.
 */
package com.zenroto.tajicommunity.event;

public class ThirdShareEvent {
}
