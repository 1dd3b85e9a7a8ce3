/*
 * Binds news items to one of three RecyclerView row layouts, chosen by how many gallery images an
 * item has. No images gives a text row, one image gives a row with a single rounded cover, and two
 * or more give a row whose grid is fed by GalleryImageAdapter. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder recomputes the
 * type to cast the holder and fill the title, avatar, author, date and divider. Tapping any row
 * opens NewInfoActivity with the item's information ID.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewsInfo> news;

    public NewsAdapter(Context context, List<NewsInfo> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the list must be non-null.
        return news.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The gallery list must not be null, since its size is read. Example: an item with 3
        // images returns 3, and one with none returns 1.
        List<NewsInfo.GalleyImgJsonInfo> imgs = news.get(position).getGalleryImgJsonArr();
        if (imgs.size() == 0) {
            return 1;
        } else if (imgs.size() == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final NewsInfo info = news.get(position);
        // The type is recomputed from the item so that the cast matches the holder
        // onCreateViewHolder built for that type.
        if (1 == getItemViewType(position)) {
            NewsTextViewHolder viewHolder = (NewsTextViewHolder) holder;
            viewHolder.title.setText(info.getInformationTitle());
            ImageUtils.loadImage(context,
                    R.drawable.default_picture, info.getHeadImg(), viewHolder.avatar);
            viewHolder.nickName.setText(info.getNickName());
            String time = info.getAddTime();
            // AddTime must be a numeric string for Long.parseLong; it is shown as a year, month
            // and day date.
            viewHolder.time.setText(DateUtils.format(Long.parseLong(time), "yyyy年MM月dd日"));
            // The last row hides its divider; other rows show it again, because a recycled holder
            // may have had it hidden.
            if (position == news.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // The listener captures the bind-time position, looks the item up in news on each tap,
            // and passes its informationID as an extra.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class)
                            .putExtra("informationID", news.get(position).getInformationID()));
                }
            });
        } else if (2 == getItemViewType(position)) {
            // The single-image and gallery rows load the avatar with the head placeholder, while
            // the text row uses the general picture placeholder.
            NewsSingleImageViewHolder viewHolder = (NewsSingleImageViewHolder) holder;
            viewHolder.title.setText(info.getInformationTitle());
            ImageUtils.loadImage(context,
                    R.drawable.default_picture_head, info.getHeadImg(), viewHolder.avatar);
            viewHolder.nickName.setText(info.getNickName());
            String time = info.getAddTime();
            viewHolder.time.setText(DateUtils.format(Long.parseLong(time), "yyyy年MM月dd日"));
            //单张图片：宽为(屏幕宽-48dp)的1/3
            int width = ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context, 48);
            ViewGroup.LayoutParams params = viewHolder.cover.getLayoutParams();
            params.width = width / 3;
            // This is the same cell size GalleryImageAdapter uses: on a 1080px screen at density 3
            // the cover is 936 / 3 = 312 wide and 936 * 15 / 66 = 212 high.
            params.height = width * 15 / 66;
            // The surrounding container takes the cover's height so that the two match.
            viewHolder.coverContainer.getLayoutParams().height = params.height;
            // Only this branch reads element 0, which exists because type 2 means exactly one
            // image.
            ImageUtils.loadRoundImage(context,
                    R.drawable.default_picture
                    , info.getGalleryImgJsonArr().get(0).getSourceImg()
                    , viewHolder.cover, new int[]{8, 8, 8, 8});
            if (position == news.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // Same tap behaviour as the text row.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class)
                            .putExtra("informationID", news.get(position).getInformationID()));
                }
            });
        } else if (3 == getItemViewType(position)) {
            // Gallery rows fill the same header fields first, then the grid.
            NewsGalleryViewHolder viewHolder = (NewsGalleryViewHolder) holder;
            viewHolder.title.setText(info.getInformationTitle());
            ImageUtils.loadImage(context,
                    R.drawable.default_picture_head, info.getHeadImg(), viewHolder.avatar);
            viewHolder.nickName.setText(info.getNickName());
            String time = info.getAddTime();
            viewHolder.time.setText(DateUtils.format(Long.parseLong(time), "yyyy年MM月dd日"));
            viewHolder.gallery.setFocusable(false);
            // A new GalleryImageAdapter is created on every bind, using this item's image list.
            viewHolder.gallery.setAdapter(new GalleryImageAdapter(context, news.get(position).getGalleryImgJsonArr()));
            if (position == news.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class)
                            .putExtra("informationID", news.get(position).getInformationID()));
                }
            });

            //手指抬起时触发条目点击
            viewHolder.gallery.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the grid are forwarded: on finger-up the row container's click
                    // runs, opening the same detail screen as a tap elsewhere on the row.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        viewHolder.container.performClick();
                    }
                    // Returning false leaves the event unconsumed, so the grid still handles it
                    // itself.
                    return false;
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns 1, 2 or 3, so one of these branches always runs and the
        // null start value is not returned.
        if (1 == viewType) {
            viewHolder = new NewsTextViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_news_text, parent, false));
        } else if (2 == viewType) {
            viewHolder = new NewsSingleImageViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_news_single_image, parent, false));
        } else if (3 == viewType) {
            viewHolder = new NewsGalleryViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_news_gallery, parent, false));
        }
        return viewHolder;
    }

    /**
     * Holder for items without images: title, avatar, author name, date, divider and the clickable
     * container.
     */
    class NewsTextViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView avatar;
        TextView nickName;
        TextView time;
        View divider;
        LinearLayout container;

        public NewsTextViewHolder(View itemView) {
            super(itemView);
            // All three holders look up the same ids for title, avatar, name, time, divider and
            // container, so each of their layouts must define them.
            title = itemView.findViewById(R.id.tv_item_news_title);
            avatar = itemView.findViewById(R.id.iv_item_news_avatar);
            nickName = itemView.findViewById(R.id.tv_item_news_nick_name);
            time = itemView.findViewById(R.id.tv_item_news_time);
            divider = itemView.findViewById(R.id.v_item_news_divider);
            container = itemView.findViewById(R.id.ll_item_news_container);

        }
    }

    /**
     * Adds the cover image and its container, whose height is set during binding.
     */
    class NewsSingleImageViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView avatar;
        TextView nickName;
        TextView time;
        RelativeLayout coverContainer;
        ImageView cover;
        View divider;
        LinearLayout container;

        public NewsSingleImageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_news_title);
            avatar = itemView.findViewById(R.id.iv_item_news_avatar);
            nickName = itemView.findViewById(R.id.tv_item_news_nick_name);
            time = itemView.findViewById(R.id.tv_item_news_time);
            cover = itemView.findViewById(R.id.iv_item_news_single_image_cover);
            coverContainer = itemView.findViewById(R.id.rl_item_news_single_image_cover);
            divider = itemView.findViewById(R.id.v_item_news_divider);
            container = itemView.findViewById(R.id.ll_item_news_container);

        }
    }

    /**
     * Adds the image grid, which is filled on each bind by a GalleryImageAdapter and forwards
     * finger-up touches to the container.
     */
    class NewsGalleryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView avatar;
        TextView nickName;
        TextView time;
        HHAtMostGridView gallery;
        View divider;
        LinearLayout container;

        public NewsGalleryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_news_title);
            avatar = itemView.findViewById(R.id.iv_item_news_avatar);
            nickName = itemView.findViewById(R.id.tv_item_news_nick_name);
            time = itemView.findViewById(R.id.tv_item_news_time);
            gallery = itemView.findViewById(R.id.cg_item_news_gallery);
            divider = itemView.findViewById(R.id.v_item_news_divider);
            container = itemView.findViewById(R.id.ll_item_news_container);

        }
    }
}
