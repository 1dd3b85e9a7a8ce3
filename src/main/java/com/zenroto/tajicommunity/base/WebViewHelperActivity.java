/*
 * Shows a titled web page from one of three sources chosen in onCreate: a "content" HTML extra, a
 * "url" extra, or otherwise the loading state. In that last case onPageLoad fetches explanation
 * HTML by "explainId" through UserApi. Both HTML paths go through wrapHtml so the markup fits a
 * phone screen.
 */
package com.zenroto.tajicommunity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.ExplainInfo;

/**
 * WebView 通用页面：加载服务端说明页面、传入的正文内容或链接。
 * 用于用户协议、隐私政策等帮助页面的展示。
 */
public class WebViewHelperActivity extends BaseLoadActivity {
    private X5WebView webView;
    private ProgressBar progressBar;
    private String pageUrl;

    private String pageContent;
    private String pageTitle;

    /**
     * 为 HTML 片段包一层页面，并设置移动端适配样式（viewport + 自适应图片）。
     */
    private String wrapHtml(String content) {
        // Caps images at the page width while keeping their aspect ratio.
        String style = "<style>img{max-width: 100%; width:auto; height:auto;}</style>";
        // Sets the layout width to the device width and turns off user zoom.
        String meta = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ";
        return "<html><head>" + meta + style + "</head><body>" + content + "</body></html>";
    }

    /** 尝试开启硬件加速 */
    private void enableHardwareAcceleration() {
        try {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception ignored) {
        }
    }

    private void loadHtmlContent(String html) {
        // With a null base URL, relative links in the fragment have nothing to resolve against.
        webView.loadDataWithBaseURL(null, wrapHtml(html), "text/html", "utf-8", null);
    }

    @Override
    protected void onPageLoad() {
        final String explainId = getIntent().getStringExtra("explainId");
        addRequestCallToMap("getExplainSettingUrl",
                UserApi.getExplainContent(explainId, (statusCode, response) -> {
                    // The cast happens before the code check; only code 100 uses info.
                    ExplainInfo info = (ExplainInfo) response.object;
                    int code = response.code;
                    // Code 100 renders the returned HTML, 101 shows the no-data state, and any
                    // other code or a request failure shows the failed state.
                    if (100 == code) {
                        loadHtmlContent(info.getExplainContent());
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (101 == code) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (failure, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    public View createContentView() {
        View view = View.inflate(this.getPageContext(), R.layout.activity_market_detail, null);
        progressBar = (ProgressBar) getViewByID(view, R.id.pg_view);
        webView = (X5WebView) getViewByID(view, R.id.wb_view);
        return view;
    }

    /** 加载指定 URL 并绑定进度条更新逻辑 */
    protected void loadUrlWithProgress(final X5WebView webView, final String url) {
        // Hardware acceleration is requested before loading; any exception from setting the flag
        // is ignored.
        enableHardwareAcceleration();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it at that progress, for example
                // 40 sets progress 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getStringExtra("explainId");
        pageTitle = getIntent().getStringExtra("title");
        pageContent = getIntent().getStringExtra("content"); // 正文：优先于URL渲染
        getTopViewManager().titleTextView().setText(pageTitle);

        getContainerView().addView(createContentView());
        pageUrl = getIntent().getStringExtra("url");
        // Content takes precedence: a non-empty "content" extra is rendered even when a "url" is
        // also given.
        if (pageContent != null && !TextUtils.isEmpty(pageContent)) {
            // 正文存在时：直接渲染正文
            loadHtmlContent(pageContent);
        } else if (!TextUtils.isEmpty(pageUrl)) {
            loadUrlWithProgress(webView, pageUrl);
            // The URL path marks the page loaded at once, and loading progress is shown by the bar
            // instead of the load state.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
        } else {
            // With neither extra, the page stays loading until the explainId request in onPageLoad
            // resolves it.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
    }
}
