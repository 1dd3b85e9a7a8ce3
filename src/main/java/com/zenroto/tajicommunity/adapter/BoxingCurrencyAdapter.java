/*
 * Renders one row per BoxingCurrencyInfo record: title, the description prefixed with 您, the
 * balance filled into the current_balance string, the add time, and the signed change amount. Rows
 * are recycled through a ViewHolder stored as the view tag. For that reason every text, colour and
 * visibility is set again on each call, so a reused row keeps no values from its earlier position.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.BoxingCurrencyInfo;

import java.util.List;

/**
 * 拳力明细的adapter 
 */
public class BoxingCurrencyAdapter extends BaseListAdapter<BoxingCurrencyInfo> {
    private Context context;//上下文
    /**
     * Kept next to the list handed to the base class. getView reads items by position and checks
     * the last index from this field.
     */
    private List<BoxingCurrencyInfo> list;//数据资源
    public BoxingCurrencyAdapter(Context context, List<BoxingCurrencyInfo> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are inflated and looked up only for a new row. A recycled row already
        // carries its holder in the tag set below.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_boxing_currency, null);
            holder = new ViewHolder();
            //标题
            holder.titleText = (TextView) findView(convertView, R.id.tv_title);
            //加入时间
            holder.timeText = (TextView) findView(convertView, R.id.tv_time);
            //描述
            holder.descText = (TextView) findView(convertView, R.id.tv_boxing_desc);
            //余额
            holder.balanceText = (TextView) findView(convertView, R.id.tv_balance);
            //金额变化
            holder.changeText = (TextView) findView(convertView, R.id.tv_change_boxing);
            holder.divider = (View) findView(convertView,R.id.view_divider);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        BoxingCurrencyInfo info = list.get(position);
        //设置信息
        holder.titleText.setText(info.getFistCoinTitle());
        holder.descText.setText("您"+info.getFistCoinDesc());
        holder.balanceText.setText(String.format(
                context.getString(R.string.current_balance), info.getFistCoinBalance()));
        //设置时间
        holder.timeText.setText(DateUtils.format(Long
                        .valueOf(Long.parseLong(info.getAddTime())),
                "yyyy-MM-dd HH:mm:ss"));
        // The add time above is parsed with Long.parseLong, so a null or non-numeric value throws
        // NumberFormatException. An is-income flag of exactly "0" shows the change amount as
        // given, in gray. Any other value, including null, prefixes "+" and uses theme red, so
        // "12" becomes "+12".
        if("0".equals(info.getIsIncome())){
            holder.changeText.setText(info.getFistCoinChangeFees());
            holder.changeText.setTextColor(context.getResources().getColor(R.color.gray_text));
        }else{
            holder.changeText.setText(String.format("+%1$s", info.getFistCoinChangeFees()));
            holder.changeText.setTextColor(context.getResources().getColor(R.color.theme_red));
        }
        // Only the last row hides its divider. The else branch restores the divider on a recycled
        // view that was last in an earlier bind.
        if (position == list.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    class ViewHolder{
        TextView titleText,timeText,descText,balanceText,changeText;
        View divider;
    }
}
