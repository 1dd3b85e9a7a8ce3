/*
 * Binds course entries to RecyclerView cards showing a cover, title, comment count, play count and
 * price. Tapping a card opens OnlineCourseInfoActivity with the course id. The type given to the
 * constructor picks the cover image field and how the price is read. The stored user identity
 * picks the market or the member price.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    private List<MainCourseBean> courses;
    private Context context;
    /**
     * Only 1 and 2 are tested: 2 selects the home cover image, 1 selects pricing from the first
     * price entry, and any other value uses the minimum prices.
     */
    private int type;

    public CourseAdapter(List<MainCourseBean> courses, Context context, int type) {
        this.courses = courses;
        this.context = context;
        this.type = type;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_course, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        //宽为屏幕宽减40dp，高宽比23:67
        int width = ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context, 40);
        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        params.width = width;
        // Integer division truncates: a 1080px screen at density 3 gives 1080 - 120 = 960 wide and
        // 960 * 23 / 67 = 329 high.
        params.height = width * 23 / 67;

        final MainCourseBean course = courses.get(position);
        if (type == 2) {
            ImageUtils.loadRoundImage(context,
                    R.drawable.default_picture, course.getHome0nlineCourseImg()
                    , holder.cover, new int[]{8, 8, 8, 8});
        } else {
            ImageUtils.loadRoundImage(context,
                    R.drawable.default_picture, course.getOnlineCourseImg()
                    , holder.cover, new int[]{8, 8, 8, 8});
        }
        holder.title.setText(course.getOnlineCourseTitle());
        // Both counts pass through TextFormatUtils.formatCount before display.
        holder.commentCount.setText(TextFormatUtils.formatCount(course.getCommentNum()));
        holder.playCount.setText(TextFormatUtils.formatCount(course.getOnlineCoursePalyNum()));

        List<MainCourseBean.PriceJsonInfo> priceArr = course.getPriceJson();
        //当IsFree=1时，展示“免费”，否则展示价格
        String isFree = course.getIsFree();
        // An identity of "0" selects the market price; any other value, null included, selects the
        // member price.
        String userIdentity = UserSessionUtils.getUserIdentity(context);
        // A free course ("1") shows the free string and skips pricing entirely, so priceArr is
        // read only for paid courses.
        if ("1".equals(isFree)) {
            holder.price.setText(context.getString(R.string.free));
        } else {
            // With type 1 the price list must hold at least one entry, because element 0 is read.
            // Example: identity "0" and a first entry whose market price is 99 shows "￥99".
            if (type == 1) {
                if ("0".equals(userIdentity)) {
                    holder.price.setText("￥" + priceArr.get(0).getMarket_price());
                } else {
                    holder.price.setText("￥" + priceArr.get(0).getMember_price());
                }

            } else {
                // Other types read the minimum prices stored on the course itself.
                if ("0".equals(userIdentity)) {
                    holder.price.setText("￥" + course.getMarketMinPrice());
                } else {
                    holder.price.setText("￥" + course.getMerberMinPrice());
                }

            }

        }


        // The listener captures the final course bound at this position and passes its id under
        // the "onlineCourseID" extra.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OnlineCourseInfoActivity.class)
                        .putExtra("onlineCourseID", course.getOnlineCourseId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView cover;
        TextView title;
        TextView price;
        TextView playCount;
        TextView commentCount;

        public CourseViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_item_main_course);
            cover = itemView.findViewById(R.id.iv_item_main_course_img);
            title = itemView.findViewById(R.id.tv_item_main_course_title);
            price = itemView.findViewById(R.id.tv_item_main_course_price);
            playCount = itemView.findViewById(R.id.tv_item_main_course_play_count);
            commentCount = itemView.findViewById(R.id.tv_item_main_course_comment_count);
        }
    }
}
