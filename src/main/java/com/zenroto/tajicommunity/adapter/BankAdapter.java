/*
 * Shows bank entries by name, one text view per row, reusing inflated rows through a
 * BankViewHolder kept in each view's tag.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.usercenter.BankInfo;

import java.util.List;

/**
 * 银行卡
 *
 */
public class BankAdapter extends BaseListAdapter<BankInfo> {

    public BankAdapter(Context context, List<BankInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder = null;
        // A new row is inflated only when there is none to reuse; otherwise the cached holder
        // comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_bank, null);
            holder = new BankViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_bank_name);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        BankInfo bankInfo = getList().get(position);
        holder.nameView.setText(bankInfo.getBankName());
        return convertView;
    }

    /**
     * Caches the name view so recycled rows skip findViewById.
     */
    private class BankViewHolder {
        TextView nameView;

    }

}
