/*
 * Shows the member center: the user's avatar, nickname and membership status, a horizontal list of
 * member plans to choose from, and an HTML description of member rights. onPageLoad fetches the
 * center data, puts the header into the top view and the rights layout into the container, then
 * fills both through bindMemberInfo. selectedMemberId is shared by the plan list clicks and
 * openMember. openMember creates an order and opens PayActivity with request code 111. When
 * PayActivity returns, onActivityResult reloads the page so the shown status is fetched again.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.MemberCenterAdapter;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UserMemberCenterInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;

import app.util.RequestErrorHandler;

import com.zenvirix.imp.ItemClickListener;

import org.json.JSONObject;

public class UserMemberActivity extends BaseLoadActivity {
    private ImageView backButton;
    private TextView recordButton;
    private ImageView headImage;
    private TextView nicknameText;
    private TextView memberExpireText;
    private RecyclerView rightsRecycler;
    private X5WebView rightsWebView;
    private TextView openMemberButton;
    /**
     * Set from the member center response; bindMemberInfo and the plan click handler both read its
     * plan list.
     */
    private UserMemberCenterInfo memberInfo;
    private MemberCenterAdapter memberAdapter;
    /**
     * Status bar spacer at the top of the header.
     */
    private TextView placeholderView;

    /**
     * 绑定内容到视图
     */
    private void bindMemberInfo() {
        //默认选择第一个
        if(memberInfo.getLsMemberSet().size() != 0) {
            // Preselects the first plan so the open button works without a tap; with no plans,
            // selectedMemberId keeps its previous value, which is "" on the first load.
            selectedMemberId = ((UserMemberCenterInfo.UserIsMemberSet) memberInfo.getLsMemberSet().get(0)).getMemberId();
        }
        ImageUtils.loadImage(getPageContext(), R.drawable.default_head, memberInfo.getHeadImg(), headImage);
        nicknameText.setText(memberInfo.getNickName());
        String isMember = memberInfo.getIsMember();
        // Only the exact string "0" counts as non-member; any other value, null included, takes
        // the member branch and shows an expiry date.
        if ("0".equals(isMember)) {
            memberExpireText.setText(getString(R.string.not_member));
            openMemberButton.setText(getString(R.string.member_open));
        } else {
            // A null or empty expiry leaves endTime at 0, which is still formatted and shown; a
            // non-numeric value makes parseLong throw NumberFormatException.
            long endTime = 0;
            String memberExpireTime = memberInfo.getMemberExpireTime();
            if (memberExpireTime != null && !TextUtils.isEmpty(memberExpireTime)) {
                endTime = Long.parseLong(memberExpireTime);
            }
            memberExpireText.setText(DateUtils.format(endTime, "yyyy-MM-dd") + "到期");

            openMemberButton.setText(getString(R.string.member_open_can));
        }
        String specialRate = memberInfo.getSpecialRate();
        rightsRecycler.setLayoutManager(new LinearLayoutManager(getPageContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter also receives isMember and specialRate; a tap stores that plan's id for
        // openMember and moves the adapter's highlight to it.
        memberAdapter = new MemberCenterAdapter(getPageContext(), memberInfo.getLsMemberSet(), isMember, specialRate, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                selectedMemberId = ((UserMemberCenterInfo.UserIsMemberSet) memberInfo.getLsMemberSet().get(position)).getMemberId();
                memberAdapter.setSelectedPosition(position);
            }

            @Override
            public void onItemChildClick(int position, int childPosition, View view) {

            }
        });
        rightsRecycler.setAdapter(memberAdapter);
        String menberRights = memberInfo.getMenberRights();
        // The rights HTML is wrapped by CommonUtils.wrapHtml and loaded as UTF-8 text/html with no
        // base URL.
        rightsWebView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(menberRights), "text/html", "utf-8", null);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        openMemberButton.setOnClickListener(view -> {
            openMember();
        });
        recordButton.setOnClickListener(view -> {
            startActivity(new Intent(getPageContext(), UserMemberOpenRecordActivity.class));
        });
        backButton.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 创建头部
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_user_member_header, null);
        placeholderView = getViewByID(view, R.id.users_cl_header_tv);
        backButton = getViewByID(view, R.id.part_header_title_iv_back);
        recordButton = getViewByID(view, R.id.user_member_center_header_tv);
        headImage = getViewByID(view, R.id.user_member_center_header_iv);
        nicknameText = getViewByID(view, R.id.user_member_center_nickname_tv);
        memberExpireText = getViewByID(view, R.id.user_member_center_expire_tv);
        rightsRecycler = getViewByID(view, R.id.user_member_center_horizontal_rv);

        // Here the spacer takes the full status bar height, unlike the points page, which
        // subtracts 10dp.
        placeholderView.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
        placeholderView.setVisibility(isImmersiveStatusBar() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * 特权
     */
    private View createRightsView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_user_member_rights_layout, null);
        rightsWebView = getViewByID(view, R.id.webView);
        openMemberButton = getViewByID(view, R.id.open_member_btn);
        return view;
    }


    /**
     * Plan id sent by openMember; "" until bindMemberInfo or a plan tap sets it.
     */
    private String selectedMemberId = "";

    /**
     * 开通会员
     */
    private void openMember() {
        // Both callbacks close this progress dialog before doing anything else.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.wait, false);
        addRequestCallToMap("openMember", UserApi.openMember(selectedMemberId,  (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                // optString returns "" for a missing key, so a response without orderSn or
                // needPayPrice still opens PayActivity with empty extras; codes other than 100
                // only close the dialog.
                JSONObject obj = new JSONObject(response.result);
                String orderSn = obj.optString("orderSn");
                String needPayPrice = obj.optString("needPayPrice");
                Intent intent = new Intent(getPageContext(), PayActivity.class);
                intent.putExtra("orderSn", orderSn);
                intent.putExtra("actualPrice", needPayPrice);
                intent.putExtra("from", "4");
                intent.putExtra("payMark", "1");//开启会员
                // Request code 111 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 111);
            }
        }, (call, error) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void onPageLoad() {
        // createHeaderView and createRightsView must run before bindMemberInfo, which fills their
        // views. Codes other than 100 and 101 set the load state to FAILED.
        addRequestCallToMap("memberCenter", UserApi.getMemberCenter( (call, response) -> {

            if (response.code == 100) {
                memberInfo = (UserMemberCenterInfo) response.object;
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                getTopViewManager().topView().removeAllViews();
                // The header, which has its own back button, replaces the whole top bar content;
                // the rights view fills the container.
                getTopViewManager().topView().addView(createHeaderView());
                getContainerView().removeAllViews();
                getContainerView().addView(createRightsView());
                bindMemberInfo();
                bindClickListeners();
            } else if (response.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code under request 111 reloads, so the membership status is fetched again
        // whether or not the payment went through.
        if (requestCode == 111) {
            onPageLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping the no-data view switches back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
