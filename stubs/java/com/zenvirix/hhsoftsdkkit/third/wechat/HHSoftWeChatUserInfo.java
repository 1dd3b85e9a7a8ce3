// Stand-in for the chat-app login kit (hhsoftsdkkit.third.wechat): the WeChat user a login returns.
package com.zenvirix.hhsoftsdkkit.third.wechat;

public class HHSoftWeChatUserInfo {
    private final String openid, nickname, headimgurl;

    public HHSoftWeChatUserInfo(String openid, String nickname, String headimgurl) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() { return openid; }
    public String getNickname() { return nickname; }
    public String getHeadimgurl() { return headimgurl; }
}
