/*
 * Shows NewsInfo items in three row layouts chosen by the number of gallery images: none, exactly
 * one, or several. getItemViewType maps that count to type 1, 2 or 3, and getViewTypeCount makes
 * room for those values, so the list only hands getView a recycled view of the same layout.
 * getView branches on the type to inflate or reuse the matching holder. In every layout, tapping
 * the container opens NewInfoActivity with the item's informationID.
 */
package com.zenroto.tajicommunity.adapter4;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.GalleryImageAdapter;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsListAdapter extends BaseListAdapter<NewsInfo> {
    private Context context;
    /**
     * getItemViewType and each branch of getView read items from this list, and the click
     * listeners read it again when a row is tapped.
     */
    private List<NewsInfo> newsList;

    public NewsListAdapter(Context context, List<NewsInfo> newsList) {
        super(context, newsList);
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemViewType(int position) {
        // 1：无图，2：单图，3：多图
        List<NewsInfo.GalleyImgJsonInfo> galleyImgJsonArr = newsList.get(position).getGalleryImgJsonArr();
        // The gallery list is used directly, so it must not be null. For example, 0 images gives
        // type 1, 1 image gives type 2, and 4 images give type 3.
        if (galleyImgJsonArr.size() == 0) {
            return 1;
        } else if (galleyImgJsonArr.size() == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Row types are 1 to 3, so the count must cover indices 0 to 3.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final NewsInfo newsInfo = newsList.get(position);
        // The branch must match the type reported to the list, because the recycled convertView is
        // cast to that branch's holder class. A mismatch would throw ClassCastException.
        if (1 == getItemViewType(position)) {
            TextNewsHolder holder;
            // Text-only rows inflate item_news_list_2 and look up their views once. Recycled rows
            // reuse the holder from the tag.
            if (null == convertView) {
                view = LayoutInflater.from(context).inflate(R.layout.item_news_list_2, null);
                holder = new TextNewsHolder();
                holder.titleView = (TextView) findView(view, R.id.tv_cm_topic_list_content);
                holder.avatarView = (ImageView) findView(view, R.id.iv_cm_topic_list_logo);
                holder.nickNameView = (TextView) findView(view, R.id.tv_cm_topic_list_name);
                holder.timeView = (TextView) findView(view, R.id.tv_cm_topic_list_time);
                holder.containerView = (LinearLayout) findView(view, R.id.ll_cm_topic_list_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (TextNewsHolder) view.getTag();
            }
            holder.titleView.setText(newsInfo.getInformationTitle());
            ImageUtils.loadImage(context, R.drawable.ph_image, newsInfo.getHeadImg(), holder.avatarView);
            holder.nickNameView.setText(newsInfo.getNickName());
            String addtime = newsInfo.getAddTime();
            // addTime must contain only digits, because Long.parseLong throws
            // NumberFormatException otherwise. These rows format the date with Chinese year, month
            // and day markers instead of dashes.
            holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(addtime)), "yyyy年MM月dd日"));
            // The listener is replaced on every bind and looks up the item by position only when
            // tapped. It therefore sends the informationID of whichever item is at that position
            // in newsList at tap time.
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class).putExtra("informationID", newsList.get(position).getInformationID()));
                }
            });
        } else if (2 == getItemViewType(position)) {
            SingleImageNewsHolder holder;
            if (null == convertView) {
                view = LayoutInflater.from(context).inflate(R.layout.item_news_list_3, null);
                holder = new SingleImageNewsHolder();
                holder.titleView = (TextView) findView(view, R.id.tv_cm_topic_list_content);
                holder.avatarView = (ImageView) findView(view, R.id.iv_cm_topic_list_logo);
                holder.nickNameView = (TextView) findView(view, R.id.tv_cm_topic_list_name);
                holder.timeView = (TextView) findView(view, R.id.tv_cm_topic_list_time);
                holder.imageView = (ImageView) findView(view, R.id.iv_cm_topic_video);
                holder.imageContainer = (RelativeLayout) findView(view, R.id.rl_cm_video_content);
                holder.containerView = (LinearLayout) findView(view, R.id.ll_cm_topic_list_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SingleImageNewsHolder) view.getTag();
            }
            holder.titleView.setText(newsInfo.getInformationTitle());
            ImageUtils.loadImage(context, R.drawable.ph_avatar, newsInfo.getHeadImg(), holder.avatarView);
            String addtime = newsInfo.getAddTime();
            holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(addtime)), "yyyy年MM月dd日"));
            holder.nickNameView.setText(newsInfo.getNickName());
            // The content width is the screen width minus 48dp converted to pixels. The image gets
            // a third of that width and 15/66 of it as height, so its height is 45/66 of its own
            // width. For a 1080px screen where 48dp converts to 144px, 936 remains, giving 312 by
            // 212 pixels (14040 / 66 truncated).
            int screenWidth = ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context, 48.0f);
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width = screenWidth / 3;
            layoutParams.height = screenWidth * 15 / 66;
            // The container is given the same height so it is as tall as the resized image.
            holder.imageContainer.getLayoutParams().height = layoutParams.height;
            // get(0) cannot fail here because this branch runs only when the gallery holds exactly
            // one entry.
            ImageUtils.loadRoundImage(context, R.drawable.ph_image, newsInfo.getGalleryImgJsonArr().get(0).getSourceImg(), holder.imageView, new int[]{8, 8, 8, 8});
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class).putExtra("informationID", newsList.get(position).getInformationID()));
                }
            });
        } else if (3 == getItemViewType(position)) {
            GalleryNewsHolder holder;
            if (null == convertView) {
                view = LayoutInflater.from(context).inflate(R.layout.item_news_list, null);
                holder = new GalleryNewsHolder();
                holder.titleView = (TextView) findView(view, R.id.tv_cm_topic_list_content);
                holder.avatarView = (ImageView) findView(view, R.id.iv_cm_topic_list_logo);
                holder.nickNameView = (TextView) findView(view, R.id.tv_cm_topic_list_name);
                holder.timeView = (TextView) findView(view, R.id.tv_cm_topic_list_time);
                holder.galleryView = (HHAtMostGridView) findView(view, R.id.gv_cm_galleypic);
                holder.containerView = (LinearLayout) findView(view, R.id.ll_cm_topic_list_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GalleryNewsHolder) view.getTag();
            }
            holder.titleView.setText(newsInfo.getInformationTitle());
            ImageUtils.loadImage(context, R.drawable.ph_avatar, newsInfo.getHeadImg(), holder.avatarView);
            String addTime = newsInfo.getAddTime();
            holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
            holder.nickNameView.setText(newsInfo.getNickName());
            // A new GalleryImageAdapter is built on every bind from this item's gallery, so a
            // recycled grid never shows the previous item's images.
            GalleryImageAdapter adapter = new GalleryImageAdapter(context, newsList.get(position).getGalleryImgJsonArr());
            holder.galleryView.setAdapter(adapter);
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class).putExtra("informationID", newsList.get(position).getInformationID()));
                }
            });
        } else {
            return convertView;
        }
        return view;
    }

    /**
     * Holder for type 1 rows, which have no content images.
     */
    class TextNewsHolder {
        TextView titleView;
        ImageView avatarView;
        TextView nickNameView;
        TextView timeView;
        LinearLayout containerView;
    }

    /**
     * Holder for type 2 rows. It adds the single image and the container whose height is set to
     * match that image.
     */
    class SingleImageNewsHolder {
        TextView titleView;
        ImageView avatarView;
        TextView nickNameView;
        TextView timeView;
        ImageView imageView;
        RelativeLayout imageContainer;
        LinearLayout containerView;
    }

    /**
     * Holder for type 3 rows, whose images are placed in a grid.
     */
    class GalleryNewsHolder {
        TextView titleView;
        ImageView avatarView;
        TextView nickNameView;
        TextView timeView;
        HHAtMostGridView galleryView;
        LinearLayout containerView;
    }

}
