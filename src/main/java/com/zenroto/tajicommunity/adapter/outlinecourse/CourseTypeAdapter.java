/*
 * Fills grid cells for offline course categories. Each cell shows the category name and its icon
 * loaded with rounded corners, with default_image passed to the loader.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineTypeInfo;

import java.util.List;

public class CourseTypeAdapter extends BaseListAdapter<OutLineTypeInfo> {
    private Context context;
    private List<OutLineTypeInfo> types;

    public CourseTypeAdapter(Context context, List<OutLineTypeInfo> types) {
        super(context, types);
        this.context = context;
        this.types = types;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a fresh cell. Passing the parent
        // with attachToRoot false keeps the parent's layout params without attaching the view, as
        // the grid itself attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_outline_course_grid_item, parent, false);
        ImageView iconImage = view.findViewById(R.id.iv_icon);
        TextView nameText = view.findViewById(R.id.tv_name);
        OutLineTypeInfo info = types.get(position);
        nameText.setText(info.getOfflineClassName());
        ImageUtils.loadRoundImage(context, R.drawable.default_image, info.getOfflineClassIcon(), iconImage, new int[]{18, 18, 18, 18});
        return view;
    }
}
