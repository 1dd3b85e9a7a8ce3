/*
 * Shows UserClassInfo names, one text view per row, reusing rows through a ViewHolder held in the
 * view tag.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.UserClassInfo;

import java.util.List;

public class UserClassAdapter extends BaseListAdapter<UserClassInfo> {

    public UserClassAdapter(Context context, List<UserClassInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and the name view looked up only for a new row. Later binds read
        // the holder from the tag and set just the text.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_person_class_introduce ,null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_class_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        UserClassInfo info = getList().get(position);
        // The name is set on every call, so a recycled row always shows the class name for its
        // current position.
        holder.nameText.setText(info.getUserClassName());
        return convertView;
    }
    private class ViewHolder{
        TextView nameText;
    }
}
