/*
 * Binds a list of course comments to list rows, each showing a circular avatar, a nickname, a
 * posting date and the comment text. Rows are recycled: the first call for a row inflates the
 * layout, looks up its child views once and stores them in a holder set as the view's tag. Later
 * calls with a non-null convertView read that holder back and only rebind the data.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

import android.content.Context;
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
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCommentInfo;

import java.util.List;

public class CommentAdapter2 extends BaseListAdapter<OutLineCommentInfo> {
    private Context context;
    private List<OutLineCommentInfo> comments;

    public CommentAdapter2(Context context, List<OutLineCommentInfo> comments) {
        super(context, comments);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_course_comment_item, null);
            holder = new CommentViewHolder();
            holder.nicknameText = (TextView) findView(convertView, R.id.tv_nickname);
            holder.timeText = (TextView) findView(convertView, R.id.tv_time);
            holder.contentText = (TextView) findView(convertView, R.id.tv_content);
            holder.avatarImage = (ImageView) findView(convertView, R.id.iv_avatar);
            holder.rootLayout = (LinearLayout) findView(convertView, R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // The row data comes from the same list given to the constructor, so a position indexes
        // the same item the base adapter was built with.
        OutLineCommentInfo info = comments.get(position);
        ImageUtils.loadCircleImage(context, R.drawable.default_head, info.getHeadImg(), holder.avatarImage);
        holder.nicknameText.setText(info.getNickName());
        // The add time must be a string of decimal digits; Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric text. The parsed value is then
        // formatted with the pattern yyyy-MM-dd.
        holder.timeText.setText(DateUtils.format(Long.parseLong(info.getAddTime()), "yyyy-MM-dd"));
        holder.contentText.setText(info.getCommentContent());
        return convertView;
    }

    class CommentViewHolder {
        TextView nicknameText, timeText, contentText;
        ImageView avatarImage;
        LinearLayout rootLayout;
    }
}
