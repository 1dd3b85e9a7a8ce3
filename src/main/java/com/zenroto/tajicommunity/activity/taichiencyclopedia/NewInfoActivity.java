/*
 * Shows one news item, chosen by the informationID extra: an optional video, the title, author,
 * view count, HTML body, recommended items and comments, with collect, comment, share and
 * gift-reward actions. onPageLoad fetches the detail into detailInfo, fills the views, and then
 * posts a view update whose returned count replaces the displayed one. The collect, share and
 * reward actions all read detailInfo, so they depend on a load having succeeded first. A posted
 * comment reloads the whole page. The gift list is fetched when first needed and kept in
 * exceptionalGiftList, and the chosen gift's set ID waits in selectedSetId until confirm submits
 * it.
 */
package com.zenroto.tajicommunity.activity.taichiencyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.NewsAdapter2;
import com.zenroto.tajicommunity.adapter4.CommentListAdapter;
import com.zenroto.tajicommunity.activity.AllEvaluateListActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.NewInfoBinding;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.model.taijihome.NewCommentInfo;
import com.zenroto.tajicommunity.model.taijihome.NewDetailInfo;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class NewInfoActivity extends BaseLoadActivity implements View.OnClickListener, GiftDialog.GiftDialogListener {

    private NewInfoBinding binding;

    private String informationId;

    /**
     * Null until the first successful load. onPageLoad's callback sets it, and collectInformation
     * changes its collect flag in place.
     */
    private NewDetailInfo detailInfo;


    /**
     * showExceptionalDialog replaces it with a new dialog on every call, and submitExceptional
     * dismisses whichever dialog is current.
     */
    private GiftDialog exceptionalDialog = null;
    private List<ExceptionalGiftInfo> exceptionalGiftList;
    /**
     * Empty means no gift is chosen. It is cleared on each reward tap and set by onGiftSelected,
     * and onConfirm will not submit while it is empty.
     */
    private String selectedSetId = "";

    /**
     * The detail's inventedNum value, parsed once in fillDetail. It is kept in a field so that
     * loadViewCount can add it to the updated count as well.
     */
    private int inventedNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        informationId = getIntent().getStringExtra("informationID");
        getTopViewManager().titleTextView().setText(R.string.new_info);
        binding = NewInfoBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        bindListeners();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void bindListeners() {
        binding.commentView.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        binding.collectView.setOnClickListener(this);
        binding.exceptionalView.setOnClickListener(this);
        binding.allCommentView.setOnClickListener(v -> startActivity(new Intent(getPageContext(), AllEvaluateListActivity.class).putExtra("informationID", informationId)));
    }

    /**
     * Shows a blocking progress dialog until the reply arrives. On code 100 it closes the comment
     * sheet and calls onPageLoad, which refetches the detail so the new comment appears in the
     * list. Network errors go to RequestErrorHandler.
     */
    private void addComment(String replyId, int position, String commentType, String content) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        Call<String> call = NewsApi.addNewsComment(informationId, content, (call1, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                DialogHelper.dismissMomentsDialog();
                onPageLoad();
            }

        }, (call1, error) -> RequestErrorHandler.handleError(getPageContext(), call1));
        addRequestCallToMap("addnewsinformationcomment", call);
    }

    /**
     * collectType "1" marks the item as collected and "2" removes it. The server message is
     * toasted for every reply, but only code 100 updates the local isCollect flag and the button's
     * text and icon, so the screen matches without a reload.
     */
    private void collectInformation(final String collectType) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        Call<String> call = NewsApi.collectNews(detailInfo.getInformationID(),
                collectType, (call1, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);

                    if (100 == response.code) {
                        if ("1".equals(collectType)) {
                            detailInfo.setIsCollect("1");
                            binding.collectView.setText(R.string.collect_2);
                            binding.collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                                    R.drawable.ic_collect_on, 0, 0);
                        } else if ("2".equals(collectType)) {
                            detailInfo.setIsCollect("0");
                            binding.collectView.setText(R.string.collect);
                            binding.collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                                    R.drawable.ic_collect_off, 0, 0);
                        }
                    }
                }, (call1, error) -> RequestErrorHandler.handleError(getPageContext(), call1));
        addRequestCallToMap("newsInformationCollect", call);
    }

    private void fillDetail() {

        String videoUrl = detailInfo.getVideoUrl();
        // A null or empty URL hides the player; otherwise the player is sized and starts playing.
        if (videoUrl == null || TextUtils.isEmpty(videoUrl) || videoUrl.length() == 0) {
            binding.videoPlayer.setVisibility(View.GONE);

        } else {
            binding.videoPlayer.setVisibility(View.VISIBLE);
            // Worked example: on a screen 1080 px wide, if 8 dp converts to 24 px, wh is 1056 and
            // the height is 1056 * 5 / 9 = 586 after integer division, a frame of about 9:5.
            int wh = ScreenUtils.getScreenWidth(getPageContext()) - com.zenvirix.hhsoftsdkkit.utils.DpUtils.dip2px(getPageContext(), 8.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = wh;
            layoutParams.height = wh * 5 / 9;
            binding.videoLayout.setLayoutParams(layoutParams);
            // The same LayoutParams object goes to both the wrapper and the player, so both get
            // the same size.
            binding.videoPlayer.setLayoutParams(layoutParams);
            // These are static Jzvd settings, so they apply to every Jzvd player in the process,
            // not only this one.
            Jzvd.TOOL_BAR_EXIST = true;
            Jzvd.setVideoImageDisplayType(2);
            binding.videoPlayer.setUp(videoUrl, "");
            binding.videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image, detailInfo.getCoverImg(), binding.videoPlayer.posterImageView, new int[]{8, 8, 0, 0});
            // Simulates a tap on the start button so that playback begins as soon as the detail is
            // shown.
            binding.videoPlayer.startButton.performClick();
            binding.videoPlayer.fullscreenButton.setVisibility(View.VISIBLE);
            binding.videoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);
            binding.videoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);
            binding.videoPlayer.progressBar.setVisibility(View.VISIBLE);
        }


        binding.titleText.setText(detailInfo.getInformationTitle());
        ImageUtils.loadCircleImage(getPageContext(), R.drawable.ph_avatar, detailInfo.getHeadImg(), binding.headImage);
        binding.nicknameText.setText(detailInfo.getNickName());

        // A count that is missing or can't be parsed falls back to the given default of 0. For
        // example, viewNum "120" and inventedNum "30" display as 150.
        int viewNum = NumberUtils.parseInt(detailInfo.getViewNum(), 0);
        inventedNum = NumberUtils.parseInt(detailInfo.getInventedNum(), 0);
        binding.viewNumText.setText(String.valueOf(viewNum + inventedNum));

        // addTime is parsed as a long timestamp and shown to the second.
        long time = Long.parseLong(detailInfo.getAddTime());
        binding.timeText.setText(DateUtils.format(time, "yyyy-MM-dd HH:mm:ss"));
        // Loads the body HTML through CommonUtils.wrapHtml with a null base URL, so any relative
        // links in it have no page to resolve against.
        binding.contentWebView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(detailInfo.getInformationDesc()), "text/html", "utf-8", null);


        List<NewsInfo> recommentInformationList = detailInfo.getNewRecommentList();
        // The recommendation section is hidden when the list is null or empty.
        if (recommentInformationList == null || recommentInformationList.size() == 0) {
            binding.recommendLayout.setVisibility(View.GONE);
        } else {
            binding.recommendLayout.setVisibility(View.VISIBLE);
            binding.recommendListView.setLayoutManager(new LinearLayoutManager(getPageContext()));
            binding.recommendListView.setAdapter(new NewsAdapter2(getPageContext(), recommentInformationList));
        }

        List<NewCommentInfo> commentList = detailInfo
                .getNewCommentList();
        // The comment section is hidden when the detail has no comments.
        if (commentList.size() == 0) {
            binding.commentLayout.setVisibility(View.GONE);
        } else {
            binding.commentLayout.setVisibility(View.VISIBLE);

            binding.commentListView.setAdapter(new CommentListAdapter(getPageContext(),
                    commentList));
        }

        // Only "0" shows the not-collected state; any other value, including null, shows
        // collected. onClick uses the same test to choose between collecting and removing.
        if ("0".equals(detailInfo.getIsCollect())) {
            binding.collectView.setText(R.string.collect);
            binding.collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_collect_off, 0, 0);
        } else {
            binding.collectView.setText(R.string.collect_2);
            binding.collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_collect_on, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has handled back itself, for example by
        // leaving fullscreen; in that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPageLoad() {
        Call<String> call = NewsApi.getNewsDetail(informationId, (call1, response) -> {
                    // Code 100 stores the detail, fills the views and posts the view update before
                    // switching to SUCCESS. Code 101 shows the no-data state, any other code
                    // leaves the load state as it is, and network errors show FAILED.
                    if (response.code == 100) {
                        detailInfo = (NewDetailInfo) response.object;
                        fillDetail();
                        loadViewCount();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (response.code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    }
                },
                (call1, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getPageContext(), call1);
                });
        addRequestCallToMap("encyclopediasDetail", call);
    }

    private void submitExceptional() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // Sends the item ID, the literal "1", the author's user ID and the chosen set ID. Any
        // reply, whatever its code, toasts the message and closes the gift dialog.
        Call<String> call = OnlineCourseApi.rewardOnlineCourseExceptional(detailInfo.getInformationID(), "1", detailInfo.getUserID(), selectedSetId, (call1, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    exceptionalDialog.dismiss();
                }, (call1, error) -> ToastUtils.getInstance().dismissProgressDialog());
        addRequestCallToMap("onlineexceptional", call);
    }

    private void loadExceptionalList() {
        Call<String> call = OnlineCourseApi.queryExceptionalGiftList((call1, response) -> {
                    // Code 100 caches the gifts and opens the dialog. Code 101 caches an empty
                    // list and opens nothing, so the next reward tap fetches again, because
                    // onClick refetches whenever the list is empty.
                    if (response.code == 100) {
                        exceptionalGiftList = (List<ExceptionalGiftInfo>) response.object;
                        showExceptionalDialog();
                    } else if (response.code == 101) {
                        exceptionalGiftList = new ArrayList<>();
                    }
                },
                (call1, error) -> RequestErrorHandler.handleError(getPageContext(), call1));
        addRequestCallToMap("queryexceptionallist", call);
    }

    private void showExceptionalDialog() {
        // Builds a new dialog from the cached gifts each time. This activity is the listener, so
        // gift taps reach onGiftSelected and confirm reaches onConfirm.
        exceptionalDialog = new GiftDialog(getPageContext(), R.style.CommonDialog);
        exceptionalDialog.setListener(this);
        exceptionalDialog.setGifts(exceptionalGiftList);
        exceptionalDialog.initView();
        if (exceptionalDialog != null && !exceptionalDialog.isShowing()) {
            exceptionalDialog.show();

        }

    }

    private void loadViewCount() {
        Call<String> call = NewsApi.editNewsView(informationId, (call1, response) -> {
                    if (response.code == 100) {
                        // Reads viewNum from the reply's raw JSON result and shows it plus
                        // inventedNum. Errors are ignored, so the count set by fillDetail stays on
                        // screen.
                        JSONObject jsonObject = new JSONObject(response.result);
                        final int viewNum = NumberUtils.parseInt(jsonObject.optString("viewNum"), 0);
                        binding.viewNumText.setText(String.valueOf(viewNum + inventedNum));
                    }
                },
                (call1, error) -> {
                });
        addRequestCallToMap("editnewsinformationview", call);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players when the screen leaves the foreground stops playback;
        // goOnPlayOnResume in onResume picks it up again.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_info_collect:
                // Collect, comment and reward require a logged-in user and open the login screen
                // otherwise; share works without logging in.
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // A collect flag of "0" sends type "1" to collect; any other value sends "2" to
                // remove.
                String type = "0".equals(detailInfo.getIsCollect()) ? "1" : "2";
                collectInformation(type);
                break;
            case R.id.news_info_comment:
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // The comment sheet returns the typed text in a Bundle under content, and that
                // text becomes the posted comment.
                DialogHelper.showMoments(((FragmentActivity) getPageContext()).getSupportFragmentManager(), bundle -> addComment("", -1, "1", bundle.getString("content")));
                break;
            case R.id.news_info_share:
                HHSoftShareInfo shareInfo = new HHSoftShareInfo();
                shareInfo.setActivity(NewInfoActivity.this);
                // The share reads detailInfo's title, description and link, and a new local image
                // file path is created on every tap.
                shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
                shareInfo.setShareTitle(detailInfo.getShareTitle());
                shareInfo.setShareDesc(detailInfo.getShareContent());
                shareInfo.setLinkUrl(detailInfo.getShareUrl());
                ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
                break;
            case R.id.news_info_exceptional:
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // Clears the selection on every open, so a gift has to be picked again before
                // confirm will submit.
                selectedSetId = "";
                if (exceptionalGiftList == null || exceptionalGiftList.size() == 0) {
                    loadExceptionalList();
                } else {
                    showExceptionalDialog();
                }
                break;
        }
    }

    @Override
    public void onGiftSelected(int position) {
        // position indexes the cached list, which is the same list the dialog received through
        // setGifts.
        selectedSetId = exceptionalGiftList.get(position).getSetId();
    }

    @Override
    public void onConfirm() {
        // Blocks submission until a gift has been chosen.
        if (TextUtils.isEmpty(selectedSetId)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_selected_set_id);
            return;
        }
        submitExceptional();
    }
}
