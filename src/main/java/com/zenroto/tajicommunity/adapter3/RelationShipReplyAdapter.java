/*
 * Binds relationship entries into rows that show a head image, nickname, account ID and two
 * relation type names, reusing rows through a view holder stored as the tag. The reply and delete
 * buttons share one listener per row. That listener passes the position and the tapped view to an
 * ItemClickListener, so the receiver tells the two actions apart by the view.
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
import com.zenroto.tajicommunity.model.main.RelationShipReplyBean;

import java.util.List;

public class RelationShipReplyAdapter extends BaseListAdapter<RelationShipReplyBean> {

    private Context context;
    private List<RelationShipReplyBean> items;
    /**
     * May be null, in which case button taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public RelationShipReplyAdapter(Context context, List<RelationShipReplyBean> items, ItemClickListener itemClickListener) {
        super(context, items);
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelationReplyViewHolder holder;
        // Without a recycled row, one is inflated and its seven child views are cached in a holder
        // kept as the tag. A recycled row gives that holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relation_ship_reply, null);
            holder = new RelationReplyViewHolder();
            holder.headImage = findView(convertView, R.id.image);
            holder.nickName = findView(convertView, R.id.text_reply_nickname);
            holder.accountId = findView(convertView, R.id.text_account_id);
            holder.relationType = findView(convertView, R.id.text_reply_relation_type);
            holder.secondRelationType = findView(convertView, R.id.text_second_relation_type);
            holder.replyButton = findView(convertView, R.id.btn_reply);
            holder.deleteButton = findView(convertView, R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (RelationReplyViewHolder) convertView.getTag();
        }
        // position indexes the list kept here, which is also the list passed to the base class.
        RelationShipReplyBean bean = items.get(position);
        ImageUtils.loadImage(context, R.drawable.default_head, bean.getRelationHeadImg(), holder.headImage);
        holder.nickName.setText(bean.getRelationNickName());
        // The account ID fills the relation_ship_relation_account_id format string from resources.
        holder.accountId.setText(String.format(context.getResources().getString(R.string.relation_ship_relation_account_id), bean.getRelationUserAccountID()));
        holder.relationType.setText(bean.getRelationTypeName());
        holder.secondRelationType.setText(bean.getSecondRelationTypeName());
        // The listener is built on every bind so a recycled row reports its current position, not
        // the one it was first shown at.
        RelationReplyClickListener clickListener = new RelationReplyClickListener(position);
        holder.deleteButton.setOnClickListener(clickListener);
        holder.replyButton.setOnClickListener(clickListener);
        return convertView;
    }

    class RelationReplyViewHolder {
        ImageView headImage;
        TextView nickName;
        TextView accountId;
        TextView relationType;
        TextView secondRelationType;
        TextView replyButton;
        TextView deleteButton;
    }

    /**
     * Keeps the row position for onClick, which forwards it with the clicked view so the receiver
     * can check which button was pressed.
     */
    class RelationReplyClickListener implements View.OnClickListener {

        int position;

        public RelationReplyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, v);
            }
        }
    }

}
