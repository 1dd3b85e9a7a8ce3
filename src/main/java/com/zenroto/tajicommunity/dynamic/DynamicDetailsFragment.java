/*
 * Shows one post with its video, author, counts and location, plus a paged comment panel, and
 * handles the post's actions: praise, follow, comment, reply, delete, report, reward and share.
 * onPageLoad fetches the post by the "dynamicID" argument into dynamicDetails, and fillDetails
 * copies it into the views; most later actions read dynamicDetails, so they depend on that request
 * having succeeded. Comments flow from fetchCommentPage through loadComments into the comments
 * list, which DynamicCommentListener reads by position and which is reloaded from page 1 after
 * each successful add or delete. Each server call is registered through addRequestCallToMap under
 * a tag, and most of them show a progress dialog that their reply dismisses.
 */
package com.zenroto.tajicommunity.dynamic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.dynamic.DynamicCommentAdapter;
import com.zenroto.tajicommunity.activity.dynamic.DynamicReportActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.binding.DynamicDetailsBinding;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.event.NoticeEvent;
import com.zenroto.tajicommunity.window.GiftDialog;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsCommentInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsInfo;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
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

public class DynamicDetailsFragment extends BaseLoadFragment implements View.OnClickListener {
    /**
     * Created in initView and set to null in onDestroyView.
     */
    private DynamicDetailsBinding binding;
    /**
     * List backing the comment adapter. A page-1 reply clears and refills it in place, and later
     * pages append to it. DynamicCommentListener indexes into it with adapter positions.
     */
    protected List<DynamicDetailsCommentInfo> comments;
    /**
     * Raw reply of the latest accepted comment request: null means the request failed, and an
     * empty list means the server had no comments for that page.
     */
    private List<DynamicDetailsCommentInfo> loadedComments;
    /**
     * Rebuilt around the comments list on every page-1 reply and reused when later pages are
     * appended.
     */
    protected DynamicCommentAdapter commentAdapter;
    /**
     * loadingComments stops page loads from overlapping; a reload from page 1 supersedes an
     * in-flight request. A lastPageSize equal to pageSize() is the sign that another page may exist.
     */
    protected boolean loadingComments = false;
    /**
     * Incremented by each loadComments call and captured by its callback. A reply whose captured
     * number is no longer current is discarded, so a forced page-1 reload wins over an older page
     * that is still in flight.
     */
    private int commentRequestSeq = 0;
    /**
     * Checked together with lastPageSize both when deciding whether to add the load-more footer
     * and before the scroll listener loads the next page.
     */
    protected boolean hasMoreComments = true;
    /**
     * Page number sent to the server, starting at 1. The scroll listener increments it, and
     * addComment and deleteComment reset it to 1 before reloading.
     */
    protected int pageIndex = 1;
    /**
     * Count of comment rows from the top through the bottom of the visible range, with header and
     * footer views subtracted. The scroll listener compares it with the adapter count to tell when
     * the last comment is on screen.
     */
    protected int lastVisibleItem = 0;
    protected int lastPageSize = 0;
    /**
     * Null until onPageLoad gets a code-100 reply.
     */
    private DynamicDetailsInfo dynamicDetails;
    /**
     * Gift list cached after the first successful fetch, so later reward clicks open the dialog
     * without another request.
     */
    private List<ExceptionalGiftInfo> exceptionalGifts;
    /**
     * Set ID of the gift picked in the dialog. Each reward click resets it to empty, so confirming
     * without picking a gift is refused.
     */
    private String selectedGiftSetId;

