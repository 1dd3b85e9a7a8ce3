/*
 * Shows the detail page of one online course, identified by the "onlineCourseID" intent extra, and
 * lets the user collect it, comment on it, send a gift to its publisher, share it and order it.
 * onPageLoad fetches the detail into courseDetail, and bindCourseData turns it into the banner,
 * price labels, publisher card, recommendation list, three pager pages and the order button. The
 * user actions each send one request through addRequestCallToMap, and several of them end by
 * calling onPageLoad again so the page is rebuilt from fresh data. Ordering runs through
 * PriceDialog, the coupon screen (request code 1111) and PayActivity (request code 1112), with
 * priceType and couponId carrying the choice between those steps.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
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
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.center.UserCouponActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.adapter.course.CourseListAdapter;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.BannerListBinding;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.window.PriceDialog;
import com.zenroto.tajicommunity.event.DeleteEvent;
import com.zenroto.tajicommunity.coursepages.CourseCommentFragment;
import com.zenroto.tajicommunity.coursepages.CourseContentFragment;
import com.zenroto.tajicommunity.coursepages.OnlineCourseListFragment;
import com.zenroto.tajicommunity.model.PriceJsonInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseCommentInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseDetailInfo;
import com.zenroto.tajicommunity.utils.AdvertGalleryListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenroto.tajicommunity.view.ScrollLinearLayoutManager;

import pager.SimpleFragmentPagerAdapter;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineCourseInfoActivity extends BaseLoadActivity implements View.OnClickListener, GiftDialog.GiftDialogListener, PriceDialog.PriceDialogListener {

    /**
     * Course key read from the "onlineCourseID" extra in onCreate and sent with every course
     * request.
     */
    private String onlineCourseId;

    /**
     * Gift set chosen in the gift dialog; an empty string means nothing is chosen, so onConfirm
     * refuses to submit.
     */
    private String setId = "";

    /**
     * Gift list cache: null before the first load, and an empty list after a 101 answer, which the
     * gift button treats like null and loads again.
     */
    private List<ExceptionalGiftInfo> exceptionalGifts;

    /**
     * Latest detail response; it is replaced on each successful onPageLoad, and bindCourseData and
     * the click handlers read from it.
     */
    private OnlineCourseDetailInfo courseDetail;

    private BannerListBinding binding;

    //礼物打赏
    private GiftDialog giftDialog = null;

    /**
     * Order dialog, created anew on each tap of the order button; onActivityResult and addOrder
     * reach back into it.
     */
    private PriceDialog orderDialog = null;

    /**
     * Pager pages in the order description, details, comments; filled once, and its size tells
     * bindCourseData whether the pages already exist.
     */
    private List<Fragment> fragments;

    private SimpleFragmentPagerAdapter pagerAdapter;

    private CourseContentFragment descriptionFragment;

    private OnlineCourseListFragment detailsFragment;

    private CourseCommentFragment commentFragment;

    /**
     * Pager index that bindCourseData selects on every bind; only a posted comment sets it (to 2),
     * tab clicks do not.
     */
    private int currentTab = 0;

    /**
     * Coupon chosen on the coupon screen; "0" means none, and it goes back to "0" when the price
     * type changes or an order succeeds.
     */
    private String couponId = "0";

    /**
     * Price type sent with the order; "-1" means none chosen, which makes onConfirm(String) refuse
     * to order.
     */
    private String priceType = "-1";

    public OnlineCourseInfoActivity() {
        fragments = new ArrayList<>();
    }

    /**
     * onCreate sends no request itself: it mounts the binding, wires the listeners and EventBus,
     * and sets the LOADING state; the detail request is in onPageLoad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onlineCourseId = intent.getStringExtra("onlineCourseID");
        getTopViewManager().titleTextView().setText(R.string.online_course_detail);
        binding = BannerListBinding.inflate(getLayoutInflater());
        View rootview = binding.getRoot();
        getContainerView().addView(rootview);
        // Must run after the binding is inflated, since it sets listeners on the binding's views.
        bindListeners();
        // A tap on the no-data view only puts the page back into the LOADING state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in bindListeners; the isRegistered check keeps this from
        // unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A DeleteEvent posted anywhere through the default EventBus reloads the whole detail on the
     * main thread, which keeps the comment list and counts current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        onPageLoad();
    }

    /**
     * 添加课程评论
     */
    private void postOnlineComment(String replyCommentId, int replyCommentLeveln, String replyType, String content) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("onlinecomment", OnlineCourseApi.commentOnlineCourse(onlineCourseId, content,
                (taskId, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    // 100 is the success code used by every request here; on any other code only
                    // the server message is shown.
                    if (response.code == 100) {
                        DialogHelper.dismissMomentsDialog();
                        onPageLoad();
                        currentTab = 2;
                    }
                }, (taskId, exception) -> RequestErrorHandler.handleError(getPageContext(), taskId)));
    }

    /**
     * Creates the order for the price type kept in the field, passing the argument as payType
     * along with couponId; a zero amount finishes at once, and anything else goes to PayActivity.
     */
    private void addOrder(String payType) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("addOnlineCoursesOrder", OnlineCourseApi.addOnlineCourseOrder(payType, couponId, onlineCourseId, priceType, (taskId, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                // Resets the coupon so a later order does not reuse one already spent.
                couponId = "0";
                // The response can arrive after the activity is gone, and the dialog is only
                // touched while the activity still exists.
                if (!isDestroyed()) {
                    if (null != orderDialog && orderDialog.isShowing()) {
                        orderDialog.dismiss();
                    }
                }

                OfflineCourseOrderInfo orderInfo = (OfflineCourseOrderInfo) response.object;
                String payAmount = orderInfo.getPayAmount();

                //  免费领取 直接完成
                if (!TextUtils.isEmpty(payAmount) && payAmount.equals("0")) {
                    ToastUtils.getInstance().showToast(getPageContext(), "续费成功");
                    binding.label16.setText("续费成功");
                    startActivity(new Intent(getPageContext(), MyOnlineCourseListActivity.class).putExtra("position", 1));
                } else {
                    // Request code 1112 ties the payment result to the reload in onActivityResult.
                    Intent intent = new Intent(getPageContext(), PayActivity.class);
                    intent.putExtra("outlineCourseOrderInfo", orderInfo);
                    //  7 点播
                    intent.putExtra("payMark", "7");
                    intent.putExtra("from", "1");
                    startActivityForResult(intent, 1112);
                }

            }

        }, (taskId, exception) -> RequestErrorHandler.handleError(getPageContext(), taskId)));
    }

    /**
     * Sizes the banner to screen width minus 10dp with a 2:1 ratio, e.g. a 1080px screen at
     * density 3 gives 1080 - 30 = 1050px wide and 525px high.
     */
    private void setBannerData(List<AdvertInfo> advertList) {
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
        screenWidth = screenWidth - DpUtils.dip2px(getPageContext(), 10.0F);

        LinearLayout.LayoutParams lpBanner = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        lpBanner.width = screenWidth;
        lpBanner.height = screenWidth / 2;
        // A null list is treated like an empty one.
        if (advertList == null) {
            //当没有数据的时候进行处理
            advertList = new ArrayList<>();
        }
        //设置指示器的位置
        if (0 == advertList.size()) {
            //如果没有任何图片，需要自己处理图片
            AdvertInfo advertInfo = new AdvertInfo();
            advertInfo.setKeyID("-1");
            advertInfo.setImgUrl("");
            advertInfo.setLinkUrl("");
            advertInfo.setAdvertType("0");
            advertList.add(advertInfo);
            binding.banner.setIndicatorVisible(false);
        } else if (1 == advertList.size()) {
            binding.banner.setIndicatorVisible(false);
        } else {
            binding.banner.setIndicatorVisible(true);
            binding.banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            binding.banner.setIndicatorRes(R.drawable.point_banner_select, R.drawable.point_banner_normal);
        }
        binding.banner.indicatorContainer.setBackgroundResource(R.drawable.transparent);
        binding.banner.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F));
        //进行数据源的绑定
        binding.banner.setBannerPageClickListener(new AdvertGalleryListener(getPageContext(), advertList));
        // Each page is drawn by an ImageBrowserViewHolder built with 2.
        binding.banner.setPages(advertList, new HolderCreator() {
            @Override
            public Holder createViewHolder() {
                return new ImageBrowserViewHolder(2);
            }
        });
        // Auto-scrolling runs only when there are at least two pages; with one page (or the
        // placeholder) it is paused.
        if (advertList.size() > 1) {
            //开启轮播
            binding.banner.start();
        } else {
            //关闭轮播
            binding.banner.pause();
        }
    }

    /**
     * 收藏点播课程
     */
    private void toggleCollect(String isCollect) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("newsInformationCollect", OnlineCourseApi.collectOnlineCourse(onlineCourseId, isCollect,
                (taskId, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (100 == response.code) {
                        // Parses the state sent, not the state returned, so e.g. "0" flips to "1"
                        // and "cancel collection" is shown; a non-numeric id would throw
                        // NumberFormatException.
                        if (TextUtils.isEmpty(isCollect) || Double.parseDouble(isCollect) <= 0) {
                            //收藏成功,显示"取消收藏"
                            courseDetail.setCollectId("1");
                            binding.label14.setText(R.string.cancel_collection);
                            binding.firstImage.setImageResource(R.drawable.icon_collection_select);

                            binding.label15.setText(R.string.cancel_collection);
                            binding.label15.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collection_select, 0, 0);
                        } else {
                            //取消收藏成功,显示"收藏"
                            courseDetail.setCollectId("0");
                            binding.label14.setText(R.string.collection);
                            binding.firstImage.setImageResource(R.drawable.icon_collection_normal);

                            binding.label15.setText(R.string.collection);
                            binding.label15.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collection_normal, 0, 0);
                        }
                    }
                }, (taskId, exception) -> RequestErrorHandler.handleError(getPageContext(), taskId)));
    }

    /**
     * Rebinds every part of the page from courseDetail; it runs after each successful detail
     * response, so everything it sets must also be reset on a later bind.
     */
    private void bindCourseData() {
        // 轮播
        List<OnlineCourseDetailInfo.GalleyImgJsonInfo> imgJSons = courseDetail.getGalleryImgJsonArr();
        if (imgJSons.size() == 0) {
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.banner.setVisibility(View.VISIBLE);
            List<AdvertInfo> advertInfoList = new ArrayList<>();
            for (int i = 0; i < imgJSons.size(); i++) {
                OnlineCourseDetailInfo.GalleyImgJsonInfo imgInfo = imgJSons.get(i);
                AdvertInfo advertInfo = new AdvertInfo();
                advertInfo.setKeyID(imgInfo.getGalleryId());
                advertInfo.setImgUrl(imgInfo.getSourceImg());
                advertInfo.setLinkUrl("");
                advertInfo.setAdvertType("0");
                advertInfoList.add(advertInfo);
            }
            setBannerData(advertInfoList);
        }

        binding.label1.setText(courseDetail.getOnlineCourseTitle());


        String loginMember = courseDetail.getLoginIsMember();
        //是否是免费课程
        if ("1".equals(courseDetail.getIsFree())) {
            binding.label2.setText(getString(R.string.free_course));
            binding.label3.setText(String.format(getString(R.string.course_study_number), courseDetail.getOnlineCoursePalyNum()));
            binding.label3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_presence, 0, 0, 0);
            binding.label3.setCompoundDrawablePadding(DpUtils.dip2px(getPageContext(), 5.0F));
            binding.label4.setVisibility(View.GONE);
            binding.thirdLayout.setVisibility(View.GONE);
        } else {
            List<PriceJsonInfo> price = courseDetail.getPriceJson();

            // With no price entries the course is marked free in courseDetail as well, so the
            // order button, the details page and the order tap all treat it as free.
            if (price.size() == 0) {
                courseDetail.setIsFree("1");
                //是免费课程
                binding.label2.setText(getString(R.string.free_course));
                binding.label3.setText(String.format(getString(R.string.course_study_number), courseDetail.getOnlineCoursePalyNum()));
                binding.label3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_presence, 0, 0, 0);
                binding.label3.setCompoundDrawablePadding(DpUtils.dip2px(getPageContext(), 5.0F));
                binding.label4.setVisibility(View.GONE);
                binding.thirdLayout.setVisibility(View.GONE);
            } else {
                // Only the first price entry is shown, and its type becomes the default priceType
                // for ordering.
                priceType = price.get(0).getPrice_type();
                String memberPrice = price.get(0).getMember_price();
                String marketPrice = price.get(0).getMarket_price();
                binding.label4.setText(String.format(getString(R.string.course_study_number), courseDetail.getOnlineCoursePalyNum()));
                // Members see the member price with the market price struck through; other users
                // see the market price with the member price as a hint.
                if ("1".equals(loginMember)) {
                    binding.label2.setText(TextFormatUtils.formatStartPrice(String.format(getString(R.string.member_special_price), memberPrice)));

                    binding.label3.setVisibility(View.VISIBLE);
                    String cost = String.format(getString(R.string.cost_price), marketPrice);
                    binding.label3.setText(TextFormatUtils.strikeThrough(cost));


                } else {
                    binding.label2.setText(TextFormatUtils.formatStartPrice(String.format(getString(R.string.cost_price_tip), marketPrice)));

                    binding.label3.setVisibility(View.VISIBLE);
                    binding.label3.setText(String.format(getString(R.string.member_special_price_tip), memberPrice));
                }
            }
        }


        String isCollection = courseDetail.getCollectId();
        // Same collect rule as toggleCollect: empty, or a value up to 0, means not collected.
        if (null == isCollection || TextUtils.isEmpty(isCollection)) {
            //未收藏,显示"收藏"
            binding.label14.setText(R.string.collection);
            binding.firstImage.setImageResource(R.drawable.icon_collection_normal);

            binding.label15.setText(R.string.collection);
            binding.label15.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collection_normal, 0, 0);
        } else {
            if (Double.parseDouble(isCollection) <= 0) {
                //未收藏,显示"收藏"
                binding.label14.setText(R.string.collection);
                binding.firstImage.setImageResource(R.drawable.icon_collection_normal);

                binding.label15.setText(R.string.collection);
                binding.label15.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collection_normal, 0, 0);
            } else {
                //已收藏,显示"取消收藏"
                binding.label14.setText(R.string.cancel_collection);
                binding.firstImage.setImageResource(R.drawable.icon_collection_select);

                binding.label15.setText(R.string.cancel_collection);
                binding.label15.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collection_select, 0, 0);
            }
        }


        String releaseUserType = courseDetail.getReleaseUserType();
        //  2  门店 3  教练
        if ("2".equals(releaseUserType)) {
            binding.firstLayout.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.VISIBLE);
            // The store logo is loaded with corner radius 4 on all four corners, with a default
            // store image as placeholder.
            ImageUtils.loadRoundImage(getPageContext(), R.drawable.icon_default_storehead, courseDetail.getStoreLogo(), binding.secondImage, new int[]{4, 4, 4, 4});
            binding.label5.setText(courseDetail.getStoreName());
            binding.label6.setText("门店");
            binding.label7.setText(String.format(getString(R.string.vip_member_store_info), courseDetail.getAddressDetail(), TextFormatUtils.formatDistance(courseDetail.getDistance())));
        } else if ("3".equals(releaseUserType)) {
            binding.firstLayout.setVisibility(View.VISIBLE);
            binding.secondLayout.setVisibility(View.GONE);

            ImageUtils.loadImage(getPageContext(), R.drawable.icon_default_theme, courseDetail.getReleaseHeadImg(), binding.thirdImage);

            binding.label8.setText(courseDetail.getReleaseNickName());
            binding.label9.setText("教练");
            binding.label10.setText(courseDetail.getCoachLabel());
        } else {
            // 其他类型不显示
            binding.firstLayout.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.GONE);
        }

        final List<MainCourseBean> recommend = courseDetail.getRecommend();
        // A null or empty recommendation list hides the whole block.
        if (recommend == null || recommend.size() == 0) {
            binding.fourthLayout.setVisibility(View.GONE);

        } else {
            binding.fourthLayout.setVisibility(View.VISIBLE);
            new ScrollLinearLayoutManager(getPageContext());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
            // Nested scrolling is turned off so the list scrolls with the outer page.
            binding.recyclerView.setNestedScrollingEnabled(false);
            CourseListAdapter adapter = new CourseListAdapter(getPageContext(), recommend, new ItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Tapping a recommendation opens another instance of this activity for that
                    // course id.
                    Intent intent = new Intent(getPageContext(), OnlineCourseInfoActivity.class).
                            putExtra("onlineCourseID", recommend.get(position).getOnlineCourseId());
                    startActivity(intent);
                }

                @Override
                public void onItemChildClick(int groupPosition, int item, View view) {

                }
            });
            binding.recyclerView.setAdapter(adapter);
        }

        //课程详情
        courseDetail.getCourseList();
        //评论列表
        List<OnlineCourseCommentInfo> commentList = courseDetail.getCommentList();

        // The pages are created only on the first bind; later binds push new data into the same
        // fragment instances, so the pager adapter never has to be replaced.
        if (fragments.size() == 0) {
            descriptionFragment = CourseContentFragment.newInstance(courseDetail.getOnlineCourseDesc());
            detailsFragment = OnlineCourseListFragment.newInstance(onlineCourseId, courseDetail.getCourseDetailsUrl(), courseDetail.getIsFree());
            // Price list, member flag and store id reach the details page only here, at creation;
            // the update branch passes just the id, URL and free flag.
            detailsFragment.setPriceList(courseDetail.getPriceJson());
            detailsFragment.setIsMember(courseDetail.getLoginIsMember());
            detailsFragment.setStoreId(courseDetail.getStoreId());

            commentFragment = CourseCommentFragment.newInstance(commentList, courseDetail.getCommentTotal());
            commentFragment.setCourseId(onlineCourseId);
            fragments.add(descriptionFragment);
            fragments.add(detailsFragment);
            fragments.add(commentFragment);
            pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(pagerAdapter);
            // A limit of 3 keeps all three pages alive, so their state survives tab switches.
            binding.viewPager.setOffscreenPageLimit(3);
            binding.viewPager.setCurrentItem(currentTab);
        } else {
            descriptionFragment.setContent(courseDetail.getOnlineCourseDesc());
            detailsFragment.updateParams(onlineCourseId, courseDetail.getCourseDetailsUrl(), courseDetail.getIsFree());
            commentFragment.updateComments(commentList, courseDetail.getCommentTotal());
            binding.viewPager.setCurrentItem(currentTab);
        }

        // Tab labels and the two bottom bars follow currentTab: fifthLayout shows on the first two
        // pages, and sixthLayout only on the comment page.
        binding.label11.setSelected(currentTab == 0);
        binding.label12.setSelected(currentTab == 1);
        binding.label13.setSelected(currentTab == 2);
        binding.fifthLayout.setVisibility(currentTab == 2 ? View.GONE : View.VISIBLE);
        binding.sixthLayout.setVisibility(currentTab == 2 ? View.VISIBLE : View.GONE);

        String orderEscapeState = courseDetail.getOrderEscapeState();
        // For a paid course, order state "1" or "0" shows the renewal text and "2" or "-1" shows
        // the free-receive text; any other state leaves the label as it was.
        if ("0".equals(courseDetail.getIsFree())) {
            if ("1".equals(orderEscapeState) || "0".equals(orderEscapeState)) {
                //去续费
                binding.label16.setText(getString(R.string.renewal_payment));
                binding.label16.setEnabled(true);
            } else if ("2".equals(orderEscapeState) || "-1".equals(orderEscapeState)) {
                binding.label16.setText(getString(R.string.receive_for_free));
                binding.label16.setEnabled(true);
            }
        } else {
            //免费课程
            // 不可点击
            binding.label16.setText(getString(R.string.sell_out));
            binding.label16.setEnabled(false);
            binding.label16.setBackgroundResource(R.drawable.online_course_order_enable_shape);
            binding.label16.setTextColor(getResources().getColor(R.color.gray9));

        }

    }

    /**
     * Every clickable view is routed to onClick; EventBus is registered here, once, guarded by
     * isRegistered.
     */
    private void bindListeners() {
        binding.label17.setOnClickListener(this);
        binding.secondLayout.setOnClickListener(this);
        binding.firstLayout.setOnClickListener(this);
        binding.label11.setOnClickListener(this);
        binding.label12.setOnClickListener(this);
        binding.label13.setOnClickListener(this);
        binding.label20.setOnClickListener(this);
        binding.label15.setOnClickListener(this);
        binding.label18.setOnClickListener(this);
        binding.label19.setOnClickListener(this);
        binding.label16.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sends the chosen gift set to the publisher, with "2" as the type argument; the gift dialog
     * is closed on any answer, but only when a response arrives, not on a request failure.
     */
    private void submitExceptional() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("onlineexceptional", OnlineCourseApi.rewardOnlineCourseExceptional(onlineCourseId, "2",
                courseDetail.getReleaseUserId(), setId, (taskId, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    giftDialog.dismiss();
                    if (response.code == 100) {

                    }
                }, (taskId, exception) -> ToastUtils.getInstance().dismissProgressDialog()));
    }

    /**
     * Loads the gift list and opens the dialog only on code 100; code 101 stores an empty list and
     * opens nothing.
     */
    private void loadExceptionalList() {
        addRequestCallToMap("queryexceptionallist", OnlineCourseApi.queryExceptionalGiftList((taskId, response) -> {
            if (response.code == 100) {
                exceptionalGifts = (List<ExceptionalGiftInfo>) response.object;
                showExceptionalDialog();
            } else if (response.code == 101) {
                exceptionalGifts = new ArrayList<>();
            }
        }, (taskId, exception) -> {
            RequestErrorHandler.handleError(getPageContext(), taskId);
        }));
    }

    /**
     * Builds a new GiftDialog on every call, so each opening shows the current cached list.
     */
    private void showExceptionalDialog() {
        giftDialog = new GiftDialog(getPageContext(), R.style.DialogStyle);
        giftDialog.setListener(this);
        giftDialog.setGifts(exceptionalGifts);
        giftDialog.initView();
        if (null != giftDialog && !giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    /**
     * Fetches the detail; success binds it and shows the content, 101 shows the no-data view, and
     * a failed request shows the failure view.
     */
    @Override
    protected void onPageLoad() {
        addRequestCallToMap("queryonlinedetails", OnlineCourseApi.queryOnlineCourseDetail(onlineCourseId, (taskId, response) -> {
            if (response.code == 100) {
                courseDetail = (OnlineCourseDetailInfo) response.object;
                //绑定数据
                bindCourseData();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (taskId, exception) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }


    /**
     * Confirm button of the gift dialog: it submits only once onGiftSelected has stored a set id.
     */
    @Override
    public void onConfirm() {
        if (TextUtils.isEmpty(setId)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_select_gift);
        } else {
            submitExceptional();
        }
    }

    @Override
    public void onGiftSelected(int position) {
        // position indexes the cached list handed to the dialog in showExceptionalDialog.
        setId = exceptionalGifts.get(position).getSetId();
    }

    /**
     * Confirm button of the price dialog: it blocks the order while the field priceType is still
     * "-1", and otherwise passes the argument on to addOrder.
     */
    @Override
    public void onConfirm(String priceType) {
        if ("-1".equals(this.priceType)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.order_can_not_empty);

        } else {
            addOrder(priceType);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelling either screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1111) {
                // 1111 is the coupon screen: it stores the coupon id and shows the deduction in
                // the order dialog that is still open.
                couponId = data.getStringExtra("couponID");
                String fees = data.getStringExtra("fees");
                orderDialog.applyDeduction(fees);
            } else if (requestCode == 1112) {
                // 1112 is the payment screen: the detail is reloaded so the order state and button
                // text are current.
                onPageLoad();
            }
        }
    }

    /**
     * A new price type drops the chosen coupon, since the coupon was picked against the previous
     * price.
     */
    @Override
    public void onPriceTypeChanged(String priceType) {
        couponId = "0";
        this.priceType = priceType;
    }

    /**
     * Opens the coupon screen for the course's store and the current price; its answer comes back
     * in onActivityResult with code 1111.
     */
    @Override
    public void onDeductionClick(String currentPrice) {
        Intent intent = new Intent(getPageContext(), UserCouponActivity.class);
        intent.putExtra("storeID", courseDetail.getStoreId());
        intent.putExtra("currentPrice", currentPrice);
        startActivityForResult(intent, 1111);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three tab labels switch the pager page and the bottom bars directly, without
            // changing currentTab.
            case R.id.list_label11:
                binding.viewPager.setCurrentItem(0);
                binding.viewPager.requestLayout();
                binding.fifthLayout.setVisibility(View.VISIBLE);
                binding.sixthLayout.setVisibility(View.GONE);
                binding.label11.setSelected(true);
                binding.label12.setSelected(false);
                binding.label13.setSelected(false);
                break;
            case R.id.list_label12:
                binding.viewPager.setCurrentItem(1);
                binding.viewPager.requestLayout();
                binding.fifthLayout.setVisibility(View.VISIBLE);
                binding.sixthLayout.setVisibility(View.GONE);

                binding.label11.setSelected(false);
                binding.label12.setSelected(true);
                binding.label13.setSelected(false);
                break;
            case R.id.list_label13:
                binding.viewPager.setCurrentItem(2);
                binding.viewPager.requestLayout();
                binding.fifthLayout.setVisibility(View.GONE);
                binding.sixthLayout.setVisibility(View.VISIBLE);

                binding.label11.setSelected(false);
                binding.label12.setSelected(false);
                binding.label13.setSelected(true);
                break;
            // Gift button: login first, then clear the earlier choice and load the gift list only
            // when nothing is cached.
            case R.id.list_label18:
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    Intent intent = new Intent(getPageContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    setId = "";
                    if (exceptionalGifts == null || exceptionalGifts.size() == 0) {
                        loadExceptionalList();
                    } else {
                        showExceptionalDialog();
                    }
                }
                break;
            case R.id.list_label17:
                // The share uses the course title, description and details URL, plus a new local
                // image path.
                HHSoftShareInfo shareInfo = new HHSoftShareInfo();
                shareInfo.setActivity(this);
                shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
                shareInfo.setShareTitle(courseDetail.getOnlineCourseTitle());
                shareInfo.setShareDesc(courseDetail.getOnlineCourseDesc());
                shareInfo.setLinkUrl(courseDetail.getCourseDetailsUrl());
                ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
                break;
            // Comment button: after login, the comment dialog's "content" value is posted as a
            // top-level comment (reply type "1", no reply id).
            case R.id.list_label19:
                Intent intent;
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    intent = new Intent(getPageContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                DialogHelper.showMoments(
                        ((FragmentActivity) getPageContext()).getSupportFragmentManager(),
                        (bundle) -> postOnlineComment("", -1, "1", bundle.getString("content"))
                );
                break;

            // Both collect views share one handler and pass the current collect id to
            // toggleCollect.
            case R.id.list_label15:
            case R.id.list_label20:
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    intent = new Intent(getPageContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    String isCollection = courseDetail.getCollectId();
                    toggleCollect(isCollection);
                }
                break;
            // Order button: after login, paid courses open a new price dialog filled with the
            // member flag and the price list; free courses open nothing.
            case R.id.list_label16:
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    intent = new Intent(getPageContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    //1 = 免费 不创建订单
                    if ("1".equals(courseDetail.getIsFree())) {

                    } else {
                        orderDialog = new PriceDialog(getPageContext(), R.style.DialogStyle);
                        orderDialog.setMemberType(courseDetail.getLoginIsMember());
                        orderDialog.setPriceList(courseDetail.getPriceJson());
                        orderDialog.setListener(this);
                        orderDialog.initView();
                        if (null != orderDialog && !orderDialog.isShowing()) {
                            orderDialog.show();
                        }
                    }
                }
                break;
            // The coach card opens the coach page by the publisher's user token, and the store
            // card opens the store page by store id.
            case R.id.list_first_layout:
                startActivity(new Intent(getPageContext(), CoachInfoActivity.class).
                        putExtra("viewedUserToken", courseDetail.getReleaseUserToken()));
                break;
            case R.id.list_second_layout:
                startActivity(new Intent(getPageContext(), StoreInfoActivity.class).
                        putExtra("storeID", courseDetail.getStoreId()));
                break;
        }

    }
}
