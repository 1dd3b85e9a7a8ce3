/*
 * Shows the detail page of one activity, named by the "activityID" intent extra. onPageLoad
 * fetches it, and a code-100 response goes to showActivityInfo, which fills in the gallery banner,
 * applicant counts, status, price, dates, address, HTML body and recommended list. The sign-up
 * button's text and enabled state come from the status, from isApply and from the remaining
 * places. Click handlers are attached only after the first successful load, because share, sign-up
 * and map navigation all read activityInfo. A sign-up screen that returns OK under request code
 * 1010 triggers a reload.
 */
package com.zenroto.tajicommunity.activity.main.activityevents;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.adapter5.ActivityAdapter;
import com.zenroto.tajicommunity.api.ActivityApi;
import com.zenroto.tajicommunity.binding.DetailPageBinding;
import com.zenroto.tajicommunity.model.GalleyInfo;
import com.zenroto.tajicommunity.model.activity.ActivityInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertGalleryListener;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.MapNavigator;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfoActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Read once in onCreate. It is sent to the detail request and passed on to the sign-up screen.
     */
    private String activityID;

    private ActivityInfo activityInfo;

    /**
     * Kept from the last load so onClick can block non-members from member-only activities.
     */
    private String isMember;
    private String isApply;
    private String isMemberActivity;

    private DetailPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityID = getIntent().getStringExtra("activityID");

        getTopViewManager().titleTextView().setText(R.string.activity_info);

        binding = DetailPageBinding.inflate(getLayoutInflater());

        getContainerView().addView(binding.getRoot());

        // Tapping the no-data view switches back to the loading state, which is also the state set
        // on open.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_info_share:
                // Every share field comes from activityInfo, so this handler is valid only after a
                // successful load.
                HHSoftShareInfo shareInfo = new HHSoftShareInfo();
                shareInfo.setActivity(this);
                shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
                shareInfo.setShareTitle(activityInfo.getShareTitle());
                shareInfo.setShareDesc(activityInfo.getShareContent());
                shareInfo.setLinkUrl(activityInfo.getShareUrl());
                ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
                break;
            case R.id.info_text11:
                if (UserSessionUtils.isLoggedIn(getPageContext())) {
                    // A member-only activity ("1") with a non-member user ("0") gets a toast and
                    // no sign-up. A user who is not logged in goes to the login screen instead.
                    if ("1".equals(isMemberActivity) && "0".equals(isMember)) {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_19);
                        return;
                    }
                    // Request code 1010 is the one onActivityResult checks before reloading.
                    startActivityForResult(new Intent(getPageContext(), ActivitySignUpActivity.class).putExtra("activityID", activityID), 1010);
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            case R.id.iv_act_item_location:
                // Address and address details are joined with no separator.
                MapNavigator.showNavigationMenu(getPageContext(), getParentLayout(), activityInfo.getLatitude(), activityInfo.getLongitude(), activityInfo.getAddress() + activityInfo.getAddressDetails());
                break;
        }
    }

    /**
     * Called from the load callback, not from onCreate, so taps before the data arrives do
     * nothing.
     */
    private void setClickListeners() {
        binding.infoText8.setOnClickListener(this);
        binding.infoText11.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);
    }

    private void setBanner(List<AdvertInfo> list) {
        // 8 is View.GONE and 0 is View.VISIBLE, and they are used that way throughout this class.
        if (list.size() == 0) {
            binding.banner.setVisibility(8);
        } else {
            // Width is the screen width minus 10 dp, and height is half the width. For example, a
            // 1080 px screen at density 3 gives 1080 - 30 = 1050 px wide and 525 px high. The
            // frame and the banner get the same size.
            int screenWidth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10.0F);
            ViewGroup.LayoutParams params = binding.contentFrame.getLayoutParams();
            params.width = screenWidth;
            params.height = params.width / 2;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.banner.getLayoutParams();
            lp.width = screenWidth;
            lp.height = lp.width / 2;
            // A single page has no indicator, and the banner autoplays only when there are two or
            // more pages.
            if (list.size() == 1) {
                binding.banner.setIndicatorVisible(false);
            } else {
                binding.banner.setIndicatorVisible(true);
                binding.banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
                binding.banner.setIndicatorRes(R.drawable.banner_dot_normal, R.drawable.banner_dot_selected);
            }
            binding.banner.indicatorContainer.setBackgroundResource(R.drawable.bg_indicator_bar);
            binding.banner.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F));
            binding.banner.setBannerPageClickListener(new AdvertGalleryListener(getPageContext(), list));
            binding.banner.setPages(list, new HolderCreator() {
                @Override
                public Holder createViewHolder() {
                    return new ImageBrowserViewHolder(2);
                }
            });
            if (list.size() > 1) {
                binding.banner.start();
            } else {
                binding.banner.pause();
            }
        }
    }

    private void showActivityInfo() {
        // With no gallery images the whole banner frame is hidden. setBanner still runs with the
        // empty list and hides the banner itself.
        if (activityInfo.getGalleryList().size() == 0) {
            binding.contentFrame.setVisibility(8);
        } else {
            binding.contentFrame.setVisibility(0);
        }
        List<AdvertInfo> advertInfoList = new ArrayList<>();
        // Each gallery image is wrapped as an AdvertInfo with empty text and link fields and "-1"
        // id and type. This lets the advert banner and its click listener show it.
        for (int i = 0; i < activityInfo.getGalleryList().size(); i++) {
            GalleyInfo info = activityInfo.getGalleryList().get(i);
            AdvertInfo advertInfo = new AdvertInfo();
            advertInfo.setAdvertContent("");
            advertInfo.setAdvertID("-1");
            advertInfo.setAdvertTitle("");
            advertInfo.setAdvertType("-1");
            advertInfo.setImgUrl(info.getSourceImg());
            advertInfo.setLinkUrl("");
            advertInfoList.add(advertInfo);
        }
        setBanner(advertInfoList);

        isMemberActivity = activityInfo.getIsMemberActivity();

        // The member-only marker is shown for any value other than "0".
        if ("0".equals(isMemberActivity)) {
            binding.titleText.setVisibility(8);
        } else {
            binding.titleText.setVisibility(0);
        }

        isMember = activityInfo.getIsMember();

        isApply = activityInfo.getIsApply();

        String appliedCount = activityInfo.getAppliedCount();
        String canApplyCount = activityInfo.getCanApplyCount();
        // Null, empty or zero counts become "0". A non-numeric count makes Double.parseDouble
        // throw NumberFormatException.
        if (appliedCount == null || TextUtils.isEmpty(appliedCount) || Double.parseDouble(appliedCount) == 0.0) {
            appliedCount = "0";
        }
        if (canApplyCount == null || TextUtils.isEmpty(canApplyCount) || Double.parseDouble(canApplyCount) == 0.0) {
            canApplyCount = "0";
        }
        binding.infoText4.setText(String.format(getString(R.string.info_text4), appliedCount));
        // Remaining places are capacity minus applied, cut to an int. For example, 50 and 12 show
        // "38", and 10.5 and 3 show "7".
        binding.infoText5.setText(String.format(getString(R.string.info_text5), (int) (Double.parseDouble(canApplyCount) - Double.parseDouble(appliedCount)) + ""));
        binding.infoText2.setText(activityInfo.getTitle());
        String status = activityInfo.getStatus();
        // Statuses "1" and "2" share the same button logic and differ only in label and colour.
        // Status "3" always disables the button. Any other status leaves the button as the layout
        // set it.
        if ("1".equals(status)) {
            binding.infoText1.setText(getString(R.string.info_text1));
            binding.infoText1.setTextColor(getResources().getColor(R.color.color_tab_unselected));
            // A positive isApply means the user has already applied, so the button is disabled.
            // Integer.parseInt throws if the value is not an integer.
            if (Integer.parseInt(TextFormatUtils.valueOrZero(isApply)) > 0) {
                binding.infoText11.setBackgroundResource(R.drawable.bg_button_main);
                binding.infoText11.setText(getString(R.string.info_text11));
                binding.infoText11.setTextColor(getResources().getColor(R.color.color_highlight_orange));
                binding.infoText11.setEnabled(false);
                binding.infoText11.setClickable(false);
            } else {
                binding.infoText11.setBackgroundResource(R.drawable.bg_button_gray);
                binding.infoText11.setText(getString(R.string.info_text11_2));
                binding.infoText11.setEnabled(true);
                binding.infoText11.setClickable(true);
                // Even when the user has not applied, the button is then disabled if no places are
                // left.
                disableSignUpIfFull(appliedCount, canApplyCount);
            }
        } else if ("2".equals(status)) {
            binding.infoText1.setText(getString(R.string.info_text1_2));
            binding.infoText1.setTextColor(getResources().getColor(R.color.color_tab_selected));
            if (Integer.parseInt(TextFormatUtils.valueOrZero(isApply)) > 0) {
                binding.infoText11.setBackgroundResource(R.drawable.bg_button_main);
                binding.infoText11.setText(getString(R.string.info_text11));
                binding.infoText11.setTextColor(getResources().getColor(R.color.color_highlight_orange));
                binding.infoText11.setEnabled(false);
                binding.infoText11.setClickable(false);
            } else {
                binding.infoText11.setBackgroundResource(R.drawable.bg_button_gray);
                binding.infoText11.setText(getString(R.string.info_text11_2));
                binding.infoText11.setEnabled(true);
                binding.infoText11.setClickable(true);
                disableSignUpIfFull(appliedCount, canApplyCount);
            }
        } else if ("3".equals(status)) {
            binding.infoText1.setText(getString(R.string.info_text1_3));
            binding.infoText1.setTextColor(getResources().getColor(R.color.color_tab_unselected));
            binding.infoText11.setBackgroundResource(R.drawable.bg_button_main);
            binding.infoText11.setText(getString(R.string.info_text11_3));
            binding.infoText11.setTextColor(getResources().getColor(R.color.color_highlight_orange));
            binding.infoText11.setEnabled(false);
            binding.infoText11.setClickable(false);
        }
        String price = activityInfo.getPrice();
        // A missing price counts as free. A free activity shows infoText3 and hides the price row.
        // Otherwise the member price and the original price are shown.
        if (price == null || TextUtils.isEmpty(price)) {
            price = "0";
        }
        if (Double.parseDouble(price) == 0.0) {
            binding.infoText3.setVisibility(0);
            binding.firstRow.setVisibility(8);
        } else {
            binding.infoText3.setVisibility(8);
            binding.firstRow.setVisibility(0);
            binding.infoText6.setText(activityInfo.getMemberPrice());
            binding.infoText7.setText(getString(R.string.price) + activityInfo.getPrice() + "（原价）");
        }
        // Colours the characters from index 2 up to three before the end, which leaves two leading
        // and three trailing characters of the info_text5 string unchanged. For example, an
        // 8-character text colours indices 2 to 4. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A
        // text shorter than 5 characters makes setSpan throw.
        String text = binding.infoText5.getText().toString().trim();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_highlight_red)), 2, text.length() - 3, 33);
        binding.infoText5.setText(spannableString);
        // 0 is a fully transparent highlight colour.
        binding.infoText5.setHighlightColor(0);
        binding.infoText5.setMovementMethod(LinkMovementMethod.getInstance());
        // The times are parsed as longs and formatted as yyyy-MM-dd. A non-numeric value throws
        // NumberFormatException.
        String startTime = DateUtils.format(Long.parseLong(activityInfo.getStartTime()), "yyyy-MM-dd");
        String endTime = DateUtils.format(Long.parseLong(activityInfo.getEndTime()), "yyyy-MM-dd");
        binding.infoText10.setText(String.format(getResources().getString(R.string.info_text10), startTime, endTime));
        binding.infoText9.setText(String.format(getResources().getString(R.string.info_text9), activityInfo.getAddress() + activityInfo.getAddressDetails(), TextFormatUtils.formatDistance(activityInfo.getDistance())));
        // The content is wrapped as HTML and loaded with no base URL, as UTF-8 text/html.
        String body = CommonUtils.wrapHtml(activityInfo.getActivityContent());
        binding.detailWeb.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        List<ActivityInfo> recommendList = activityInfo.getRecommendActivityList();
        // The recommended row is shown only for a non-empty list. Tapping an item opens another
        // instance of this same screen for that activity's id.
        if (recommendList != null && recommendList.size() != 0) {
            binding.secondRow.setVisibility(0);
            binding.commentList.setAdapter(new ActivityAdapter(getPageContext(), recommendList, new ItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    switch (view.getId()) {
                        case R.id.iv_act_item_location:
                            ActivityInfo info = recommendList.get(position);
                            MapNavigator.showNavigationMenu(getPageContext(), getParentLayout(), info.getLatitude(), info.getLongitude(), info.getAddress() + info.getAddressDetails());
                            break;
                        case R.id.ll_activity_item:
                            startActivity(new Intent(getPageContext(), ActivityInfoActivity.class).putExtra("activityID", recommendList.get(position).getActivityID()));
                            break;
                    }
                }

                @Override
                public void onItemChildClick(int position, int childPosition, View view) {

                }
            }));
        } else {
            binding.secondRow.setVisibility(8);
        }
    }

    /**
     * Full means applied is greater than or equal to capacity. For example, 20 of 20 disables the
     * button, and a capacity normalised to "0" counts as full for any applied count.
     */
    private void disableSignUpIfFull(String appliedCount, String canApplyCount) {
        if (Double.parseDouble(appliedCount) >= Double.parseDouble(canApplyCount)) {
            binding.infoText11.setBackgroundResource(R.drawable.bg_button_main);
            binding.infoText11.setText(getString(R.string.info_text11_4));
            binding.infoText11.setTextColor(getResources().getColor(R.color.color_highlight_orange));
            binding.infoText11.setEnabled(false);
            binding.infoText11.setClickable(false);
        }
    }

    @Override
    protected void onPageLoad() {
        // Code 100 stores and renders the data, attaches the click handlers, then marks success.
        // Code 101 shows no data. Any other code leaves the load state unchanged.
        addRequestCallToMap("activityInfo", ActivityApi.getActivityInfo(activityID, (call, response) -> {
            switch (response.code) {
                case 100:
                    activityInfo = (ActivityInfo) response.object;
                    showActivityInfo();
                    setClickListeners();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
            }
        }, (call, e) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A completed sign-up reloads the page so the counts and button
        // state are refreshed.
        if (resultCode == -1 && requestCode == 1010) {
            onPageLoad();
        }

    }
}
