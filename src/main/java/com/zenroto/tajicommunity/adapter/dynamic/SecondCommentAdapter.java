/*
 * Binds the replies nested under one top-level comment. The parent adapter creates it on each
 * bind, passing that comment's ID and its row position. Reply, menu and delete taps call
 * onItemChildClick with the parent position, the reply position and the tapped view, so the
 * listener can find both comments. Replies aimed at another reply rather than at the top comment
 * are shown with the target's nickname through the reply_content format.
 */
package com.zenroto.tajicommunity.adapter.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsCommentSecondInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

/**
 * 动态详情评论二级评论Adapter
 */
public class SecondCommentAdapter extends BaseListAdapter<DynamicDetailsCommentSecondInfo> {
    /** 上一级评论的ID */
    private String parentCommentId;
    /** 父条目的position */
    private int parentPosition;
    /** 点击监听器 */
    private com.zenvirix.imp.ItemClickListener clickListener;

    /**
     * parentCommentId must be non-null, since getView calls equals on it for every row.
     */
    public SecondCommentAdapter(Context context, String parentCommentId, List<DynamicDetailsCommentSecondInfo> list,
                                int parentPosition, com.zenvirix.imp.ItemClickListener clickListener) {
        super(context, list);
        this.clickListener=clickListener;
        this.parentPosition = parentPosition;
        this.parentCommentId=parentCommentId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is created for newly inflated rows and read from the tag for recycled ones,
        // so every field below is rebound each call.
        SecondCommentViewHolder viewHolder=null;
        if (convertView==null){
            convertView = View.inflate(getContext(), R.layout.item_dynamic_details_comment_second, null);
            viewHolder=new SecondCommentViewHolder();
            viewHolder.headImage= (ImageView) convertView.findViewById(R.id.iv_comment_second_head);
            viewHolder.nicknameText= (TextView) convertView.findViewById(R.id.tv_comment_second_nickname);
            viewHolder.timeText= (TextView) convertView.findViewById(R.id.tv_comment_second_time);
            viewHolder.contentText= (TextView) convertView.findViewById(R.id.tv_comment_second_content);
            viewHolder.replyText= (TextView) convertView.findViewById(R.id.tv_comment_second_reply);
            viewHolder.menuImage= (ImageView) convertView.findViewById(R.id.iv_comment_second_menu);
            viewHolder.deleteText= (TextView) convertView.findViewById(R.id.tv_comment_second_delete);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (SecondCommentViewHolder) convertView.getTag();
        }
        final DynamicDetailsCommentSecondInfo info=getList().get(position);
        //设置用户头像
        ImageUtils.loadCircleImage(getContext(), R.drawable.default_head_image_fang,info.getHeadImg(), viewHolder.headImage);
        //设置用户昵称
        viewHolder.nicknameText.setText(info.getNickName());
        //设置发贴时间
        viewHolder.timeText.setText(DateUtils.format(app.util.NumberUtils.parseLong(info.getAddTime(),0L), "yyyy-MM-dd"));
        //设置评论内容，回复的不是上一级评论时带上被回复人的昵称
        if (parentCommentId.equals(info.getPcommentID())){
            // The reply's parent is the top comment itself, so the text is shown without a prefix.
            viewHolder.contentText.setText(info.getCommentContent());
        }else {
            // The reply answers another reply: reply_content is filled with the target's nickname
            // first and the content second.
            viewHolder.contentText.setText(String.format(getContext().getString(R.string.reply_content),
                    info.getPnickName(), info.getCommentContent()));
        }
        //根据userToken判断是否是自己的评论，是则显示删除按钮，否则显示菜单按钮
        if (UserSessionUtils.getUserToken(getContext()).equals(info.getUserToken())){
            // The reply is the user's own: the delete button is shown and the menu is hidden, and
            // the other branch does the reverse.
            viewHolder.deleteText.setVisibility(View.VISIBLE);
            viewHolder.menuImage.setVisibility(View.GONE);
        }else {
            viewHolder.deleteText.setVisibility(View.GONE);
            viewHolder.menuImage.setVisibility(View.VISIBLE);
        }

        // Reply, menu and delete pass identical arguments; only the view tells the listener which
        // action was chosen.
        viewHolder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemChildClick(parentPosition,position,v);
            }
        });
        viewHolder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemChildClick(parentPosition,position,v);
            }
        });
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemChildClick(parentPosition,position,v);
            }
        });
        viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the replier's profile, keyed by the "viewedUserToken" extra.
                getContext().startActivity(new Intent(getContext(),CoachInfoActivity.class)
                        .putExtra("viewedUserToken",info.getUserToken()));
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one reply row, reused when the row is recycled.
     */
    private class SecondCommentViewHolder{
        ImageView headImage;
        TextView nicknameText;
        TextView timeText;
        TextView contentText;
        TextView replyText;
        ImageView menuImage;
        TextView deleteText;
    }
}
