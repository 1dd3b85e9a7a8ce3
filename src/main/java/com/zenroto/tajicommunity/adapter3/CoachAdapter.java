/*
 * Fills a list of coaches using the course row layout: the name as title, the label wrapped in
 * curly quotes, the avatar image and a computed play count. Row views are reused through a holder
 * kept in the view tag.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.NumberUtils;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.CoachBean;

import java.util.List;

/**
 * 教练列表适配器
 */
public class CoachAdapter extends BaseListAdapter<CoachBean> {

    private Context context;
    /**
     * Rows are read from this list by position.
     */
    private List<CoachBean> items;

    public CoachAdapter(Context context, List<CoachBean> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoachViewHolder holder;
        // Views are inflated and looked up only when no row is passed in; otherwise the holder is
        // taken from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course, null);
            holder = new CoachViewHolder();
            holder.avatar = findView(convertView, R.id.iv_item_course_avatar);
            holder.title = findView(convertView, R.id.tv_item_course_title);
            holder.label = findView(convertView, R.id.tv_item_course_label);
            holder.playCount = findView(convertView, R.id.tv_item_course_play_num);
            holder.levelIcon = findView(convertView, R.id.iv_item_course_level);
            convertView.setTag(holder);
        } else {
            holder = (CoachViewHolder) convertView.getTag();
        }

        CoachBean info = items.get(position);
        holder.title.setText(info.getCoachName());
        holder.label.setText("“" + info.getCoachLabel() + "”");

        //总播放次数 =个人设置的基数+课程购买数量*10之和
        int basicPlayCount = NumberUtils.parseInt(info.getPlayNum(), 0);
        int buyCount = info.getOfflineCourseBuyNum()+info.getOnlineCourseBuyNum();

        // The sum is turned into a string and inserted into the course_play_count resource format.
        String playCount = String.valueOf( basicPlayCount + buyCount*10);
        holder.playCount.setText(String.format(context.getString(R.string.course_play_count),playCount));

        ImageUtils.loadImage(context,
                R.drawable.default_picture_head, info.getHeadImg(), holder.avatar);
        return convertView;
    }

    class CoachViewHolder {
        ImageView avatar;       //头像
        TextView title;         //标题
        TextView label;         //标签
        TextView playCount;     //播放数
        ImageView levelIcon;    //等级图标
    }
}
