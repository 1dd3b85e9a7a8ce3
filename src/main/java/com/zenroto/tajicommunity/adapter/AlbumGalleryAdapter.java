/*
 * Builds square, rounded-corner picture cells for one album's grid, sized so three cells fit
 * across the screen. When the album's total exceeds three, it overlays a count mask on the third
 * cell. The total arrives from the constructor as a string and is parsed on each getView call, so
 * it must hold a decimal integer.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.AlbumGalleyInfo;

import java.util.List;

/**
 * 个人相册中相册中的图片
 */
public class AlbumGalleryAdapter extends BaseListAdapter<AlbumGalleyInfo> {
    // 该相册的总数量
    private String totalNum = "0";

    /**
     * @param totalNum 该相册的总数量
     */
    public AlbumGalleryAdapter(Context context,
                               List<AlbumGalleyInfo> galleryList, String totalNum) {
        super(context, galleryList);
        this.totalNum = totalNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView. Because of that, the
        // mask visibility is set on every branch below.
        convertView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_user_gallery, null);
        // 图片的容器
        FrameLayout front = (FrameLayout) findView(convertView,
                R.id.fl_gallery_front);
        // 该组图片的显示数量
        TextView numText = (TextView) findView(convertView, R.id.tv_gallery_num);
        ImageView galleryImage = (ImageView) findView(convertView, R.id.iv_gallery_img);
        // 蒙层
        LinearLayout maskLayout = (LinearLayout) findView(convertView, R.id.ll_user_album);
        // 拿到具体的数据
        AlbumGalleyInfo info = getList().get(position);
        // The cell side is the screen width minus 60dp of margin, split three ways. For example, a
        // 1080px screen at density 3 gives (1080 - 180) / 3 = 300px. That value is used for both
        // width and height, so each cell is square.
        int width = (ScreenUtils.getScreenWidth(getContext()) - DpUtils.dip2px(getContext(), 60.0F)) / 3;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = width;
        front.setLayoutParams(lp);
        /**
         * 总的图片的数量不超过3 的不需要蒙层
         */
        if (Integer.parseInt(totalNum) <= 3) {
            maskLayout.setVisibility(View.GONE);
        } else {
            // 当总的图片的数量大于3的时候在第三张上显示蒙层
            if (position == 2) {
                maskLayout.setVisibility(View.VISIBLE);
                // Position 2 is the third cell because positions are zero-based. The text counts
                // the pictures beyond the three displayed; a total of 10 gives "+7".
                numText.setText("+" + (Integer.parseInt(totalNum) - 3));
            } else {
                maskLayout.setVisibility(View.GONE);
            }
        }
        // These are the radii for the four corners, passed to the rounded loader together with
        // bg_default_square as its default image.
        int[] size = {8,8,8,8};
        ImageUtils.loadRoundImage(getContext(),
                R.mipmap.bg_default_square, info.getSourceImg(), galleryImage,size);
        return convertView;
    }

}
