/*
 * Shows course categories as rows made of a round-cornered icon and a name, one row per
 * OnlineCourseTypeInfo.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseTypeInfo;

import java.util.List;

public class CourseTypeAdapter extends BaseListAdapter<OnlineCourseTypeInfo> {
    private Context context;

    private List<OnlineCourseTypeInfo> types;
    public CourseTypeAdapter(Context context, List<OnlineCourseTypeInfo> list) {
        super(context, list);
        this.context = context;
        this.types = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item_course_type view is inflated on every call and convertView is never reused,
        // so no holder or tag is kept and each row is built from scratch.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_type, parent, false);
        ImageView icon = view.findViewById(R.id.iv_icon);
        TextView nameText = view.findViewById(R.id.tv_name);
        OnlineCourseTypeInfo info = types.get(position);
        nameText.setText(info.getOnlineClassName());
        // Four corner radius values of 18, with default_square_fil_img as placeholder.
        ImageUtils.loadRoundImage(context, R.drawable.default_square_fil_img,info.getOnlineClassIcon(), icon, new int[]{18, 18, 18, 18});
        return view;
    }
}
