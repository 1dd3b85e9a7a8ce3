/*
 * Shows the detail page of one offline course and lets the user act on it. onCreate reads the
 * course id from the intent, inflates the view binding, wires the clicks and puts the page in its
 * loading state. onPageLoad fetches the detail, stores it in courseDetail and hands it to
 * fillCourseDetail, which fills the banner, title, prices, publisher card, HTML details, comments,
 * recommendations, collect state and join button. Most click handlers and the collect and gift
 * requests read courseDetail, so they depend on a successful load having happened first. Gifting
 * runs through the GiftDialog callbacks onGiftSelected and onConfirm, and an OK result from the
 * order screen reloads the page.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseAdapter;
import com.zenroto.tajicommunity.databinding.ActivityOutlineCourseInfoBinding;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCommentInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseDetailInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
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

public class OutLineCourseInfoActivity extends BaseLoadActivity implements View.OnClickListener, GiftDialog.GiftDialogListener {

    /**
     * Generated view binding, created in onCreate before any listener is bound, since
     * bindClickListeners and every fill step reach the views through it.
     */
    private ActivityOutlineCourseInfoBinding binding;
    /**
     * Course id from the "offlineCourseID" extra; it is sent with the detail, collect and order
     * requests.
     */
    private String offlineCourseId = "";
    /**
     * Detail from the last successful load; null until then. toggleCollect updates its collect
     * flag in place so that the next click sends the opposite request.
     */
    private OutLineCourseDetailInfo courseDetail;
    /**
     * Set id of the gift picked in the dialog. It is reset to empty on each gift click, so
     * onConfirm refuses to send until a new choice is made.
     */
    private String selectedSetId = "";
    /**
     * Gift list for the dialog; null until first fetched and kept afterwards, so later gift clicks
     * reuse it without another request.
     */
    private List<ExceptionalGiftInfo> exceptionalGifts;
    /**
     * Rebuilt by each showExceptionalDialog call; sendExceptional dismisses the most recent one
     * when the reward request answers.
     */
    private GiftDialog exceptionalDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offlineCourseId = getIntent().getStringExtra("offlineCourseID");

        getTopViewManager().titleTextView().setText(R.string.out_line_course_info);

        binding = ActivityOutlineCourseInfoBinding.inflate(getLayoutInflater());

        getContainerView().addView(binding.getRoot());

        bindClickListeners();

        // Tapping the no-data view puts the page back into the loading state. The result handled
        // in onPageLoad then moves it to success, no-data or failed.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void setupBanner(List<AdvertInfo> adverts) {
        // The banner spans the screen width less 10 dp and is half as tall as it is wide. For
        // example, a 1080 px screen at density 3 gives 1080 - 30 = 1050 px wide and 525 px high.
        int bannerWidth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        params.width = bannerWidth;
        params.height = bannerWidth / 2;

        // A null list is treated as empty, so the size checks below never dereference null.
        if (adverts == null) {
            adverts = new ArrayList<>();
        }

        // With no adverts, a single placeholder entry (key "-1", empty image and link) is added so
        // the banner still has one page to bind. Indicators show only when there are two or more
        // pages.
        if (adverts.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            adverts.add(info);
            binding.banner.setIndicatorVisible(false);
        } else if (1 == adverts.size()) {
            binding.banner.setIndicatorVisible(false);
        } else {
            binding.banner.setIndicatorVisible(true);
            binding.banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            binding.banner.setIndicatorRes(R.drawable.banner_dot_normal, R.drawable.banner_dot_selected);
        }

        binding.banner.indicatorContainer
                .setBackgroundResource(R.drawable.bg_indicator_bar);
        binding.banner.indicatorContainer
                .setPadding(DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5),
                        DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5));

        // The click listener gets the same list as the pages, placeholder included, so click
        // positions line up with pages.
        binding.banner.setBannerPageClickListener(new AdvertGalleryListener(getPageContext(), adverts));

        binding.banner.setPages(adverts, new com.zenvirix.customview.pager.holder.HolderCreator() {
            @Override
            public com.zenvirix.customview.pager.holder.Holder createViewHolder() {
                return new ImageBrowserViewHolder(2);
            }
        });

        // Auto-scroll runs only with more than one page; a single real or placeholder page stays
        // paused.
        if (adverts.size() > 1) {
            binding.banner.start();
        } else {
            binding.banner.pause();
        }
    }

    /**
     * Routes every tappable control to onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        binding.collectLayout.setOnClickListener(this);
        binding.navigationView.setOnClickListener(this);
        binding.evaluateAllView.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        binding.bottomCollectTextView.setOnClickListener(this);
        binding.giftView.setOnClickListener(this);
        binding.joinTextView.setOnClickListener(this);
        binding.coachLayout.setOnClickListener(this);
        binding.storeLayout.setOnClickListener(this);
    }

    /**
     * Sends the reward for the chosen gift, passing the course id, the fixed type "3", the
     * publishing user's id and selectedSetId. onConfirm calls it only after a set id has been
     * chosen.
     */
    private void sendExceptional() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("onlineexceptional",
                OnlineCourseApi.rewardOnlineCourseExceptional(courseDetail.getOfflineCourseID(), "3",
                        courseDetail.getUserID(), selectedSetId, (call, response) -> {
                            // On any server answer, the progress dialog is closed, the server
                            // message is shown and the gift dialog is dismissed, whatever the
                            // response code.
                            ToastUtils.getInstance().dismissProgressDialog();
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            exceptionalDialog.dismiss();
                            int code = response.code;
                        }, (call, t) -> {
                            // On a transport failure, only the progress dialog is closed and the
                            // gift dialog stays open.
                            ToastUtils.getInstance().dismissProgressDialog();
                        }));
    }

    /**
     * Fetches the gift list and opens the dialog on code 100. Code 101 stores an empty list and
     * opens nothing, and a failure leaves the list as it was. In both cases the next gift click
     * finds an empty or null list and requests again.
     */
    private void loadExceptionalList() {
        addRequestCallToMap("queryexceptionallist",
                OnlineCourseApi.queryExceptionalGiftList((call, response) -> {
                    int code1 = response.code;
                    if (code1 == 100) {
                        exceptionalGifts = (List<ExceptionalGiftInfo>) response.object;
                        showExceptionalDialog();
                    } else if (code1 == 101) {
                        exceptionalGifts = new ArrayList<>();
                    }
                }, (call, t) -> {
                }));
    }

    /**
     * Builds a new dialog on each call, with this activity as the listener, so onGiftSelected and
     * onConfirm receive its callbacks.
     */
    private void showExceptionalDialog() {
        exceptionalDialog = new GiftDialog(getPageContext(), R.style.CommonDialog);
        exceptionalDialog.setListener(this);
        exceptionalDialog.setGifts(exceptionalGifts);
        exceptionalDialog.initView();

        if (exceptionalDialog != null && !exceptionalDialog.isShowing())
            exceptionalDialog.show();
    }

    /**
     * Copies courseDetail into the views. It runs after each successful load, including reloads
     * after an order. For that reason most sections set their visibility and text in both branches
     * instead of relying on layout defaults.
     */
    private void fillCourseDetail() {
        // Gallery images become advert entries with empty links and type "0", so the shared banner
        // setup can show them. With no images, the banner is hidden instead of showing
        // setupBanner's placeholder.
        List<OutLineCourseDetailInfo.OfflineCourseGalleryInfo> galleries = courseDetail.getOfflineCourseGallery();
        int photoCount = galleries.size();
        if (photoCount == 0) {
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.banner.setVisibility(View.VISIBLE);
            List<AdvertInfo> galleryList = new ArrayList<AdvertInfo>();
            for (int i = 0; i < galleries.size(); i++) {
                OutLineCourseDetailInfo.OfflineCourseGalleryInfo g = galleries.get(i);
                AdvertInfo info = new AdvertInfo();
                info.setKeyID(g.getOfflineCourseGalleryID());
                info.setImgUrl(g.getSourceImg());
                info.setLinkUrl("");
                info.setAdvertType("0");
                galleryList.add(info);
            }
            setupBanner(galleryList);
        }

        // Price types "1" to "6" each pick a tag string placed before the title. Any other value
        // leaves the tag empty, so the title is preceded by a single space.
        String priceType = courseDetail.getPriceInfo().getPriceType();
        String priceTag = "";
        if ("1".equals(priceType)) {
            priceTag = getString(R.string.text_11);
        } else if ("2".equals(priceType)) {
            priceTag = getString(R.string.text_12);
        } else if ("3".equals(priceType)) {
            priceTag = getString(R.string.text_13);
        } else if ("4".equals(priceType)) {
            priceTag = getString(R.string.text_14);
        } else if ("5".equals(priceType)) {
            priceTag = getString(R.string.text_15);
        } else if ("6".equals(priceType)) {
            priceTag = getString(R.string.text_16);
        }

        String fullTitle = priceTag + " " + courseDetail.getTitle();
        SpannableString styledTitle = new SpannableString(fullTitle);
        // The colored tag span covers the leading characters of "tag + space + title": three for
        // types "4" and "6", two for everything else, including titles with no tag.
        if ("4".equals(priceType) || "6".equals(priceType)) {
            styledTitle.setSpan(
                    new com.zenroto.tajicommunity.view.ColorTagSpan(Color.parseColor("#D1ECE7"), Color.parseColor("#00A98A")),
                    0, 3, 256);
        } else {
            styledTitle.setSpan(
                    new com.zenroto.tajicommunity.view.ColorTagSpan(Color.parseColor("#D1ECE7"), Color.parseColor("#00A98A")),
                    0, 2, 256);
        }

        binding.titleTextView.setText(styledTitle);
        binding.noticeTextView.setText(courseDetail.getCourseNotice());

        // Free courses show a fixed free label and hide the second price. Members see the member
        // price as the main price with the market price struck through. Non-members see the market
        // price first and the member price as a plain second line.
        String isFree = courseDetail.getIsFree();
        String isMember = courseDetail.getIsMember();
        if ("1".equals(isFree)) {
            binding.priceTextView.setText("免费");
            binding.otherPriceTextView.setVisibility(View.GONE);
        } else {
            if ("1".equals(isMember)) {
                String memberPrice = String.format(getString(R.string.text_18),
                        courseDetail.getPriceInfo().getMemberPrice());
                binding.priceTextView.setText(TextFormatUtils.formatStartPrice(memberPrice));
                binding.otherPriceTextView.setVisibility(View.VISIBLE);
                String registerPrice = String.format(getString(R.string.text_19),
                        courseDetail.getPriceInfo().getMarketPrice());
                binding.otherPriceTextView.setText(TextFormatUtils.strikeThrough(registerPrice));
            } else {
                String memberPrice = String.format(getString(R.string.text_20),
                        courseDetail.getPriceInfo().getMarketPrice());
                binding.priceTextView.setText(TextFormatUtils.formatStartPrice(memberPrice));
                binding.otherPriceTextView.setVisibility(View.VISIBLE);
                String registerPrice = String.format(getString(R.string.text_21),
                        courseDetail.getPriceInfo().getMemberPrice());
                binding.otherPriceTextView.setText(registerPrice);
            }
        }

        // The applied and allowed counts arrive as strings and fill text_22 unchanged. The same
        // strings are parsed to integers at the end to decide whether the course is full.
        String applyCount = String.format(getString(R.string.text_22),
                courseDetail.getAppliedCount(), courseDetail.getCanApplyCount());
        binding.appliedCountTextView.setText(applyCount);
        // The address is province, city, district and street joined with no separator. The
        // navigation and join actions in onClick build the same string.
        String address = courseDetail.getProvinceName() + courseDetail.getCityName() +
                courseDetail.getDistrictName() + courseDetail.getAddressDetails();
        String fullAddress = String.format(getString(R.string.text_23), address,
                TextFormatUtils.formatDistance(courseDetail.getAddressDistance()));
        binding.addressTextView.setText(fullAddress);

        // Publisher type "2" shows the store card and "3" shows the coach card; any other value
        // hides both. Each card's click handler reads only the publisher info that matches it.
        String userType = courseDetail.getUserType();
        if ("2".equals(userType)) {
            binding.storeLayout.setVisibility(View.VISIBLE);
            binding.coachLayout.setVisibility(View.GONE);
            OutLineCourseDetailInfo.PublishStoreInfo storeInfo = courseDetail.getPublishStoreInfo();
            int[] padding = {4, 4, 4, 4};
            ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image_round, storeInfo.getStoreLogo(),
                    binding.storeLogoImageView, padding);

            binding.storeNameTextView.setText(storeInfo.getStoreName());
            binding.storeTypeTextView.setText("门店");
            String storeAddress = String.format(getString(R.string.text_23),
                    storeInfo.getAddressDetail(),
                    TextFormatUtils.formatDistance(storeInfo.getAddressDistance()));
            binding.storeAddressTextView.setText(storeAddress);
        } else if ("3".equals(userType)) {
            binding.storeLayout.setVisibility(View.GONE);
            binding.coachLayout.setVisibility(View.VISIBLE);
            OutLineCourseDetailInfo.PublishCoachInfo coachInfo = courseDetail.getPublishCoachInfo();
            ImageUtils.loadImage(getPageContext(), R.drawable.ph_avatar, coachInfo.getHeadImg(),
                    binding.coachHeadImageView);

            binding.coachNameTextView.setText(coachInfo.getCoachName());
            binding.coachTypeTextView.setText("教练");
            binding.coachLabelTextView.setText(coachInfo.getCoachLabel());
        } else {
            binding.storeLayout.setVisibility(View.GONE);
            binding.coachLayout.setVisibility(View.GONE);
        }

        // Details arrive as HTML text. A null or empty body hides the section; otherwise the text
        // wrapped by CommonUtils.wrapHtml is rendered in the WebView as UTF-8 with no base URL.
        String detailContent = courseDetail.getCourseDetails();
        if (detailContent == null || TextUtils.isEmpty(detailContent)) {
            binding.detailLayout.setVisibility(View.GONE);
        } else {
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.detailWebView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(courseDetail.getCourseDetails()), "text/html",
                    "utf-8", null);
        }

        // The comments delivered with the detail fill the preview list, and an empty list hides
        // the section. The evaluate-all control opens the full review page.
        List<OutLineCommentInfo> comments = courseDetail.getOfflineCourseComment();
        if (comments.size() == 0) {
            binding.commentLayout.setVisibility(View.GONE);
        } else {
            binding.commentLayout.setVisibility(View.VISIBLE);
            binding.commentList
                    .setAdapter(new com.zenroto.tajicommunity.adapter.outlinecourse.CommentAdapter2(getPageContext(), comments));
        }

        // Tapping a recommendation finishes this page before starting a new one for the chosen
        // course. Following a chain of recommendations therefore replaces the page instead of
        // stacking copies.
        List<OutLineCourseInfo> recommendList = courseDetail.getOfflineCourseRecommend();
        if (recommendList != null && recommendList.size() != 0) {
            binding.recommendLayout.setVisibility(View.VISIBLE);
            binding.recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
            binding.recommendRecyclerView.setAdapter(
                    new CourseAdapter(getPageContext(), recommendList, new ItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            finish();
                            startActivity(new Intent(getPageContext(), OutLineCourseInfoActivity.class)
                                    .putExtra("offlineCourseID", recommendList.get(position).getOfflineCourseID()));
                        }

                        @Override
                        public void onItemChildClick(int position, int viewId, View view) {
                        }
                    }));
        } else {
            binding.recommendLayout.setVisibility(View.GONE);
        }

        // isCollect "0" means not collected; any other value is shown as collected. The header and
        // bottom collect controls are updated together, the same way toggleCollect updates them.
        if ("0".equals(courseDetail.getIsCollect())) {
            binding.collectTextView.setText(R.string.collect);
            binding.collectImageView.setImageResource(R.drawable.ic_collect_off);
            binding.bottomCollectTextView.setText(R.string.collect);
            binding.bottomCollectTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_off, 0, 0);
        } else {
            binding.collectTextView.setText(R.string.collect_2);
            binding.collectImageView.setImageResource(R.drawable.ic_collect_on);
            binding.bottomCollectTextView.setText(R.string.collect_2);
            binding.bottomCollectTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_on, 0, 0);
        }

        // Free courses get join_2 with the button disabled. For paid courses, states "1" (join_3)
        // and "2" or "3" (join_4) stay enabled; these are the states onClick accepts for ordering.
        // Every other state is disabled with join_5.
        String courseState = courseDetail.getOfflineCourseState();
        if ("1".equals(isFree)) {
            binding.joinTextView.setText(getString(R.string.join_2));
            binding.joinTextView.setEnabled(false);
            binding.joinTextView.setBackgroundResource(R.drawable.bg_button_main);
            binding.joinTextView.setTextColor(getResources().getColor(R.color.color_highlight_orange));
        } else {
            if ("1".equals(courseState)) {
                binding.joinTextView.setText(getString(R.string.join_3));
                binding.joinTextView.setEnabled(true);
            } else if ("2".equals(courseState) || "3".equals(courseState)) {
                binding.joinTextView.setText(getString(R.string.join_4));
                binding.joinTextView.setEnabled(true);
            } else {
                binding.joinTextView.setText(getString(R.string.join_5));
                binding.joinTextView.setEnabled(false);
                binding.joinTextView.setBackgroundResource(R.drawable.bg_button_main);
                binding.joinTextView.setTextColor(getResources().getColor(R.color.color_highlight_orange));
            }
        }

        // Runs last, so a full course overrides the earlier labels. For example, applied "20" and
        // allowed "20" give 20 >= 20, so the button becomes join_6 and is disabled even when the
        // state would allow joining. Integer.parseInt throws if either count is not a whole
        // number.
        String applied = courseDetail.getAppliedCount();
        String canApply = courseDetail.getCanApplyCount();
        if (Integer.parseInt(applied) >= Integer.parseInt(canApply)) {
            binding.joinTextView.setText(getString(R.string.join_6));
            binding.joinTextView.setEnabled(false);
            binding.joinTextView.setBackgroundResource(R.drawable.bg_button_main);
            binding.joinTextView.setTextColor(getResources().getColor(R.color.color_highlight_orange));
        }
    }

    /**
     * Requests the detail for offlineCourseId. Code 100 stores and renders it before marking the
     * page successful, and code 101 shows the no-data view. A network failure shows the failed
     * view and passes the call to RequestErrorHandler. Other codes leave the load state unchanged.
     */
    @Override
    protected void onPageLoad() {
        addRequestCallToMap("encyclopediasDetail",
                OfflineCourseApi.getOfflineCoursesInfo(offlineCourseId, (call, response) -> {
                    int code1 = response.code;
                    if (code1 == 100) {
                        courseDetail = (OutLineCourseDetailInfo) response.object;
                        fillCourseDetail();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code1 == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    }
                }, (call, t) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getPageContext(), call);
                }));
    }

    /**
     * Dispatches by view id, and most branches read courseDetail. Collect, gift, the review list
     * and join first send a logged-out user to LoginActivity and stop.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both publisher cards open CoachInfoActivity, passing the coach's or the store's user
        // token respectively.
        if (vid == R.id.ll_coach) {
            startActivity(new Intent(getPageContext(), CoachInfoActivity.class)
                    .putExtra("viewedUserToken", courseDetail.getPublishCoachInfo().getUserToken()));
        } else if (vid == R.id.ll_coachstore) {
            startActivity(new Intent(getPageContext(), CoachInfoActivity.class)
                    .putExtra("viewedUserToken", courseDetail.getPublishStoreInfo().getUserToken()));
        } else if (vid == R.id.ll_itemclick) {
            if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }
            // Type "1" collects and "2" removes the collection, chosen from the current isCollect
            // flag.
            String type = "1";
            if (!"0".equals(courseDetail.getIsCollect())) {
                type = "2";
            }
            toggleCollect(type);
        } else if (vid == R.id.ll_kecheng_gift) {
            if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }
            // Clearing the previous choice means a confirm without a newly picked gift is refused.
            selectedSetId = "";
            if (null == exceptionalGifts || exceptionalGifts.size() == 0) {
                loadExceptionalList();
            } else {
                showExceptionalDialog();
            }
        } else if (vid == R.id.ll_call) {
            // The share uses the title, text and URL from the detail, plus a newly created local
            // image file path.
            HHSoftShareInfo shareInfo = new HHSoftShareInfo();
            shareInfo.setActivity(this);
            shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
            shareInfo.setShareTitle(courseDetail.getShareTitle());
            shareInfo.setShareDesc(courseDetail.getShareContent());
            shareInfo.setLinkUrl(courseDetail.getShareUrl());
            ShareUtils.showShareDialog(getPageContext(),
                    getParentLayout(), shareInfo);
        } else if (vid == R.id.ll_navigation) {
            String address = courseDetail.getProvinceName() + courseDetail.getCityName() +
                    courseDetail.getDistrictName() + courseDetail.getAddressDetails();
            MapNavigator.showNavigationMenu(getPageContext(),
                    getParentLayout(), courseDetail.getLat(), courseDetail.getLng(), address);
        } else if (vid == R.id.ll_cancel_collect) {
            if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }
            // Runs the same toggle as the other collect control, so both controls act on the same
            // flag.
            String type = "1";
            if (!"0".equals(courseDetail.getIsCollect())) {
                type = "2";
            }
            toggleCollect(type);
        } else if (vid == R.id.tv_coursedetail_evaluate_all) {
            if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }
            startActivity(new Intent(getPageContext(), OfflineCourseAllEvaluateActivity.class)
                    .putExtra("offlineCourseID", courseDetail.getOfflineCourseID()));

        } else if (vid == R.id.btn_coursedetail_join) {
            if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }
            // Only states "1", "2" and "3" lead to ordering; other states do nothing here,
            // matching the join button states set in fillCourseDetail.
            String courseState = courseDetail.getOfflineCourseState();
            if ("1".equals(courseState) || "2".equals(courseState) || "3".equals(courseState)) {
                String address = courseDetail.getProvinceName() + courseDetail.getCityName() +
                        courseDetail.getDistrictName() + courseDetail.getAddressDetails();
                Intent intent = new Intent(getPageContext(), OfflineCourseToOrderActivity.class);
                intent.putExtra("offlineCourseID", offlineCourseId);
                intent.putExtra("courseCoverImg", courseDetail.getCoverImg());
                intent.putExtra("courseTitle", courseDetail.getTitle());
                intent.putExtra("courseIntroduce", courseDetail.getIntroduction());
                intent.putExtra("appliedCount", courseDetail.getAppliedCount());
                intent.putExtra("priceJson", courseDetail.getPriceInfo());
                intent.putExtra("courseAdress", address);
                intent.putExtra("isFree", courseDetail.getIsFree());
                intent.putExtra("courseAdressLng", courseDetail.getLng());
                intent.putExtra("courseAdressLat", courseDetail.getLat());
                intent.putExtra("courseDistance", courseDetail.getAddressDistance());
                intent.putExtra("courseNotice", courseDetail.getCourseNotice());
                intent.putExtra("isMember", courseDetail.getIsMember());
                // Only store-published courses pass a real store id; every other publisher type
                // sends "-1".
                if ("2".equals(courseDetail.getUserType())) {
                    intent.putExtra("storeID",
                            courseDetail.getPublishStoreInfo().getStoreID());
                } else {
                    intent.putExtra("storeID", "-1");
                }
                // Request code 1010 is matched in onActivityResult, where an OK result reloads the
                // detail.
                startActivityForResult(intent, 1010);
            }
        }
    }

    /**
     * Records the set id of the tapped gift. The position indexes exceptionalGifts, the same list
     * handed to the dialog.
     */
    @Override
    public void onGiftSelected(int position) {
        selectedSetId = exceptionalGifts.get(position).getSetId();
    }

    /**
     * Called when the dialog confirms. With no gift chosen it shows a prompt and returns;
     * otherwise it sends the reward.
     */
    @Override
    public void onConfirm() {
        if (TextUtils.isEmpty(selectedSetId)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_selected_set_id);
            return;
        }
        sendExceptional();
    }

    /**
     * Sends the collect ("1") or uncollect ("2") request. The server message is shown on every
     * answer, but the flag and both controls change only on code 100, so a refused request leaves
     * the screen showing the old state. Network failures go to RequestErrorHandler.
     */
    private void toggleCollect(final String collectType) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("newsInformationCollect",
                OfflineCourseApi.collectOrCancelOfflineCourse(offlineCourseId, collectType,
                        (call, response) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            if (100 == response.code) {
                                if ("1".equals(collectType)) {
                                    courseDetail.setIsCollect("1");
                                    binding.collectTextView.setText(R.string.collect_2);
                                    binding.collectImageView.setImageResource(R.drawable.ic_collect_on);
                                    binding.bottomCollectTextView.setText(R.string.collect_2);
                                    binding.bottomCollectTextView.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.drawable.ic_collect_on, 0, 0);
                                } else if ("2".equals(collectType)) {
                                    courseDetail.setIsCollect("0");
                                    binding.collectTextView.setText(R.string.collect);
                                    binding.collectImageView.setImageResource(R.drawable.ic_collect_off);
                                    binding.bottomCollectTextView.setText(R.string.collect);
                                    binding.bottomCollectTextView.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.drawable.ic_collect_off, 0, 0);
                                }
                            }
                        }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Only an OK result for request 1010, from the order screen, triggers a new detail load, so
     * the counts and join state are read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1010) {
                onPageLoad();
            }
        }
    }
}
