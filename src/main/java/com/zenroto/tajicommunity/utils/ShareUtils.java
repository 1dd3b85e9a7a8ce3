/*
 * Shows a bottom share popup with four targets and passes the tapped item's id, together with
 * shareInfo, to HHSoftThirdTools.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.popup.SharePopupWindow;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareItemInfo;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenroto.tajicommunity.R;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    public static void showShareDialog(final Context context, View parent,
                                       final HHSoftShareInfo shareInfo) {
        List<HHSoftShareItemInfo> shareItemList = new ArrayList<>();
        shareItemList.add(new HHSoftShareItemInfo(0, 0, R.string.wechat,
                R.mipmap.share_wechat_icon));
        shareItemList.add(new HHSoftShareItemInfo(1, 1, R.string.friends_circle,
                R.mipmap.share_friends_icon));
        shareItemList.add(new HHSoftShareItemInfo(2, 2, R.string.is_qq, R.mipmap.share_qq_icon));
        shareItemList.add(new HHSoftShareItemInfo(3, 3, R.string.is_zone, R.mipmap.share_zone_icon));
        // A default thumbnail is set before sharing so that every target receives a bitmap. This
        // changes the caller's shareInfo object.
        if (shareInfo.getThumpBitmap() == null) {
            shareInfo.setThumpBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_share_icon));
        }
        final SharePopupWindow shareDialog = new SharePopupWindow(context,
                shareItemList);
        // The popup is dismissed before the share starts.
        shareDialog.setOnItemClickListener(id -> {
            shareDialog.dismiss();
            if (id != 2 && id != 3) {
                // Ids other than 2 and 3 run the share on a new thread, one per tap; ids 2 and 3
                // run on the thread that delivers the click.
                new Thread(() -> HHSoftThirdTools.getInstance().thirdShare(id, shareInfo)).start();
            } else {
                /*QQ 与 QQ 空间分享直接在当前线程执行*/
                HHSoftThirdTools.getInstance().thirdShare(id, shareInfo);
            }
        });
        // The popup is anchored to parent's window at the bottom edge, with no offset.
        shareDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
