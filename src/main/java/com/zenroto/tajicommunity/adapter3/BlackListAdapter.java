/*
 * Fills an adapter-view list of blocked users, where each row shows an avatar, a nickname, a
 * formatted user id and a remove button. Row views are inflated once and reused through a holder
 * stored in the view tag. Each bind attaches a fresh click listener that carries the row position.
 * That listener passes the position and the tapped view to the ItemClickListener supplied to the
 * constructor.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.BlackListBean;

import java.util.List;

/**
 * 黑名单列表适配器
 */
public class BlackListAdapter extends BaseListAdapter<BlackListBean> {

    private Context context;
    private List<BlackListBean> items;
    /**
     * May be null, in which case remove taps are ignored.
     */
    private ItemClickListener listener;

    public BlackListAdapter(Context context, List<BlackListBean> items, ItemClickListener listener) {
        super(context, items);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BlackListViewHolder holder;
        // A null convertView means there is no recycled row, so the row is inflated and its child
        // views are cached in a holder; otherwise the holder is taken from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blacklist, null);
            holder = new BlackListViewHolder();
            holder.avatar = findView(convertView, R.id.iv_item_blacklist_avatar);
            holder.nickName = findView(convertView, R.id.tv_item_blacklist_nickname);
            holder.userId = findView(convertView, R.id.tv_item_blacklist_user_id);
            holder.removeButton = findView(convertView, R.id.btn_item_blacklist_remove);
            convertView.setTag(holder);
        } else {
            holder = (BlackListViewHolder) convertView.getTag();
        }

        BlackListBean info = items.get(position);
        holder.nickName.setText(info.getShieldNickName());
        // The user id is inserted into the home_user_id_format string resource.
        holder.userId.setText(String.format(context.getString(R.string.home_user_id_format), info.getShieldUserID()));
        ImageUtils.loadImage(context,
                R.drawable.default_picture_head, info.getShieldHeadImg(), holder.avatar);

        //监听
        BlackListClickListener clickListener = new BlackListClickListener(position);
        holder.removeButton.setOnClickListener(clickListener);
        return convertView;
    }

    class BlackListViewHolder {
        ImageView avatar;           //头像
        TextView nickName;          //昵称
        TextView userId;            //用户id
        TextView removeButton;      //移除按钮
    }

    class BlackListClickListener implements View.OnClickListener {
        private int position;

        public BlackListClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }
}
