/*
 * Lists stores with logo, name, coach count, category names, and address with distance. Rows are
 * recycled through a holder in the view tag. A store with an empty ID keeps its row but hides it,
 * while every other store fills its row and makes it visible again.
 */
package com.zenroto.tajicommunity.adapter.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;

import app.util.NumberUtils;

import java.util.List;

public class StoreAdapter extends BaseListAdapter<StoreInfo> {

    public StoreAdapter(Context context, List<StoreInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_store, null);
            holder = new StoreViewHolder();
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.ivChoiceCourse__img_store);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvChoicenCourse__store);
            holder.coachNumView = (TextView) convertView
                    .findViewById(R.id.tvChoicenCourse__store_teacher);
            holder.classesView = (TextView) convertView
                    .findViewById(R.id.tvChoicenCourse__store_course);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tvChoicenCourse__location_title);

            holder.badgeView = (ImageView) convertView
                    .findViewById(R.id.ivChoiceCourse__dismiss_course);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        // Reset on every bind so a recycled row starts with the normal text color and a hidden
        // badge.
        holder.classesView.setTextColor(getContext().getResources().getColor(R.color.normal_text_color));
        holder.badgeView.setVisibility(View.GONE);
        StoreInfo store = getList().get(position);
        // Because rows are reused, the other branch must set VISIBLE explicitly; otherwise a row
        // hidden for an ID-less store would stay hidden for the next store.
        if (TextUtils.isEmpty(store.getStoreID())) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(getContext(), R.drawable.img_default, store.getStoreLogo(),
                    holder.coverView);
            holder.nameView.setText(store.getStoreName());
            holder.coachNumView.setText(String.format(getContext().getString(R.string.coach_account), store.getCoachNum()));
            // Each category name is followed by two spaces, including the last one, so "Tai chi"
            // and "Sword" become "Tai chi  Sword  ".
            StringBuilder classNames = new StringBuilder();
            for (StoreTypeInfo info : store.getStoreClassList()) {
                classNames.append(info.getClassName())
                        .append("  ");
            }
            holder.classesView.setText(classNames.toString());
            // Distances under 1000 are shown as given with an m suffix, so "850" reads "850m".
            // From 1000 up they are multiplied by 0.001 and formatted to 1 decimal place with km,
            // so "1234" reads "1.2km". An unparseable distance parses as 0 and stays in the m
            // form.
            String distance = store.getDistance() + "m";
            if (NumberUtils.parseDouble(store.getDistance(), 0) >= 1000) {
                distance = NumberUtils.formatDecimal(NumberUtils.parseDouble(store.getDistance(), 0) * 0.001, 1) + "km";
            }
            // The address and the distance fill the format string in that order.
            String address = String.format(getContext().getString(R.string.what_is_the_distance), store.getAddressDetail(), distance);
            holder.addressView.setText(address);
        }
        return convertView;
    }

    /**
     * Created once per inflated row and kept in the row's tag.
     */
    private class StoreViewHolder {
        // 图片
        ImageView coverView;
        // 门店名字
        TextView nameView;
        // 教练数
        TextView coachNumView;
        // 门店分类
        TextView classesView;
        // 地址（到你的距离）
        TextView addressView;
        ImageView badgeView;
    }
}
