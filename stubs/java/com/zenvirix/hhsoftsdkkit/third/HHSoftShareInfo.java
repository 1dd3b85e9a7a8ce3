// Stand-in for the share kit (hhsoftsdkkit.third): what to share.
package com.zenvirix.hhsoftsdkkit.third;

import android.app.Activity;
import android.graphics.Bitmap;

public class HHSoftShareInfo {
    private String shareTitle, shareDesc, linkUrl, localImagePath;
    Activity activity;
    private Bitmap thumpBitmap;
    private int wechatShareType, qqShareType, weiboShareType;

    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public void setShareDesc(String shareDesc) { this.shareDesc = shareDesc; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public void setLocalImagePath(String localImagePath) { this.localImagePath = localImagePath; }
    public void setActivity(Activity activity) { this.activity = activity; }
    public Bitmap getThumpBitmap() { return thumpBitmap; }
    public void setThumpBitmap(Bitmap thumpBitmap) { this.thumpBitmap = thumpBitmap; }
    public void setWechatShareType(int type) { wechatShareType = type; }
    public void setQqShareType(int type) { qqShareType = type; }
    public void setWeiboShareType(int type) { weiboShareType = type; }
}
