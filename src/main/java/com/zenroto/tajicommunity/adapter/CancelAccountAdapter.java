/*
 * Lists CancelAccountInfo entries as numbered titles, reusing rows through a ViewHolder kept in
 * the view tag.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.CancelAccountInfo;

import java.util.List;

public class CancelAccountAdapter extends BaseListAdapter<CancelAccountInfo> {

    public CancelAccountAdapter(Context context, List<CancelAccountInfo> list) {
        super(context, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        CancelAccountInfo info = getList().get(position);
        // Only a new row is inflated and paired with a new holder. A recycled convertView already
        // holds its holder as the tag.
        if (convertView == null){
            holder = new ViewHolder();
            view = View.inflate(getContext(),R.layout.item_cancel_account,null);
            holder.indexText = (TextView) findView(view,R.id.tv_index);
            holder.titleText = (TextView) findView(view,R.id.tv_cancel_title);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The expression is evaluated left to right, so position+1 is added as integers before it
        // is joined with "". Position 0 therefore shows "1", not "01".
        holder.indexText.setText(position+1+"");
        holder.titleText.setText(info.getSetTitle());
        return view;
    }
    private static class ViewHolder{
        TextView titleText,indexText;
    }
}
