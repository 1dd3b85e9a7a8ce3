/*
 * Shows a list of pictures passed in the intent in a swipeable pager, starting at a given index.
 * onCreate reads the list and lets the adapter build one page view per position on demand. A
 * page-change listener keeps the "n/total" label in step with the selected page. The save button
 * downloads the source image of the page on screen to a new file path and hands that path, with
 * this activity, to a callback. onPictureSaved passes a path to PictureUtils.scanMediaFile.
 */
package com.zenroto.tajicommunity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.imp.IImageBrower;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.PictureUtils;

import net.rentarex.FileDownloader;

import java.util.List;

/**
 * Full-screen pictures ("flag_image_list") opened at "flag_image_position": swipe between them, the index shows
 * "n/total", and save stores the shown picture in the pictures folder.
 */
public class PictureBrowserActivity extends BaseTopActivity {
    /**
     * Read once from the "flag_image_list" intent extra. It must be present, because the adapter
     * and the index label call size() on it with no null check.
     */
    private List<? extends IImageBrower> pictures;
    private ViewPager viewPager;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empties the top view supplied by the base class before the page content is added.
        getTopViewManager().topView().removeAllViews();
        pictures = (List<? extends IImageBrower>) getIntent().getSerializableExtra("flag_image_list");
        View view = View.inflate(getPageContext(), R.layout.activity_picture_browser, null);
        viewPager = getViewByID(view, R.id.vp_picture_browser);
        indexText = getViewByID(view, R.id.tv_picture_browser_index);
        getViewByID(view, R.id.tv_picture_browser_save).setOnClickListener(v -> {
            String path = PictureUtils.createImageFilePath();
            // getCurrentItem is read at click time, so the picture saved is the one on screen, not
            // the one the page opened at.
            FileDownloader.downloadFile(pictures.get(viewPager.getCurrentItem()).sourceImage(), path, new PictureLoadCallback(this, path));
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View page, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return page == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each position the pager asks for gets a new holder and a new view. destroyItem
                // removes them again, so no page view is reused.
                ImageBrowserViewHolder holder = new ImageBrowserViewHolder(1);
                View page = holder.createView(getPageContext());
                holder.updateView(getPageContext(), position, pictures.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at zero while the label counts from one. With 5 pictures,
                // position 2 reads "3/5".
                indexText.setText((position + 1) + "/" + pictures.size());
            }
        });
        int position = getIntent().getIntExtra("flag_image_position", 0);
        viewPager.setCurrentItem(position);
        // The label is set directly because ViewPager fires onPageSelected for its first item only
        // when that item differs from the current one. With the default position 0 the listener
        // would never run.
        indexText.setText((position + 1) + "/" + pictures.size());
        getContainerView().addView(view);
    }

    /** Shows the saved picture in the gallery. */
    void onPictureSaved(Context context, String path) {
        PictureUtils.scanMediaFile(context, path);
    }
}
