/*
 * Lists RedShareInfo records with a share time, a received-versus-maximum count from
 * share_receive_num, and a button. The button opens RedReceiverdListActivity for that share,
 * passing its id, title, content and URL as extras. Rows reuse a ViewHolder held in the view tag.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.RedReceiverdListActivity;
import com.zenroto.tajicommunity.model.center.RedShareInfo;

import java.util.List;

public class RedShareAdapter extends BaseListAdapter<RedShareInfo> {
    public RedShareAdapter(Context context, List<RedShareInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_red_share,null);
            holder = new ViewHolder();
            holder.receiveText = (TextView) findView(convertView, R.id.tv_red_receive);
            holder.shareButton = (TextView) findView(convertView, R.id.tv_red_share);
            holder.shareTime= (TextView) findView(convertView, R.id.tv_time);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedShareInfo info = getList().get(position);

        // The share time is parsed with Long.parseLong, so it must be a numeric string.
        holder.shareTime.setText(DateUtils.format(Long.valueOf(Long.parseLong(info.getShareTime())),"yyy-MM-dd HH:mm:ss"));
        // The two arguments fill the format string in order: the received count first, then the
        // maximum.
        holder.receiveText.setText(String.format(getContext().getString(R.string.share_receive_num),
                info.getReceiveNum(),info.getMaxReceiveNum()));
        // The lambda captures this position's info. Setting it on each bind replaces the listener
        // left on a recycled row by an earlier position.
        holder.shareButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext() , RedReceiverdListActivity.class);
            // The extra keys "shareID", "shareTitle", "shareContent" and "shareUrl" are the names
            // under which the opened activity receives these values.
            intent.putExtra("shareID",info.getShareId());
            intent.putExtra("shareTitle",info.getShareTitle());
            intent.putExtra("shareContent",info.getShareContent());
            intent.putExtra("shareUrl",info.getShareUrl());
            getContext().startActivity(intent);
        });

        return convertView;
    }

    class ViewHolder{
        TextView receiveText , shareButton , shareTime;
    }
}
