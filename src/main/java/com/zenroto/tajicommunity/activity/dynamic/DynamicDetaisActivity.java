/*
 * Shows the detail page of one post ("dynamic"). A header holds the image banner, text, time,
 * location and counts, and sits above a paged comment list, with a custom top bar and a bottom
 * action bar. onPageLoad fetches the detail for the "dynamicID" intent extra, stores it in mInfo
 * and binds it, and only then runs the base list loading, whose comment pages come from
 * getListData. Each action sends a request and, on code 100, patches mInfo and the affected views
 * in place; posting or deleting a comment resets to page 1 and reloads both detail and comments.
 * The activity is registered on the default EventBus from onCreate to onDestroy so that it
 * receives share results.
 */
package com.zenroto.tajicommunity.activity.dynamic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.adapter.dynamic.DynamicCommentAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.DynamicBottomBarBinding;
import com.zenroto.tajicommunity.binding.DynamicHeaderBinding;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.model.GalleyInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsCommentInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsInfo;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.MediaUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;
import app.util.MapNavigator;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base list activity is typed to comment rows, so the list view, page index and adapter
 * creation come from it. This activity is the single click listener for every clickable view in
 * the top bar, bottom bar and header.
 */
public class DynamicDetaisActivity extends BaseListActivity<DynamicDetailsCommentInfo> implements
		android.view.View.OnClickListener {
	/**
	 * List header holding the banner, text, time, location, report view and comment-count title;
	 * it scrolls together with the comments.
	 */
	private DynamicHeaderBinding headerViewBinding;
	/**
	 * These five views come from the custom top bar inflated in onCreate and are filled from mInfo
	 * in bindDynamicData.
	 */
	private TextView tvClose;
	private ImageView ivAvatar;
	private TextView tvNick;
	private TextView tvFollow;
	private TextView tvMore;

	/**
	 * Bottom action bar; it stays hidden until a comment page request returns code 100 or 101.
	 */
	private DynamicBottomBarBinding bottomBarViewBinding;

	/**
	 * Null until the detail request returns code 100. The avatar and follow handlers check for
	 * null; the other handlers read it directly.
	 */
	private DynamicDetailsInfo mInfo;

	/**
	 * Reset to "" on each gift-button click and set by onGiftSelected. An empty value makes
	 * onConfirm refuse to submit.
	 */
	private String selectedGiftId;
	/**
	 * Cached after the first successful gift-list request, so later gift clicks open the dialog
	 * without fetching again.
	 */
	private List<ExceptionalGiftInfo> giftList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// EventBus throws when an already registered subscriber registers again, so the check
		// guards against a second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Clears the base top view so that only the custom bar inflated below is shown.
		getTopViewManager().topView().removeAllViews();
		View topView = View.inflate(getPageContext(), R.layout.view_dynamic_details_top_bar,
				null);
		tvClose = (TextView) topView.findViewById(R.id.tv_video_player_close);
		ivAvatar = (ImageView) topView.findViewById(R.id.iv_user_avatar);
		tvNick = (TextView) topView.findViewById(R.id.tv_nick);
		tvFollow = (TextView) topView.findViewById(R.id.tv_follow);
		tvMore = (TextView) topView.findViewById(R.id.tv_more);
		getTopViewManager().topView().addView(topView);

		bottomBarViewBinding = DynamicBottomBarBinding.inflate(getLayoutInflater());

		// Hidden here; getListData makes it visible once the comment list answers with data or
		// with "no data".
		bottomBarViewBinding.getRoot().setVisibility(View.GONE);
		getContainerView().addView(bottomBarViewBinding.getRoot());

		headerViewBinding = DynamicHeaderBinding.inflate(getLayoutInflater());

		getPageListView().addHeaderView(headerViewBinding.getRoot());

		bindClickListeners();

		// Shows the loading state until the detail response in onPageLoad switches it to no-data
		// or failed, or the content is bound.
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onDestroy() {
		// Mirrors the guarded registration in onCreate, so unregistering never targets a
		// subscriber that isn't registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		super.onDestroy();
	}

	/**
	 * Every view is routed to the single onClick switch, which dispatches on the view id.
	 */
	private void bindClickListeners() {
		ivAvatar.setOnClickListener(this);
		tvClose.setOnClickListener(this);
		tvMore.setOnClickListener(this);
		tvFollow.setOnClickListener(this);

		bottomBarViewBinding.gotoCommentView.setOnClickListener(this);

		bottomBarViewBinding.tvPraise.setOnClickListener(this);
		bottomBarViewBinding.tvShare.setOnClickListener(this);
		bottomBarViewBinding.tvGift.setOnClickListener(this);
		headerViewBinding.reportView.setOnClickListener(this);
		headerViewBinding.tvLocation.setOnClickListener(this);

		bottomBarViewBinding.tvComment.setOnClickListener(this);
	}

	/**
	 * Fills all header, top-bar and bottom-bar views from mInfo. It runs after every successful
	 * detail load, including the reloads triggered by posting or deleting a comment.
	 */
	private void bindDynamicData() {
		// A null or empty gallery hides the whole banner area; the rest of the header is still
		// bound.
		if (mInfo.getGalleryList() == null
				|| mInfo.getGalleryList().size() == 0) {
			headerViewBinding.bannerLayout.setVisibility(View.GONE);
		} else {
			headerViewBinding.bannerLayout.setVisibility(View.VISIBLE);
			// The banner is sized to the screen width, with a height that MediaUtils derives for
			// that width from the first image's big image. Later pages use the same box.
			int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
			int newHeight = MediaUtils.getImageDisplayHeight(mInfo.getGalleryList().get(0).
					getBigImg(), screenWidth);
			FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) headerViewBinding.
					bannerView.getLayoutParams();
			bannerLayoutParams.width = screenWidth;
			bannerLayoutParams.height = newHeight;
			headerViewBinding.bannerView.setIndicatorVisible(false);
			headerViewBinding.bannerView.setBannerPageClickListener
					(new BannerView.OnBannerClickListener() {

						@Override
						public void onBannerClick(View view,
										int position) {
							// Opens the picture browser at the tapped page. The cast requires
							// getGalleryList to return an ArrayList.
							PictureUtils.openPictureBrowser(getPageContext(), position, (ArrayList<GalleyInfo>) mInfo.getGalleryList());
						}
					});
			headerViewBinding.bannerView.setPages(mInfo.getGalleryList(), new HolderCreator() {

				@Override
				public Holder createViewHolder() {

					return new ImageBrowserViewHolder(1);
				}

			});
			// Auto-scrolling runs only when there is more than one image; a single image keeps the
			// banner paused.
			if (mInfo.getGalleryList().size() > 1) {
				headerViewBinding.bannerView.start();
			} else {
				headerViewBinding.bannerView.pause();
			}
			// The indicator starts at "1/n". The listener below rewrites it with a 1-based
			// position, so page position 2 of 5 shows "3/5".
			headerViewBinding.tvPageIndicator.setText("1/" +
					mInfo.getGalleryList().size());
			headerViewBinding.bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					headerViewBinding.tvPageIndicator.setText(position + 1 + "/" +
							mInfo.getGalleryList().size());
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

			});
		}
		ImageUtils.loadImage(getPageContext(), R.drawable.default_avatar, mInfo.getHeadImg(), ivAvatar);
		tvNick.setText(mInfo.getNickName());
		// The nickname colour depends on the membership flag: "1" uses the highlight colour, any
		// other value uses white.
		tvNick.setTextColor(ContextCompat.getColor(getPageContext(), "1".equals(mInfo.getIsMember()) ?
				R.color.color_f8c500 : R.color.color_ffffff));

		// The top drawable of the praise button reflects whether the current user has already
		// praised the post.
		bottomBarViewBinding.tvPraise.setCompoundDrawablesWithIntrinsicBounds(0,
				"1".equals(mInfo.getIsPraise()) ?
						R.drawable.dynamic_good_selected_shape : R.drawable.
						dynamic_good_normal_shape, 0, 0);
		// Compares the session token with the author's token. The author gets the more menu and
		// the visibility label but no follow or report; other users get follow and report.
		if (UserSessionUtils.getUserToken(getPageContext()).equals(mInfo.getUserToken())) {
			tvFollow.setVisibility(View.GONE);
			tvMore.setVisibility(View.VISIBLE);
			headerViewBinding.reportView.setVisibility(View.GONE);
			headerViewBinding.tvOpenRange.setVisibility(View.VISIBLE);
			// Visibility values "1", "2" and "3" map to the public, coaches-only and self-only
			// labels. Any other value leaves the label text unchanged.
			if ("1".equals(mInfo.getOpenRange())) {
				headerViewBinding.tvOpenRange.setText(R.string.mine_visible_public);
			} else if ("2".equals(mInfo.getOpenRange())) {
				headerViewBinding.tvOpenRange.setText(R.string.mine_visible_coach);
			} else if ("3".equals(mInfo.getOpenRange())) {
				headerViewBinding.tvOpenRange.setText(R.string.mine_visible_self);
			}
		} else {
			tvFollow.setVisibility(View.VISIBLE);
			tvMore.setVisibility(View.GONE);
			headerViewBinding.reportView.setVisibility(View.VISIBLE);
			headerViewBinding.tvOpenRange.setVisibility(View.GONE);
			tvFollow.setText("1".equals(mInfo.getIsFollow()) ? R.string.followed
					: R.string.follow);
		}
		headerViewBinding.tvContent.setText(mInfo.getDynamicContent());

		// addTime is parsed as a long, and an unparsable value becomes 0 before formatting.
		headerViewBinding.tvTime.setText(DateUtils.format(NumberUtils.parseLong(
				mInfo.getAddTime(), 0L), "yyyy-MM-dd HH:mm:ss"));

		// Below 1000 the raw distance string is shown with "m". From 1000 up it is scaled by 0.001
		// to one decimal with "km", so "1500" becomes "1.5km". An unparsable value parses as 0 and
		// is shown raw with "m".
		String distanceText = mInfo.getDistanceNum() + "m";
		if (NumberUtils.parseDouble(mInfo.getDistanceNum(), 0) >= 1000) {
			distanceText = NumberUtils.formatDecimal(NumberUtils.
					parseDouble(mInfo.getDistanceNum(), 0) * 0.001, 1) + "km";
		}
		// The location row appears only when an address exists; address and distance text fill the
		// distance_address format.
		if (TextUtils.isEmpty(mInfo.getAddressDetail())) {
			headerViewBinding.tvLocation.setVisibility(View.GONE);
		} else {
			headerViewBinding.tvLocation.setVisibility(View.VISIBLE);
			String locationText = String.format(getPageContext().getString(R.string
					.distance_address), mInfo.getAddressDetail(), distanceText);
			headerViewBinding.tvLocation.setText(locationText);
		}

		refreshCommentCount();

		refreshPraiseCount();
	}

	/**
	 * Buckets the comment count for the bottom bar. Below 1000 the raw string is shown, 1234
	 * becomes "1.2k" and 23000 becomes "2.3w". An unparsable value counts as 0 and is shown raw.
	 * The header title always shows the raw number.
	 */
	private void refreshCommentCount() {
		int commentCount = NumberUtils.parseInt(mInfo.getCommentNum(), 0);
		if (commentCount < 1000) {
			bottomBarViewBinding.tvComment.setText(mInfo.getCommentNum());
		} else if (commentCount < 10000) {
			bottomBarViewBinding.tvComment.setText(NumberUtils.formatDecimal(commentCount
					* 0.001, 1) + "k");
		} else {
			bottomBarViewBinding.tvComment.setText(NumberUtils.formatDecimal(commentCount
					* 0.0001, 1) + "w");
		}
		headerViewBinding.tvCommentCount.setText(String.format(getString(R.string
				.comment_list), mInfo.getCommentNum()));
	}

	/**
	 * Uses the same bucketing as refreshCommentCount for the praise button, with no header
	 * counterpart.
	 */
	private void refreshPraiseCount() {
		int praiseCount = NumberUtils.parseInt(mInfo.getPraiseNum(), 0);
		if (praiseCount < 1000) {
			bottomBarViewBinding.tvPraise.setText(mInfo.getPraiseNum());
		} else if (praiseCount < 10000) {
			bottomBarViewBinding.tvPraise.setText(NumberUtils.formatDecimal(praiseCount
					* 0.001, 1) + "k");
		} else {
			bottomBarViewBinding.tvPraise.setText(NumberUtils.formatDecimal(praiseCount
					* 0.0001, 1) + "w");
		}
	}

	@Override
	protected void onPageLoad() {
		// Called when the page first loads and again after a comment is posted or deleted. Code
		// 100 binds the detail and then calls the base class's onPageLoad (super inside the lambda
		// refers to BaseListActivity), so comments load only after mInfo is set. Code 101 shows no
		// data; any other code or a network error shows failure.
		addRequestCallToMap("dynamicDetail", DynamicApi.getDynamicDetail(getIntent()
				.getStringExtra("dynamicID"), (call, response) -> {
			if (response.code == 100) {
				mInfo = (DynamicDetailsInfo) response.object;
				bindDynamicData();
				super.onPageLoad();
			} else if (response.code == 101) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			} else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, error) -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
		}));
	}

	@Override
	protected int getPageSize() {
		// Number of comments requested per page, sent as a string with the page index.
		return 15;
	}

	/**
	 * Row taps do nothing; comment actions go through the adapter's ItemClickListener.
	 */
	@Override
	protected void onListItemClick(int position) {
	}

	@Override
	protected void getListData(final LoadDataCallback callback) {
		// Code 100 passes the page through. Code 101 (no comments) passes a one-element list
		// holding a blank comment instead of an empty result. Any other code or error passes null,
		// and the bottom bar stays as it was.
		addRequestCallToMap("dynamicCommentList", DynamicApi.getDynamicCommentList(getIntent()
						.getStringExtra("dynamicID"), getPageIndex() + "", getPageSize() + "",
				                                     (call, response) -> {
					if (response.code == 100) {
						callback.onResult(response.object);
						bottomBarViewBinding.getRoot().setVisibility(View.VISIBLE);
					} else if (response.code == 101) {
						bottomBarViewBinding.getRoot().setVisibility(View.VISIBLE);
						ArrayList<DynamicDetailsCommentInfo> list = new ArrayList<DynamicDetailsCommentInfo>();
						list.add(new DynamicDetailsCommentInfo());
						callback.onResult(list);
					} else {
						callback.onResult(null);
					}
				}, (call, error) -> {
					callback.onResult(null);
				}));
	}

	@Override
	protected BaseAdapter createAdapter(final List<DynamicDetailsCommentInfo> comments) {
		// 评论列表
		return new DynamicCommentAdapter(getPageContext(), comments, new ItemClickListener() {

			@Override
			public void onItemChildClick(int groupPosition, int childPosition,
										 View view) {
				switch (view.getId()) {
					case R.id.iv_comment_second_menu:
						Intent intent = new Intent(getPageContext(), DynamicReportActivity.class);
						// reportType "2" marks a comment report; the post itself is reported with
						// "1" in onClick.
						intent.putExtra("reportType", "2");
						intent.putExtra("keyID",
								comments.get(groupPosition)
										.getSecCommentList()
										.get(childPosition).getCommentID());
						startActivity(intent);

						break;
					case R.id.tv_comment_second_delete:
						confirmDeleteComment(comments.get(groupPosition)
								.getSecCommentList().get(childPosition).getCommentID());
						break;
					case R.id.tv_comment_second_reply:
						// A reply to a second-level comment sends that reply's ID as
						// fatherCommentID and its top-level comment's ID as parentCommentID.
						DialogHelper.showMoments(getSupportFragmentManager(),
								bundle -> sendComment(bundle.getString("content"),
										comments.get(groupPosition).getSecCommentList().get(childPosition).
												getCommentID(), comments.get(groupPosition).getCommentID()));
						break;
					default:
						break;
				}
			}

			@Override
			public void onItemClick(int groupPosition, View view) {
				switch (view.getId()) {
					case R.id.iv_comment_menu:
						Intent intent = new Intent(getPageContext(), DynamicReportActivity.class);
						intent.putExtra("reportType", "2");
						// Reads the row from getPageListData() at the same group position.
						intent.putExtra("keyID", getPageListData().get(groupPosition).getCommentID());
						startActivity(intent);
						break;
					case R.id.tv_comment_reply:
						DialogHelper.showMoments(getSupportFragmentManager(),
								bundle -> sendComment(bundle.getString("content"), comments.get(groupPosition).getCommentID(),
										comments.get(groupPosition).getCommentID()));
						break;
					case R.id.tv_comment_delete:
						confirmDeleteComment(getPageListData().get(groupPosition).getCommentID());
						break;
					default:
						break;
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_video_player_close:
				finish();
				break;
			case R.id.iv_user_avatar:

				/** 个人详情 */
				if (mInfo != null) {
					startActivity(new Intent(getPageContext(),
							CoachInfoActivity.class).putExtra("viewedUserToken",
							mInfo.getUserToken()));
				}
				break;
			case R.id.tv_more:
				showMorePopup();
				break;
			case R.id.tv_follow:

				/** 关注功能 */
				if (mInfo != null) {
					toggleFollow();
				}

				break;
			case R.id.tv_dynamic_comment:
			case R.id.dynamic_details_goto_comment:
				// Both ids open the same input dialog; its "content" text is posted as a top-level
				// comment with father and parent "0".
				DialogHelper.showMoments(getSupportFragmentManager(),
						bundle -> sendComment(bundle.getString("content"), "0", "0"));
				break;
			case R.id.tv_dynamic_praise:
				togglePraise();
				break;
			case R.id.tv_dynamic_gift:
				// Clears any earlier pick, so a gift chosen in a previous dialog isn't submitted
				// by mistake.
				selectedGiftId = "";
				if (giftList == null) {
					loadExceptionalList();
				} else {
					showExceptionalDialog();
				}
				break;
			case R.id.tv_dynamic_share:

				// The share payload comes from mInfo's share fields plus a fresh image path from
				// PictureUtils. The outcome arrives later through thirdShareEvent.
				HHSoftShareInfo shareInfo = new HHSoftShareInfo();
				shareInfo.setActivity(this);
				shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
				shareInfo.setShareTitle(mInfo.getShareTitle());
				shareInfo.setShareDesc(mInfo.getShareContent());
				shareInfo.setLinkUrl(mInfo.getShareUrl());

				ShareUtils.showShareDialog(getPageContext(), getContainerView(), shareInfo);
				break;
			case R.id.dynamic_details_location:
				MapNavigator.showNavigationMenu(getPageContext(), getContainerView(), mInfo.getLatitude(),
						mInfo.getLongitude(), mInfo.getAddressDetail());
				break;
			case R.id.tv_report:
				// reportType "1" reports the post itself, keyed by its dynamic ID.
				Intent intent = new Intent(getPageContext(), DynamicReportActivity.class);
				intent.putExtra("reportType", "1");
				intent.putExtra("keyID", mInfo.getDynamicID());
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 评论
	 *
	 * @param content
	 * @param fatherCommentID
	 */
	private void sendComment(String content, String fatherCommentID,
							 String parentCommentID) {
		// A toast shows the server message for every response. On code 100 the input dialog closes
		// and the local count is bumped (e.g. "9" to "10") before the reload from page 1, which
		// rebinds the server's counts.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		addRequestCallToMap("addDynamicComment", DynamicApi.addDynamicComment(content,
				mInfo.getDynamicID(), fatherCommentID, parentCommentID, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (response.code == 100) {
						DialogHelper.dismissMomentsDialog();
						mInfo.setCommentNum(NumberUtils.parseInt(mInfo
								.getCommentNum(), 0) + 1 + "");
						refreshCommentCount();
						setPageIndex(1);
						onPageLoad();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * 关注与取消关注
	 */
	private void toggleFollow() {
		// 当前是否关注
		final String nowStatue = mInfo.getIsFollow();
		// "1" in the follow state means following, so the request asks for "2" (unfollow) when
		// following and "1" otherwise. finalTo exists because the lambda may only capture an
		// effectively final copy.
		String to = "1";
		if ("1".equals(nowStatue)) {
			to = "2";
		}
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		final String finalTo = to;
		addRequestCallToMap("edituserfollowinfo", CoachApi.editUserFollowInfo(mInfo.getUserToken(), to, (call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), response.message);
			if (response.code == 100) {
				// After success the stored state becomes "1" for follow and "0" for unfollow, even
				// though the request used "2", so the next toggle reads it as not followed.
				if ("1".equals(finalTo)) {
					mInfo.setIsFollow("1");
					tvFollow.setText(R.string.followed);
				} else if ("2".equals(finalTo)) {
					mInfo.setIsFollow("0");
					tvFollow.setText(R.string.follow);
				}
			}
		}, (call, error) -> {
			RequestErrorHandler.handleError(getPageContext(), call);
		}));
	}

	/**
	 * 点赞与取消点赞
	 */
	private void togglePraise() {
		// 当前是否点赞
		String nowStatue = mInfo.getIsPraise();
		// Uses the same mapping as toggleFollow: "1" means praised, so the request is "2" to
		// remove it and "1" to add it.
		final String to = "1".equals(nowStatue) ? "2" : "1";
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		addRequestCallToMap("delDynamic", DynamicApi.addOrDelDynamicPraise(mInfo.getDynamicID(), to,
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					// On success the count changes by one locally and the icon switches, so 999 to
					// 1000 moves the bar label into the "k" bucket without a reload.
					if (response.code == 100 && "1".equals(to)) {
						mInfo.setIsPraise("1");
						mInfo.setPraiseNum((NumberUtils.parseInt(mInfo
								.getPraiseNum(), 0) + 1) + "");
						refreshPraiseCount();
						bottomBarViewBinding.tvPraise.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.dynamic_good_selected_shape, 0, 0);
					} else if (response.code == 100 && "2".equals(to)) {
						mInfo.setIsPraise("0");
						mInfo.setPraiseNum((NumberUtils.parseInt(mInfo
								.getPraiseNum(), 0) - 1) + "");
						refreshPraiseCount();
						bottomBarViewBinding.tvPraise.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.dynamic_good_normal_shape, 0, 0);
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * 删除动态
	 */
	private void deleteDynamic() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		// Finishing the activity on success leaves the deleted post's page; any other code only
		// shows the message.
		addRequestCallToMap("delDynamic", DynamicApi.deleteDynamic(mInfo.getDynamicID(), "1",
				mInfo.getVideoId(), (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (response.code == 100) {
						finish();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * 删除评论
	 */
	private void deleteCommentHttp(String commentID) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		addRequestCallToMap("delDynamicComment", DynamicApi.deleteDynamicComment(commentID,
				(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					if (response.code == 100) {
						// The comment count isn't changed locally here; the reload from page 1
						// refetches the detail and rebinds the server's count.
						setPageIndex(1);
						onPageLoad();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * 确认是否删除评论
	 */
	private void confirmDeleteComment(final String commentID) {
		// The dialog closes on any action, and only the positive action sends the delete request.
		DialogHelper.showConfirmDialog(getPageContext(),
				getString(R.string.confirm_delete), (dialog, action) -> {
					dialog.dismiss();
					if (action == HHSoftDialogActionEnum.POSITIVE) {
						deleteCommentHttp(commentID);
					}
				});

	}

	/**
	 * Reached only through tvMore, which bindDynamicData shows only to the post's author. The
	 * popup is anchored under that view and is focusable.
	 */
	private void showMorePopup() {
		View contentView = View.inflate(getPageContext(), R.layout.popup_dynamic_details_more, null);
		final PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setContentView(contentView);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.style.popup_from_under);
		popupWindow.showAsDropDown(tvMore, 0, 0);

		//删除
		final TextView tvEdit = (TextView) contentView.findViewById(R.id.tv_edit);
		// Reuses the layout's tv_edit view as the delete entry by replacing its text and left
		// drawable.
		tvEdit.setText(R.string.delete);
		tvEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coach_delete_nomal_ico, 0, 0, 0);
		tvEdit.setOnClickListener(v -> {
					// Closes the popup before asking for confirmation, so only the confirm dialog
					// remains on screen.
					popupWindow.dismiss();
					DialogHelper.showConfirmDialog(getPageContext(),
							getString(R.string.confirm_delete), (dialog, action) -> {
								dialog.dismiss();
								if (action == HHSoftDialogActionEnum.POSITIVE) {
									deleteDynamic();
								}
							});
				}
		);
	}

	/**
	 * Code 100 caches the list and opens the dialog, and code 101 shows the server message. Other
	 * codes only close the progress dialog.
	 */
	private void loadExceptionalList() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		addRequestCallToMap("queryexceptionallist", OnlineCourseApi.queryExceptionalGiftList((call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			if (response.code == 100) {
				giftList = (List<ExceptionalGiftInfo>) response.object;
				showExceptionalDialog();
			} else if (response.code == 101) {
				ToastUtils.getInstance().showToast(getPageContext(), response.message);
			}
		}, (call, error) -> {
			RequestErrorHandler.handleError(getPageContext(), call);
		}));
	}

	private void showExceptionalDialog() {
		// A new dialog is built on each call; the listener and gift list are set before initView
		// and show run.
		final GiftDialog giftDialog = new GiftDialog(getPageContext(), R.style.DialogStyle);
		giftDialog.setListener(new GiftDialog.GiftDialogListener() {
			@Override
			public void onGiftSelected(int position) {
				// Indexes the cached giftList by the position the dialog reports and keeps that
				// gift's set ID.
				ExceptionalGiftInfo giftInfo = giftList.get(position);
				selectedGiftId = giftInfo.getSetId();
			}

			@Override
			public void onConfirm() {
				if (TextUtils.isEmpty(selectedGiftId)) {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.select_gift);
				} else {
					submitExceptional(giftDialog);
				}
			}
		});
		giftDialog.setGifts(giftList);
		giftDialog.initView();
		giftDialog.show();
	}

	private void submitExceptional(final GiftDialog dialog) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.progress_message_normal, false);
		// Sends the post ID, the fixed type "5", the author's user ID and the selected gift's set
		// ID. Any response closes the gift dialog; a network error only closes the progress
		// dialog.
		addRequestCallToMap("onlineexceptional", OnlineCourseApi.rewardOnlineCourseExceptional(mInfo.getDynamicID(),
				"5", mInfo.getUserID(), selectedGiftId, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ToastUtils.getInstance().showToast(getPageContext(), response.message);
					dialog.dismiss();
				}, (call, error) -> ToastUtils.getInstance().dismissProgressDialog()));
	}

	/**
	 * Runs on the main thread. Result 1 shows success, 3 shows cancelled, and every other value
	 * shows failure.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void thirdShareEvent(Event.ThirdShareEvent event) {
		if (1 == event.getShareResult()) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.share_success);
		} else if (3 == event.getShareResult()) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.share_cancle);
		} else {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.share_failed);
		}
	}
}
