/*
 * Lists report categories as rows of text, each showing one item's class name, reusing recycled
 * rows through a holder kept in the view tag.
 */
package com.zenroto.tajicommunity.adapter.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.dynamic.DynamicReportClassInfo;

import java.util.List;

/**
 * 动态举报类Adapter
 */
public class ReportClassAdapter extends BaseListAdapter<DynamicReportClassInfo> {

    public ReportClassAdapter(Context context, List<DynamicReportClassInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportClassViewHolder viewHolder=null;
        // A row is inflated and its TextView looked up only when nothing is recycled; either way
        // the text is set again for the current position.
        if (convertView==null){
            convertView = View.inflate(getContext(), R.layout.item_dynamic_report_class, null);
            viewHolder=new ReportClassViewHolder();
            viewHolder.classNameText= (TextView) convertView.findViewById(R.id.tv_report_class);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ReportClassViewHolder) convertView.getTag();
        }
        DynamicReportClassInfo info=getList().get(position);
        viewHolder.classNameText.setText(info.getClassName());
        return convertView;
    }

    /**
     * Holds the single label of one report row between recycles.
     */
    private class ReportClassViewHolder{
        TextView classNameText;
    }
}
