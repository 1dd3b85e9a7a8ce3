/*
 * Plays one chapter of an online course in an embedded video player, with the course's chapter
 * list below it. onCreate reads the course, chapter, price list and order state from the Intent.
 * onPageLoad fetches the play info and picks the current chapter. initChapterList sizes the player
 * and builds the list. refreshPlayer loads the chosen chapter, either with a trial limit and buy
 * callback or resuming at the saved position. Buying runs buyVip, then a PriceDialog, then
 * onConfirm and createOrder, and finally PayActivity. The coupon picker (request 1111) and payment
 * (request 1112) report back through onActivityResult. onPause reports the playback position to
 * the server.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.VipWatchModel;
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig;
import com.zenroto.tajicommunity.adapter.course.CourseChapterAdapter;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.center.UserCouponActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.DetailPageBinding2;
import com.zenroto.tajicommunity.event.DeleteEvent;
import com.zenroto.tajicommunity.window.PriceDialog;
import com.zenroto.tajicommunity.model.PriceJsonInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseChapterInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCoursePlayInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 在线课程播放页
 */
public class OnlineCoursePlayActivity extends BaseLoadActivity implements SuperPlayerView.OnClickVipBuyListener, PriceDialog.PriceDialogListener {

    /**
     * chapterId starts as the Intent's chapter but is replaced by the server's id once a chapter
     * is selected. That value is what saveUserPlayRecord reports.
     */
    private String courseId = "", chapterId = "", orderEscapeState = "", courseName = "";
    private CourseChapterAdapter chapterAdapter;
    private List<OnlineCourseChapterInfo> chapterList;
    private DetailPageBinding2 binding;
    private String isFree = "";
    /**
     * Index into chapterList of the playing chapter. It starts from the Intent's click_position
     * and is reset to 0 in onPageLoad when it falls outside the fetched list.
     */
    private int currentIndex = 0;
    private OnlineCourseChapterInfo currentChapter;
    private String memberStatus, storeId;
    /**
     * Coupon chosen in UserCouponActivity, sent with the order. It returns to "0" after an order
     * is created, so a coupon is not reused on the next order.
     */
    private String couponId = "0";

