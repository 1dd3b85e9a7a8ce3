/*
 * Supplies image cells for a news gallery grid. Each getView call inflates a fresh cell, sizes the
 * image, and loads the source image with rounded corners and a placeholder. The size formula is
 * the same one NewsAdapter uses for its single-image cover, so both use the same cell size.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.List;

public class GalleryImageAdapter extends BaseListAdapter<NewsInfo.GalleyImgJsonInfo> {

    private List<NewsInfo.GalleyImgJsonInfo> items;
    private Context context;

    public GalleryImageAdapter(Context mContext, List<NewsInfo.GalleyImgJsonInfo> data) {
        super(mContext, data);

        this.context = mContext;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivImg;
        View item = LayoutInflater.from(context).inflate(R.layout.item_news_gallery_image,
                parent, false);
        ivImg = findView(item, R.id.iv_item_news_gallery_image_iv);
        NewsInfo.GalleyImgJsonInfo galleryInfo = items.get(position);

        //图片宽为(屏幕宽-48dp)的1/3
        int width = ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context, 48);
        ViewGroup.LayoutParams params = ivImg.getLayoutParams();
        // The width is a third of the screen width minus 48dp, and the height is 15/66 of the full
        // difference. On a 1080px screen at density 3 this gives 936 / 3 = 312 wide and 936 * 15 /
        // 66 = 212 high.
        params.width = width / 3;
        params.height = width * 15 / 66;
        ImageUtils.loadRoundImage(context,
                R.drawable.default_picture
                , galleryInfo.getSourceImg(), ivImg, new int[]{8, 8, 8, 8});

        return item;
    }
}
