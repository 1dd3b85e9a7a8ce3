/*
 * Backs a ListView of boxing-circle members, one row per BoxingCircleMemberInfo, with a
 * recycle-through-tag pattern. A new row inflates item_member and stores a MemberViewHolder in its
 * tag, and a recycled row reads that holder back. Each row shows an avatar, nickname and join
 * date, plus a text offering to add the member to the blacklist or remove them from it. A tap on
 * that text goes to the ItemClickListener with the row position.
 */
package com.zenroto.tajicommunity.adapter.boxingcircle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleMemberInfo;

import app.util.NumberUtils;

import java.util.List;

public class BoxingCircleMemberAdapter extends BaseListAdapter<BoxingCircleMemberInfo> {
    /**
     * Kept here because BaseListAdapter is only given the context and the list.
     */
    private ItemClickListener listener;

    public BoxingCircleMemberAdapter(Context context, List<BoxingCircleMemberInfo> list,ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder viewHolder;
        // A null convertView means no recycled row is available, and the tag set in this branch
        // lets later calls skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_member, null);
            viewHolder = new MemberViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img_member_avatar);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_member_nickname);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_member_time);
            viewHolder.memberTypeText = (TextView) convertView.findViewById(R.id.tv_member_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberViewHolder) convertView.getTag();
        }

        BoxingCircleMemberInfo memberInfo = (BoxingCircleMemberInfo) getList().get(position);
        ImageUtils.loadImage(getContext(), R.drawable.boxingcircle_account_default, memberInfo.getHeadImg(), viewHolder.avatar);
        // The add-time string is parsed to a long with 0 as the fallback and shown as
        // year-month-day.
        viewHolder.time.setText(DateUtils.format(NumberUtils.parseLong(memberInfo.getAddTime(), 0l), "yyyy-MM-dd"));
        viewHolder.nickname.setText(memberInfo.getNickName());

        // Member type "1" gets the remove-from-blacklist text. Any other value, including null,
        // gets the add-to-blacklist text.
        if("1".equals(memberInfo.getMemberType())) {
            viewHolder.memberTypeText.setText(R.string.remove_from_blackList);
        } else {
            viewHolder.memberTypeText.setText(R.string.add_to_blackList);
        }

        // Set on every bind, so a recycled row reports its current position to the listener.
        viewHolder.memberTypeText.setOnClickListener(v -> listener.onItemClick(position,v));
        return convertView;
    }

    /**
     * 列表viewHolder
     */
    private class MemberViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView time;
        TextView memberTypeText;
    }
}
