/*
 * Renders interaction messages such as likes, comments and replies. Each row shows the actor's
 * avatar and name, an unread dot, a date, and text chosen by the message's target type. A
 * description is also shown, falling back to a default string when empty. Rows are recycled
 * through a holder in the view tag, so each bind sets visibility on both sides of every branch to
 * undo the previous row's state.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.InteractiveMsgBean;

import java.util.List;

/**
 * 互动消息列表的适配器
 */
public class InteractiveMsgAdapter extends BaseListAdapter<InteractiveMsgBean> {
    private Context context;
    private List<InteractiveMsgBean> items;

    public InteractiveMsgAdapter(Context context, List<InteractiveMsgBean> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InteractiveMsgViewHolder holder;
        // Views are looked up only for a newly inflated row; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.system_msg_item, null);
            holder = new InteractiveMsgViewHolder();
            holder.avatar = findView(convertView, R.id.home_avatar_iv);
            holder.unreadDot = findView(convertView, R.id.view_unread_dot);
            holder.nickName = findView(convertView, R.id.tv_item_interactive_msg_nick_name);
            holder.actionText = findView(convertView, R.id.tv_item_interactive_msg_action);
            holder.time = findView(convertView, R.id.system_msg_time_tv);
            holder.content = findView(convertView, R.id.tv_item_interactive_msg_content);
            holder.replyContent = findView(convertView,R.id.tv_item_interactive_msg_reply);
            holder.description = findView(convertView, R.id.system_msg_describe_tv);
            convertView.setTag(holder);
        } else {
            holder = (InteractiveMsgViewHolder) convertView.getTag();
        }

        InteractiveMsgBean info = items.get(position);
        holder.nickName.setText(info.getInteractUserName());
        // The time must be a numeric string, because Long.parseLong throws NumberFormatException
        // otherwise. It is shown as a year-month-day date.
        holder.time.setText(DateUtils.format(Long.parseLong(info.getInteractTime()),
                "yyyy-MM-dd"));
        ImageUtils.loadImage(context, R.drawable.default_picture,
                info.getInteractHeadImg(), holder.avatar);

        //是否未读
        if ("2".equals(info.getReadState())) {
            holder.unreadDot.setVisibility(View.GONE);
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
        }


        String targetType = info.getTargetType();
        // Target type 8 is a reply to a comment: the date is hidden, the reply view is shown, and
        // the action text names the user whose reply was commented on.
        if ("8".equals(targetType)) { //评论的回复：没有“时间”
            holder.time.setVisibility(View.GONE);
            holder.replyContent.setVisibility(View.VISIBLE);

            holder.nickName.setText(info.getInteractUserName());
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText("评论了我对"+info.getBeRepliedUserName()+"的回复");
            holder.content.setText(info.getMessagecontent());

        } else { //其他消息：有“时间”
            // Types other than 8 show the date and hide the reply view, undoing the state of a
            // recycled type-8 row.
            holder.time.setVisibility(View.VISIBLE);
            holder.replyContent.setVisibility(View.GONE);

            // Types 1 and 2 are likes: they show no action text, and the content is a fixed tip
            // for a liked course or a liked comment.
            if ("1".equals(targetType) || "2".equals(targetType)) {
                //没有动作文字，内容为固定提示
                holder.actionText.setVisibility(View.GONE);

                if ("1".equals(targetType)) {
                    holder.content.setText(context.getString(R.string.like_course_tips));
                } else {
                    holder.content.setText(context.getString(R.string.like_comment_tips));
                }

            } else {
                //评论：有文字和内容
                holder.actionText.setVisibility(View.VISIBLE);
                // Types 3 to 7 fill the comment_content_view format with the kind of item
                // commented on. Any other type makes the action text visible but leaves its text
                // as it was.
                if ("3".equals(targetType)) {//评论了在线课程
                    holder.actionText.setText(String.format(getContext().getString(R.string.comment_content_view), ("在线课程")));

                } else if ("4".equals(targetType)) {//评论了线下课程
                    holder.actionText.setText(String.format(getContext().getString(R.string.comment_content_view), ("线下课程")));

                } else if ("5".equals(targetType)) {//评论了动态
                    holder.actionText.setText(String.format(getContext().getString(R.string.comment_content_view), ("动态")));

                } else if ("6".equals(targetType)) {//评论了资讯
                    holder.actionText.setText(String.format(getContext().getString(R.string.comment_content_view), ("资讯")));

                } else if ("7".equals(targetType)) {//评论了百科
                    holder.actionText.setText(String.format(getContext().getString(R.string.comment_content_view), ("百科")));

                }
                // Every comment type then shows the message content.
                holder.content.setText(info.getMessagecontent());
            }
        }

        //消息描述
        String description = info.getMessageDesc();
        // Null and empty both fall back to the interactive_msg_description default.
        if (description == null || TextUtils.isEmpty(description)) {
            holder.description.setText(getContext().getString(R.string.interactive_msg_description));
        } else {
            holder.description.setText(description);
        }

        return convertView;
    }

    class InteractiveMsgViewHolder {
        ImageView avatar; //头像
        View unreadDot; //未读提示
        TextView nickName; //昵称
        TextView actionText; //动作文字
        TextView time;  //时间
        TextView content;
        TextView replyContent; //被回复的内容
        TextView description; //信息描述
    }
}
