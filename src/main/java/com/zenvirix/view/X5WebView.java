/*
 * Sets up a WebView at construction: JavaScript and DOM storage are on, and pages use the wide
 * viewport zoomed out to fit. A default WebViewClient makes link navigation load in this view
 * rather than being passed to another app.
 */
package com.zenvirix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Plain WebView with JavaScript and DOM storage on that opens links inside itself. */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}
