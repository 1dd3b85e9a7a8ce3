/*
 * Binds course comments into list rows, each showing a round avatar, a nickname, a date and the
 * comment text from one OnlineCourseCommentInfo. getView inflates item_comment only when no row is
 * offered for reuse. It caches the four child views in a CommentViewHolder stored as the row's
 * tag, and on every call refills them from comments at the given position.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseCommentInfo;

import java.util.List;

public class CourseCommentAdapter extends BaseListAdapter<OnlineCourseCommentInfo> {
    private Context context;
    /**
     * This is the same list object handed to the base class, and getView indexes into it, so every
     * requested position must be below its size.
     */
    private List<OnlineCourseCommentInfo> comments;
    public CourseCommentAdapter(Context context, List<OnlineCourseCommentInfo> list) {
        super(context, list);
        this.context = context;
        this.comments = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder = new CommentViewHolder();
            holder.nicknameText = findView(convertView, R.id.tv_comment_nickname);
            holder.timeText = findView(convertView, R.id.tv_comment_time);
            holder.contentText = findView(convertView, R.id.tv_comment_content);
            holder.avatar = findView(convertView, R.id.user_head);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        OnlineCourseCommentInfo commentInfo = comments.get(position);
        ImageUtils.loadCircleImage(context, R.drawable.default_avatar,commentInfo.getCommentHeadImg(), holder.avatar);
        holder.nicknameText.setText(commentInfo.getCommentNickName());
        // The comment time must be a string of decimal digits that fits a long, since
        // Long.parseLong throws on anything else, null included; only the year-month-day part is
        // displayed.
        holder.timeText.setText(DateUtils.format(Long.valueOf(Long.parseLong(commentInfo.getCommenTime())), "yyyy-MM-dd"));
        holder.contentText.setText(commentInfo.getCommentContent());
        return convertView;
    }

    /**
     * Holds the child views of one row; it is created once when the row is inflated and fetched
     * back through getTag on reuse, so findView runs only for new rows.
     */
    class CommentViewHolder {
        TextView nicknameText, timeText, contentText;
        ImageView avatar;
    }
}
