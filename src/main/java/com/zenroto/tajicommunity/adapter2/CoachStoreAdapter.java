/*
 * Lists the stores on a coach's detail page in a RecyclerView. Each row shows a rounded logo, the
 * name, and the address joined with a formatted distance. Tapping a row opens StoreInfoActivity
 * when the user is logged in and LoginActivity when not, so the session check happens at click
 * time, not at bind time.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.model.coach.CoachDetailInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

/**
 * 教练所属门店的适配器
 */
public class CoachStoreAdapter extends RecyclerView.Adapter<CoachStoreAdapter.CoachStoreViewHolder>{

    private Context context;
    private List<CoachDetailInfo.CoachStoreInfo> stores;

    public CoachStoreAdapter(Context context, List<CoachDetailInfo.CoachStoreInfo> stores) {
        this.context = context;
        this.stores = stores;
    }

    @NonNull
    @Override
    public CoachStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoachStoreViewHolder(LayoutInflater.from(context).inflate(R.layout.main_coach_info_store_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoachStoreViewHolder holder, final int position) {
        // The store is read once for display. The click handler looks it up again by position.
        CoachDetailInfo.CoachStoreInfo store = stores.get(position);

        ImageUtils.loadRoundImage(context,R.drawable.no_pic_bg,
                store.getStoreLogo() ,
                holder.logoImage,
                new int[]{4,4,4,4});

        holder.nameText.setText(store.getStoreName());
        // The address name and detail are joined with no separator, then combined with the
        // distance from TextFormatUtils.formatDistance in format_address_and_distance.
        holder.addressText.setText(String.format(context.getString(R.string.format_address_and_distance),
                 store.getAddressName() + store.getAddressDetail(),
                TextFormatUtils.formatDistance(store.getDistanceNum())));
        // position is final so the listener can use it. When clicked, it reads the store ID from
        // the list at that moment, so the list must still hold a store at that index.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked on each tap, so logging in after the row is bound
                // takes effect without rebinding.
                if (UserSessionUtils.isLoggedIn(context)){
                    context.startActivity(new Intent(context, StoreInfoActivity.class)
                            .putExtra("storeID",stores.get(position).getStoreID()));
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Keeps the logo, name, address and clickable container of one store row, looked up once in
     * the constructor.
     */
    class CoachStoreViewHolder extends RecyclerView.ViewHolder{

        private ImageView logoImage;
        private TextView nameText;
        private TextView addressText;
        private LinearLayout containerLayout;
        public CoachStoreViewHolder(@NonNull View itemView) {
            super(itemView);

            this.logoImage = itemView.findViewById(R.id.iv_logo);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.addressText = itemView.findViewById(R.id.tv_address);
            this.containerLayout = itemView.findViewById(R.id.ll_container);
        }
    }
}
