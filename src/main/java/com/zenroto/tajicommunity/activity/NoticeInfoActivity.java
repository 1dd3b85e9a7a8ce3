/*
 * Shows one notice in detail: its title, its formatted add time and its HTML body in an X5WebView.
 * onCreate reads the id from the extra "noticeID", puts a header view inflated from
 * include_notice_info in place of the container's content, adds a retry tap on the no-data view
 * and sets LOADING. onPageLoad requests the detail from NoticeRegionApi and maps the reply onto
 * SUCCESS, NODATA or FAILED. The header views must be bound before any reply arrives, because
 * showNotice writes into them.
 */
package com.zenroto.tajicommunity.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.NoticeRegionApi;
import com.zenroto.tajicommunity.model.main.NoticeInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;

/**
 * 消息详情
 */

public class NoticeInfoActivity extends BaseLoadActivity {
    /**
     * Filled from the intent in onCreate and sent as the id of the detail request.
     */
    private String noticeId = "";
    private TextView titleView;
    private TextView timeView;

    private NoticeInfo notice;
    private X5WebView contentView;

    /**
     * Fills the header from notice. It needs createHeaderView to have run and notice to be set;
     * the success branch assigns notice just before calling it.
     */
    private void showNotice() {
        titleView.setText(notice.getNoticeTitle());
        // The add time is parsed as a long, so Long.parseLong throws NumberFormatException on
        // non-numeric text. The number is then formatted with the full date-and-time pattern.
        timeView.setText(DateUtils.format(Long.parseLong(notice.getAddTime()),
                "yyyy-MM-dd HH:mm:ss"));
        // With a null base URL, the "text/html" MIME type and utf-8 encoding, the wrapped
        // description loads as inline HTML.
        contentView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(notice.getNoticeDesc()), "text/html", "utf-8", null);
    }

    private View createHeaderView() {
        // Inflated without a parent. onCreate adds the returned view to the container.
        View headerView = LayoutInflater.from(getPageContext()).inflate(
                R.layout.include_notice_info, null);
        titleView = (TextView) getViewByID(headerView, R.id.title_tv);
        timeView = (TextView) getViewByID(headerView, R.id.time_tv);
        contentView = (X5WebView) getViewByID(headerView, R.id.content_wv);
        return headerView;
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("noticeDetail",NoticeRegionApi.queryNoticeDetail(
                noticeId,
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            // The state switches to SUCCESS before the views are filled with the
                            // notice.
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            //正确获取到数据
                            notice = (NoticeInfo) response.object;
                            showNotice();
                            break;
                        case 101:
                            //没有数据
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            break;
                        default:
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                            break;
                    }
                },
                (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noticeId = getIntent().getStringExtra("noticeID");
        // Removing every view first leaves the header as the container's only child.
        getContainerView().removeAllViews();
        getContainerView().addView(createHeaderView());
        // A tap on the no-data view returns to LOADING so the detail can be requested again.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
