/*
 * Reads one top-level field from JSON text as a string, returning "" rather than throwing when the
 * text is empty, is not a JSON object, or lacks the field.
 */
package com.zenroto.tajicommunity.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 获取json中的string节点
     */

    public static String getJsonString(String jsonString, String name){
        if(!TextUtils.isEmpty(jsonString)){
            try{

                JSONObject jsonObject = new JSONObject(jsonString);
                // optString coerces non-string values, so text {"n":5} with name "n" gives "5",
                // and a missing name yields "".
                String json = jsonObject.optString(name);
                return TextUtils.isEmpty(json) ? "":json;

            }catch(JSONException e){
                e.printStackTrace();
            }
        }
        return "";
    }
}
