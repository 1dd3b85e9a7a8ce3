/*
 * Builds the rows of a coach list for a ListView-style adapter. Each row reuses its cached holder,
 * then shows the coach's name, a quoted label, a service count, a circular head image, and a star
 * badge. The service count mixes course purchases with the play count, so it is not a plain sum of
 * the fields.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.coach.CoachInfo;

import app.util.NumberUtils;

import java.util.List;

/**
 * 教练适配器
 */
public class CoachInfoAdapter extends BaseListAdapter<CoachInfo> {
    private Context context;
    private List<CoachInfo> coaches;

    public CoachInfoAdapter(Context context, List<CoachInfo> coaches) {
        super(context, coaches);
        this.context = context;
        this.coaches = coaches;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoachInfoViewHolder viewHolder;

        // Rows are inflated only when nothing is recycled. The holder is stored in the tag so
        // later calls skip the findView lookups.
        if (convertView == null) {
            viewHolder = new CoachInfoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coach_item, null);
            viewHolder.headImage = findView(convertView, R.id.iv_coach_head);
            viewHolder.nameText = findView(convertView, R.id.tv_coach_name);
            viewHolder.labelText = findView(convertView, R.id.tv_label);
            viewHolder.countText = findView(convertView, R.id.tv_service_num);
            viewHolder.starIcon = findView(convertView, R.id.iv_is_star);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CoachInfoViewHolder) convertView.getTag();
        }

        CoachInfo coach = coaches.get(position);
        viewHolder.nameText.setText(coach.getCoachName());
        viewHolder.labelText.setText("“" + coach.getCoachLabel() + "”");
        // Online and offline purchases are added, then weighted by 10 and added to the parsed play
        // count. For example, 3 online and 2 offline purchases with playNum "45" give (3 + 2) * 10
        // + 45 = 95. The 0 passed to parseInt is the fallback value.
        int courseCount = coach.getOnlineCourseBuyNum() + coach.getOfflineCourseBuyNum();
        int allPlayNum = NumberUtils.parseInt(coach.getPlayNum(), 0);
        // Adding "" turns the int into a String for the coach_service_num format.
        viewHolder.countText.setText(String.format(context.getString(R.string.coach_service_num), courseCount * 10 + allPlayNum + ""));
        ImageUtils.loadCircleImage(context, R.drawable.head_default, coach.getHeadImg(), viewHolder.headImage);
        // The badge is hidden only when the flag is exactly "0". A null or any other value shows
        // it. Both branches set visibility because the row may be recycled from a starred coach.
        if ("0".equals(coach.getIsStarCoach())) {
            viewHolder.starIcon.setVisibility(View.GONE);
        } else {
            viewHolder.starIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class CoachInfoViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView labelText;
        TextView countText;
        ImageView starIcon;
    }
}
