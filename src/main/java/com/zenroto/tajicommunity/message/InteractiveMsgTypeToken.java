/*
 * Subclasses Gson's TypeToken so getType() returns the full List<InteractiveMsgBean> type for
 * decoding interaction messages.
 */
package com.zenroto.tajicommunity.message;

import com.google.gson.reflect.TypeToken;
import com.zenroto.tajicommunity.model.main.InteractiveMsgBean;

import java.util.List;

class InteractiveMsgTypeToken extends TypeToken<List<InteractiveMsgBean>> {
    InteractiveMsgTypeToken(InteractiveMsgFragment fragment) {
    }
}
