/*
 * Lists invited users with avatar, nickname, registration date and reward, reusing rows through an
 * InviteViewHolder. Rows are read from the list object passed to the constructor and not through
 * getList, so both index and size come from that object. The separator is shown on every row
 * except the last.
 */
package com.zenroto.tajicommunity.adapter;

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
import com.zenroto.tajicommunity.model.center.MyInvitelInfo;

import java.util.List;

public class InviteAdapter extends BaseListAdapter<MyInvitelInfo> {
    private Context context;
    /**
     * Same object handed to the base class; getView reads items and size from here.
     */
    private List<MyInvitelInfo> list;

    public InviteAdapter(Context context, List<MyInvitelInfo> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite, null);
            holder = new InviteViewHolder();
            holder.avatarImage = (ImageView) findView(convertView, R.id.iv_item_invite_avatar);
            holder.nicknameText = (TextView) findView(convertView, R.id.tv_item_invite_nick);
            holder.registerDateText = (TextView) findView(convertView, R.id.tv_item_invite_register_time);
            holder.rewardText = (TextView) findView(convertView, R.id.tv_item_invite_reward);
            holder.bottomLine = (View) findView(convertView, R.id.v_item_invite_line);
            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }
        MyInvitelInfo myInvitelInfo = list.get(position);
        // Loads the avatar with head_big as the placeholder.
        ImageUtils.loadImage(getContext(), R.drawable.head_big, myInvitelInfo.getHeadImg(), holder.avatarImage);
        holder.nicknameText.setText(myInvitelInfo.getNickName());
        // The registration time is parsed as a decimal long, so a null or non-numeric value throws
        // NumberFormatException.
        holder.registerDateText.setText(DateUtils.format(Long.valueOf(Long.parseLong(myInvitelInfo.getRegistTime())), "yyyy-MM-dd"));
        // The friend_recommend_award format string takes the invitee's total coin count.
        holder.rewardText.setText(String.format(getContext().getString(R.string.friend_recommend_award), myInvitelInfo.getTotalFistCoinNum()));
        if (position == list.size() - 1) {
            // 最后一条分割线不显示
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip the findView lookups.
     */
    class InviteViewHolder {
        ImageView avatarImage;
        TextView nicknameText;
        TextView registerDateText;
        TextView rewardText;
        View bottomLine;
    }
}
