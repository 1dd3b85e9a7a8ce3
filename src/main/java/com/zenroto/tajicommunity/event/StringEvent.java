/*
 * Immutable message object carrying one string, returned unchanged by getValue.
 */
package com.zenroto.tajicommunity.event;

public class StringEvent {

    private String value;

    public StringEvent(String value){

        this.value = value;
    }


    public String getValue() {
        return value;
    }
}
