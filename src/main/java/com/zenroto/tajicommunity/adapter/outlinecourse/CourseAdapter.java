/*
 * RecyclerView adapter for offline course cards: cover image, title, introduction, either a free
 * label or a price, the applied count, and a divider between rows. Paid courses show the member
 * price when the stored user identity is "1" and the market price otherwise. A tap on the row root
 * is passed to the supplied ItemClickListener with the position the row was bound at.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
import com.zenroto.tajicommunity.model.outlinecourse.PriceInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    private Context context;
    private List<OutLineCourseInfo> courses;
    /**
     * May be null; clicks are then ignored.
     */
    private ItemClickListener itemClickListener;

    public CourseAdapter(Context context, List<OutLineCourseInfo> courses, ItemClickListener itemClickListener) {
        this.context = context;
        this.courses = courses;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        OutLineCourseInfo info = courses.get(position);
        ImageUtils.loadRoundImage(context, R.drawable.default_image_small, info.getCoverImg(), holder.coverImage, new int[]{8, 8, 8, 8});
        holder.titleText.setText(info.getTitle());
        holder.introText.setText(info.getIntroduction());
        // Writing "1".equals rather than calling equals on the value means a null free flag takes
        // the paid branch. Both branches set the visibility of the free label and the price block,
        // because a recycled holder keeps whatever the previous row left there.
        if ("1".equals(info.getIsFree())) {//免费
            holder.freeText.setText(context.getString(R.string.out_line_course_free));
            holder.freeText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
        } else {
            holder.freeText.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            // A paid course must carry price info; a null value throws NullPointerException on the
            // next read.
            PriceInfo priceInfo = info.getPriceInfo();
            // Identity "1" picks the member price; any other value, including null, picks the
            // market price.
            if ("1".equals(UserSessionUtils.getUserIdentity(context))) {
                String stdPrice = priceInfo.getMemberPrice();
                holder.priceText.setText(stdPrice);
                holder.priceText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String renPrice = priceInfo.getMarketPrice();
                holder.priceText.setText(renPrice);
                holder.priceText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // The applied count is substituted into the outline_apply_count template string through
        // String.format.
        holder.appliedCountText.setText(String.format(context.getString(R.string.outline_apply_count), info.getAppliedCount()));
        // Only the last row hides its divider; with 5 courses, position 4 hides it and positions 0
        // to 3 show it. Both cases are set because holders are reused.
        if (position == courses.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The listener keeps the position from bind time, so after the list changes the rows must
        // be rebound, for example through notify calls, or taps report old positions.
        CourseItemClickListener clickListener = new CourseItemClickListener(position);
        holder.actionLayout.setOnClickListener(clickListener);
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_item, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText, introText, priceText, appliedCountText, freeText;
        LinearLayout priceLayout, actionLayout;
        View divider;

        public CourseViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            introText = itemView.findViewById(R.id.tv_intro);
            priceLayout = itemView.findViewById(R.id.ll_price);
            priceText = itemView.findViewById(R.id.tv_price);
            appliedCountText = itemView.findViewById(R.id.tv_applied_count);
            freeText = itemView.findViewById(R.id.tv_free);
            // The click target is the item's root layout, ll_root.
            actionLayout = itemView.findViewById(R.id.ll_root);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    class CourseItemClickListener implements View.OnClickListener {
        int position;

        public CourseItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, v);
            }
        }
    }
}
