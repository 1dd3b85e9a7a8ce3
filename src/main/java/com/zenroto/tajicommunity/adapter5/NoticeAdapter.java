/*
 * Binds NoticeInfo entries to rows showing a title and a formatted add time, reusing rows through
 * a holder in the view tag. Rows are read from this adapter's own reference to the list, the same
 * list given to the base adapter.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.NoticeInfo;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter<NoticeInfo> {

    /**
     * Same list passed to the base adapter; rows are fetched from it by position at bind time.
     */
    private List<NoticeInfo> noticeList;
    private Context context;

    public NoticeAdapter(Context context, List<NoticeInfo> noticeList) {
        super(context, noticeList);
        this.context=context;
        this.noticeList=noticeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, null);
            holder = new NoticeViewHolder();
            holder.titleView = (TextView) findView(convertView, R.id.tv_notice_title);
            holder.timeView = (TextView) findView(convertView,  R.id.tv_notice_time);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        NoticeInfo info = noticeList.get(position);
        holder.titleView.setText(info.getNoticeTitle());
        String addTime = info.getAddTime();
        // A null or empty add time becomes "0", so the row shows the formatted value of time zero
        // instead of failing to parse.
        if (addTime == null || TextUtils.isEmpty(addTime)) {
            addTime = "0";
        }
        // Unlike the activity list, the time is shown with hours, minutes and seconds.
        holder.timeView.setText(DateUtils.format(Long.valueOf(Long.parseLong(addTime)), "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }

    class NoticeViewHolder {
        TextView titleView;
        TextView timeView;
    }

}
