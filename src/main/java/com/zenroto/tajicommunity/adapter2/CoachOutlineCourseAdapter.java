/*
 * Lists a coach's offline courses in a RecyclerView. Each bind shows the rounded cover, the title
 * and the introduction. It switches the price area between a free label and the price layout,
 * fills the applied count and hides the divider under the last row. Tapping opens
 * OutLineCourseInfoActivity for that course.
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
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.model.coach.CoachOutlineCourseInfo;

import java.util.List;

/**
 * 教练发布的线下课程的适配器
 */
public class CoachOutlineCourseAdapter extends RecyclerView.Adapter<CoachOutlineCourseAdapter.OutlineCourseViewHolder>{

    private Context context;
    private List<CoachOutlineCourseInfo> courses;

    public CoachOutlineCourseAdapter(Context context, List<CoachOutlineCourseInfo> courses) {
        this.context = context;
        this.courses = courses;
    }

    @NonNull
    @Override
    public OutlineCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OutlineCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.main_coach_info_outline_course_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OutlineCourseViewHolder holder, int position) {
        // Final so the click listener can capture this course.
        final CoachOutlineCourseInfo course = courses.get(position);

        ImageUtils.loadRoundImage(context,
                R.drawable.no_pic_bg,
                course.getCoverImg() ,
                holder.coverImage,
                new int[]{8,8,8,8});

        holder.titleText.setText(course.getTitle());
        holder.introText.setText(course.getIntroduction());
        // A flag of exactly "0" means free: the price text shows the free label and the price
        // layout is hidden. Any other value, including null, clears the text and shows the price
        // layout. Each branch sets both views because holders are recycled between free and paid
        // courses.
        if ("0".equals(course.getIsFree())){
            holder.priceText.setText("免费");
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
        }else{
            holder.priceText.setText("");
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);

        }
        // Inserts the applied count into the coach_course_applied_num format string.
        holder.appliedCountText.setText(String.format(context.getString(R.string.coach_course_applied_num),
                course.getAppliedCount()));

        // Hides the divider only under the final item. It is reset to visible otherwise, since a
        // holder can be reused at a different position.
        if (position == courses.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Sends the course ID under the extra key "offlineCourseID".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OutLineCourseInfoActivity.class)
                        .putExtra("offlineCourseID",course.getOfflineCourseID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Caches the views of an offline course row, found by ID once when the holder is built.
     */
    class OutlineCourseViewHolder extends RecyclerView.ViewHolder{
        ImageView coverImage;
        TextView titleText;
        TextView introText;
        LinearLayout priceLayout;
        TextView tagText;
        TextView appliedCountText;
        TextView priceText;
        View divider;

        public OutlineCourseViewHolder(@NonNull View itemView) {
            super(itemView);

            this.coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.introText = (TextView)itemView.findViewById(R.id.tv_intro);
            this.priceLayout = (LinearLayout) itemView.findViewById(R.id.ll_price);
            this.tagText = (TextView) itemView.findViewById(R.id.tv_tag);
            this.appliedCountText = (TextView) itemView.findViewById(R.id.tv_applied_count);
            this.priceText = (TextView) itemView.findViewById(R.id.tv_price);
            this.divider = (View) itemView.findViewById(R.id.view_divider);
        }
    }
}
