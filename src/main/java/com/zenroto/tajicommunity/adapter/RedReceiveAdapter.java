/*
 * Lists RedReceiveInfo records, each with an avatar, a nickname, a coupon name and a receive time
 * inserted into the red_receive_time string. Rows are recycled through a ViewHolder stored as the
 * view tag, and every field is bound again for each position.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.RedReceiveInfo;

import java.util.List;

public class RedReceiveAdapter extends BaseListAdapter<RedReceiveInfo> {
    public RedReceiveAdapter(Context context, List<RedReceiveInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and has its four child views stored in a holder. A recycled
        // row returns its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_red_receive, null);
            holder = new ViewHolder();
            holder.headImage = (ImageView) findView(convertView, R.id.iv_customer_head);
            holder.nickName = (TextView) findView(convertView, R.id.tv_customer_nickname);
            holder.couponsName = (TextView) findView(convertView, R.id.tv_red_name);
            holder.time = (TextView) findView(convertView, R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedReceiveInfo info = getList().get(position);
        // getAddTime() must be a numeric string. Long.parseLong throws on null or non-digits, and
        // because the time is bound first, nothing else in the row gets bound in that case.
        String timeStr = DateUtils.format(Long.parseLong(info.getAddTime()), "yyyy-MM-dd HH:mm:ss");
        holder.time.setText(String.format(getContext().getString(R.string.red_receive_time), timeStr));
        // bg_personage_default is passed as the default avatar for the head image URL.
        ImageUtils.loadImage(getContext(), R.mipmap.bg_personage_default, info.getHeadImg(), holder.headImage);
        holder.couponsName.setText(info.getCouponsName());
        holder.nickName.setText(info.getNickName());

        return convertView;
    }

    class ViewHolder {
        ImageView headImage;
        TextView nickName, couponsName, time;
    }


}