    /**
     * Posts a new comment or reply. Top-level input passes "0" for both IDs, and replies pass the
     * target comment and its top-level comment. On code 100 it closes the input dialog, raises the
     * local count and forces a page-1 reload.
     */
    final void addComment(String content, String replyToCommentId, String parentCommentId) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("addDynamicComment", DynamicApi.addDynamicComment(content, dynamicDetails.getDynamicID(), replyToCommentId, parentCommentId, (tag, msg) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), msg.message);
            if (msg.code == 100) {
                DialogHelper.dismissMomentsDialog();
                // Raises the count string locally instead of refetching the post. For example, "9"
                // becomes "10", and a value that cannot be parsed falls back to the 0 passed in
                // and becomes "1".
                dynamicDetails.setCommentNum("" + (NumberUtils.parseInt(dynamicDetails.getCommentNum(), 0) + 1));
                updateCommentCount();
                // Resetting pageIndex and clearing loadingComments makes loadComments replace the
                // list even while an older page request is still pending.
                pageIndex = 1;
                loadingComments = false;
                loadComments();
            }
        }, (tag, t) -> RequestErrorHandler.handleError(getPageContext(), tag)));
    }

    /**
     * Sends "2" when the post is already praised (isPraise "1") and "1" otherwise. On success the
     * stored flag becomes "1" or "0", not the value sent, and the praise count moves by one in the
     * matching direction.
     */
    private void togglePraise() {
        String newStatus = "1";
        if ("1".equals(dynamicDetails.getIsPraise())) {
            newStatus = "2";
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        String finalNewStatus = newStatus;
        addRequestCallToMap("delDynamic", DynamicApi.addOrDelDynamicPraise(dynamicDetails.getDynamicID(), newStatus, (tag, msg) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), msg.message);
            // Any code other than 100 leaves the flag, count and icon unchanged, after the server
            // message has been shown.
            if (msg.code != 100) {
                return;
            }
            if ("1".equals(finalNewStatus)) {
                dynamicDetails.setIsPraise("1");
                dynamicDetails.setPraiseNum("" + (NumberUtils.parseInt(dynamicDetails.getPraiseNum(), 0) + 1));
                updatePraiseCount();
                binding.praiseTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_praise_on, 0, 0);
            } else if ("2".equals(finalNewStatus)) {
                dynamicDetails.setIsPraise("0");
                dynamicDetails.setPraiseNum("" + (NumberUtils.parseInt(dynamicDetails.getPraiseNum(), 0) - 1));
                updatePraiseCount();
                binding.praiseTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_praise_off, 0, 0);
            }
        }, (tag, t) -> RequestErrorHandler.handleError(getPageContext(), tag)));
    }

    /**
     * onPageLoad reads the "dynamicID" argument stored here to fetch the post.
     */
    public static DynamicDetailsFragment newInstance(String dynamicId) {
        DynamicDetailsFragment fragment = new DynamicDetailsFragment();
        Bundle args = new Bundle();
        args.putString("dynamicID", dynamicId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Deletes the post and also passes its video ID. On code 100 it posts a NoticeEvent on the
     * default EventBus before finishing the host activity, so subscribers are notified before the
     * screen closes.
     */
    private void deleteDynamic() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("delDynamic", DynamicApi.deleteDynamic(dynamicDetails.getDynamicID(), "1", dynamicDetails.getVideoId(), (tag, msg) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), msg.message);
            if (msg.code == 100) {
                EventBus.getDefault().post(new NoticeEvent());
                getActivity().finish();
            }
        }, (tag, t) -> RequestErrorHandler.handleError(getPageContext(), tag)));
    }

    /**
     * Shared by the top-level and second-level delete buttons. The dialog is dismissed for either
     * action, and only the POSITIVE action sends the request.
     */
    final void deleteComment(String commentId) {
        DialogHelper.showConfirmDialog(getPageContext(),
                getString(R.string.are_you_sure_16),
                (dialog, action) -> {
                    dialog.dismiss();
                    if (action == HHSoftDialogActionEnum.POSITIVE) {
                        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
                        addRequestCallToMap("delDynamicComment", DynamicApi.deleteDynamicComment(commentId, (tag, msg) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            ToastUtils.getInstance().showToast(getPageContext(), msg.message);
                            if (msg.code == 100) {
                                // After a successful delete the whole list is reloaded from page
                                // 1, rather than the row being removed locally.
                                pageIndex = 1;
                                loadingComments = false;
                                loadComments();
                            }
                        }, (tag, t) -> RequestErrorHandler.handleError(getPageContext(), tag)));
                    }
                });
    }

    /**
     * Loads page pageIndex. Callers set pageIndex first: 1 replaces the list, and an incremented
     * value appends to it. A call made while another is in flight is dropped, not queued, unless
     * loadingComments was cleared first; then the earlier reply is ignored.
     */
    private void loadComments() {
        if (loadingComments) {
            return;
        }
        loadingComments = true;
        final int requestSeq = ++commentRequestSeq;
        fetchCommentPage(result -> {
            // Discards a reply from a request that a later call has replaced, before it can touch
            // loadingComments or the list.
            if (requestSeq != commentRequestSeq) {
                return;
            }
            loadedComments = (List<DynamicDetailsCommentInfo>) result;
            // A null reply counts as size 0, so a failed request never looks like a full page.
            lastPageSize = loadedComments == null ? 0 : loadedComments.size();
            // Cleared before the views update, so the scroll listener can request the next page
            // once this one is shown.
            loadingComments = false;
            if (binding.commentListView != null) {
                binding.commentListView.onRefreshComplete();
            }
            // Removes the load-more footer once a page comes back with fewer items than pageSize
            // (15). For example, a 7-item page removes it because no further page is expected.
            if (binding.commentListView != null && binding.commentListView.getFooterViewsCount() > 0 && pageSize() != lastPageSize) {
                binding.commentListView.removeLoadMoreFooter();
            }
            // Null means the request failed or returned an unexpected code. The list is left as it
            // was, and the same toast is shown for any page.
            if (loadedComments == null) {
                if (1 == pageIndex) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_loaded_comments);
                } else {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_loaded_comments);
                }
            } else if (loadedComments.size() == 0) {
                if (pageIndex == 1) {
                    if (comments == null) {
                        comments = new ArrayList<>();
                    } else {
                        comments.clear();
                    }
                } else {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again);
                }
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            } else {
                // Page 1 refills the existing list object and builds a fresh adapter around it.
                // When the page was full, the footer is added before the adapter is attached.
                if (pageIndex == 1) {
                    if (comments == null) {
                        comments = new ArrayList<>();
                    } else {
                        comments.clear();
                    }
                    comments.addAll(loadedComments);
                    commentAdapter = new DynamicCommentAdapter(getPageContext(), comments, new DynamicCommentListener(this));
                    // With 15 items the footer is added. With 14 it is not, and scroll loading
                    // also stays off because lastPageSize no longer equals pageSize.
                    if (hasMoreComments && lastPageSize == pageSize()) {
                        if (binding.commentListView.getFooterViewsCount() == 0) {
                            binding.commentListView.addLoadMoreFooter();
                        }
                    }
                    binding.commentListView.setAdapter(commentAdapter);
                } else {
                    // Later pages append to the same list the current adapter already wraps, so
                    // notifying the adapter is enough.
                    comments.addAll(loadedComments);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests page pageIndex at size pageSize and maps the reply into loadComments' three cases.
     * Code 100 passes the server object, 101 an empty list, and any other code or a transport
     * failure null. The comment panel is made visible only on 100 and 101.
     */
    private void fetchCommentPage(LoadDataCallback callback) {
        addRequestCallToMap("dynamicCommentList", DynamicApi.getDynamicCommentList(dynamicDetails.getDynamicID(), "" + pageIndex, "" + pageSize(), (tag, msg) -> {
            switch (msg.code) {
                case 100:
                    binding.commentLayout.setVisibility(View.VISIBLE);
                    callback.onResult(msg.object);
                    break;
                case 101:
                    binding.commentLayout.setVisibility(View.VISIBLE);
                    callback.onResult(new ArrayList<>());
                    break;
                default:
                    callback.onResult(null);
            }
        }, (tag, t) -> callback.onResult(null)));
    }

    /**
     * Fetches the gift list for the reward button. On 100 it caches the list and opens the dialog,
     * on 101 it shows the server message, and other codes only close the progress dialog.
     */
    private void loadExceptionalGifts() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("queryexceptionallist", OnlineCourseApi.queryExceptionalGiftList((tag, msg) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            switch (msg.code) {
                case 100:
                    exceptionalGifts = (List<ExceptionalGiftInfo>) msg.object;
                    showGiftDialog();
                    break;
                case 101:
                    ToastUtils.getInstance().showToast(getPageContext(), msg.message);
                    break;
            }
        }, (tag, t) -> RequestErrorHandler.handleError(getPageContext(), tag)));
    }

    /**
     * Routes the header and action views to onClick and wires the comment list's scroll-to-end
     * paging and item taps. Called from initView after the binding has been inflated.
     */
    private void bindListeners() {
        binding.backView.setOnClickListener(this);
        binding.praiseTextView.setOnClickListener(this);
        binding.moreView.setOnClickListener(this);
        binding.commentView.setOnClickListener(this);
        binding.rewardView.setOnClickListener(this);
        binding.locationTextView.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        binding.shadeView.setOnClickListener(this);
        binding.commentInputView.setOnClickListener(this);
        binding.followTextView.setOnClickListener(this);
        binding.commentCountTextView.setOnClickListener(this);
        binding.avatarImageView.setOnClickListener(this);
        binding.commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                binding.commentListView.setFirstVisibleItem(firstVisibleItem);
                // Example: with 1 header, 1 footer, first visible item 10 and 7 items visible,
                // this gives 10 + 7 - 1 - 1 = 15, which matches an adapter holding 15 comments.
                lastVisibleItem = firstVisibleItem + visibleItemCount - binding.commentListView.getFooterViewsCount() - binding.commentListView.getHeaderViewsCount();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when the list is idle at the last row, no load is
                // running and the previous page was full. lastPageSize starts at 0, so no page is
                // requested here before a full first page has also built commentAdapter.
                if (!loadingComments && hasMoreComments && lastPageSize == pageSize()) {
                    if ((lastVisibleItem == commentAdapter.getCount()) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        pageIndex++;
                        loadComments();
                    }
                }
            }
        });
        // Taps on header rows end any refresh state; this listener takes no action for taps on
        // comment rows.
        binding.commentListView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < binding.commentListView.getHeaderViewsCount()) {
                binding.commentListView.onRefreshComplete();
            } else {
                if (position > binding.commentListView.getHeaderViewsCount() + comments.size() - 1) {

                }
            }
        });
    }

    /**
     * Copies dynamicDetails into the views once the post has loaded. It starts the video with
     * gestures disabled, sets the praise icon from isPraise, colours the nickname by isMember and
     * fills the time, location and both counts.
     */
    private void fillDetails() {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = dynamicDetails.getVideoUrl();
        binding.superPlayerView.disableGesture(true);
        binding.superPlayerView.playWithModel(model);
        binding.praiseTextView.setCompoundDrawablesWithIntrinsicBounds(0,
                "1".equals(dynamicDetails.getIsPraise()) ? R.drawable.dynamic_praise_on : R.drawable.dynamic_praise_off,
                0, 0);
        ImageUtils.loadImage(getPageContext(), R.drawable.ph_dynamic_image,
                dynamicDetails.getHeadImg(), binding.avatarImageView);
        binding.nickNameTextView.setText("@" + dynamicDetails.getNickName());
        binding.nickNameTextView.setTextColor(ContextCompat.getColor(getPageContext(), "1".equals(dynamicDetails.getIsMember()) ? R.color.color_highlight_main
                : R.color.color_text_white));
        // Ownership is decided by comparing the session's user token with the post author's token.
        // The follow button is hidden for the viewer's own post and for an author already
        // followed; showMoreMenu uses the same test.
        if (UserSessionUtils.getUserToken(getPageContext()).equals(dynamicDetails.getUserToken())) {
            binding.followTextView.setVisibility(View.INVISIBLE);
        } else {
            binding.followTextView.setVisibility("1".equals(dynamicDetails.getIsFollow()) ? View.INVISIBLE : View.VISIBLE);
        }
        binding.contentTextView.setText(dynamicDetails.getDynamicContent());
        // addTime is parsed as a long, with 0 as fallback, and formatted as date plus time to the
        // second.
        binding.timeTextView.setText(DateUtils.format(NumberUtils.parseLong(dynamicDetails.getAddTime(), 0L), "yyyy-MM-dd HH:mm:ss"));
        if (TextUtils.isEmpty(dynamicDetails.getAddressDetail())) {
            binding.locationTextView.setVisibility(View.GONE);
        } else {
            binding.locationTextView.setVisibility(View.VISIBLE);
            // Distances under 1000 are shown as given with "m" appended. From 1000 up they are
            // scaled by 0.001 and formatted with precision argument 1, so 2500 becomes 2.5
            // followed by "km".
            String distance = dynamicDetails.getDistanceNum() + "m";
            if (NumberUtils.parseDouble(dynamicDetails.getDistanceNum(), 0) >= 1000) {
                distance = NumberUtils.formatDecimal(NumberUtils.parseDouble(dynamicDetails.getDistanceNum(),
                        0) * 0.001, 1) + "km";
            }
            String positionInfo = String.format(getPageContext().getString(R.string.text_27),
                    dynamicDetails.getAddressDetail(), distance);
            binding.locationTextView.setText(positionInfo);
        }
        updatePraiseCount();
        updateCommentCount();
    }

    /**
     * Shows a single-item dropdown under the more button. For the viewer's own post the item is
     * delete, behind a confirm dialog; otherwise it is report, with reportType "1" and the post
     * ID.
     */
    private void showMoreMenu() {
        View popupContent = View.inflate(getPageContext(), R.layout.fragment_dynamic_details, null);
        final PopupWindow popup = new PopupWindow(popupContent);
        popup.setContentView(popupContent);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setAnimationStyle(R.style.PopupFadeAnimation);
        popup.showAsDropDown(binding.moreView, 0, 0);
        TextView tvContextItem = popupContent.findViewById(R.id.tv_context_item);
        if (UserSessionUtils.getUserToken(getPageContext()).equals(dynamicDetails.getUserToken())) {
            tvContextItem.setText(R.string.name_2);
            tvContextItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_popup_icon_1, 0, 0, 0);
        } else {
            tvContextItem.setText(R.string.context_item);
            tvContextItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_popup_icon_2, 0, 0, 0);
        }
        tvContextItem.setOnClickListener(v -> {
            popup.dismiss();
            // Ownership is checked again at click time to choose between delete and report.
            if (UserSessionUtils.getUserToken(getPageContext()).equals(dynamicDetails.getUserToken())) {
                DialogHelper.showConfirmDialog(getPageContext(),
                        getString(R.string.are_you_sure_16),
                        (dialog, action) -> {
                            dialog.dismiss();
                            if (action == HHSoftDialogActionEnum.POSITIVE) {
                                deleteDynamic();
                            }
                        });
            } else {
                popup.dismiss();
                Intent intent = new Intent(getPageContext(), DynamicReportActivity.class);
                intent.putExtra("reportType", "1");
                intent.putExtra("keyID", dynamicDetails.getDynamicID());
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the chosen gift set to the post's author together with the post ID and a fixed "5"
     * argument. Any server reply closes the gift dialog, while a transport failure only closes the
     * progress dialog and leaves the gift dialog open.
     */
    private void sendExceptionalGift(GiftDialog giftDialog) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("onlineexceptional", OnlineCourseApi.rewardOnlineCourseExceptional(dynamicDetails.getDynamicID(), "5", dynamicDetails.getUserID(),
                selectedGiftSetId,
                (tag, msg) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), msg.message);
            giftDialog.dismiss();
            switch (msg.code) {
                case 100:
                    break;
            }
        }, (tag, t) -> ToastUtils.getInstance().dismissProgressDialog()));
    }

    /**
     * Abbreviates the comment count. Below 1000 it shows the raw string; below 10000 it multiplies
     * by 0.001 and adds "k" (2345 passes 2.345 to formatDecimal); otherwise it multiplies by
     * 0.0001 and adds "w". The panel title always shows the raw string.
     */
    private void updateCommentCount() {
        int commentTotalCount = NumberUtils.parseInt(dynamicDetails.getCommentNum(), 0);
        if (commentTotalCount < 1000) {
            binding.commentCountTextView.setText(dynamicDetails.getCommentNum());
        } else if (commentTotalCount < 10000) {
            binding.commentCountTextView.setText(NumberUtils.formatDecimal(commentTotalCount * 0.001, 1) + "k");
        } else {
            binding.commentCountTextView.setText(NumberUtils.formatDecimal(commentTotalCount * 0.0001, 1) + "w");
        }
        binding.commentTitleTextView.setText(String.format(getString(R.string.comment_title), dynamicDetails.getCommentNum()));
    }

    /**
     * Uses the same thresholds as updateCommentCount, applied to the count shown on the praise
     * button.
     */
    private void updatePraiseCount() {
        int praiseTotalCount = NumberUtils.parseInt(dynamicDetails.getPraiseNum(), 0);
        if (praiseTotalCount < 1000) {
            binding.praiseTextView.setText(dynamicDetails.getPraiseNum());
        } else if (praiseTotalCount < 10000) {
            binding.praiseTextView.setText(NumberUtils.formatDecimal(praiseTotalCount * 0.001, 1) + "k");
        } else {
            binding.praiseTextView.setText(NumberUtils.formatDecimal(praiseTotalCount * 0.0001, 1) + "w");
        }
    }

    /**
     * Builds a new dialog on each call from the cached exceptionalGifts. A selection stores that
     * gift's set ID by its position in the same list, and confirming sends the gift only when one
     * was picked.
     */
    private void showGiftDialog() {
        GiftDialog giftDialog = new GiftDialog(getPageContext(), R.style.CommonDialog);
        giftDialog.setListener(new GiftDialog.GiftDialogListener() {
            @Override
            public void onGiftSelected(int position) {
                ExceptionalGiftInfo giftInfo = exceptionalGifts.get(position);
                selectedGiftSetId = giftInfo.getSetId();
            }

            @Override
            public void onConfirm() {
                if (TextUtils.isEmpty(selectedGiftSetId)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_selected_set_id);
                } else {
                    sendExceptionalGift(giftDialog);
                }
            }
        });
        giftDialog.setGifts(exceptionalGifts);
        giftDialog.initView();
        giftDialog.show();
    }

    /**
     * Sends "2" when the author is already followed and "1" otherwise. Only a successful "1" reply
     * changes local state, setting isFollow and hiding the follow button.
     */
    private void toggleFollow() {
        String newStatus = "1";
        if ("1".equals(dynamicDetails.getIsFollow())) {
            newStatus = "2";
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        String finalNewStatus = newStatus;
        addRequestCallToMap("edituserfollowinfo", CoachApi.editUserFollowInfo(dynamicDetails.getUserToken(), newStatus,
                (tag, msg) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), msg.message);
                    if (msg.code == 100 && "1".equals(finalNewStatus)) {
                        dynamicDetails.setIsFollow("1");
                        binding.followTextView.setVisibility(View.INVISIBLE);
                    }
        }, (tag, t) -> RequestErrorHandler.handleError(getPageContext(), tag)));
    }

    /**
     * Dispatches clicks by view ID. Most handlers read dynamicDetails without a null check and
     * assume onPageLoad succeeded; the more button is the one that checks it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dynamic_details_back:
                getActivity().finish();
                break;
            case R.id.dynamic_details_follow:
                toggleFollow();
                break;
            case R.id.dynamic_details_avatar:
                startActivity(new Intent(getPageContext(), CoachInfoActivity.class)
                        .putExtra("viewedUserToken", dynamicDetails.getUserToken()));
                break;
            case R.id.dynamic_details_location:
                MapNavigator.showNavigationMenu(getPageContext(),
                        getParentLayout(),
                        dynamicDetails.getLatitude(),
                        dynamicDetails.getLongitude(),
                        dynamicDetails.getAddressDetail());
                break;
            case R.id.dynamic_details_comment:
            case R.id.dynamic_details_comment_count:
                // With no comments loaded yet, the panel becomes visible inside fetchCommentPage
                // once a reply with code 100 or 101 arrives. Otherwise it is shown at once.
                if (comments == null || comments.size() == 0) {
                    loadComments();
                    break;
                } else {
                    binding.commentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dynamic_details_comment_input:
                // Top-level comments use "0" for both the reply-target ID and the parent ID.
                DialogHelper.showMoments(getChildFragmentManager(), bundle -> addComment(bundle.getString("content"), "0", "0"));
                break;
            case R.id.dynamic_details_more:
                if (dynamicDetails != null) {
                    showMoreMenu();
                }
                break;
            case R.id.dynamic_details_praise:
                togglePraise();
                break;
            case R.id.dynamic_details_reward:
                // Clears the previous choice, so each opening of the dialog starts with no gift
                // selected.
                selectedGiftSetId = "";
                if (exceptionalGifts == null) {
                    loadExceptionalGifts();
                } else {
                    showGiftDialog();
                }
                break;
            case R.id.dynamic_details_share:
                HHSoftShareInfo shareInfo = new HHSoftShareInfo();
                shareInfo.setActivity(getActivity());
                // The share carries a local image file path from PictureUtils along with the
                // post's share title, description and link.
                shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
                shareInfo.setShareTitle(dynamicDetails.getShareTitle());
                shareInfo.setShareDesc(dynamicDetails.getShareContent());
                shareInfo.setLinkUrl(dynamicDetails.getShareUrl());
                ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
                break;
            case R.id.dynamic_details_shade:
                // Tapping the shade hides the comment panel but keeps the loaded comments.
                binding.commentLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("tester", "DynamicDetailsFragment onDestroy==");
    }

    @Override
    public void onDestroyView() {
        // Undoes initView: unregisters from EventBus, resets the player and drops the binding,
        // because the next initView inflates a fresh one.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (binding.superPlayerView != null) {
            binding.superPlayerView.resetPlayer();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("tester", "DynamicDetailsFragment onPause==");
        // Pauses the video together with the fragment, and onResume resumes it.
        if (binding.superPlayerView != null) {
            binding.superPlayerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.superPlayerView != null) {
            binding.superPlayerView.onResume();
        }
        Log.i("tester", "DynamicDetailsFragment onResume==");
    }

    @Override
    protected void initView() {
        // Registers for share results on EventBus, empties the top bar, inflates the binding into
        // the container and wires the listeners, then switches to the LOADING state.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getTopViewManager().topView().removeAllViews();
        binding = DynamicDetailsBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setupPlaceholder();
        bindListeners();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void setupPlaceholder() {
    }

    @Override
    protected void onPageLoad() {
        // Fetches the post. Code 100 stores it and fills the views before reporting SUCCESS, 101
        // shows NODATA, and any other code or a transport failure shows FAILED. Comments are not
        // requested here; they first load when the comment button or count is tapped.
        addRequestCallToMap("dynamicDetail", DynamicApi.getDynamicDetail(getArguments().getString("dynamicID"),
                (tag, msg) -> {
            switch (msg.code) {
                case 100:
                    dynamicDetails = (DynamicDetailsInfo) msg.object;
                    fillDetails();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (tag, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Receives share results on the main thread. Results 1 and 3 each have their own toast, and
     * any other value gets a third toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdShareEvent(Event.ThirdShareEvent object) {
        if (1 == object.getShareResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_5);
        } else if (3 == object.getShareResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_6);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_7);
        }
    }

    /**
     * Fixed page size of 15, used in the request, in the load-more footer decision and in the
     * scroll listener's full-page test.
     */
    private int pageSize() {
        return 15;
    }

}
