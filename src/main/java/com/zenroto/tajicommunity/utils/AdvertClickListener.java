/*
 * Click listener for a banner: the tapped index selects the advert at the same position in the
 * list given at construction, and that advert goes to CommonUtils.handleAdvertClick with the
 * stored Context.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenroto.tajicommunity.model.main.AdvertInfo;

import java.util.List;

/***
 * 处理下标轮播图点击事件
 */
public class AdvertClickListener implements BannerView.OnBannerClickListener {
    private Context context;
    private List<AdvertInfo> advertList;

    public AdvertClickListener(Context context, List<AdvertInfo> advertList) {
        this.context = context;
        this.advertList = advertList;
    }

    @Override
    public void onBannerClick(View view, int index) {
        // The banner's index is used directly as a list position, so the banner must show
        // advertList in the same order.
        AdvertInfo advertInfo = advertList.get(index);

        CommonUtils.handleAdvertClick(context, advertInfo);
    }
}
