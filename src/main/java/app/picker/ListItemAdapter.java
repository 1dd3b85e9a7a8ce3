/*
 * Shows each ListItem's name in a recycled TextView row, styled from the PickerOptions passed in.
 * The adapter keeps a reference to that same options object, so style setters called later change
 * rows drawn afterwards.
 */
package app.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenroto.tajicommunity.R;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;

import java.util.List;

public class ListItemAdapter extends com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter<ListItem> {

    private PickerOptions options;

    public ListItemAdapter(Context context, List<? extends ListItem> list, PickerOptions options) {
        super(context, (List<ListItem>) list);
        this.options = options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The label lookup runs once per inflated row, and the holder is kept in the view's tag
        // for reuse.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_list_dialog, null);
            viewHolder.label = (TextView) findView(convertView, R.id.tv_item_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ListItem item = getList().get(position);
        // With null options, the label keeps the color, gravity, size and padding set by the item
        // layout.
        if (options != null) {
            if (options.getTextColorRes() != 0) {
                viewHolder.label.setTextColor(ContextCompat.getColor(getContext(), options.getTextColorRes()));
            } else {
                viewHolder.label.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }
            switch (options.getGravity()) {
                // The default label sits above case 0 and falls through, so any gravity other than
                // 1 or 2 centers the text.
                default:
                case 0:
                    viewHolder.label.setGravity(Gravity.CENTER);
                    break;
                case 1:
                    viewHolder.label.setGravity(Gravity.LEFT);
                    break;
                case 2:
                    viewHolder.label.setGravity(Gravity.RIGHT);
                    break;
            }
            // TextView.setTextSize(float) reads the value as sp, so the default 14 means 14sp.
            viewHolder.label.setTextSize(options.getTextSize());
            // getItems returns the row padding in dp (12 by default). It is converted to pixels
            // and applied on all four sides.
            int dp = DpUtils.dip2px(getContext(), options.getItems());
            viewHolder.label.setPadding(dp, dp, dp, dp);
        }

        viewHolder.label.setText(item.getName());
        return convertView;
    }

    private class ViewHolder {
        TextView label;
    }

}
