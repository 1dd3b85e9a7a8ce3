/*
 * Shows each user with an avatar, a nickname and one of three action controls. Which control
 * appears depends on the adapter-wide type and the item's isFollowUser flag. In type "0" a row
 * offers a follow button or a followed label; in any other type it offers an unfollow button or
 * the label. Taps on all three controls go to the caller's listener with the row position, and
 * that listener decides what happens.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.FansAndFollowInfo;

import java.util.List;

/**
 * 粉丝和关注的adapter
 */
public class FansAndFollowAdapter extends BaseListAdapter<FansAndFollowInfo> {
    /**
     * Compared only against "0" in getView. Any other value, including null, selects the unfollow
     * layout.
     */
    private String type;// 类别
    private com.zenvirix.imp.ItemClickListener listener;// 点击事件的监听器

    public FansAndFollowAdapter(Context context,
                                List<FansAndFollowInfo> list, String type,
                                com.zenvirix.imp.ItemClickListener listener) {
        super(context, list);
        this.type = type;
        this.listener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(getContext(),
                    R.layout.item_fans_follow, null);
            // 图像
            viewHolder.avatarImage = (ImageView) findView(convertView,
                    R.id.iv_fans_head);
            // 昵称
            viewHolder.nickNameText = (TextView) findView(convertView,
                    R.id.tv_fans_nickname);
            // 关注
            viewHolder.followButton = (TextView) findView(convertView,
                    R.id.tv_follow);
            // 取消关注
            viewHolder.unfollowButton = (TextView) findView(convertView,
                    R.id.tv_cancel_follow);
            // 已关注
            viewHolder.followedLabel = (TextView) findView(convertView,
                    R.id.tv_have_tatten);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FansAndFollowInfo info = getList().get(position);
        // 头像
        ImageUtils.loadImage(
                getContext(), R.mipmap.bg_personage_default,
                info.getHeadImg(), viewHolder.avatarImage);
        // 个人昵称
        viewHolder.nickNameText.setText(info.getNickName());
        /**
         * 类别为"0"时 显示关注按钮
         */
        if ("0".equals(type)) {
            // isFollowUser() is dereferenced directly, so a null flag throws here. A "0" flag
            // shows the follow button; any other value shows the followed label.
            if (info.isFollowUser().equals("0")) {
                viewHolder.followButton.setVisibility(View.VISIBLE);
                viewHolder.followedLabel.setVisibility(View.GONE);
            } else {
                viewHolder.followButton.setVisibility(View.GONE);
                viewHolder.followedLabel.setVisibility(View.VISIBLE);
            }
            // Each branch sets the visibility of all three controls. A recycled row needs this
            // because any of them may have been visible for an earlier position.
            viewHolder.unfollowButton.setVisibility(View.GONE);
        } else {//其他类别时 显示取消关注按钮
            if (info.isFollowUser().equals("0")) {
                viewHolder.unfollowButton.setVisibility(View.VISIBLE);
                viewHolder.followedLabel.setVisibility(View.GONE);
            } else {
                viewHolder.unfollowButton.setVisibility(View.GONE);
                viewHolder.followedLabel.setVisibility(View.VISIBLE);
            }
            viewHolder.followButton.setVisibility(View.GONE);
        }
        //设置点击事件
        ItemClickListener clickListener = new ItemClickListener(position);
        // A new listener is made on each bind so it holds this row's position. The callback also
        // receives the clicked view, so the receiver can tell the three controls apart by id.
        viewHolder.followButton.setOnClickListener(clickListener);
        viewHolder.unfollowButton.setOnClickListener(clickListener);
        viewHolder.followedLabel.setOnClickListener(clickListener);
        return convertView;
    }

    private static class ViewHolder {
        // 图像
        ImageView avatarImage;
        // 昵称
        TextView nickNameText;
        // 关注
        TextView followButton;
        // 取消关注
        TextView unfollowButton;
        TextView followedLabel;
    }

    /**
     * 条目中点击事件的监听器
     */
    private class ItemClickListener implements View.OnClickListener {
        /**
         * The row index captured at bind time, passed unchanged to the outer listener.
         */
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // If no listener was supplied, taps are ignored.
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }
}
