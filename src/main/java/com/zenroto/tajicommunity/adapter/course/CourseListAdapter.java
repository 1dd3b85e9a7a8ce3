/*
 * Feeds a RecyclerView with course cards built from MainCourseBean items. onCreateViewHolder
 * inflates item_course, and the holder looks up its views once. onBindViewHolder then fills the
 * cover, title, formatted play and comment counts, release date, publisher avatar and name, a
 * price label and a divider. Clicks on a row's bottom bar reach the ItemClickListener with the row
 * position; with a null listener, clicks do nothing.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {
    private Context context;

    private List<MainCourseBean> courses;
    /**
     * May be null; CourseClickListener checks it before every call.
     */
    private com.zenvirix.imp.ItemClickListener listener;

    public CourseListAdapter(Context context, List<MainCourseBean> courses,com.zenvirix.imp.ItemClickListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        MainCourseBean course = courses.get(position);
        // Four corner radius values, all 8, with default_rect_img shown as placeholder.
        ImageUtils.loadRoundImage(context,R.drawable.default_rect_img, course.getOnlineCourseImg(), holder.coverImage, new int[]{8, 8, 8, 8});
        holder.titleText.setText(course.getOnlineCourseTitle());
        holder.playCountText.setText(TextFormatUtils.formatCount(course.getOnlineCoursePalyNum()));
        holder.commentCountText.setText(TextFormatUtils.formatCount(course.getCommentNum()));
        // getReleaseTime must be a decimal long string; Long.parseLong throws on null or any other
        // text.
        holder.timeText.setText(DateUtils.format(Long.valueOf(Long.parseLong(course.getReleaseTime())), "yyyy-MM-dd"));
        ImageUtils.loadCircleImage(context,R.drawable.default_avatar, course.getReleaseHeadImg(), holder.avatar);
        holder.nicknameText.setText(course.getReleaseNickName());
        String isFree = course.getIsFree();
        // An isFree of exactly "1" shows 免费 (free); any other value, null included, goes to the
        // price branch.
        if ("1".equals(isFree)) {
            holder.priceText.setText("免费");
            // Both branches make the label visible, because a recycled holder keeps whatever
            // visibility it last had.
            holder.priceText.setVisibility(View.VISIBLE);
        }else{
            holder.priceText.setVisibility(View.VISIBLE);
            // getPriceJson must return a non-null list here; only its first entry is read, and an
            // empty list shows the no_price string.
            List<MainCourseBean.PriceJsonInfo> infos = course.getPriceJson();
            if (infos.size() != 0) {
                MainCourseBean.PriceJsonInfo info = infos.get(0);
                String price = info.getMember_price();
                // Built as the jinbi string, then the member price, then 起; for example a member
                // price of "30" gives jinbi + "30起" before formatStartPrice styles it.
                String priceStr = context.getString(R.string.jinbi) + price + "起";
                holder.priceText.setText(TextFormatUtils.formatStartPrice(priceStr));
            } else {//暂无报价
                holder.priceText.setText(context.getString(R.string.no_price));
            }
        }

        // Hides the divider under the last row only: with 5 courses, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE. Both cases are set because holders move between positions.
        if(position == courses.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A fresh listener per bind captures this bind's position and replaces the one left on a
        // recycled holder.
        CourseClickListener clickListener = new CourseClickListener(position);
        holder.bottomBar.setOnClickListener(clickListener);
    }

    /**
     * Forwards a click together with the position captured at bind time and the clicked view.
     */
    class CourseClickListener implements View.OnClickListener{
        int position;
        public CourseClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onItemClick(position, v);
            }
        }
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage, avatar;
        TextView titleText, playCountText, commentCountText, timeText, nicknameText, priceText;
        LinearLayout bottomBar;
        View divider;
        public CourseViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_course_cover);
            titleText = itemView.findViewById(R.id.tv_course_title);
            playCountText = itemView.findViewById(R.id.tv_course_play_count);
            commentCountText = itemView.findViewById(R.id.tv_comment_count);
            timeText = itemView.findViewById(R.id.tv_release_time);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            priceText = itemView.findViewById(R.id.tv_start_price);
            bottomBar = itemView.findViewById(R.id.ll_bottom_bar);
            divider = itemView.findViewById(R.id.dividerView);
        }
    }
}
