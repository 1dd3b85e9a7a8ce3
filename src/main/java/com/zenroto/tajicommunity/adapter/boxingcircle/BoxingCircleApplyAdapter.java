/*
 * Backs a ListView of requests to join a boxing circle, one row per BoxingCircleApplyInfo from
 * BaseListAdapter's list. getView either reuses a recycled row by reading the ApplyViewHolder
 * stored in its tag, or inflates item_apply and stores a new holder there. It then writes the
 * avatar, nickname, date and audit controls. Taps on the avatar, agree and reject views all go to
 * the same ItemClickListener with the row position, so the caller tells them apart by the view
 * passed in.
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
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleApplyInfo;

import app.util.NumberUtils;

import java.util.List;

public class BoxingCircleApplyAdapter extends BaseListAdapter<BoxingCircleApplyInfo> {
    /**
     * Kept here because BaseListAdapter is only given the context and the list.
     */
    private ItemClickListener listener;

    public BoxingCircleApplyAdapter(Context context, List<BoxingCircleApplyInfo> list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyViewHolder viewHolder;
        // A null convertView means no recycled row is available. The tag set in this branch is
        // what lets later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_apply, null);
            viewHolder = new ApplyViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.agreeButton = (TextView) convertView.findViewById(R.id.tv_agree);
            viewHolder.rejectButton = (TextView) convertView.findViewById(R.id.tv_reject);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ApplyViewHolder) convertView.getTag();
        }

        BoxingCircleApplyInfo applyInfo = (BoxingCircleApplyInfo) getList().get(position);
        ImageUtils.loadImage(getContext(), R.drawable.boxingcircle_account_default, applyInfo.getHeadImg(), viewHolder.avatar);
        // The add-time string is parsed to a long with 0 as the fallback and shown as
        // year-month-day.
        viewHolder.time.setText(DateUtils.format(NumberUtils.parseLong(applyInfo.getAddTime(), 0l), "yyyy-MM-dd"));
        viewHolder.nickname.setText(applyInfo.getNickName());

        // Audit state "1" shows the agree and reject buttons and hides the state text. Every other
        // state hides the buttons and shows the text instead, and both branches set all three
        // views, so recycled rows stay consistent.
        if("1".equals(applyInfo.getAuditState())) {
            viewHolder.agreeButton.setVisibility(View.VISIBLE);
            viewHolder.rejectButton.setVisibility(View.VISIBLE);
            viewHolder.stateText.setVisibility(View.GONE);
        } else {
            viewHolder.agreeButton.setVisibility(View.GONE);
            viewHolder.rejectButton.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.VISIBLE);

            // "2" shows the pass label, and any other value, including null, shows the reject
            // label.
            viewHolder.stateText.setText("2".equals(applyInfo.getAuditState()) ? R.string.pass : R.string.reject);
        }

        // Listeners are set on every bind, so a recycled row reports its current position, not the
        // one it was created for.
        viewHolder.avatar.setOnClickListener(v -> listener.onItemClick(position,v));
        viewHolder.rejectButton.setOnClickListener(v -> listener.onItemClick(position,v));
        viewHolder.agreeButton.setOnClickListener(v -> listener.onItemClick(position,v));
        return convertView;
    }

    /**
     * 列表viewHolder
     */
    private class ApplyViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView time;
        TextView agreeButton;
        TextView rejectButton;
        TextView stateText;
    }
}
