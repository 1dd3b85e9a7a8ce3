/*
 * Renders news items for a list view in three layouts, using the base class's list and context.
 * getItemViewType sorts items by gallery image count into types 1 to 3. getView switches on that
 * type to inflate or recycle the matching layout, fill the title, head image, nickname and date,
 * and wire the row so a tap opens NewInfoActivity with the item's informationID. Items with one
 * image get a cover sized from the screen width; items with more get an image grid whose taps
 * reach the row.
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

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.List;

public class NewsListAdapter extends BaseListAdapter<NewsInfo> {

    public NewsListAdapter(Context context, List<NewsInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // No images gives type 1, one image gives 2, and two or more give 3.
        List<NewsInfo.GalleyImgJsonInfo> imageList = getList().get(position).getGalleryImgJsonArr();
        if (imageList.size() == 0) {
            return 1;
        }
        if (imageList.size() == 1) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getViewTypeCount() {
        // Row types are 1 to 3, so the count must cover indices 0 to 3.
        return 4;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NewsInfo bean = getList().get(position);
        int type = getItemViewType(position);
        // The list view hands back only a recycled view of the same type, which keeps each tag
        // cast valid in its own case.
        switch (type) {
            case 1: {
                NewsTextViewHolder newsTextViewHolder;
                // A new row is inflated against the parent without attaching it, and its child
                // views are cached in a holder set as the tag. A recycled row returns that holder
                // instead.
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_information_one, viewGroup, false);
                    newsTextViewHolder = new NewsTextViewHolder();
                    newsTextViewHolder.title = findView(view, R.id.title);
                    newsTextViewHolder.headImage = findView(view, R.id.headImg);
                    newsTextViewHolder.nickName = findView(view, R.id.nickName);
                    newsTextViewHolder.time = findView(view, R.id.time);
                    newsTextViewHolder.layout = findView(view, R.id.parent_layout);
                    // The tag is the only link from a recycled view back to its holder.
                    view.setTag(newsTextViewHolder);
                } else {
                    newsTextViewHolder = (NewsTextViewHolder) view.getTag();
                }
                newsTextViewHolder.title.setText(bean.getInformationTitle());
                ImageUtils.loadImage(getContext(), R.drawable.default_head, bean.getHeadImg(), newsTextViewHolder.headImage);
                newsTextViewHolder.nickName.setText(bean.getNickName());
                String addTime = bean.getAddTime();
                // Long.parseLong throws NumberFormatException if addTime is not a decimal long,
                // including when it is null.
                newsTextViewHolder.time.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
                newsTextViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading getList() at click time uses whatever item sits at position when
                        // the tap happens.
                        getContext().startActivity(new Intent(getContext(), NewInfoActivity.class).putExtra("informationID",
                                getList().get(position).getInformationID()));
                    }
                });
            }
            // Each case block ends with a break, so no case falls through into the next layout.
            break;
            case 2: {
                NewsSingleImageViewHolder newsSingleImageViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_information_two, viewGroup, false);
                    newsSingleImageViewHolder = new NewsSingleImageViewHolder();
                    newsSingleImageViewHolder.title = findView(view, R.id.title);
                    newsSingleImageViewHolder.headImage = findView(view, R.id.headImg);
                    newsSingleImageViewHolder.nickName = findView(view, R.id.nickName);
                    newsSingleImageViewHolder.time = findView(view, R.id.time);
                    newsSingleImageViewHolder.coverImage = findView(view, R.id.coverImg);
                    newsSingleImageViewHolder.coverLayout = findView(view, R.id.coverLayout);
                    newsSingleImageViewHolder.layout = findView(view, R.id.parent_layout);
                    view.setTag(newsSingleImageViewHolder);
                } else {
                    newsSingleImageViewHolder = (NewsSingleImageViewHolder) view.getTag();
                }
                newsSingleImageViewHolder.title.setText(bean.getInformationTitle());
                ImageUtils.loadImage(getContext(), R.drawable.default_head, bean.getHeadImg(), newsSingleImageViewHolder.headImage);
                newsSingleImageViewHolder.nickName.setText(bean.getNickName());
                String addTime = bean.getAddTime();
                newsSingleImageViewHolder.time.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
                // Cover sizing uses the screen width less 48dp: the width is a third of it and the
                // height 15/66 of it. Example: a 720px screen at density 2 gives 720 - 96 = 624,
                // so the width is 208 and the height is 624 * 15 / 66 = 141 after integer
                // division.
                int screenWidth = ScreenUtils.getScreenWidth(getContext()) - DpUtils.dip2px(getContext(), 48.0F);
                ViewGroup.LayoutParams layoutParams = newsSingleImageViewHolder.coverImage.getLayoutParams();
                layoutParams.width = screenWidth / 3;
                layoutParams.height = screenWidth * 15 / 66;
                // The cover container takes the image's computed height so the two match.
                newsSingleImageViewHolder.coverLayout.getLayoutParams().height = layoutParams.height;
                // Type 2 means exactly one image, so get(0) always finds it. All four corner radii
                // are 8.
                ImageUtils.loadRoundImage(getContext(), R.drawable.default_icon,
                        bean.getGalleryImgJsonArr().get(0).getSourceImg(), newsSingleImageViewHolder.coverImage,
                        new int[]{8, 8, 8, 8});
                newsSingleImageViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), NewInfoActivity.class).putExtra("informationID",
                                getList().get(position).getInformationID()));
                    }
                });
            }
            break;
            case 3: {
                NewsGalleryViewHolder newsGalleryViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_information_three, viewGroup, false);
                    newsGalleryViewHolder = new NewsGalleryViewHolder();
                    newsGalleryViewHolder.title = findView(view, R.id.title);
                    newsGalleryViewHolder.headImage = findView(view, R.id.headImg);
                    newsGalleryViewHolder.nickName = findView(view, R.id.nickName);
                    newsGalleryViewHolder.time = findView(view, R.id.time);
                    newsGalleryViewHolder.gridView = findView(view, R.id.galaly_gv);
                    newsGalleryViewHolder.layout = findView(view, R.id.parent_layout);
                    view.setTag(newsGalleryViewHolder);
                } else {
                    newsGalleryViewHolder = (NewsGalleryViewHolder) view.getTag();
                }
                newsGalleryViewHolder.title.setText(bean.getInformationTitle());
                ImageUtils.loadImage(getContext(), R.drawable.default_head, bean.getHeadImg(), newsGalleryViewHolder.headImage);
                newsGalleryViewHolder.nickName.setText(bean.getNickName());
                String addTime = bean.getAddTime();
                newsGalleryViewHolder.time.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
                // A new GalleryImageAdapter is set on every call, so a recycled grid shows this
                // item's images.
                newsGalleryViewHolder.gridView.setAdapter(new GalleryImageAdapter(getContext(), getList().get(position).getGalleryImgJsonArr()));
                newsGalleryViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), NewInfoActivity.class).putExtra("informationID",
                                getList().get(position).getInformationID()));
                    }
                });
                // newsGalleryViewHolder is assigned in two branches, so the anonymous listener
                // cannot capture it; this single-assignment copy can be captured.
                NewsGalleryViewHolder finalNewsGalleryViewHolder = newsGalleryViewHolder;
                // Taps on the image grid open the article like the item itself
                newsGalleryViewHolder.gridView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_UP clicks the row, so one tap gives one click. Returning
                        // false leaves the event for the grid's own handling.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            finalNewsGalleryViewHolder.layout.performClick();
                        }
                        return false;
                    }
                });
            }
            break;
        }
        // A type outside 1 to 3 matches no case and returns the passed view unchanged, but
        // getItemViewType gives only those three.
        return view;
    }

    /**
     * Cached child views of a text-only row.
     */
    class NewsTextViewHolder {

        TextView title;
        ImageView headImage;
        TextView nickName;
        TextView time;
        LinearLayout layout;
    }

    /**
     * Cached child views of a single-image row, including the cover image and its container.
     */
    class NewsSingleImageViewHolder {

        TextView title;
        ImageView headImage;
        TextView nickName;
        TextView time;
        ImageView coverImage;
        RelativeLayout coverLayout;
        LinearLayout layout;
    }

    /**
     * Cached child views of a multi-image row, with the grid that shows the gallery.
     */
    class NewsGalleryViewHolder {

        TextView title;
        ImageView headImage;
        TextView nickName;
        TextView time;
        HHAtMostGridView gridView;
        LinearLayout layout;
    }
}
