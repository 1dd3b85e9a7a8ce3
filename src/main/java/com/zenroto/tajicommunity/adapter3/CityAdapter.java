/*
 * Renders each city as a text view built from scratch on every getView call, ignoring convertView.
 * Each view shows the region name at 15sp, centered, with 6dp of vertical padding on a gray
 * rounded background. Rows are read from the base class list through getList().
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.CityInfo;

import java.util.List;

public class CityAdapter extends BaseListAdapter<CityInfo> {
    private Context context;

    public CityAdapter(Context context, List<CityInfo> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(getContext());
        String item = getList().get(position).getRegionName();
        // With a single argument, setTextSize uses scaled pixels.
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333333));
        // Padding is converted from dp so that it scales with screen density.
        tv.setPadding(0, DpUtils.dip2px(getContext(), 6), 0, DpUtils.dip2px(getContext(), 6));
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_gray_f0f0f0_4));
        tv.setText(item);
        return tv;
    }
}
