/*
 * Account cancellation screen. It loads a list of cancellation notes from UserApi into a list view
 * and shows an explanation line whose bracketed title opens a web page. After confirmation it
 * cancels the account. A successful cancellation clears the stored login data and restarts
 * MainActivity in a new task, with the old back stack cleared.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.CancelAccountAdapter;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.CancelAccountInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

public class UserCancelAccountActivity extends BaseLoadActivity implements View.OnClickListener {
    private TextView logoutButton;
    private TextView agreementText;
    private HHAtMostListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.logout_account);
        // The layout is inflated into the base container; its views are looked up by findViews
        // below.
        View contentView = View.inflate(getPageContext(), R.layout.activity_cancel_account, null);
        getContainerView().addView(contentView);

        // Order matters: findViews fills the fields that the next two calls use, and those fields
        // are null before it runs.
        findViews();
        setupAgreementText();
        bindListeners();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("logoutlist", UserApi.getLogoutList((call, response) -> {
            // Code 100 shows the notes; 100001 is treated as a load failure; any other code shows
            // the no-data view.
            if (response.code == 100) {
                List<CancelAccountInfo> list = (List<CancelAccountInfo>) response.object;
                showList(list);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 100001) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void showList(List<CancelAccountInfo> list) {
        listView.setAdapter(new CancelAccountAdapter(getPageContext(), list));
    }

    private void bindListeners() {
        logoutButton.setOnClickListener(this);
    }

    private void setupAgreementText() {
        String agreementTitle = getString(R.string.explain_title);
        SpannableString spannableString = new SpannableString(agreementTitle);
        ExplainLinkSpan clickableSpan = new ExplainLinkSpan(this);
        // The link covers "《" through "》" inclusive. For example, in "Read 《Notes》" the indexes 5
        // and 11 give a span from 5 to 12. The string must contain both marks; otherwise the range
        // is invalid and setSpan throws.
        spannableString
                .setSpan(clickableSpan, agreementTitle.indexOf("《"), agreementTitle.indexOf("》") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range is tinted with main_color.
        spannableString
                .setSpan(new ForegroundColorSpan(ContextCompat.getColor(getPageContext(), R.color.main_color))
                        , agreementTitle.indexOf("《")
                        , agreementTitle.indexOf("》") + 1
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // A highlight color of 0 is transparent, so no colored box flashes when the link is
        // tapped.
        agreementText.setHighlightColor(0);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void findViews() {
        agreementText = findViewById(R.id.tv_logout_agreement);
        logoutButton = findViewById(R.id.tv_logout_button);
        listView = findViewById(R.id.lv_logout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_logout_button) {
            DialogHelper.showConfirmDialog(getPageContext(), getResources().getString(R.string.confirm_logout), (dialog, action) -> {
                // The dialog closes on either button; only the positive one goes on to cancel.
                dialog.dismiss();
                if (HHSoftDialogActionEnum.POSITIVE == action) {
                    logout();
                }
            });
        }
    }

    private void logout() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("userlogout", UserApi.userLogout((call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // The server's message is shown for every response.
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                UserSessionUtils.clearLoginInfo(getPageContext());
                //注销后跳首页
                Intent intent = new Intent(getPageContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the old task, so
                // Back cannot return to screens of the cancelled account.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, ((call, e) -> RequestErrorHandler.handleError(getPageContext(), call))));
    }

    /**
     * Link style: link color, no underline and no shadow; subclasses supply the click action.
     */
    abstract class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    class ExplainLinkSpan extends LinkSpan {
        /**
         * Holds the activity so the span's onClick can build and start the intent.
         */
        final UserCancelAccountActivity activity;

        ExplainLinkSpan(UserCancelAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity.getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", activity.getString(R.string.app_agreement));
            // Opens the web page screen with the app agreement title and explain id "17".
            intent.putExtra("explainId", "17");
            activity.startActivity(intent);
        }
    }
}
