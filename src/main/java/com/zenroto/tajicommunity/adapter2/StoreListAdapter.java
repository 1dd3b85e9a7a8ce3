/*
 * Lists stores in a RecyclerView for the friendship page. Each row shows a rounded logo, the name,
 * the store's class names separated by spaces, and the address joined with a formatted distance.
 * No click handling is attached here.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.util.List;

/**
 * 门店列表适配器
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreListViewHolder>{

    private Context context;
    private List<StoreInfo> stores;

    public StoreListAdapter(Context context, List<StoreInfo> stores) {
        this.context = context;
        this.stores = stores;
    }

    @NonNull
    @Override
    public StoreListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreListViewHolder(LayoutInflater.from(context).inflate(R.layout.main_friendship_store_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreListViewHolder holder, int position) {

        // Rows are rebuilt from the model on every bind. The logo shows picture_bg until it loads
        // and uses a radius of 4 on each corner.
        StoreInfo store = stores.get(position);
        ImageUtils.loadRoundImage(context,R.drawable.picture_bg,store.getStoreLogo(),holder.logoImage,new int[]{4,4,4,4});
        holder.nameText.setText(store.getStoreName());

        StringBuilder builder = new StringBuilder();
        // A null class list gives three spaces instead of names, so the text view is never empty.
        // Otherwise each class name is followed by two spaces. An empty list gives an empty
        // string.
        if (store.getStoreClassList() != null){
            for (StoreTypeInfo storeType : store.getStoreClassList()){
                builder.append(storeType.getClassName());
                builder.append("  ");
            }
        }else{
            builder.append("   ");
        }
        holder.classesText.setText(builder.toString());
        // The address name and detail are joined with no separator before being combined with the
        // distance from TextFormatUtils.formatDistance.
        holder.addressText.setText(String.format(context.getString(R.string.format_address_and_distance),
                 store.getAddressName() + store.getAddressDetail(),
                TextFormatUtils.formatDistance(store.getDistanceNum())));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Looks up the logo, name, address and class views once when the holder is created.
     */
    class StoreListViewHolder extends RecyclerView.ViewHolder{

        private ImageView logoImage;
        private TextView nameText;
        private TextView addressText;
        private TextView classesText;

        public StoreListViewHolder(@NonNull View itemView) {
            super(itemView);

            this.logoImage = itemView.findViewById(R.id.iv_logo);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.addressText = itemView.findViewById(R.id.tv_address);
            this.classesText = itemView.findViewById(R.id.tv_classes);
        }
    }

}
