/*
 * Builds square cells for a coach's gallery, three to a row. Each call inflates a new cell, sizes
 * its image from the screen width and loads the picture with all four corners rounded.
 */
package com.zenroto.tajicommunity.adapter2;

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
import com.zenroto.tajicommunity.model.coach.CoachGalleyInfo;

import java.util.List;

public class CoachGalleryAdapter extends BaseListAdapter<CoachGalleyInfo> {
	private Context context;
	//要显示的数据
	private List<CoachGalleyInfo> galleyList;

	public CoachGalleryAdapter(Context context, List<CoachGalleyInfo> dataList) {
		super(context, dataList);
		this.context = context;
		this.galleyList = dataList;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The recycled view argument is ignored; every call inflates a new cell.
		view = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image, null);
		//动态设置图片的宽和高
		//一行显示3个
		int width = (ScreenUtils.getScreenWidth(context)-DpUtils.dip2px(context, 44.0f))/3;
        ImageView picture = (ImageView) findView(view, R.id.iv_gallery_picture);
		ViewGroup.LayoutParams layoutParams = picture.getLayoutParams();
		// Side length is (screen width - 44dp) / 3; at 1080px and density 3 that is (1080 - 132) /
		// 3 = 316px, used for both width and height.
		layoutParams.width = width;
		layoutParams.height = width;

        CoachGalleyInfo info = galleyList.get(i);
		//设置图片
        ImageUtils.loadRoundImage(context,R.drawable.default_blue_square,info.getSourceImg(), picture
				,new int[]{8, 8, 8, 8});
		return view;
	}
}
