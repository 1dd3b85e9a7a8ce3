/*
 * Shows store service types as an icon plus a name, switching both the icon image and the text
 * colour on each item's isClicked flag. The adapter keeps no selection state of its own: it reads
 * the flag from the shared list on every bind. A change to an item's flag therefore shows up the
 * next time that row is bound.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.store.StoreServiceTypeInfo;

import java.util.List;

public class ServiceTypeAdapter extends BaseListAdapter<StoreServiceTypeInfo> {

    /**
     * Same list passed to the base adapter; selection flags are read from it at bind time.
     */
    private List<StoreServiceTypeInfo> servieList;
    private Context context;

    public ServiceTypeAdapter(Context context, List<StoreServiceTypeInfo> servieList) {
        super(context, servieList);
        this.servieList = servieList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceTypeViewHolder holder = null;
        // Only a new row inflates item_service_type; a recycled row recovers its holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_type, null);
            holder = new ServiceTypeViewHolder();
            holder.iconView = (ImageView) findView(convertView, R.id.iv_service_icon);
            holder.nameView = (TextView) findView(convertView, R.id.tv_service_name);
            convertView.setTag(holder);
        } else {
            holder = (ServiceTypeViewHolder) convertView.getTag();
        }
        StoreServiceTypeInfo info = servieList.get(position);

        // Clicked items load the selected image and use the unselected tab colour; others load the
        // normal image with the service text colour. Both branches set image and colour, so a
        // recycled row never keeps the other state's look.
        if(info.isClicked()){
            ImageUtils.loadImage(context, R.drawable.ph_image, info.getSelectServiceImg(), holder.iconView);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_tab_unselected));
        }else{
            ImageUtils.loadImage(context, R.drawable.ph_image, info.getServiceImg(), holder.iconView);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_text_service));
        }
        holder.nameView.setText(info.getServiceName());
        return convertView;
    }

    class ServiceTypeViewHolder {
        ImageView iconView;
        TextView nameView;

    }

}
