/*
 * Builds each cell of a two-column grid of redeemable goods, where each cell shows a picture, a
 * name, a price line and a sales count. A cell's view and its GoodHolder are built once and then
 * reused through the view tag. Every call then resizes the container and the image to half the
 * screen width and fills the text from the item at the given position. The price line is chosen
 * from the item's point and money values, so both strings must be numeric wherever the code parses
 * them.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zenroto.tajicommunity.model.IntegralGoodInfo;

import java.util.List;

public class IntegralGoodAdapter extends BaseListAdapter<IntegralGoodInfo>{
	private Context context;
	private List<IntegralGoodInfo> goodsList;
	public IntegralGoodAdapter(Context context, List<IntegralGoodInfo> list) {
		super(context, list);
		this.context = context;
		this.goodsList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent means the root layout's own layout params are not applied,
		// so the container width set below is what gives the cell its size.
		GoodHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_good,null);
			holder = new GoodHolder();
			holder.container = (FrameLayout) findView(convertView, R.id.fl_item_integral_good_container);
			holder.image = (ImageView) findView(convertView, R.id.iv_item_integral_good_image);
			holder.nameText = (TextView) findView(convertView, R.id.tv_item_integral_good_name);
			holder.integralText = (TextView) findView(convertView, R.id.tv_item_integral_good_integral);
			holder.saleNumsText = (TextView) findView(convertView, R.id.tv_item_integral_good_salenums);
			convertView.setTag(holder);
		}else {
			holder = (GoodHolder) convertView.getTag();
		}
		// The size is worked out again on every bind, because a recycled view keeps whatever width
		// was set on its last use. For example, on a 1080 px wide screen at density 3, the 15 dp
		// margin is 45 px, so the size is (1080 − 45) / 2 = 517 px after integer division.
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int dp = DpUtils.dip2px(context, 15.0F);
		int imageSize = (screenWidth - dp)/2;
		// The container's params are replaced by new LinearLayout params with a fixed width and a
		// wrapping height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = imageSize;
		holder.container.setLayoutParams(params);
		// The image's existing params object is changed in place to a square of the same size, so
		// the picture matches the container width.
		ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
		layoutParams.width = imageSize;
		layoutParams.height = imageSize;
		IntegralGoodInfo integralGoodInfo = goodsList.get(position);
		// The placeholder drawable is passed along with the image URL, and the corner array has
		// its first two values at 8 and its last two at 0.
		ImageUtils.loadRoundImage(context, R.drawable.app_default_image, integralGoodInfo.getGoods_img(), holder.image,new int[]{8,8,0,0});
		holder.nameText.setText(integralGoodInfo.getGoods_name());
		String integral_num = integralGoodInfo.getIntegral_num();
		String goods_price = integralGoodInfo.getGoods_price();
		// There are three price formats. A nonzero point value with a zero price shows "N积分". A
		// nonzero point value with a nonzero price shows points plus money. A missing, empty or
		// zero point value shows only "￥" and the price. In the first two branches the price must
		// parse as a double.
		if (integral_num != null && !TextUtils.isEmpty(integral_num) && Long.parseLong(integral_num) != 0) {
			if (Double.parseDouble(goods_price) == 0) {
				//全积分兑换
				holder.integralText.setText(integral_num + "积分");
			}else {
				//积分+金额商品
				holder.integralText.setText(String.format(context.getString(R.string.integral_and_price), integralGoodInfo.getIntegral_num(),integralGoodInfo.getGoods_price()));
			}
		}else {
			holder.integralText.setText("￥"+integralGoodInfo.getGoods_price());
		}
		holder.saleNumsText.setText(String.format(context.getString(R.string.integral_good_salenums), integralGoodInfo.getSale_nums()));
		return convertView;
	}
	/**
	 * Caches the looked-up child views of one inflated cell, so a reused cell needs no further
	 * view lookups.
	 */
	class GoodHolder{
		FrameLayout container;
		ImageView image;
		TextView nameText,integralText,saleNumsText;
	}
}
