/*
 * Fills a RecyclerView with boxing-circle rows taken from the list held by BaseRecyclerAdapter.
 * onCreateViewHolder inflates item_boxingcircle_list and wraps it in BoxingCircleViewHolder, which
 * looks up each child view once. onBindViewHolder then reads the item at the same position and
 * writes the logo, name, counts, a charge badge and a divider into those cached views. A tap on a
 * row goes to the ItemClickListener given to the constructor, reached through getCallback(), along
 * with that row's position.
 */
package com.zenroto.tajicommunity.adapter.boxingcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.imp.ItemClickListener;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;

import app.util.NumberUtils;
import pager.BaseRecyclerAdapter;

import java.util.List;

public class BoxingCircleAdapter extends BaseRecyclerAdapter<UserBoxinfCircleInfo> {
    public BoxingCircleAdapter(Context context, List<UserBoxinfCircleInfo> list, ItemClickListener listener) {
        super(context, list, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BoxingCircleViewHolder boxingCircleHolder = (BoxingCircleViewHolder) holder;
        UserBoxinfCircleInfo info = (UserBoxinfCircleInfo) getItems().get(position);
        // The boxingcircle_avatar_big drawable is passed as the default image for the circle's
        // logo URL.
        ImageUtils.loadImage(this.getContext(), R.drawable.boxingcircle_avatar_big, info.getBoxingCircleLogo(), boxingCircleHolder.logo);
        boxingCircleHolder.name.setText(info.getBoxingCircleName());
        // The localized number_member_lable template is filled with the member number. The dynamic
        // count on the next line works the same way with its own template.
        boxingCircleHolder.memberCount.setText(String.format(getContext().getString(R.string.number_member_lable),info.getMemberNum()));
        boxingCircleHolder.dynamicCount.setText(String.format(getContext().getString(R.string.number_dynamic_lable),info.getDynamicNum()));

        // Only an amount that parses above zero shows the badge, and 0 is passed to parseDouble as
        // the fallback. INVISIBLE rather than GONE keeps the badge's space, so the row layout does
        // not shift between paid and free circles.
        if(NumberUtils.parseDouble(info.getChargeAmount(), 0) > 0) {
            boxingCircleHolder.chargeBadge.setVisibility(View.VISIBLE);
        } else {
            boxingCircleHolder.chargeBadge.setVisibility(View.INVISIBLE);
        }

        // Only the last row shows the divider, e.g. position 4 of a five-item list. Both branches
        // set visibility, so a recycled holder never keeps the previous row's state.
        if(position == getItems().size() - 1) {
            boxingCircleHolder.divider.setVisibility(View.VISIBLE);
        } else {
            boxingCircleHolder.divider.setVisibility(View.GONE);
        }

        // The position captured here is the one in effect when the row was bound.
        boxingCircleHolder.container.setOnClickListener(v -> getCallback().onItemClick(position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boxingcircle_list, parent, false);
        return new BoxingCircleViewHolder(view);
    }

    /**
     * Holds the row's child views, found once when the row is created, so binding does no view
     * lookups.
     */
    private class BoxingCircleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView logo;
        private TextView name;
        private TextView memberCount;
        private TextView dynamicCount;
        private TextView chargeBadge;
        private View divider;

        public BoxingCircleViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_circle_container);
            logo = (ImageView) itemView.findViewById(R.id.img_circle_logo);
            name = (TextView) itemView.findViewById(R.id.tv_circle_name);
            memberCount = (TextView) itemView.findViewById(R.id.tv_circle_member_count);
            dynamicCount = (TextView) itemView.findViewById(R.id.tv_dynamic_count);
            chargeBadge = (TextView) itemView.findViewById(R.id.tv_badge_charging);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
