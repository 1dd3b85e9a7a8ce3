/*
 * Binds relationship requests into rows with a head image, nickname, account ID, relation type and
 * a status line, reusing rows through a view holder stored as the tag. The status string decides
 * the row's state: "3" shows the refusal label and reason, while "1" and "2" set their own status
 * labels. The nickname and account ID are placed into format strings from resources.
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
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.MyIntiateRelationShipBean;

import java.util.List;

/**
 * 我的发起
 */
public class MyIntiateRelationShipAdapter extends BaseListAdapter<MyIntiateRelationShipBean> {

    private Context context;
    private List<MyIntiateRelationShipBean> items;

    public MyIntiateRelationShipAdapter(Context context, List<MyIntiateRelationShipBean> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyRelationViewHolder holder;
        // With no recycled row, one is inflated and its six child views are cached in a new holder
        // stored as the tag. A recycled row returns that holder from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_relation_ship, null);
            holder = new MyRelationViewHolder();
            holder.headImage = findView(convertView, R.id.image);
            holder.nickName = findView(convertView, R.id.text_nickname);
            holder.relationType = findView(convertView, R.id.text_relation_type);
            holder.statusText = findView(convertView, R.id.text_status);
            holder.accountId = findView(convertView, R.id.text_account_id);
            holder.refuseReason = findView(convertView, R.id.text_refuse_reason);
            convertView.setTag(holder);
        } else {
            holder = (MyRelationViewHolder) convertView.getTag();
        }
        MyIntiateRelationShipBean bean = items.get(position);
        ImageUtils.loadImage(context, R.drawable.default_head, bean.getRelationHeadImg(), holder.headImage);
        holder.nickName.setText(String.format(context.getResources().getString(R.string.label_nick_name), bean.getRelationNickName()));
        holder.accountId.setText(String.format(context.getResources().getString(R.string.relation_ship_relation_account_id), bean.getRelationUserAccountID()));
        holder.relationType.setText(bean.getRelationTypeName());
        String status = bean.getStatus();
        // Comparing against the literal first means a null status goes to the else branch instead
        // of throwing.
        if ("3".equals(status)) {
            holder.refuseReason.setVisibility(View.VISIBLE);
            // The bean's refusal reason fills the refuse_reason format string.
            holder.refuseReason.setText(String.format(context.getString(R.string.refuse_reason), bean.getRefusedReason()));
            holder.statusText.setText(context.getString(R.string.refused));
        } else {
            // The reason is hidden here so a recycled row that last showed status "3" does not
            // keep its refusal reason. For example, a row reused for status "1" shows only the
            // already_relation label.
            holder.refuseReason.setVisibility(View.GONE);
            if ("1".equals(status)) {
                holder.statusText.setText(context.getString(R.string.already_relation));
            } else if ("2".equals(status)) {
                holder.statusText.setText(context.getString(R.string.wait_handle));
            }
        }
        return convertView;
    }

    class MyRelationViewHolder {
        ImageView headImage;
        TextView nickName;
        TextView relationType;
        TextView statusText;
        TextView accountId;
        TextView refuseReason;
    }
}
