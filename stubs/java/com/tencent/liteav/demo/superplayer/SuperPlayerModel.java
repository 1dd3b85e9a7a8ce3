// Stand-in for the Tencent cloud player UI kit: what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String url;
    public String coverPictureUrl;
}
