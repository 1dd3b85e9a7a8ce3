/*
 * Lists a coach's online courses in a RecyclerView. Each bind loads the rounded cover, shows the
 * title, the formatted play and comment counts, and the date the course was added. It hides the
 * divider under the last row. Tapping a row opens OnlineCourseInfoActivity with that course's ID.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.model.coach.CoachOnlineCourseInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.util.List;

/**
 * 教练发布的线上课程的适配器
 */
public class CoachOnlineCourseAdapter extends RecyclerView.Adapter<CoachOnlineCourseAdapter.OnlineCourseViewHolder>{

    private Context context;
    private List<CoachOnlineCourseInfo> courses;

    public CoachOnlineCourseAdapter(Context context, List<CoachOnlineCourseInfo> courses) {
        this.context = context;
        this.courses = courses;
    }

    @NonNull
    @Override
    public OnlineCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OnlineCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.main_coach_info_course_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineCourseViewHolder holder, int position) {
        // Final so the click listener can capture the course bound at this position.
        final CoachOnlineCourseInfo course = courses.get(position);

        ImageUtils.loadRoundImage(context,
                R.drawable.no_pic_bg,
                course.getOnlineCourseImg(),
                holder.coverImage,
                new int[]{8,8,8,8});
        holder.titleText.setText(course.getOnlineCourseTitle());

        // Both counts pass through TextFormatUtils.formatCount rather than being shown raw.
        holder.playNumText.setText(TextFormatUtils.formatCount(course.getOnlineCoursePalyNum()));
        holder.commentNumText.setText(TextFormatUtils.formatCount(course.getCommentNum()));
        // getAddTime must hold a decimal number that fits in a long. Otherwise Long.parseLong
        // throws NumberFormatException and the bind fails. The value is shown with the pattern
        // "yyyy-MM-dd".
        holder.timeText.setText(DateUtils.format(Long.parseLong(course.getAddTime()),"yyyy-MM-dd"));

        // Only the last item, at size - 1, hides its divider. Both states are set explicitly
        // because a recycled holder may have been the last row before.
        if (position == courses.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Passes the course ID under the extra key "onlineCourseID". The listener is replaced on
        // each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OnlineCourseInfoActivity.class)
                        .putExtra("onlineCourseID",course.getOnlineCourseID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Finds every view of the course row once when the holder is created. The price view is stored
     * under the name extraText.
     */
    class OnlineCourseViewHolder extends RecyclerView.ViewHolder{

        ImageView coverImage;
        ImageView icon;
        TextView titleText;
        TextView playNumText;
        TextView commentNumText;
        TextView timeText;
        TextView extraText;
        View divider;
        public OnlineCourseViewHolder(@NonNull View itemView) {
            super(itemView);

            this.coverImage = itemView.findViewById(R.id.iv_cover);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.playNumText = itemView.findViewById(R.id.tv_play_num);
            this.commentNumText = itemView.findViewById(R.id.tv_comment_num);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.extraText = itemView.findViewById(R.id.tv_price);
            this.divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
