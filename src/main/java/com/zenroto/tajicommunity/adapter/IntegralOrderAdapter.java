/*
 * Binds points-shop orders to list rows, reusing views through an IntegralViewHolder. The unit
 * price and the order total are each shown as points only, money only, or points plus money,
 * depending on which of the two values is zero or empty. The order state picks the status label
 * and the buttons shown. Both buttons share one IntegralClickListener per bind, which forwards the
 * row position and the clicked view to the host.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.GoodOrderForIntegralInfo;

import java.util.List;

/**
 * @describe 积分订单
 */
public class IntegralOrderAdapter extends BaseListAdapter<GoodOrderForIntegralInfo> {
    private ItemClickListener listener;

    public IntegralOrderAdapter(Context context, List<GoodOrderForIntegralInfo> list,ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_integral_order, null);
            holder = new IntegralViewHolder();
            holder.orderNoText = (TextView) findView(convertView, R.id.tv_activity_order_num);
            holder.statusText = (TextView) findView(convertView, R.id.tv_activity_status);
            holder.coverImage = (ImageView) findView(convertView, R.id.iv_activity_list_pic);
            holder.nameText = (TextView) findView(convertView, R.id.tv_activity_title);
            holder.priceText = (TextView) findView(convertView, R.id.tv_integral_shop_order_price);
            holder.numText = (TextView) findView(convertView, R.id.tv_integral_shop_order_goods_num);
            holder.totalText = (TextView) findView(convertView, R.id.tv_integral_shop_order_pay_price);
            holder.leftButton = (TextView) findView(convertView, R.id.btn_integral_shop_order_left);
            holder.rightButton = (TextView) findView(convertView, R.id.btn_activity_operate_right);
            holder.buttonBar = (LinearLayout) findView(convertView, R.id.ll_order_button_bar);
            convertView.setTag(holder);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }
        GoodOrderForIntegralInfo info = getList().get(position);
        holder.orderNoText.setText(String.format(getContext().getString(R.string.order_no), info.getOrder_sn()));
        ImageUtils.loadRoundImage(getContext(), R.drawable.logo_square_pic, info.getGoods_img(), holder.coverImage, new int[]{8, 8, 8, 8});
        holder.nameText.setText(info.getGoods_name());
        String goods_price = info.getGoods_price();
        String integral_num = info.getIntegral_num();
        // Points are checked first: price "0" with points "100" gives "100" plus the points
        // suffix, price "12.5" with points "0" gives the currency prefix plus "12.5", and both set
        // gives points plus currency and price; if both are zero the points-only form is used, and
        // a non-numeric value throws NumberFormatException.
        if(goods_price==null||TextUtils.isEmpty(goods_price)||Double.parseDouble(goods_price)==0){
            holder.priceText.setText(integral_num+"积分");
        }else if(integral_num==null||TextUtils.isEmpty(integral_num)||Double.parseDouble(integral_num)==0){
            holder.priceText.setText(getContext().getString(R.string.rmb_price)+goods_price);
        }else{
            holder.priceText.setText(integral_num+"积分+"+getContext().getString(R.string.rmb_price)+goods_price);
        }
        String order_total_integral = info.getOrder_total_integral();
        String order_total_fees = info.getOrder_total_fees();
        // The order total follows the same three-way rule, using the total fees and the total
        // points.
        if(order_total_fees==null||TextUtils.isEmpty(order_total_fees)||Double.parseDouble(order_total_fees)==0){
            holder.totalText.setText(order_total_integral+"积分");
        }else if(order_total_integral==null||TextUtils.isEmpty(order_total_integral)||Double.parseDouble(order_total_integral)==0){
            holder.totalText.setText(getContext().getString(R.string.rmb_price)+order_total_fees);
        }else{
            holder.totalText.setText(order_total_integral+"积分+"+getContext().getString(R.string.rmb_price)+order_total_fees);
        }
        // State "1" shows cancel and the right button, "4" and "5" offer only delete with their
        // own labels, "3" offers only delete, and any other state hides the bar; only "2" among
        // those sets a status label.
        String order_state = info.getOrder_state();
        if("1".equals(order_state)){
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.leftButton.setText(getContext().getString(R.string.order_cancel));
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.statusText.setText(getContext().getString(R.string.order_wait_pay_text));
        }else if("4".equals(order_state)||"5".equals(order_state)){
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.GONE);
            holder.leftButton.setText(getContext().getString(R.string.delete_order));
            if("4".equals(order_state)){
                holder.statusText.setText(getContext().getString(R.string.order_will_comment));
            }else if("5".equals(order_state)){
                holder.statusText.setText(getContext().getString(R.string.order_true_closed));
            }
        }else if("3".equals(order_state)){
            holder.statusText.setText(getContext().getString(R.string.order_will_delivery));
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.leftButton.setText(getContext().getString(R.string.order_delete));
            holder.rightButton.setVisibility(View.GONE);
        }else{
            holder.buttonBar.setVisibility(View.GONE);
            if("2".equals(order_state)){
                holder.statusText.setText(getContext().getString(R.string.order_staff_deal));
            }
        }
        // Concatenating with "" turns the buy count into a string for the format argument,
        // whatever its type.
        holder.numText.setText(String.format(getContext().getString(R.string.order_goods_num), "" + info.getBuy_num()));
        // Recreated on each bind so recycled buttons report the position of the order now shown.
        IntegralClickListener orderClickListener = new IntegralClickListener(position);
        holder.rightButton.setOnClickListener(orderClickListener);
        holder.leftButton.setOnClickListener(orderClickListener);
        return convertView;
    }

    /**
     * Holds the bound position and passes it with the clicked view to the listener if one is set.
     */
    class IntegralClickListener implements View.OnClickListener {
        private int position;

        public IntegralClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(listener!=null){
                listener.onItemClick(position,v);
            }

        }
    }

    class IntegralViewHolder {
        TextView orderNoText;
        TextView statusText;
        ImageView coverImage;
        TextView nameText;
        TextView priceText;
        TextView numText;
        TextView totalText;
        TextView leftButton;
        TextView rightButton;
        LinearLayout buttonBar;
    }
}
