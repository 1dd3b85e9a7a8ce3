/*
 * Shows a list of boxing circles in a RecyclerView, using a list and context held by the adapter
 * itself. Each row shows the logo, the name, a combined member and dynamic count, the join price,
 * up to three preview images in a nested grid, and a status label. That label depends on whether
 * the circle's token matches the signed-in user's and on its audit state. Tapping a row, or
 * lifting a finger on its preview grid, opens BoxingCircleDetailsActivity with the circle's ID,
 * audit state and charge amount when a user is logged in, and LoginActivity otherwise.
 */
package com.zenroto.tajicommunity.adapter.boxingcircle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

public class BoxingCircleListAdapter extends RecyclerView.Adapter<BoxingCircleListAdapter.ListViewHolder> {

    /**
     * The adapter reads this list directly, so getItemCount and every bind use its current
     * contents.
     */
    private List<UserBoxinfCircleInfo> circles;
    private Context context;

    public BoxingCircleListAdapter(Context context, List<UserBoxinfCircleInfo> list) {
        this.context = context;
        this.circles = list;
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        UserBoxinfCircleInfo circle = circles.get(position);
        ImageUtils.loadImage(context, R.drawable.boxingcircle_avatar_default, circle.getBoxingCircleLogo(), holder.logo);
        holder.name.setText(circle.getBoxingCircleName());
        // One template takes both numbers. The dynamic number is turned into a string by
        // concatenation, so the template's second argument receives text.
        holder.memberCount.setText(String.format(context.getString(R.string.number_format_member), circle.getMemberNum(), circle.getDynamicNum() + ""));

        String money = circle.getChargeAmount();
        // Null, empty and zero amounts all show the free-to-join label. For example, "0.00" parses
        // to 0 and counts as free, while "30" is shown unformatted as "￥30".
        if (money == null || TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
            holder.chargeText.setText(context.getString(R.string.free_to_join));
        } else {
            holder.chargeText.setText("￥" + money);
        }

        // The listener reads circles.get(position) when the tap happens, using the position
        // captured at bind time.
        holder.container.setOnClickListener(v -> {
            if (UserSessionUtils.isLoggedIn(context)) {
                Intent intent = new Intent(context, BoxingCircleDetailsActivity.class);
                // The ID, audit state and charge amount are passed as intent extras under these
                // string keys.
                intent.putExtra("boxingCircleID", circles.get(position).getBoxingCircleID());
                intent.putExtra("auditState", circles.get(position).getAuditState());
                intent.putExtra("chargeAmount", circles.get(position).getChargeAmount());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }

        });

        // Rows with no preview dynamics hide the grid entirely.
        List<UserBoxinfCircleInfo.LSDynamic> lsDynamic = circles.get(position).getLsDynamic();
        if (lsDynamic == null || lsDynamic.size() == 0) {
            holder.dynamicGrid.setVisibility(View.GONE);
        } else {
            holder.dynamicGrid.setVisibility(View.VISIBLE);
            // subList caps the previews at three; for example, five dynamics give items 0 to 2.
            holder.dynamicGrid.setAdapter(new LsDynamicAdapter(context, lsDynamic.subList(0, Math.min(lsDynamic.size(), 3))));
            holder.dynamicGrid.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On ACTION_UP this fires the row's click, so tapping the previews behaves
                    // like tapping the row. Returning false still leaves the event to the grid.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.container.performClick();
                    }
                    return false;
                }
            });

        }
        // The current user's token is read from the application context so it can be compared with
        // the circle's token.
        String userToken = UserSessionUtils.getUserToken(HuahanApplication.getAppContext());

        // A circle whose token matches the current user's shows no join status, so the label is
        // hidden.
        if (circle.getUserToken().equals(userToken)) {
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            String status = circle.getAuditState();
            // States "0" and "3" show the cancel label in white on the shape_circle_btn
            // background. "1" shows the waiting label in white, and any other state hides the
            // label.
            if ("0".equals(status) || "3".equals(status)) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(context.getString(R.string.cancel));
                holder.statusText.setBackgroundResource(R.drawable.shape_circle_btn);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            } else if ("1".equals(status)) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(context.getString(R.string.waitting_to_accept));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            } else
                holder.statusText.setVisibility(View.GONE);

        }

    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_boxingcircle, parent, false));
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView logo;
        TextView name;
        TextView memberCount;
        TextView chargeText;
        TextView statusText;
        HHAtMostGridView dynamicGrid;
        LinearLayout dynamicContainer;

        /**
         * Child views are looked up once here, so binding only sets their contents.
         */
        public ListViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            logo = (ImageView) itemView.findViewById(R.id.img_logo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            memberCount = (TextView) itemView.findViewById(R.id.tv_member_count);
            chargeText = (TextView) itemView.findViewById(R.id.tv_charge);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            dynamicGrid = (HHAtMostGridView) itemView.findViewById(R.id.gv_dynamic);
            dynamicContainer = (LinearLayout) itemView.findViewById(R.id.ll_grid);
        }
    }
}
