/*
 * Renders comment rows with avatar, nickname, a day-level date and the comment text, and reuses
 * row views through a holder kept in the view tag. It keeps its own references to the context and
 * list it passes to BaseListAdapter and reads rows from that list.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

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
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCommentInfo;

import java.util.List;

public class CommentAdapter
        extends
        BaseListAdapter<OutLineCommentInfo> {

    private Context context;
    private List<OutLineCommentInfo> comments;

    public CommentAdapter(Context context, List<OutLineCommentInfo> comments) {
        super(context, comments);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A new row is inflated and its four views are found once; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_2, null);
            holder = new CommentViewHolder();
            holder.nickname = (TextView) findView(convertView, R.id.view_05da);
            holder.addTimeText = (TextView) findView(convertView, R.id.view_0672);
            holder.contentText = (TextView) findView(convertView, R.id.view_04d3);
            holder.headImage = (ImageView) findView(convertView, R.id.view_026e);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        OutLineCommentInfo info = comments.get(position);
        ImageUtils.loadCircleImage(context, R.drawable.ph_avatar, info.getHeadImg(),
                holder.headImage);
        holder.nickname.setText(info.getNickName());
        // addTime must be a numeric string, since Long.parseLong throws on anything else. The
        // format keeps only year, month and day.
        holder.addTimeText.setText(DateUtils.format(Long.valueOf(Long.parseLong(info.getAddTime())), "yyyy-MM-dd"));
        holder.contentText.setText(info.getCommentContent());
        return convertView;
    }


    /**
     * Caches a row's looked-up views so that rebinding a recycled row skips findView.
     */
    class CommentViewHolder {
        TextView nickname;
        TextView addTimeText;
        TextView contentText;
        ImageView headImage;
    }

}
