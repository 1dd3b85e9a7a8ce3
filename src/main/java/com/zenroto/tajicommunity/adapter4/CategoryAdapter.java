/*
 * Renders TaiJiHomeTypeBean items as a list of names with one row highlighted at a time. The
 * highlighted index starts at 0 and changes through setSelectedIndex, which redraws the rows.
 * getView compares each position with that index to choose the selected state and the bold
 * typeface.
 */
package com.zenroto.tajicommunity.adapter4;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.taijihome.TaiJiHomeTypeBean;

import java.util.List;

/**
 * 分类
 */
public class CategoryAdapter extends BaseListAdapter<TaiJiHomeTypeBean> {
    private Context context;
    private List<TaiJiHomeTypeBean> categories;
    /**
     * Position of the highlighted row. A value that matches no position, such as -1 or one past
     * the end, leaves every row plain.
     */
    private int selectedIndex;

    public CategoryAdapter(Context context, List<TaiJiHomeTypeBean> categories) {
        super(context, categories);
        this.selectedIndex = 0;
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CategoryHolder holder;
        // Rows are recycled. A newly inflated view stores its TextView in a holder set as the
        // view's tag, and a reused view takes that holder back from its tag.
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder = new CategoryHolder();
            holder.nameView = (TextView) findView(view, R.id.tv_nav_left_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CategoryHolder) view.getTag();
        }
        TaiJiHomeTypeBean bean = categories.get(position);
        holder.nameView.setText(bean.getEncyclopedias_class_name());
        // Both branches set the selection and the typeface, so a recycled row that was once
        // highlighted does not keep its bold text.
        if (selectedIndex == position) {
            holder.nameView.setSelected(true);
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.nameView.setSelected(false);
            holder.nameView.setTypeface(Typeface.DEFAULT);
        }
        return view;
    }

    class CategoryHolder {
        TextView nameView;
    }

}
