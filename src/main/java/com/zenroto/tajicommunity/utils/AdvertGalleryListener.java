/*
 * On a banner tap, turns every advert in the list into a gallery image entry that uses the
 * advert's image URL for the big, source and thumbnail sizes, then opens the picture browser at
 * the tapped position over the full list.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;

import java.util.ArrayList;
import java.util.List;

/***
 * 处理图片库广告点击事件
 */
public class AdvertGalleryListener implements BannerView.OnBannerClickListener {

    private Context context;
    private List<AdvertInfo> advertList;

    public AdvertGalleryListener(Context context, List<AdvertInfo> advertList) {
        this.context = context;
        this.advertList = advertList;
    }

    @Override
    public void onBannerClick(View view, int position) {
        // 轮播图跳转，根据解析出来的图片路径获取
        ArrayList<GalleryUploadImageInfo> infoList = new ArrayList<>();
        // The whole list is rebuilt on each tap so the browser can swipe through every advert;
        // position matches the banner's index only when the banner shows advertList in this order.
        for (int i = 0; i < advertList.size(); i++) {
            AdvertInfo advertInfo = advertList.get(i);
            // 把信息传出去
            GalleryUploadImageInfo galleryUploadImageInfo = new GalleryUploadImageInfo();
            // 看大图地址
            galleryUploadImageInfo.setBigImage(advertInfo.getImgUrl());
            // 原图地址
            galleryUploadImageInfo.setSourceImage(advertInfo.getImgUrl());
            // 缩略图地址
            galleryUploadImageInfo.setThumbImage(advertInfo.getImgUrl());
            infoList.add(galleryUploadImageInfo);
        }
        PictureUtils.openPictureBrowser(context, position, infoList);
    }
}
