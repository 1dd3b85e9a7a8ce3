/*
 * Shows one boxing circle, whose ID comes from the "boxingCircleID" intent extra, with a
 * collapsible header, a dynamic list and a bottom action button. onCreate inflates the binding,
 * builds a one-page ViewPager holding a DynamicListFragment, wires the listeners and switches to
 * the loading state. onPageLoad then fetches the details, stores them in boxingCircleInfo and
 * fills the views through bindData. The click handlers read that stored info. Screens opened with
 * request code 1 cause a reload when they return RESULT_OK. The activity registers with EventBus
 * between onCreate and onDestroy so it can report share results.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicPublishActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.binding.ActivityBoxingCircleDetailsBinding;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.fragment.DynamicListFragment;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleApplyJoinOrderInfo;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.NumberUtils;
import app.util.RequestErrorHandler;
import app.util.AppPrefs;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拳馆详情<br>
 */
public class BoxingCircleDetailsActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before initViewPager and bindListeners run; every view of this screen
     * is reached through it.
     */
    private ActivityBoxingCircleDetailsBinding binding;

    /**
     * Null until the first detail response with code 100; bindData and every click branch
     * dereference it.
     */
    private BoxingCircleInfo boxingCircleInfo;

    /**
     * Whether joining costs money. initViewPager sets it from the intent extras and passes it to
     * the fragment at creation. bindData may later rewrite it for non-owners with audit state "0",
     * but after creation the new value is visible only through isNeedPay.
     */
    private boolean needPay = false;

    /**
     * initViewPager checks this flag to decide whether the title bar must be pushed below the
     * status bar.
     */
    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    /**
     * 初始化VP
     */
    private void initViewPager() {
        CommonUtils.setStatusBarViewHeight(getPageContext(), binding.statusBarView);
        if (isImmersiveStatusBar()) {
            // The title bar is given a fixed 48dp height and a top margin equal to the status bar
            // height. For example, with a 72px status bar the bar starts at y=72 instead of under
            // the status icons.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dip2px(getPageContext(), 48));
            int statusHeight = ScreenUtils.getStatusBarHeight(getPageContext());
            params.setMargins(0, statusHeight, 0, 0);
            binding.titleLayout.setLayoutParams(params);
        }

        String auditState = getIntent().getStringExtra("auditState");
        String chargeAmount = getIntent().getStringExtra("chargeAmount");
        List<Fragment> mFragments = new ArrayList<>();
        // Payment is needed only if the charge parses above zero and the audit state is present
        // and not "2". For example, "30" with "0" gives true, while "30" with "2" or with no state
        // gives false. An unparseable amount falls back to 0, which gives false.
        if (NumberUtils.parseDouble(chargeAmount, 0) > 0 && !TextUtils.isEmpty(auditState) && !auditState.equals("2")) {
            needPay = true;
        }

        // These keys are written before the fragment is created and overwrite whatever was stored
        // under the same keys before.
        AppPrefs.putString(getPageContext(), "markType", "3");
        AppPrefs.putString(getPageContext(), "from", "");
        AppPrefs.putString(getPageContext(), "boxingCircleID", getIntent().getStringExtra("boxingCircleID"));
        // This is the only page. needPay is captured at this point, so later changes made in
        // bindData are not passed here.
        mFragments.add(DynamicListFragment.newChargeInstance("0", getIntent().getStringExtra("boxingCircleID"), "0", "3", "0", needPay));

        // The offscreen limit equals the page count, so every page is kept alive.
        binding.viewPager.setOffscreenPageLimit(mFragments.size());
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), mFragments);
        binding.viewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //清除默认标题内容
        getTopViewManager().topView().removeAllViews();

        // The guard is there because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding = ActivityBoxingCircleDetailsBinding.inflate(getLayoutInflater());
        // The binding root goes into the base container, not setContentView, so the base class's
        // title and load views stay in place.
        getContainerView().addView(binding.getRoot());

        initViewPager();
        bindListeners();
        // This only shows the loading state. The detail request itself is issued by onPageLoad.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration from onCreate so the destroyed activity no longer receives
        // share events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void bindListeners() {
        binding.backView.setOnClickListener(view -> finish());
        binding.settingView.setOnClickListener(this);
        binding.bottomText.setOnClickListener(this);
        binding.manageView.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        binding.headImage.setOnClickListener(this);
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The status bar placeholder shows only when the header is fully collapsed. With a
            // scroll range of 300, an offset of -300 shows it and -299 hides it.
            if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                //完全折叠
                binding.statusBarView.setVisibility(View.VISIBLE);
            } else {
                binding.statusBarView.setVisibility(View.GONE);
            }
        });
    }

    private void bindData() {
        // Must run only after boxingCircleInfo has been set; it is called only from the success
        // branch of onPageLoad.
        ImageUtils.loadImage(getPageContext(), R.drawable.default_common_back, boxingCircleInfo.getBackImg(), binding.backgroundImage);
        // The notice row and its divider are shown or hidden together, depending on whether a
        // notice text exists.
        if (!TextUtils.isEmpty(boxingCircleInfo.getBoxingCircleNotice())) {
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.noticeDivider.setVisibility(View.VISIBLE);
            binding.noticeText.setText(boxingCircleInfo.getBoxingCircleNotice());
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
            binding.noticeDivider.setVisibility(View.GONE);
        }



        binding.nameText.setText(boxingCircleInfo.getBoxingCircleName());
        ImageUtils.loadCircleImage(getPageContext(), R.drawable.default_square, boxingCircleInfo.getBoxingCircleLogo(), binding.logoImage);
        // The member count is passed as is, while the dynamic count is turned into a string by
        // appending "" before formatting.
        binding.countText.setText(String.format(getString(R.string.boxing_circle_memmber_dynamic), boxingCircleInfo.getMemberNum(), boxingCircleInfo.getDynamicNum() + ""));

        // A charge that parses to 0, or fails to parse, shows the free label; otherwise the
        // formatted price is shown.
        if (NumberUtils.parseDouble(boxingCircleInfo.getChargeAmount(), 0) == 0) {
            binding.chargeText.setText(R.string.user_free);
        } else {
            String priceString = String.format(getString(R.string.home_money_one), boxingCircleInfo.getChargeAmount());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceString);
            // Only the first character of the formatted price, from index 0 to 1, is set to 12sp.
            // This assumes the formatted string is not empty.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DpUtils.sp2px(getPageContext(), 12)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            binding.chargeText.setText(spannableStringBuilder);
        }
        binding.introduceText.setText(boxingCircleInfo.getBoxingCircleIntroduce());
        ImageUtils.loadCircleImage(getPageContext(), R.drawable.default_head, boxingCircleInfo.getHeadImg(), binding.headImage);
        binding.nickNameText.setText(boxingCircleInfo.getNickName());
        // The circle counts as owned when its creator token equals the current session token.
        // Owners get the settings and manage entries and a publish label on the bottom button.
        if (boxingCircleInfo.getUserToken().equals(UserSessionUtils.getUserToken(getPageContext()))) {
            binding.settingView.setVisibility(View.VISIBLE);
            binding.manageView.setVisibility(View.VISIBLE);
            binding.bottomText.setText(R.string.dynamic_publish);
            // The pending-audit badge appears only for a count above zero; an unparseable count
            // counts as 0 and hides it.
            if (NumberUtils.parseInt(boxingCircleInfo.getWaitAuditNum(), 0) > 0) {
                binding.waitAuditLayout.setVisibility(View.VISIBLE);
                binding.waitAuditNumText.setText(boxingCircleInfo.getWaitAuditNum());
            } else {
                binding.waitAuditLayout.setVisibility(View.GONE);
            }
        } else {
            binding.waitAuditLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the title layout the same width for non-owners.
            binding.settingView.setVisibility(View.INVISIBLE);
            binding.manageView.setVisibility(View.INVISIBLE);
            // For non-owners the bottom label depends on the audit state. needPay is recomputed
            // only for state "0"; every other state keeps the value from initViewPager.
            if ("0".equals(boxingCircleInfo.getAuditState())) {
                if (NumberUtils.parseDouble(boxingCircleInfo.getChargeAmount(), 0.0) == 0) {
                    binding.bottomText.setText(String.format(getString(R.string.user_join_circle), getString(R.string.user_free)));
                    needPay = false;
                } else {
                    needPay = true;
                    binding.bottomText.setText(String.format(getString(R.string.user_join_circle), String.format(getString(R.string.home_money_one), boxingCircleInfo.getChargeAmount())));
                }
            } else if ("1".equals(boxingCircleInfo.getAuditState())) {
                binding.bottomText.setText(R.string.user_audit_wait);
            } else if ("2".equals(boxingCircleInfo.getAuditState())) {
                binding.bottomText.setText(R.string.dynamic_publish);
            } else {
                // Any other state, including null, gets this label.
                binding.bottomText.setText(R.string.boxing_circle_unstart);
            }
        }
    }

    @Override
    protected void onPageLoad() {
        // The call is stored under "boxingCircleDetail". Code 100 binds the data, 101 shows the
        // no-data state, and any other code or a network error shows the failed state.
        addRequestCallToMap("boxingCircleDetail", BoxingCircleApi.getBoxingCircleDetail(getIntent().getStringExtra("boxingCircleID"), (call, response) -> {
            if (100 == response.code) {
                boxingCircleInfo = (BoxingCircleInfo) response.object;
                bindData();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == response.code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by settings, manage and the owner's publish screen. An OK result
        // reloads the details so the header and badge reflect the changes.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                onPageLoad();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every branch reads boxingCircleInfo, which the first successful detail load sets.
        switch (v.getId()) {
          case R.id.iv_boxingcircle_details_publisher:
              // Opens the creator's profile, keyed by the creator token.
              startActivity(new Intent(getPageContext(), CoachInfoActivity.class)
                      .putExtra("viewedUserToken", boxingCircleInfo.getUserToken()));
            break;
            case R.id.iv_share:
                // The title, description and link come from the loaded details. The outcome of the
                // share arrives later through thirdShareEvent.
                HHSoftShareInfo softShareInfo = new HHSoftShareInfo();
                softShareInfo.setActivity(this);
                softShareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
                softShareInfo.setShareTitle(boxingCircleInfo.getShareTitle());
                softShareInfo.setShareDesc(boxingCircleInfo.getShareContent());
                softShareInfo.setLinkUrl(boxingCircleInfo.getShareUrl());
                ShareUtils.showShareDialog(getPageContext(), getParentLayout(), softShareInfo);
                break;
            case R.id.iv_boxingcircle_details_setting:
                Intent settingIntent = new Intent(getPageContext(), BoxingCircleSettingActivity.class);
                settingIntent.putExtra("boxingCircleID", boxingCircleInfo.getBoxingCircleID());
                startActivityForResult(settingIntent, 1);
                break;
            case R.id.iv_boxingcircle_details_manage:
                Intent intent = new Intent(getPageContext(), BoxingCircleApplyActivity.class);
                intent.putExtra("boxingCircleID", boxingCircleInfo.getBoxingCircleID());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_boxingcircle_details_bottom: {
                // The owner publishes through startActivityForResult so that a reload follows. For
                // non-owners, state "0" and any unrecognised state start a join order, "1" does
                // nothing, and "2" publishes with no reload.
                if (boxingCircleInfo.getUserToken().equals(UserSessionUtils.getUserToken(getPageContext()))) {
                    Intent dyIntent = new Intent(getPageContext(), DynamicPublishActivity.class);
                    dyIntent.putExtra("boxingCircleID", boxingCircleInfo.getBoxingCircleID());
                    dyIntent.putExtra("keyID", "0");
                    dyIntent.putExtra("dynamicType", "0");
                    startActivityForResult(dyIntent, 1);
                } else {
                    if ("0".equals(boxingCircleInfo.getAuditState())) {
                        applyJoinOrder();
                    } else if ("1".equals(boxingCircleInfo.getAuditState())) {
                        // 待审核
                    } else {
                        if ("2".equals(boxingCircleInfo.getAuditState())) {
                            Intent dyIntent = new Intent(getPageContext(), DynamicPublishActivity.class);
                            dyIntent.putExtra("boxingCircleID", boxingCircleInfo.getBoxingCircleID());
                            dyIntent.putExtra("keyID", "0");
                            dyIntent.putExtra("dynamicType", "0");
                            startActivity(dyIntent);
                        } else {
                            //申请 支付

                            applyJoinOrder();
                        }
                    }
                }
                if ("2".equals(boxingCircleInfo.getAuditState())) {

                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so toasts can be shown directly. Result 1 maps to success, 3
     * to cancel, and anything else to error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdShareEvent(Event.ThirdShareEvent shareEvent) {
        if (1 == shareEvent.getShareResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.share_success);
        } else if (3 == shareEvent.getShareResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.share_cancel);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.share_error);
        }
    }


    /**
     * 申请加入拳馆接口
     */
    private void applyJoinOrder() {
        // A non-cancelable progress dialog stays up until the response callback dismisses it.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("addBoxingCircleMemberOrder", BoxingCircleApi.addBoxingCircleMemberOrder(boxingCircleInfo.getBoxingCircleID(), (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // The server message is shown whatever the response code.
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (100 == response.code) {
                BoxingCircleApplyJoinOrderInfo orderInfo = (BoxingCircleApplyJoinOrderInfo) response.object;
                // If the order carries an amount above zero, the payment screen opens with the
                // order number and amount, and this screen finishes. Otherwise the state becomes
                // "1" locally and the wait label appears without reloading. For example, a pay
                // amount of "0.00" parses to 0 and takes the local branch.
                if (NumberUtils.parseDouble(orderInfo.getPayAmount(), 0) > 0) {
                    Intent payIntent = new Intent(getPageContext(), PayActivity.class);
                    payIntent.putExtra("orderSn", orderInfo.getOrderSN());
                    payIntent.putExtra("actualPrice", orderInfo.getPayAmount());
                    payIntent.putExtra("from", "5");
                    payIntent.putExtra("payMark", "5");
                    startActivity(payIntent);
                    finish();
                } else {
                    boxingCircleInfo.setAuditState("1");
                    binding.bottomText.setText(R.string.user_audit_wait);
                }
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Returns the latest value of needPay: first from the intent extras, then possibly from
     * bindData.
     */
    public boolean isNeedPay() {
        return needPay;
    }
}
