/*
 * Shows one encyclopedia entry, whose id comes from the launching Intent, and handles its collect,
 * comment, share and gift actions. onPageLoad fetches the detail into newsInfo, then fillNewsInfo
 * renders the video, text, recommendations, comments and collect state, and loadViewCount
 * refreshes the view count using the baseViewCount that fillNewsInfo computed. Button clicks all
 * go through onClick. Collect, comment and gift first require a logged-in user and otherwise open
 * LoginActivity. Every handler reads newsInfo, so it assumes the detail has already loaded. The
 * gift flow runs from the gift list to GiftDialog, then onGiftSelected, then onConfirm, then
 * submitExceptional.
 */
package com.zenroto.tajicommunity.activity.taichiencyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.jzvd.Jzvd;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.adapter4.CommentListAdapter;
import com.zenroto.tajicommunity.adapter4.RecommendNewsAdapter;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.NewsInfoViewBinding;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.model.taijihome.NewCommentInfo;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsInfo;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsRecommentInfo;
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

/**太极界详情
 * 
 */
public class TaiJiNewsInfoActivity extends BaseLoadActivity implements View.OnClickListener, GiftDialog.GiftDialogListener {
	/** 资料详情id */
	private String encyclopediaId;
	private NewsInfoViewBinding viewBinding;
	/**
	 * Set by onPageLoad on code 100 and null until then; the click handlers, the collect callback
	 * and submitExceptional all read it.
	 */
	private TaiJiNewsInfo newsInfo;
	/**
	 * Offset parsed from inventedNum in fillNewsInfo and added to every displayed view count, both
	 * the first one and the one loadViewCount refreshes.
	 */
	private int baseViewCount;
	/**
	 * Replaced by each showExceptionalDialog call; submitExceptional dismisses whichever instance
	 * is current.
	 */
	private GiftDialog exceptionalDialog = null;
	/**
	 * Cached gift list: null before the first fetch and empty after a 101 response. A null or
	 * empty list makes the next gift click fetch again.
	 */
	private List<ExceptionalGiftInfo> exceptionalGifts;
	/**
	 * Set id of the gift picked in the dialog; cleared on each gift click and required to be
	 * non-empty by onConfirm.
	 */
	private String selectedSetId="";
	/**
	 * On code 100 the comment dialog is closed and onPageLoad re-fetches the whole detail, so the
	 * comment list is rebuilt with the new comment in it.
	 */
	private void submitComment(String pid, int commentIndex, String type, String content) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("addencyclopediascomment", NewsApi.addEncyclopediasComment(encyclopediaId, content,
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					// The server message is shown for any code, but only 100 counts as success.
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (response.code == 100) {
						DialogHelper.dismissMomentsDialog();
						onPageLoad();
					}
				}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * collectStatus is "1" to collect and "2" to cancel, as chosen in onClick. On code 100 the
	 * local isCollect flag becomes "1" or "0" and the text and top icon are updated, so the next
	 * click sends the opposite request without a reload.
	 */
	private void toggleCollect(String collectStatus) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("encyclopediascollect", NewsApi.collectEncyclopedias(encyclopediaId, collectStatus,
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (100 == response.code) {
						if ("1".equals(collectStatus)) {
							newsInfo.setIsCollect("1");
							viewBinding.collectTextView.setText(getString(R.string.collect_2));
							viewBinding.collectTextView.setCompoundDrawablesWithIntrinsicBounds(0,
									R.drawable.ic_collect_on, 0, 0);
						} else if("2".equals(collectStatus)){
							newsInfo.setIsCollect("0");
							viewBinding.collectTextView.setText(getString(R.string.collect));
							viewBinding.collectTextView.setCompoundDrawablesWithIntrinsicBounds(0,
									R.drawable.ic_collect_off, 0, 0);
						}
					}
				}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}
	/**
	 * Renders newsInfo into the bound views. It must run after newsInfo is set and before
	 * loadViewCount, which reuses the baseViewCount computed here.
	 */
	private void fillNewsInfo(){
		String videoUrl=newsInfo.getVideoUrl();
		// The player is shown only for a non-empty URL; otherwise it is hidden and the rest of the
		// page still fills in.
		if(videoUrl!=null&&!TextUtils.isEmpty(videoUrl)&&videoUrl.length()!=0){
			viewBinding.videoPlayer.setVisibility(View.VISIBLE);
			int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
			// Width is the screen width minus 8dp, and height is 5/9 of that with integer
			// division: a width of 1072px gives 1072*5/9 = 595px. The same params go to the player
			// and its container so both match.
			int width=screenWidth-DpUtils.dip2px(getPageContext(), 8.0f);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1, -2);
			layoutParams.width=width;
			layoutParams.height=width*5/9;
			viewBinding.videoPlayer.setLayoutParams(layoutParams);
			viewBinding.videoContainer.setLayoutParams(layoutParams);
			// These are static Jzvd settings, so they apply to every player, not only this one.
			Jzvd.TOOL_BAR_EXIST=true;
			Jzvd.setVideoImageDisplayType(2);
			viewBinding.videoPlayer.setUp(videoUrl,"");
			viewBinding.videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image, newsInfo.getCoverImg(), viewBinding.videoPlayer.posterImageView, new int[]{8,8,0,0});
			// Clicking the start button from code begins playback as soon as the page is filled.
			viewBinding.videoPlayer.startButton.performClick();
			viewBinding.videoPlayer.fullscreenButton.setVisibility(View.VISIBLE);
			viewBinding.videoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);
			viewBinding.videoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);
			viewBinding.videoPlayer.progressBar.setVisibility(View.VISIBLE);
		}else{
			viewBinding.videoPlayer.setVisibility(View.GONE);
		}
		viewBinding.titleTextView.setText(newsInfo.getEncyclopediasTitle());
		ImageUtils.loadCircleImage(getPageContext(), R.drawable.ph_avatar, newsInfo.getHeadImg(), viewBinding.headImageView);
		viewBinding.nicknameTextView.setText(newsInfo.getNickName());
		// Displayed count is inventedNum plus viewNum, each parsed with a default of 0: "500" and
		// "37" give 537, and an unparsable value counts as 0.
		baseViewCount=NumberUtils.parseInt(newsInfo.getInventedNum(),0);
		int viewCount=NumberUtils.parseInt(newsInfo.getViewNum(), 0);
		Log.e("dev", ""+(baseViewCount+viewCount));
		viewBinding.viewCountTextView.setText(baseViewCount+viewCount+"");
		//发布时间
		viewBinding.timeTextView.setText(DateUtils.format(Long.valueOf(Long.parseLong(newsInfo.getAddTime())), "yyyy-MM-dd HH:mm:ss"));
		//详情
		viewBinding.contentWebView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(newsInfo.getEncyclopediasDesc()), "text/html", "utf-8", null);
		//推荐阅读
		
		final List<TaiJiNewsRecommentInfo> recommendList=newsInfo.getRecommentList();
		// The recommendation section is hidden when the list is null or empty.
		if (recommendList != null && recommendList.size() != 0) {
			viewBinding.recommendLayout.setVisibility(View.VISIBLE);
			RecommendNewsAdapter recommendAdapter = new RecommendNewsAdapter(getPageContext(),
					recommendList);
			viewBinding.recommendListView.setAdapter(recommendAdapter);
			viewBinding.recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
										long id) {
					// Opens another instance of this activity for the tapped item, with the same
					// encyclopediasID extra key that onCreate reads.
					startActivity(new Intent(getPageContext(), TaiJiNewsInfoActivity.class).putExtra(
							"encyclopediasID", recommendList.get(position).getEncyclopediasID()));
				}
			});
		} else {
			viewBinding.recommendLayout.setVisibility(View.GONE);
		}
		// Unlike the recommend list, this is not null-checked, so size() needs getCommentList to
		// return a list.
		List<NewCommentInfo> commentList=newsInfo.getCommentList();
		if (commentList.size() == 0) {
			viewBinding.commentLayout.setVisibility(View.GONE);
		} else {
			viewBinding.commentLayout.setVisibility(View.VISIBLE);
		    CommentListAdapter commentAdapter = new CommentListAdapter(getPageContext(), commentList);
			viewBinding.commentListView.setAdapter(commentAdapter);
		}
		// Only "0" shows the uncollected state; any other value, including null, shows collected.
		if ("0".equals(newsInfo.getIsCollect())) {
			viewBinding.collectTextView.setText(R.string.collect);
			viewBinding.collectTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_off, 0, 0);
		} else {
			viewBinding.collectTextView.setText(R.string.collect_2);
			viewBinding.collectTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_on, 0, 0);
		}
	}

	/**
	 * onClick dispatches by view id, so these four views are expected to carry the
	 * news_info_comment, share, collect and exceptional ids.
	 */
	private void bindClickListeners() {
		viewBinding.commentTextView.setOnClickListener(this);
		viewBinding.shareTextView.setOnClickListener(this);
		viewBinding.collectTextView.setOnClickListener(this);
		viewBinding.giftTextView.setOnClickListener(this);
	}
	/**
	 * Sends a reward for this entry to its author with the chosen gift set id and the constant
	 * type "4". The response callback shows the message and dismisses the gift dialog whatever the
	 * code. A request failure only removes the progress dialog, so the gift dialog stays open.
	 */
	private void submitExceptional(){
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("onlineexceptional", OnlineCourseApi
				.rewardOnlineCourseExceptional(newsInfo.getEncyclopediasID(), "4", newsInfo.getUserID(),selectedSetId,
						(call, response) -> {
							ToastUtils.getInstance().dismissProgressDialog();
							ToastUtils.getInstance().showToast(getPageContext(), response.message);
							exceptionalDialog.dismiss();
							int code=response.code;
						}, (call, throwable) -> ToastUtils.getInstance().dismissProgressDialog()));
	}
	/**
	 * Opens the dialog only on code 100. On 101 an empty list is cached and no dialog appears, and
	 * because the list is empty the next gift click fetches again.
	 */
	private void loadExceptionalList(){
		addRequestCallToMap("queryexceptionallist", OnlineCourseApi.queryExceptionalGiftList((call,response)->{
			int code = response.code;
			if (code == 100) {
				@SuppressWarnings("unchecked")
				List<ExceptionalGiftInfo> exceptionalgiftInfos=(List<ExceptionalGiftInfo>) response.object;
				exceptionalGifts=exceptionalgiftInfos;
				showExceptionalDialog();
			} else if (code == 101) {
				exceptionalGifts=new ArrayList<>();
			}
		},(call,th)->RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * Builds a new dialog on every call and registers this activity as its listener, so
	 * onGiftSelected and onConfirm receive its events. The gift list is set before initView.
	 */
	private void showExceptionalDialog(){
		exceptionalDialog=new GiftDialog(getPageContext(), R.style.CommonDialog);
		exceptionalDialog.setListener(this);
		exceptionalDialog.setGifts(exceptionalGifts);
		exceptionalDialog.initView();
		if (exceptionalDialog!=null&&!exceptionalDialog.isShowing()) {
			exceptionalDialog.show();
		}

	}
	
	/**
	 * On code 100 shows the returned viewNum plus baseViewCount: viewNum 38 with a base of 500
	 * shows 538. Failures are ignored, which keeps the count set by fillNewsInfo.
	 */
	private void loadViewCount(){
		addRequestCallToMap("editnewsinformationview", NewsApi.editEncyclopediasView(encyclopediaId, (call,response)->{
			if (response.code == 100) {
				JSONObject jsonObject=new JSONObject(response.result);
				int viewCount=NumberUtils.parseInt(jsonObject.optString("viewNum"), 0);
				viewBinding.viewCountTextView.setText(String.valueOf(viewCount+baseViewCount));
			}
		},(call,th)->{
			
		}));
	}
	/**
	 * Code 100 stores and renders the detail, refreshes the count and switches to SUCCESS. Code
	 * 101 switches to NODATA and a request failure switches to FAILED. Any other code leaves the
	 * load state unchanged.
	 */
	@Override
	protected void onPageLoad() {
		addRequestCallToMap("encyclopediasDetail", NewsApi.getEncyclopediasDetail(encyclopediaId,
				(call, response)->{
					int code = response.code;
					if (code == 100) {
						newsInfo=(TaiJiNewsInfo)response.object;
						fillNewsInfo();
						loadViewCount();
						getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					} else if (code == 101) {
						getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
					}
				},(call, th)-> {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}
	@Override
	public void onConfirm() {
		// Blocks submission until a gift is picked. selectedSetId is cleared on each gift click,
		// so a choice from an earlier dialog never carries over.
		if(TextUtils.isEmpty(selectedSetId)){
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_selected_set_id);
			return;
		}
		submitExceptional();
	}

	@Override
	public void onGiftSelected(int position) {
		// position indexes the same exceptionalGifts list that was handed to the dialog through
		// setGifts.
		selectedSetId = exceptionalGifts.get(position).getSetId();
	}
	@Override
	public void onBackPressed() {
		// Jzvd.backPress returns true when the player consumed Back, for example by leaving full
		// screen, and then the activity stays open.
		if(Jzvd.backPress()){
			return;
		}
		super.onBackPressed();
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.news_info_collect) {
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			// Maps the current state to a request: isCollect "0" sends "1", and anything else
			// sends "2".
			String collectState = "0".equals(newsInfo.getIsCollect()) ? "1" : "2";
			toggleCollect(collectState);
		} else if (id == R.id.news_info_share) {
			HHSoftShareInfo shareInfo = new HHSoftShareInfo();
			shareInfo.setActivity(this);
			// Share text and link come from the loaded detail's share fields, and a new local
			// image path is created for each share.
			shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
			shareInfo.setShareTitle(newsInfo.getShareTitle());
			shareInfo.setShareDesc(newsInfo.getShareContent());
			shareInfo.setLinkUrl(newsInfo.getShareUrl());
			ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
		} else if (id == R.id.news_info_comment) {
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			// The page context is cast to FragmentActivity to reach its fragment manager. The
			// dialog returns a Bundle whose "content" string is submitted as the comment, with an
			// empty pid, index -1 and type "1".
			DialogHelper.showMoments(((FragmentActivity) getPageContext())
					.getSupportFragmentManager(), (Bundle bundle) -> submitComment("", -1, "1",
					bundle.getString("content")));
		}else if(id==R.id.news_info_exceptional){
			if (!UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
				return;
			}
			// Clears any earlier choice so onConfirm rejects a submit until a gift is picked in
			// this dialog.
			selectedSetId="";
			if(exceptionalGifts==null||exceptionalGifts.size()==0){
				loadExceptionalList();
			}else{
				showExceptionalDialog();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This id is sent by every request on the page.
		encyclopediaId = getIntent().getStringExtra("encyclopediasID");
		getTopViewManager().titleTextView().setText(R.string.tai_ji_news_info);
		viewBinding = NewsInfoViewBinding.inflate(getLayoutInflater());
		getContainerView().addView(viewBinding.getRoot());
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (View view) -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		bindClickListeners();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Releases every Jzvd player when the page leaves the foreground; onResume calls
		// goOnPlayOnResume to continue playback.
		Jzvd.releaseAllVideos();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Jzvd.goOnPlayOnResume();
	}

}
