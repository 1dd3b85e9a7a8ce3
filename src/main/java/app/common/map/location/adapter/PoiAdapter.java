/*
 * Shows place search results with an optional single selection held as an index into the caller's
 * list. The caller sets the selection, which redraws every row, and reads it back through
 * getSelectedItem.
 */
package app.common.map.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;

import java.util.List;

/**
 * 地图选点的地点列表：每行显示地点名称和所在城市、区县，选中行加粗变色
 */
public class PoiAdapter extends BaseAdapter {
    private final Context context;
    private final List<PoiItem> list;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public PoiAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * No range check here; getSelectedItem treats an out-of-range index as no selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * @return 选中的地点；未选中或位置越界时为 null
     */
    public PoiItem getSelectedItem() {
        return selectedPosition >= 0 && selectedPosition < list.size() ? list.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter makes is a TextView, so the recycled view can be cast.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = DpUtils.dip2px(context, 15);
            // Padding is set only when the view is created; recycled views keep it.
            textView.setPadding(padding, padding, padding, padding);
        }
        PoiItem item = list.get(position);
        // City and district are joined with no separator, and a null part counts as empty; if both
        // are missing, only the title is shown.
        String area = (item.getCityName() == null ? "" : item.getCityName()) + (item.getAdName() == null ? "" : item.getAdName());
        textView.setText(TextUtils.isEmpty(area) ? item.getTitle() : item.getTitle() + "\n" + area);
        boolean selected = position == selectedPosition;
        // Style is set on every bind, because a recycled row may have been drawn selected.
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextColor(selected ? Color.parseColor("#00A98A") : Color.parseColor("#333333"));
        return textView;
    }
}
