/*
 * Lists system messages, each row with a title, content, a full date-time stamp and an unread
 * badge. Rows are inflated from item_system_message once and keep their views in a
 * SystemMessageHolder tag. On every call they are rebound from the SystemMsgBean at that position.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.SystemMsgBean;

import app.util.NumberUtils;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageAdapter extends BaseListAdapter<SystemMsgBean> {
    private Context context;
    /**
     * The same list object passed to the base class; getView reads rows from this field, so every
     * position must be below its size.
     */
    private List<SystemMsgBean> list;

    public SystemMessageAdapter(Context context, List<SystemMsgBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_system_message, null);
            holder = new SystemMessageHolder();
            holder.badge = findView(convertView, R.id.iv_unread);
            holder.titleText = findView(convertView, R.id.tv_title);
            holder.timeText = findView(convertView, R.id.tv_time);
            holder.contentText = findView(convertView, R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageHolder) convertView.getTag();
        }
        SystemMsgBean msgBean = list.get(position);
        holder.titleText.setText(msgBean.getTitle());
        holder.contentText.setText(msgBean.getContent());
        // The add time goes through NumberUtils.parseLong with 0L as the fallback argument before
        // being formatted as yyyy-MM-dd HH:mm:ss.
        long time = NumberUtils.parseLong(msgBean.getAddTime(), 0L);
        holder.timeText.setText(DateUtils.format(time, "yyyy-MM-dd HH:mm:ss"));
        // Only state "2" hides the badge, and any other state, null included, shows it. Both
        // branches set the visibility so a recycled row never keeps the previous row's badge.
        if ("2".equals(msgBean.getState())) {//已查看
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class SystemMessageHolder {
        View badge;
        TextView titleText, timeText, contentText;
    }
}
