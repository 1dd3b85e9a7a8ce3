/*
 * Shows a user's saved addresses with contact name, phone, the city joined to the detailed
 * address, and a default label. Only the edit icon is wired for clicks. It reports the row
 * position and the tapped view to the caller's listener, which decides what editing does. Rows
 * reuse a ViewHolder kept in the view tag.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.usercenter.UserAddressInfo;

import java.util.List;

/**
 * 用户地址的适配器
 */
public class UserAddressAdapter extends BaseListAdapter<UserAddressInfo> {
    private Context context;// 上下文
    /**
     * Receives edit-icon taps. It may be null, in which case taps are ignored.
     */
    private com.zenvirix.imp.ItemClickListener listener;// 点击事件的监听器

    public UserAddressAdapter(Context context, List<UserAddressInfo> list,
                              com.zenvirix.imp.ItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The five child views are looked up once per new row. A recycled row supplies them from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_address, null);
            holder = new ViewHolder();
            // 联系人姓名
            holder.contactName = (TextView) findView(convertView, R.id.tv_address_name);
            // 联系人电话
            holder.contactTel = (TextView) findView(convertView, R.id.tv_address_tel);
            // 城市地址
            holder.cityAddress = (TextView) findView(convertView, R.id.tv_city_address);
            // 默认标签
            holder.defaultLabel = (TextView) findView(convertView, R.id.tv_defalut_label);
            // 编辑按钮
            holder.editButton = (ImageView) findView(convertView, R.id.iv_address_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAddressInfo info = getList().get(position);
        holder.contactName.setText(info.getContact_name());
        holder.contactTel.setText(info.getContact_tel());
        // Only an is-default value of exactly "0" hides the label. Null or any other value shows
        // it, and both branches run so a recycled row is reset.
        if ("0".equals(info.getIs_default())) {
            holder.defaultLabel.setVisibility(View.GONE);
        } else {
            holder.defaultLabel.setVisibility(View.VISIBLE);
        }
        // City name and detail are joined with no separator. By Java string concatenation, a null
        // part prints as "null".
        holder.cityAddress.setText(info.getCity_name() + info.getAddress_detail());
        // 设置点击事件
        ItemClickListener clickListener = new ItemClickListener(position);
        // A new listener on each bind keeps the reported position in step with a recycled row.
        holder.editButton.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * 条目上面的控件
     */
    class ViewHolder {
        // 联系人的姓名
        TextView contactName;
        // 联系人的电话
        TextView contactTel;
        // 地址
        TextView cityAddress;
        // 默认标签
        TextView defaultLabel;
        // 编辑按钮
        ImageView editButton;
    }

    /**
     * 条目中点击事件的监听器
     */
    class ItemClickListener implements View.OnClickListener {
        /**
         * The row index captured when the row was bound.
         */
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Forwards the position and the tapped view only when a listener was supplied.
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }

    }
}
