/*
 * Field-less marker type that carries no data; only its class identifies it.
 */
package com.zenroto.tajicommunity.event;

public class UpdateEvent {
}
