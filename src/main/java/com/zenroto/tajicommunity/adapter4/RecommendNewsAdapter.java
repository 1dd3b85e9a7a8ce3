/*
 * Binds TaiJiNewsRecommentInfo items into the same item_encyclopedia_news layout used for article
 * rows. Each row shows an optional title, the author's avatar and nickname, a combined count and a
 * date. It logs each bound position and recycles views through a holder kept in the view tag.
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
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsRecommentInfo;

import app.util.NumberUtils;

import java.util.List;

/***
 * 推荐文章列表
 */
public class RecommendNewsAdapter extends BaseListAdapter<TaiJiNewsRecommentInfo> {
    private Context context;
    private List<TaiJiNewsRecommentInfo> recommendList;

    public RecommendNewsAdapter(Context context, List<TaiJiNewsRecommentInfo> recommendList) {
        super(context, recommendList);
        this.context = context;
        this.recommendList = recommendList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs at info level on every bind, so scrolling writes one entry for each row drawn.
        Log.i("xyz===101001010", "getView: "+position);
        View view;
        RecommendNewsHolder holder;
        // A newly inflated view has its five child views looked up once. A recycled view reuses
        // the holder stored in its tag.
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_encyclopedia_news, null);
            holder = new RecommendNewsHolder();
            holder.titleView = (TextView) findView(view, R.id.tv_cticle_top_title);
            holder.avatarView = (ImageView) findView(view, R.id.iv_cticle_top_logo);
            holder.nickNameView = (TextView) findView(view, R.id.tv_acticle_top_name);
            holder.countView = (TextView) findView(view, R.id.tv_acticle_top_zan);
            holder.timeView = (TextView) findView(view, R.id.tv_cticle_top_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RecommendNewsHolder) view.getTag();
        }

        TaiJiNewsRecommentInfo bean = recommendList.get(position);
        String title = bean.getEncyclopediasTitle();
        // A null or empty title hides the title line with GONE. The else branch sets VISIBLE again
        // because a recycled row may have been hidden before.
        if (null == title || TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(bean.getEncyclopediasTitle());
        }
        ImageUtils.loadImage(context, R.drawable.ph_avatar, bean.getHeadImg(), holder.avatarView);
        holder.nickNameView.setText(bean.getNickName());
        // The count shown is inventedNum plus viewNum. Each is parsed by NumberUtils.parseInt with
        // 0 as the second argument. For example, "5" and "95" display as "100".
        int inventedCount = NumberUtils.parseInt(bean.getInventedNum(), 0);
        int viewCount = NumberUtils.parseInt(bean.getViewNum(), 0);
        holder.countView.setText(String.valueOf(inventedCount + viewCount));
        // addTime must be all digits, because Long.parseLong throws NumberFormatException on null
        // or other text, and that aborts the bind. The value is formatted as yyyy-MM-dd.
        holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(bean.getAddTime())), "yyyy-MM-dd"));
        return view;
    }

    class RecommendNewsHolder {
        TextView titleView;
        ImageView avatarView;
        TextView nickNameView;
        TextView countView;
        TextView timeView;
    }

}
