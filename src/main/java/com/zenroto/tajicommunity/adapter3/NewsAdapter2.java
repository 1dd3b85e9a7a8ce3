/*
 * Feeds a RecyclerView with news items in three layouts, chosen by how many gallery images an item
 * has: none, one, or more. onCreateViewHolder inflates the layout for the view type and wraps it
 * in the matching holder, which looks up its child views once. onBindViewHolder asks
 * getItemViewType again to pick the cast, then fills the title, author head image, nickname and
 * date. Every layout's parent row opens NewInfoActivity with the item's informationID.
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
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.List;

public class NewsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewsInfo> items;

    /**
     * The list is held as given, and getItemCount and each bind read it directly.
     */
    public NewsAdapter2(Context context, List<NewsInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps image count to view type: 0 images gives 1, 1 image gives 2, and 2 or more give 3.
        // The same numbers drive onCreateViewHolder and onBindViewHolder, so all three methods
        // must agree.
        List<NewsInfo.GalleyImgJsonInfo> imageList = items.get(position).getGalleryImgJsonArr();
        if (imageList.size() == 0) {
            return 1;
        }
        if (imageList.size() == 1) {
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsInfo bean = items.get(position);
        // The type is computed again from the data rather than read from the holder. The cast
        // below therefore matches only while the item's image count is the same as when its holder
        // was created.
        if (1 == getItemViewType(position)) {
            NewsTextHolder newsTextHolder = (NewsTextHolder) holder;
            newsTextHolder.title.setText(bean.getInformationTitle());
            ImageUtils.loadImage(context, R.drawable.default_head, bean.getHeadImg(), newsTextHolder.headImage);
            newsTextHolder.nickName.setText(bean.getNickName());
            String addTime = bean.getAddTime();
            // addTime must be a decimal long string; Long.parseLong throws NumberFormatException
            // on anything else, including null.
            newsTextHolder.time.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
            newsTextHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, and the item is read from the
                    // list when the tap happens.
                    context.startActivity(new Intent(context, NewInfoActivity.class).putExtra("informationID",
                            items.get(position).getInformationID()));
                }
            });
        } else if (2 == getItemViewType(position)) {
            NewsSingleImageHolder newsSingleImageHolder = (NewsSingleImageHolder) holder;
            newsSingleImageHolder.title.setText(bean.getInformationTitle());
            ImageUtils.loadImage(context, R.drawable.default_head, bean.getHeadImg(), newsSingleImageHolder.headImage);
            newsSingleImageHolder.nickName.setText(bean.getNickName());
            String addTime = bean.getAddTime();
            newsSingleImageHolder.time.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
            // The available width is the screen width less 48dp; the cover is a third of it wide
            // and 15/66 of it high. Example: a 1080px screen at density 3 leaves 1080 - 144 = 936,
            // so the width is 312 and the height is 936 * 15 / 66 = 212 after integer division.
            int screenWidth = ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context, 48.0F);
            ViewGroup.LayoutParams layoutParams = newsSingleImageHolder.coverImage.getLayoutParams();
            layoutParams.width = screenWidth / 3;
            // Multiplying before dividing keeps integer precision, since dividing by 66 first
            // would drop the remainder before scaling.
            layoutParams.height = screenWidth * 15 / 66;
            // Matching heights keep the cover container and the image the same size.
            newsSingleImageHolder.coverLayout.getLayoutParams().height = layoutParams.height;
            // get(0) always finds an element here, because type 2 is chosen only when the list
            // holds exactly one image. All four corner radii are 8.
            ImageUtils.loadRoundImage(context, R.drawable.default_icon,
                    bean.getGalleryImgJsonArr().get(0).getSourceImg(), newsSingleImageHolder.coverImage,
                    new int[]{8, 8, 8, 8});
            newsSingleImageHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class).putExtra("informationID",
                            items.get(position).getInformationID()));
                }
            });
        } else if (3 == getItemViewType(position)) {
            NewsGalleryHolder newsGalleryHolder = (NewsGalleryHolder) holder;
            newsGalleryHolder.title.setText(bean.getInformationTitle());
            ImageUtils.loadImage(context, R.drawable.default_head, bean.getHeadImg(), newsGalleryHolder.headImage);
            newsGalleryHolder.nickName.setText(bean.getNickName());
            String addTime = bean.getAddTime();
            newsGalleryHolder.time.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy年MM月dd日"));
            // The grid is made non-clickable, unpressed and disabled; the touch listener below
            // forwards its taps to the row.
            newsGalleryHolder.gridView.setClickable(false);
            newsGalleryHolder.gridView.setPressed(false);
            newsGalleryHolder.gridView.setEnabled(false);
            // A new GalleryImageAdapter is built on every bind from this item's image list.
            newsGalleryHolder.gridView.setAdapter(new GalleryImageAdapter(context, items.get(position).getGalleryImgJsonArr()));
            newsGalleryHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewInfoActivity.class).putExtra("informationID",
                            items.get(position).getInformationID()));
                }
            });
            // Taps on the image grid open the article like the item itself
            newsGalleryHolder.gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP triggers the row click, so a tap opens the article once
                    // rather than on each down or move event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        newsGalleryHolder.layout.performClick();
                    }
                    // Returning false leaves the event unconsumed, so the grid's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NewsAdapter2.NewsTextHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_information_one, parent, false));
        } else if (viewType == 2) {
            return new NewsAdapter2.NewsSingleImageHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_information_two, parent, false));
        } else if (viewType == 3) {
            return new NewsAdapter2.NewsGalleryHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_information_three, parent, false));
        }
        // This is not reached for the types getItemViewType returns, which are only 1, 2 and 3.
        return null;
    }

    /**
     * Holder for items with no gallery images; its child views are looked up once, at creation.
     */
    class NewsTextHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView headImage;
        TextView nickName;
        TextView time;
        LinearLayout layout;

        public NewsTextHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            headImage = view.findViewById(R.id.headImg);
            nickName = view.findViewById(R.id.nickName);
            time = view.findViewById(R.id.time);
            layout = view.findViewById(R.id.parent_layout);
        }
    }

    /**
     * Holder for single-image items, which adds the cover image and its container.
     */
    class NewsSingleImageHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView headImage;
        TextView nickName;
        TextView time;
        ImageView coverImage;
        RelativeLayout coverLayout;
        LinearLayout layout;

        public NewsSingleImageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            headImage = view.findViewById(R.id.headImg);
            nickName = view.findViewById(R.id.nickName);
            time = view.findViewById(R.id.time);
            coverImage = view.findViewById(R.id.coverImg);
            coverLayout = view.findViewById(R.id.coverLayout);
            layout = view.findViewById(R.id.parent_layout);
        }
    }

    /**
     * Holder for items with two or more images, which are shown in the grid.
     */
    class NewsGalleryHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView headImage;
        TextView nickName;
        TextView time;
        HHAtMostGridView gridView;
        LinearLayout layout;

        public NewsGalleryHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            headImage = view.findViewById(R.id.headImg);
            nickName = view.findViewById(R.id.nickName);
            time = view.findViewById(R.id.time);
            gridView = view.findViewById(R.id.galaly_gv);
            layout = view.findViewById(R.id.parent_layout);
        }
    }
}
