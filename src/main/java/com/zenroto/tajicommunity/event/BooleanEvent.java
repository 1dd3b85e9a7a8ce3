/*
 * Immutable message object carrying one boolean flag, returned by getFlag.
 */
package com.zenroto.tajicommunity.event;

public class BooleanEvent {

    private boolean flag;

    public BooleanEvent(boolean flag){

        this.flag = flag;
    }


    public boolean getFlag() {
        return flag;
    }
}
