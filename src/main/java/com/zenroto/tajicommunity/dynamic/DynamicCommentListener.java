/*
 * Routes clicks on rows of DynamicDetailsFragment's comment list to report, delete or reply
 * actions. It finds each comment by position in the fragment's comments list and calls back into
 * the fragment's addComment and deleteComment. Top-level rows arrive through onItemClick, while
 * second-level replies arrive through onItemChildClick with a group position into comments and a
 * child position into that comment's secondary list.
 */
package com.zenroto.tajicommunity.dynamic;

import android.content.Intent;
import android.view.View;

import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.dynamic.DynamicReportActivity;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsCommentSecondInfo;

import app.util.DialogHelper;

class DynamicCommentListener implements ItemClickListener {
    /**
     * Read at click time rather than copied, so the positions the adapter reports must still match
     * the fragment's current comments list.
     */
    final DynamicDetailsFragment fragment;

    DynamicCommentListener(DynamicDetailsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int position, View v) {
        switch (v.getId()) {
            case R.id.iv_comment_menu:
                Intent intent = new Intent(fragment.getPageContext(), DynamicReportActivity.class);
                // A comment is reported with reportType "2" and its own ID as keyID, while the
                // fragment's more menu reports the post with "1".
                intent.putExtra("reportType", "2");
                intent.putExtra("keyID", fragment.comments.get(position).getCommentID());
                fragment.startActivity(intent);
                break;
            case R.id.tv_comment_delete:
                fragment.deleteComment(fragment.comments.get(position).getCommentID());
                break;
            case R.id.tv_comment_reply:
                int finalCommentPosition = position;
                // The reply is sent only when the input dialog returns content. A top-level
                // comment's ID is passed both as the reply target and as the parent.
                DialogHelper.showMoments(fragment.getChildFragmentManager(), bundle -> {
                    String content = bundle.getString("content");
                    fragment.addComment(content, fragment.comments.get(finalCommentPosition).getCommentID(),
                            fragment.comments.get(finalCommentPosition).getCommentID());
                });
                break;
        }
    }

    @Override
    public void onItemChildClick(int groupPosition, int childPosition, View v) {
        switch (v.getId()) {
            case R.id.iv_comment_second_menu:
                Intent intent = new Intent(fragment.getPageContext(), DynamicReportActivity.class);
                intent.putExtra("reportType", "2");
                intent.putExtra("keyID",
                        ((DynamicDetailsCommentSecondInfo) fragment.comments.get(groupPosition).getSecCommentList().get(childPosition)).getCommentID());
                fragment.startActivity(intent);
                break;
            case R.id.tv_comment_second_reply:
                DialogHelper.showMoments(fragment.getChildFragmentManager(), bundle -> {
                    String content = bundle.getString("content");
                    // A second-level reply targets the child comment's ID but passes the group
                    // comment's ID as parent, so the new reply is attached under the same
                    // top-level comment.
                    fragment.addComment(content,
                            ((DynamicDetailsCommentSecondInfo) fragment.comments.get(groupPosition).getSecCommentList().get(childPosition)).getCommentID(),
                            fragment.comments.get(groupPosition).getCommentID());
                });
                break;
            case R.id.tv_comment_second_delete:
                // Deleting a reply goes through the same confirm dialog and page-1 reload as
                // deleting a top-level comment.
                fragment.deleteComment(((DynamicDetailsCommentSecondInfo) fragment.comments.get(groupPosition).getSecCommentList().get(childPosition)).getCommentID());
                break;
        }
    }
}
