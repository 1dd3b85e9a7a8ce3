/*
 * Shows the price-period options of a course as selectable labels, mapping each price_type code to
 * a string. The selected option gets its own background and orange text. A fresh row is inflated
 * on every call instead of reusing convertView, so no state carries over between positions.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.PriceJsonInfo;

import java.util.List;

/**
 * 价格类型选择
 */
public class PriceTypeAdapter extends BaseListAdapter<PriceJsonInfo> {
    /**
     * Starts at 0, so the first option appears selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private Context context;

    public PriceTypeAdapter(Context context, List<PriceJsonInfo> list) {
        super(context, list);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_chapter, null);
        TextView tvAdapterCourse = (TextView) findView(view, R.id.tv_adapter_course_price_type);
        PriceJsonInfo priceJsonInfo = getList().get(position);
        String price_type = priceJsonInfo.getPrice_type();
        // Codes "1" to "5" map to month, season, year, the premanent string and the rent string.
        // Any other code leaves the text as the layout inflated it.
        if ("1".equals(price_type)) {
            tvAdapterCourse.setText(context.getString(R.string.month));
        } else if ("2".equals(price_type)) {
            tvAdapterCourse.setText(context.getString(R.string.season));
        } else if ("3".equals(price_type)) {
            tvAdapterCourse.setText(context.getString(R.string.year));
        } else if ("4".equals(price_type)) {
            tvAdapterCourse.setText(context.getString(R.string.premanent));
        } else if ("5".equals(price_type)) {
            tvAdapterCourse.setText(context.getString(R.string.rent_price_type));
        }
        // Only the row whose position equals selectedPosition gets the selected drawable and
        // orange text; every other row gets the plain drawable.
        if (selectedPosition==position){
            tvAdapterCourse.setBackgroundResource(R.drawable.bg_tv_selected_item);
            tvAdapterCourse.setTextColor(context.getResources().getColor(R.color.orange));
        }else{
            tvAdapterCourse.setBackgroundResource(R.drawable.bg_tv_diff_item);
            tvAdapterCourse.setTextColor(context.getResources().getColor(R.color.font_content2));
        }

        return view;
    }
}
