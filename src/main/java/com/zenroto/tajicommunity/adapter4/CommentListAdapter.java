/*
 * Binds NewCommentInfo items into comment rows that show an avatar, a nickname, a date and the
 * comment text. Tapping a row opens CoachInfoActivity for that comment's user token. Row views are
 * recycled through a holder kept in the view tag, so each bind rewrites every field and the click
 * listener.
 */
package com.zenroto.tajicommunity.adapter4;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.model.taijihome.NewCommentInfo;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListAdapter extends BaseListAdapter<NewCommentInfo> {
    private Context context;
    private List<NewCommentInfo> commentList;

    public CommentListAdapter(Context context, List<NewCommentInfo> commentList) {
        super(context, commentList);
        this.context = context;
        this.commentList = commentList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        CommentHolder holder;
        // Only a newly inflated view looks up its five child views. A recycled view reuses the
        // holder stored in its tag.
        if (null == convertView){
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            holder = new CommentHolder();
            holder.nickNameView = (TextView) findView(view, R.id.tv_cm_topic_list_reply_name);
            holder.timeView = (TextView) findView(view, R.id.tv_cticle_top_time);
            holder.contentView = (TextView) findView(view, R.id.tv_cm_topic_list_reply_content);
            holder.avatarView = (ImageView) findView(view, R.id.iv_cticle_top_logo);
            holder.containerView = (LinearLayout) findView(view, R.id.ll_cm_topic_list_reply_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentHolder) view.getTag();
        }
        final NewCommentInfo commentInfo = commentList.get(position);
        ImageUtils.loadImage(context, R.drawable.ph_avatar, commentInfo.getHeadImg(), holder.avatarView);
        holder.nickNameView.setText(commentInfo.getNickName());
        // addTime must be a plain numeric string, because Long.parseLong throws
        // NumberFormatException on null, empty or non-digit text, and that aborts the bind. The
        // parsed value is formatted with the pattern yyyy-MM-dd.
        holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(commentInfo.getAddTime())), "yyyy-MM-dd"));
        holder.contentView.setText(commentInfo.getCommentContent());
        // A new listener is set on every bind, so a recycled row opens CoachInfoActivity for the
        // comment it shows now, not the one it showed before. The token is passed under the extra
        // key viewedUserToken.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CoachInfoActivity.class).putExtra("viewedUserToken", commentInfo.getUserToken()));
            }
        });
        return view;
    }

    /**
     * Child views of one row, looked up once when the view is inflated.
     */
    class CommentHolder {
        TextView nickNameView;
        TextView timeView;
        TextView contentView;
        ImageView avatarView;
        LinearLayout containerView;
    }

}
