/*
 * Binds a list of relationship entries into rows that show a head image, nickname, relation type
 * and a formatted weight. Each recycled row is reused through a view holder stored as its tag.
 * Taps on the weight text or the more button go to one ItemClickListener with the row position and
 * the tapped view, so the receiver decides the action from the view. Only the last row shows its
 * divider.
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
import com.zenroto.tajicommunity.model.main.MainRelationShipBean;

import java.util.List;

public class MainRelationShipAdapter extends BaseListAdapter<MainRelationShipBean> {

    private Context context;
    private List<MainRelationShipBean> items;
    /**
     * May be null; MainRelationClickListener then ignores taps.
     */
    private ItemClickListener itemClickListener;

    public MainRelationShipAdapter(Context context, List<MainRelationShipBean> items, ItemClickListener itemClickListener) {
        super(context, items);
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainRelationViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in a holder set as the tag. A recycled row returns that holder through
        // getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_relation_ship, null);
            holder = new MainRelationViewHolder();
            holder.headImage = findView(convertView, R.id.image_relation_head);
            holder.nickName = findView(convertView, R.id.text_relation_nickname);
            holder.weight = findView(convertView, R.id.text_weight);
            holder.relationType = findView(convertView, R.id.text_main_relation_type);
            holder.moreButton = findView(convertView, R.id.image_btn_more);
            holder.divider = findView(convertView, R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (MainRelationViewHolder) convertView.getTag();
        }
        MainRelationShipBean bean = items.get(position);
        holder.nickName.setText(bean.getRelationNickName());
        holder.relationType.setText(bean.getRelationTypeName());
        holder.weight.setText(String.format(context.getResources().getString(R.string.label_weight), bean.getOrderWeight()));
        ImageUtils.loadImage(context, R.drawable.default_head, bean.getRelationHeadImg(), holder.headImage);
        // Both branches are needed because a recycled row may have been the last one before. With
        // a list of 5, only position 4 shows the divider.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // A fresh listener on every bind keeps the position current for recycled rows; the weight
        // text and the more button share it.
        MainRelationClickListener clickListener = new MainRelationClickListener(position);
        holder.weight.setOnClickListener(clickListener);
        holder.moreButton.setOnClickListener(clickListener);
        return convertView;
    }

    class MainRelationViewHolder {
        ImageView headImage;
        TextView nickName;
        TextView weight;
        TextView relationType;
        ImageView moreButton;
        View divider;
    }

    /**
     * Holds the row position so onClick can report it together with the clicked view.
     */
    class MainRelationClickListener implements View.OnClickListener {

        int position;

        public MainRelationClickListener(int position) {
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
