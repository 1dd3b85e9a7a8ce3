/*
 * Static helpers for screens: wrapping an HTML fragment into a full page, opening an advert in
 * WebViewHelperActivity, copying text to the clipboard with a toast, sizing a view to the screen
 * or status bar height, and hiding the soft keyboard. The methods share no state. Each takes the
 * Context it needs for a system service or for starting an activity.
 */
package com.zenroto.tajicommunity.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.model.main.AdvertInfo;

/**
 * 通用工具：网页包装、广告跳转、复制、视图尺寸、软键盘
 */
public class CommonUtils {

    /**
     * 为 HTML 片段包一层页面，图片不超过屏幕宽度
     */
    public static String wrapHtml(String content) {
        // The viewport tag makes the page as wide as the device and turns off zooming. The style
        // caps each image at its container's width and keeps its aspect ratio, so wide images
        // don't force sideways scrolling.
        String meta = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">";
        String style = "<style>img{max-width: 100%; width:auto; height:auto;}</style>";
        // A null content gives a page with an empty body, instead of the text "null" that string
        // concatenation would insert.
        return "<html><head>" + meta + style + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }

    /**
     * 广告点击：有链接打开链接，否则有图文内容显示内容；占位图（链接为空）不跳转
     */
    public static void handleAdvertClick(Context context, AdvertInfo info) {
        // The title extra is attached in every case; at most one of url or content is added below.
        Intent intent = new Intent(context, WebViewHelperActivity.class).putExtra("title", info.getAdvertTitle());
        // The link wins over the content, so an advert with both opens the link. With neither, no
        // activity starts and the click does nothing.
        if (!TextUtils.isEmpty(info.getLinkUrl())) {
            context.startActivity(intent.putExtra("url", info.getLinkUrl()));
        } else if (!TextUtils.isEmpty(info.getAdvertContent())) {
            context.startActivity(intent.putExtra("content", info.getAdvertContent()));
        }
    }

    /**
     * 复制文字到剪贴板并提示
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the pasted data is the plain text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
        // The toast comes from a fixed string resource and is shown after the clip is set.
        ToastUtils.getInstance().showToast(context, R.string.please_try_again_10);
    }

    /**
     * 视图高度设为屏幕高度
     */
    public static void fitViewToScreenHeight(Context context, View view) {
        // The view must already have LayoutParams, from inflation or from a parent, or
        // getLayoutParams() returns null. Changing the height in place does not remeasure the
        // view, so requestLayout follows.
        view.getLayoutParams().height = ScreenUtils.getScreenHeight(context);
        view.requestLayout();
    }

    /**
     * 视图高度设为状态栏高度
     */
    public static void setStatusBarViewHeight(Context context, View view) {
        // Same precondition and requestLayout step as fitViewToScreenHeight, using the status bar
        // height instead.
        view.getLayoutParams().height = ScreenUtils.getStatusBarHeight(context);
        view.requestLayout();
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only identifies its window through its token; flags 0 requests a plain hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
