/*
 * Fills a ListView-style list of the stores a coach belongs to. getView reuses recycled rows
 * through a holder kept in the row's tag, then shows each store's rounded logo, its name, and a
 * line that joins the address with a formatted distance. Rows have no click handling here.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.coach.CoachBelongStoreInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.util.List;

/**
 * 教练所属门店的适配器
 */
public class CoachBelongStoreAdapter extends BaseListAdapter<CoachBelongStoreInfo>{

    private Context context;
    private List<CoachBelongStoreInfo> stores;

    public CoachBelongStoreAdapter(Context context, List<CoachBelongStoreInfo> stores) {
        super(context, stores);
        this.context = context;
        this.stores = stores;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BelongStoreViewHolder viewHolder;

        // A null convertView means there is no recycled row, so the row is inflated and its views
        // are cached in a holder set as the tag. Otherwise the holder comes back from the tag,
        // which relies on every recycled row having been created by this branch.
        if (convertView == null){
            viewHolder = new BelongStoreViewHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.main_coach_store_item,null);
            viewHolder.logoImage = findView(convertView,R.id.iv_logo);
            viewHolder.nameText = findView(convertView,R.id.tv_name);
            viewHolder.addressText = findView(convertView,R.id.tv_address);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (BelongStoreViewHolder) convertView.getTag();
        }

        // Reads from the list passed to the constructor. That is the same list handed to the base
        // adapter.
        CoachBelongStoreInfo store = stores.get(position);
        ImageUtils.loadRoundImage(context,R.drawable.no_pic_bg,
                store.getStoreLogo(),
                viewHolder.logoImage,
                new int[]{4,4,4,4});
        viewHolder.nameText.setText(store.getStoreName());
        // The address name and detail are joined with no separator. The distance text comes from
        // TextFormatUtils.formatDistance before both go into format_address_and_distance.
        viewHolder.addressText.setText(String.format(context.getString(R.string.format_address_and_distance),
                 store.getAddressName() + store.getAddressDetail(),
                TextFormatUtils.formatDistance(store.getDistanceNum())));
        return convertView;
    }

    /**
     * Holds the three views of one store row, attached to the row through setTag.
     */
    class BelongStoreViewHolder {
        private ImageView logoImage;
        private TextView nameText;
        private TextView addressText;
    }
}
