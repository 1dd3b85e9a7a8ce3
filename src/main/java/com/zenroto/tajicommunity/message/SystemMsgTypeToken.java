/*
 * Subclasses Gson's TypeToken so getType() yields List<SystemMsgBean> for decoding system
 * messages.
 */
package com.zenroto.tajicommunity.message;

import com.google.gson.reflect.TypeToken;
import com.zenroto.tajicommunity.model.main.SystemMsgBean;

import java.util.List;

class SystemMsgTypeToken extends TypeToken<List<SystemMsgBean>> {
    SystemMsgTypeToken(SystemMsgFragment fragment) {
    }
}
