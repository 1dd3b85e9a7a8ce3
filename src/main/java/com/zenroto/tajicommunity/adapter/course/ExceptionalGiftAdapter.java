/*
 * Lists reward gifts in a RecyclerView with at most one of them marked as selected. Each bound row
 * shows the gift image, name and coin price. A row gets the select background and check icon only
 * when its position equals selectedPosition. Taps go to the ItemClickListener, while the selection
 * itself changes only through the constructor or selectPosition, which rebinds every row.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

public class ExceptionalGiftAdapter extends RecyclerView.Adapter<ExceptionalGiftAdapter.GiftViewHolder> {
    private Context context;
    private List<ExceptionalGiftInfo> gifts;
    private com.zenvirix.imp.ItemClickListener listener;
    /**
     * -1 matches no adapter position, so it means no gift is highlighted until the constructor or
     * selectPosition stores another value.
     */
    private int selectedPosition = -1;
    public ExceptionalGiftAdapter(Context context, List<ExceptionalGiftInfo> gifts, int pos,com.zenvirix.imp.ItemClickListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.selectedPosition = pos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        ExceptionalGiftInfo gift = gifts.get(position);
        ImageUtils.loadImage(context, R.drawable.default_square_fil_img, gift.getSetImg(), holder.coverImage);
        holder.nameText.setText(gift.getSetName());
        // coin_and_value is a format string that takes the gift's coin number as its single
        // argument.
        holder.priceText.setText(String.format(context.getString(R.string.coin_and_value), gift.getFistCoinNum()));
        gift.getFistCoinNum();
        UserSessionUtils.getUserIdentity(context);

        // Both branches set the background and the check visibility, because a reused holder keeps
        // the look of whichever row it showed before.
        if(selectedPosition == position){
            holder.container.setBackground(context.getDrawable(R.drawable.exceptional_gift_bg_select));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.container.setBackground(context.getDrawable(R.drawable.exceptional_gift_bg_normal));
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind so that it carries this row's position.
        holder.container.setOnClickListener(new GiftClickListener(position));
    }

    class GiftClickListener implements View.OnClickListener{
        private int position;

        public GiftClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A click does not change selectedPosition; the receiver must call selectPosition for
            // the highlight to move.
            if(listener != null){
                listener.onItemClick(position, v);
            }
        }
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exceptional_gift, parent, false));
    }

    public void selectPosition(int pos){
        this.selectedPosition = pos;
        // Rebinds every row instead of just two, so the old row loses its highlight and the new
        // one gains it; moving from 2 to 5, for example, redraws all items.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return gifts.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage,checkIcon;
        TextView nameText,priceText;
        FrameLayout container;

        public GiftViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_container);
            checkIcon = itemView.findViewById(R.id.iv_check);
            coverImage = itemView.findViewById(R.id.iv_gift_image);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            priceText = itemView.findViewById(R.id.tv_gift_price);
        }
    }
}
