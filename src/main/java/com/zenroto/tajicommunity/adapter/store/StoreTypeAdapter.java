/*
 * Renders store categories as plain name rows, recycling rows through a holder kept in the view
 * tag.
 */
package com.zenroto.tajicommunity.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;

import java.util.List;

public class StoreTypeAdapter extends BaseListAdapter<StoreTypeInfo> {
    private Context context;

    public StoreTypeAdapter(Context context, List<StoreTypeInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreTypeViewHolder holder = null;
        if (convertView == null) {
            // Inflated with the parent so its layout params apply, but not attached, because the
            // list adds rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_store_type, parent, false);
            holder = new StoreTypeViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_adapter_store_type_name);
            convertView.setTag(holder);
        } else {
            holder = (StoreTypeViewHolder) convertView.getTag();
        }
        // The row shows only the class name; no other StoreTypeInfo field is bound here.
        StoreTypeInfo info = this.getList().get(position);
        holder.nameView.setText(info.getClassName());

        return convertView;
    }

    /**
     * Created once per inflated row, so rebinding a recycled row skips findViewById.
     */
    private class StoreTypeViewHolder {
        TextView nameView;
    }
}