    private OnlineCoursePlayInfo playInfo;
    private ArrayList<PriceJsonInfo> priceList;
    /**
     * "-1" means no price type has been chosen. onConfirm refuses to create an order while it
     * holds this value. It changes through the first price list entry or through
     * onPriceTypeChanged.
     */
    private String priceType = "-1";
    /**
     * Created by buyVip. createOrder dismisses it and the 1111 result applies the coupon deduction
     * to it.
     */
    private PriceDialog vipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake while on this page. onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        chapterId = getIntent().getStringExtra("onlineCourseChapterID");
        courseId = getIntent().getStringExtra("onlineCourseID");
        orderEscapeState = getIntent().getStringExtra("orderEscapeState");
        courseName = getIntent().getStringExtra("onlineCourseName");
        isFree = getIntent().getStringExtra("isFree");
        currentIndex = getIntent().getIntExtra("click_position", 0);
        Log.i("qtr==onlinChapterID", "onCreate: " + chapterId);
        Log.i("qtr==onlineCourseID", "onCreate: " + courseId);
        priceList = getIntent().getParcelableArrayListExtra("priceJson");
        // Preselects the first price entry's type, so an order can be placed without touching the
        // price choice. With no price list, priceType stays "-1".
        if (priceList != null && priceList.size() != 0) {
            priceType = priceList.get(0).getPrice_type();
        }
        memberStatus = getIntent().getStringExtra("isMember");
        storeId = getIntent().getStringExtra("storeID");
        getTopViewManager().titleTextView().setText(courseName);
        getTopViewManager().titleTextView().setSingleLine();
        getTopViewManager().titleTextView().setMaxEms(10);
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.share, 0, 0, 0);
        getTopViewManager().moreTextView().setOnClickListener(v -> shareCourse());
        binding = DetailPageBinding2.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Tapping the no-data view switches the page back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void createOrder(String password) {
        // Progress dialog is not cancelable and is dismissed in the success callback.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.creating_order, false);
        addRequestCallToMap("addOnlineCoursesOrder",
                OnlineCourseApi.addOnlineCourseOrder(password, couponId, courseId, priceType, (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    // Only code 100 creates an order. For any other code the server message is
                    // toasted and the dialog stays open.
                    if (response.code == 100) {
                        couponId = "0";
                        if (!isDestroyed() && vipDialog != null && vipDialog.isShowing()) {
                            vipDialog.dismiss();
                        }
                        OfflineCourseOrderInfo orderInfo = (OfflineCourseOrderInfo) response.object;
                        Intent intent = new Intent(getPageContext(), PayActivity.class);
                        intent.putExtra("outlineCourseOrderInfo", orderInfo);
                        intent.putExtra("payMark", "7");
                        intent.putExtra("from", "1");
                        // Request code 1112 is handled in onActivityResult, which unlocks the
                        // course after a successful payment.
                        startActivityForResult(intent, 1112);
                    }
                }, (call, error) -> {
                    RequestErrorHandler.handleError(getPageContext(), call);
                }));
    }

    /**
     * Chooses where playback starts from the chapter's saved position and its duration, both in
     * milliseconds. If less than 500 ms remain, the chapter restarts from 0. Otherwise it resumes
     * at the position in whole seconds. For example, with duration 60000 and position 59700, 300
     * is less than 500 and playback starts at 0. With position 30000 it starts at 30.
     */
    private void setPlaySetting() {
        int videoPos = Integer.parseInt(TextFormatUtils.valueOrZero(currentChapter.getVideoPlayingPosition()));
        long chapterDuration = Long.parseLong(TextFormatUtils.valueOrZero(currentChapter.getChapterVideoDuration()));
        Log.i("qtr==course==videoPos", "setPlaySetting: "+ currentChapter.getVideoPlayingPosition());
        Log.i("qtr==course==chapter", "setPlaySetting: "+ currentChapter.getChapterVideoDuration());
        Log.i("qtr==course11", "setPlaySetting: "+videoPos);
        Log.i("qtr==course22", "setPlaySetting: "+(chapterDuration - videoPos < 1000));
        if (chapterDuration - videoPos < 500) {
            binding.playerView.setStartTime(0);
        } else {
            // Integer division drops the sub-second part, so 30999 ms resumes at 30 s.
            binding.playerView.setStartTime(videoPos / 1000);
        }

    }

    /**
     * 上报当前章节的播放位置（毫秒）
     */
    private void saveUserPlayRecord() {
        Log.i("qtr===playCurrent", "getUserPlayRecord: " + binding.playerView.getPlayCurrent() * 1000L);
        OnlineCourseApi.recordOnlineCoursePlayPosition(courseId, chapterId,
                (binding.playerView.getPlayCurrent() * 1000L) + "", (call, result) -> {
                }, (call, throwable) -> {
                });
    }

    private void initChapterList() {
        // The player fills the screen width, and its height is five ninths of that width. A 1080
        // px wide screen gives 1080 * 5 / 9 = 600 px.
        int playerHeight = ScreenUtils.getScreenWidth(getPageContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = playerHeight;
        layoutParams.height = (playerHeight * 5) / 9;
        binding.playerView.setLayoutParams(layoutParams);
        // Plays currentChapter, which onPageLoad must already have set, before the adapter exists.
        refreshPlayer();
        Log.e("sunhaoyu play", new Gson().toJson(chapterList));
        chapterAdapter = new CourseChapterAdapter(getPageContext(), chapterList, isFree);
        binding.listView.setAdapter(chapterAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap makes the tapped row the current chapter and replays it through
                // refreshPlayer. chapterId follows, so later position reports go to the new
                // chapter.
                currentIndex = position;
                chapterAdapter.setSelectedPosition(currentIndex);
                currentChapter = chapterList.get(position);
                chapterId = currentChapter.getOnlineCourseChapterId();
                refreshPlayer();
            }
        });
        chapterAdapter.setSelectedPosition(currentIndex);
        // Past the sixth row, the list scrolls 40 dp per row after 200 ms, giving the layout time
        // to measure. Index 8 scrolls to 320 dp in pixels.
        if (currentIndex > 5) {
            handler.postDelayed(() -> binding.scrollView.smoothScrollTo(0, DpUtils.dip2px(getPageContext(), 40.0F) * currentIndex), 200);
        }
    }

    private void refreshPlayer() {
        // Chapter number is shown one-based. Index 2 of 10 chapters formats with "3" and "10".
        binding.titleText.setText(String.format(getString(R.string.text_course_part), currentIndex + 1 + "",
                chapterList.size() + ""));
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.url = currentChapter.getChapterVideoUrl();
        playerModel.coverPictureUrl = currentChapter.getChapterVideoImg();
        binding.playerView.playWithModel(playerModel);
        binding.playerView.showOrHideBackBtn(false);
        String chapterDuration = currentChapter.getTrialDuration();
        String onlineCourseIsFree = playInfo.getIsFree();
        Log.i("qtr==free", "setPlaySetting: "+ onlineCourseIsFree);
        Log.i("qtr==orderEscapeState", "setPlaySetting: "+orderEscapeState);
        // Trial mode applies only when the course is not free ("0") and orderEscapeState is "1" or
        // "-1". Otherwise the chapter plays from its saved position.
        if ("0".equals(onlineCourseIsFree)) {
            if ("1".equals(orderEscapeState) || "-1".equals(orderEscapeState)) {
                // The trial duration is in milliseconds and is shown and enforced in seconds.
                // 30000 gives a 30 s trial. A zero trial passes an empty message and 0 seconds.
                if (Long.parseLong(chapterDuration) != 0) {
                    binding.playerView.setVipWatchModel(new VipWatchModel("未购买课程只能试看" + (Long.parseLong(currentChapter.getTrialDuration()) / 1000) + "s",
                            Long.parseLong(currentChapter.getTrialDuration()) / 1000));
                } else {
                    binding.playerView.setVipWatchModel(new VipWatchModel("", 0));
                }
                // When the trial limit is reached, the player calls buyVip on this activity
                // through the listener set here.
                binding.playerView.setOnClickVipBuyListener(OnlineCoursePlayActivity.this);
            } else {
                setPlaySetting();
            }
        } else {
            setPlaySetting();
        }
        binding.playerView.setDynamicWatermarkConfig(new DynamicWaterConfig(getString(R.string.app_name), 56, R.color.white));
        binding.playerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                getTopViewManager().topView().setVisibility(View.GONE);
                // In fullscreen the title bar and the chapter scroll view are hidden so the player
                // can take the screen. onStopFullScreenPlay shows them again.
                binding.scrollView.setVisibility(View.GONE);
            }

            @Override
            public void onStopFullScreenPlay() {
                getTopViewManager().topView().setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            @Override
            public void onClickSmallReturnBtn() {
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e("播放 ", "onStartFloatWindowPlay");
            }

            @Override
            public void onPlayEnd() {
                Log.e("播放 ", "onPlayEnd");
            }

            @Override
            public void onError(int code) {
                Log.e("播放 ", "onError " + code);
            }

            @Override
            public void onPlaying() {
                Log.e("播放 ", "onPlaying");
            }
        });
        binding.descText.setText(currentChapter.getChapterTitle());
        getTopViewManager().titleTextView().setText(currentChapter.getChapterTitle());
        binding.timeText.setText(String.format(getString(R.string.text_play_times), currentChapter.getPlayNum()));
        // The description comes from playInfo's chapter list at currentIndex. That is the same
        // list onPageLoad assigned to chapterList.
        binding.webView.loadDataWithBaseURL(null,
                CommonUtils.wrapHtml(playInfo.getChepterList().get(currentIndex).getChapterDesc()),
                "text/html",
                "utf-8", null);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("queryonlineplaylist",
                OnlineCourseApi.queryOnlineCoursePlayList(courseId, chapterId, (call, response) -> {
                    // Code 100 fills the page, 101 shows no data, and any other code leaves the
                    // load state unchanged.
                    switch (response.code) {
                        case 100:
                            playInfo = (OnlineCoursePlayInfo) response.object;
                            chapterList = playInfo.getChepterList();
                            // An empty or missing chapter list shows no data and returns before
                            // currentChapter is set. initChapterList, which needs it, never runs
                            // in that case.
                            if (chapterList == null || chapterList.size() == 0) {
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                                return;
                            } else {
                                // Clamps an index from the Intent that the server list cannot
                                // satisfy. For example, click_position 7 with 5 chapters becomes
                                // 0.
                                if (currentIndex > chapterList.size() - 1) {
                                    currentIndex = 0;
                                }
                                currentChapter = chapterList.get(currentIndex);
                                chapterId = currentChapter.getOnlineCourseChapterId();
                            }
                            // initChapterList runs before the SUCCESS state is set, so the player
                            // and list are filled before the content is shown.
                            initChapterList();
                            onPlayListReady();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            break;
                        case 101:
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            break;
                        default:
                            break;
                    }
                }, (call, e) -> {
                    // A network failure shows the failed state, and the error is passed to
                    // RequestErrorHandler.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getPageContext(), call);
                }));
    }

    private void onPlayListReady() {

    }

    @Override
    public void buyVip() {
        // A new dialog is built on each call, replacing any earlier one in vipDialog. Member
        // status, prices and listener are set before initView.
        vipDialog = new PriceDialog(getPageContext(), R.style.price_dialog);
        vipDialog.setMemberType(memberStatus);
        vipDialog.setPriceList(priceList);
        vipDialog.setListener(this);
        vipDialog.initView();
        if (vipDialog != null && !vipDialog.isShowing()) {
            vipDialog.show();
        }
    }

    private void shareCourse() {
        if (playInfo != null) {
            HHSoftShareInfo shareInfo = new HHSoftShareInfo();
            shareInfo.setActivity(this);
            // Shares the course's title, description and link from playInfo. Nothing happens
            // before the play list has loaded.
            shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
            shareInfo.setShareTitle(playInfo.getShareTitle());
            shareInfo.setShareDesc(playInfo.getShareContent());
            shareInfo.setLinkUrl(playInfo.getShareURL());
            ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
        }
    }

    @Override
    public void onConfirm(String password) {
        // Blocks ordering until a price type is chosen, showing a prompt instead.
        if ("-1".equals(priceType)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_price_type);
            return;
        }
        createOrder(password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                // Result of the coupon picker opened in onDeductionClick. The coupon id is kept
                // for createOrder and the fee deduction is shown in the open price dialog.
                couponId = data.getStringExtra("couponID");
                String fees = data.getStringExtra("fees");
                vipDialog.applyDeduction(fees);
            } else if (requestCode == 1112) {
                // After payment the course is marked free and refreshPlayer runs again. The trial
                // branch is then skipped and playback resumes normally. A DeleteEvent is also
                // posted on EventBus.
                playInfo.setIsFree("1");
                refreshPlayer();
                EventBus.getDefault().post(new DeleteEvent());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a paused player. A player left in float mode is brought back into the
        // page's window.
        if (binding.playerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            binding.playerView.onResume();
            if (binding.playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                binding.playerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // 全屏播放时回到页面，重新隐藏系统栏
        if (binding.playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In float mode playback continues, so the position is neither saved nor paused. Otherwise
        // the position is reported first, while the player still holds the current time, and then
        // the player pauses.
        if (binding.playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            saveUserPlayRecord();
            binding.playerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        if (binding != null && binding.playerView != null) {
            // Stops and releases the player after the base onDestroy, when the binding exists.
            binding.playerView.stopPlay();
            binding.playerView.release();
        }
    }

    @Override
    public void onPriceTypeChanged(String priceType) {
        this.priceType = priceType;
    }

    @Override
    public void onDeductionClick(String originalPrice) {
        // Opens the coupon picker for this store and the current price. Its result comes back as
        // request 1111.
        startActivityForResult(new Intent(getPageContext(), UserCouponActivity.class)
                .putExtra("storeID", storeId)
                .putExtra("currentPrice", originalPrice), 1111);

    }

}
