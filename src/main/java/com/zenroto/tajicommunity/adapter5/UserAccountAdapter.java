/*
 * Lists the user's payout accounts, choosing the icon and the card-number line by account type and
 * showing either a default tag or a set-as-default button. Only the set-as-default button is wired
 * to the listener, with the row position, so the caller learns which account was picked. Rows are
 * reused through a holder in the view tag.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.center.UserAccountInfo;

import java.util.List;

public class UserAccountAdapter extends BaseListAdapter<UserAccountInfo> {
    /**
     * Optional; when null, the set-as-default button does nothing.
     */
    private ItemClickListener listener;

    public UserAccountAdapter(Context context, List<UserAccountInfo> list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_user_account, null);
            holder = new AccountViewHolder();
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_account_icon);
            holder.defaultTag = (TextView)convertView.findViewById(R.id.tv_default_tag);
            holder.setDefaultButton =  (TextView)convertView.findViewById(R.id.tv_set_as_default_button);
            holder.holderName =  (TextView)convertView.findViewById(R.id.tv_cardholder_name);
            holder.cardNumView = (TextView)convertView.findViewById(R.id.tv_card_number);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        UserAccountInfo info = getList().get(position);
        // Type "2" uses the account_type_alipay icon and the card_num_2 format, and "3" uses the
        // account_type_wechat icon with no number. Any other value, including null, falls back to
        // the bank icon and the card_num format.
        if("2".equals(info.getAccountType())){
            holder.iconView.setImageResource(R.drawable.account_type_alipay);
            holder.cardNumView.setText(String.format(getContext().getString(R.string.card_num_2), info.getCardNum()));
            holder.cardNumView.setVisibility(View.VISIBLE);
        }else if("3".equals(info.getAccountType())){
            holder.iconView.setImageResource(R.drawable.account_type_wechat);
            // INVISIBLE rather than GONE keeps the number's space in the row layout.
            holder.cardNumView.setVisibility(View.INVISIBLE);
        }else{
            holder.iconView.setImageResource(R.drawable.account_type_bank);
            holder.cardNumView.setText(String.format(getContext().getString(R.string.card_num), info.getCardNum()));
            holder.cardNumView.setVisibility(View.VISIBLE);
        }

        holder.holderName.setText(info.getCardMaster());

        // Only "1" counts as default; tag and button are set to opposite visibilities, so each row
        // shows exactly one of them.
        if("1".equals(info.getIsDefault())){
            holder.defaultTag.setVisibility(View.VISIBLE);
            holder.setDefaultButton.setVisibility(View.GONE);
        }else{
            holder.defaultTag.setVisibility(View.GONE);
            holder.setDefaultButton.setVisibility(View.VISIBLE);
        }
        // A new listener per bind carries the current position, so a recycled row reports its new
        // position.
        AccountClickListener accountClickListener=new AccountClickListener(position);
        holder.setDefaultButton.setOnClickListener(accountClickListener);
        return convertView;
    }

    /**
     * Static because it holds only view references and touches no adapter state.
     */
    private static class AccountViewHolder {
        ImageView iconView;
        TextView defaultTag;
        TextView setDefaultButton;
        TextView holderName;
        TextView cardNumView;
    }

    /**
     * Forwards clicks with the captured position; the view passed on is the set-as-default button.
     */
    private class AccountClickListener implements View.OnClickListener {

        private int position;

        public AccountClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)  {
                listener.onItemClick(position, v);
            }
        }
    }


}
