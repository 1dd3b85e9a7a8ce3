/*
 * Wraps an inflated footer layout as a LoadMoreFooter so a list can show a load-more indicator;
 * startLoading and stopLoading pass straight through to the HHSoftLoadingCircleView found in that
 * layout, whose start is posted to the view's queue and whose stop also cancels a start still
 * waiting there.
 */
package com.zenvirix.hhsoftsdkkit.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.proxy.LoadMoreFooter;
import com.zenvirix.hhsoftsdkkit.view.HHSoftLoadingCircleView;

/**
 * 加载更多View
 *
 */
public class RefreshFooterView extends LinearLayout implements LoadMoreFooter {

    private View container;
    private HHSoftLoadingCircleView loadingCircle;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout's views under this LinearLayout, so the
        // lookups below search the freshly inflated children.
        View rootView = inflate(context, R.layout.hhsoft_include_refresh_list_footer, this);
        container = rootView.findViewById(R.id.hh_ll_refresh_container);
        loadingCircle = (HHSoftLoadingCircleView) rootView.findViewById(R.id.zenvirix_iv_refresh_loadmore_icon);
    }

    public View getRefreshFooterView() {
        return this;
    }

    @Override
    public void stopLoading() {
        loadingCircle.stopAnimation();
    }

    @Override
    public void startLoading() {
        loadingCircle.startAnimation();
    }
}
