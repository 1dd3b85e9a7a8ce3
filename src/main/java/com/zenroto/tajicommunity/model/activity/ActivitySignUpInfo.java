/*
 * Holds the prices for an activity sign-up and a JSON text that describes the form fields the user
 * must fill in. getApplyWriteContentList parses that text with Gson into UserSignUpInfo entries on
 * every call. Each call therefore builds a new list, and edits to its entries are never written
 * back into applyWriteContent.
 */
package com.zenroto.tajicommunity.model.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ActivitySignUpInfo {

    //报名时需要用户填写的信息
    private String applyWriteContent;

    private String actualPrice;

    private String price;

    private String memberPrice;

    public String getActualPrice() {
        return actualPrice;
    }

    public List<UserSignUpInfo> getApplyWriteContentList() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<UserSignUpInfo> type so Gson can
        // build typed elements. A null input string yields null, and malformed JSON makes Gson
        // throw a JsonSyntaxException.
        List<UserSignUpInfo> list = gson.fromJson(applyWriteContent, new TypeToken<List<UserSignUpInfo>>() {}.getType());
        return list;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * One form field as listed in the JSON: its label, its input type, whether it is required, and
     * what the user entered.
     */
    public class UserSignUpInfo{

        private String name;	//名称
        private String type;	//输入项类型
        private String is_require;	//是否必填
        /**
         * Starts as an empty string when built through the constructor, so a field that has not
         * been filled reads as "" rather than null.
         */
        private String content = "";	//报名填写的内容

        public String getContent() {
            return content;
        }

        public String getIs_require() {
            return is_require;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_require(String is_require) {
            this.is_require = is_require;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints all four fields for logging, and a null field appears as the text null.
            return "UserSignUpInfo{" +
                    "name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", is_require='" + is_require + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
