/*
 * Binds TaiJiNewsBean items into item_encyclopedia_stats rows that show an optional title, the
 * author, a combined count and a date. It keeps no list field of its own and reads each item
 * through getList() of the base adapter.
 */
package com.zenroto.tajicommunity.adapter4;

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
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsBean;

import app.util.NumberUtils;

import java.util.List;

/***
 *文章列表
 */
public class EncyclopediaStatsAdapter extends BaseListAdapter<TaiJiNewsBean> {
    private Context context;

    public EncyclopediaStatsAdapter(Context context, List<TaiJiNewsBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        EncyclopediaStatsHolder holder;
        // A newly inflated view has its child views looked up once into a holder kept as the tag.
        // A recycled view takes that holder back from its tag.
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_encyclopedia_stats, null);
            holder = new EncyclopediaStatsHolder();
            holder.titleView = (TextView) findView(view, R.id.tv_cticle_top_title);
            holder.avatarView = (ImageView) findView(view, R.id.iv_cticle_top_logo);
            holder.nickNameView = (TextView) findView(view, R.id.tv_acticle_top_name);
            holder.countView = (TextView) findView(view, R.id.tv_acticle_top_zan);
            holder.timeView = (TextView) findView(view, R.id.tv_cticle_top_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (EncyclopediaStatsHolder) view.getTag();
        }
        TaiJiNewsBean bean = (TaiJiNewsBean) getList().get(position);
        String title = bean.getEncyclopedias_title();
        // A null or empty title collapses the title line with GONE. VISIBLE is restored in the
        // else branch because a recycled row may still be hidden.
        if (null == title || TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        }
        ImageUtils.loadImage(context, R.drawable.ph_avatar, bean.getHead_img(), holder.avatarView);
        holder.nickNameView.setText(bean.getNick_name());
        // The count shown is invented_num plus view_num. Each is parsed by NumberUtils.parseInt
        // with 0 as the second argument. For example, "12" and "30" display as "42".
        int inventedCount = NumberUtils.parseInt(bean.getInvented_num(), 0);
        int viewCount = NumberUtils.parseInt(bean.getView_num(), 0);
        holder.countView.setText(String.valueOf(inventedCount + viewCount));
        // add_time must parse as a long, because Long.parseLong throws NumberFormatException
        // otherwise. The value is formatted as yyyy-MM-dd.
        holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(bean.getAdd_time())), "yyyy-MM-dd"));
        return view;
    }

    class EncyclopediaStatsHolder {
        TextView titleView;
        ImageView avatarView;
        TextView nickNameView;
        TextView countView;
        TextView timeView;
    }

}
