/*
 * Binds TaiJiNewsBean items into article rows that show an optional title, the author's avatar and
 * nickname, a view count and a date. Views are recycled through a holder kept in the view tag.
 * Each bind logs the position it draws.
 */
package com.zenroto.tajicommunity.adapter4;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.List;

/***
 * 文章列表
 */
public class EncyclopediaNewsAdapter extends BaseListAdapter<TaiJiNewsBean> {
    private Context context;
    private List<TaiJiNewsBean> newsList;

    public EncyclopediaNewsAdapter(Context context, List<TaiJiNewsBean> newsList) {
        super(context, newsList);
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs at info level on every bind, so scrolling writes one entry for each row drawn.
        Log.i("xyz===101001010", "getView: "+position);
        View view;
        EncyclopediaNewsHolder holder;
        // A newly inflated view has its five child views looked up once. A recycled view reuses
        // the holder stored in its tag.
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_encyclopedia_news, null);
            holder = new EncyclopediaNewsHolder();
            holder.titleView = (TextView) findView(view, R.id.tv_cticle_top_title);
            holder.avatarView = (ImageView) findView(view, R.id.iv_cticle_top_logo);
            holder.nickNameView = (TextView) findView(view, R.id.tv_acticle_top_name);
            holder.viewNumView = (TextView) findView(view, R.id.tv_acticle_top_zan);
            holder.timeView = (TextView) findView(view, R.id.tv_cticle_top_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (EncyclopediaNewsHolder) view.getTag();
        }

        TaiJiNewsBean bean = newsList.get(position);
        String title = bean.getEncyclopedias_title();
        // A null or empty title hides the title line with GONE, so it takes no space. The else
        // branch must set VISIBLE again because a recycled row may have been hidden earlier.
        if (null == title || TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(bean.getEncyclopedias_title());
        }
        ImageUtils.loadImage(context, R.drawable.ph_avatar, bean.getHead_img(), holder.avatarView);
        holder.nickNameView.setText(bean.getNick_name());
        // The view count is shown exactly as the bean returns it, without parsing.
        holder.viewNumView.setText(bean.getView_num());
        // add_time must contain only digits, because Long.parseLong throws NumberFormatException
        // on null or other text. The result is printed as yyyy-MM-dd.
        holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(bean.getAdd_time())), "yyyy-MM-dd"));
        return view;
    }

    class EncyclopediaNewsHolder {
        TextView titleView;
        ImageView avatarView;
        TextView nickNameView;
        TextView viewNumView;
        TextView timeView;
    }

}
