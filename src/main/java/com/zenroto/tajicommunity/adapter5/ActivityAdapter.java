/*
 * Binds a list of ActivityInfo records to list rows, reusing each inflated row through a holder
 * stored in its tag. getView fills the cover image, member tag, title, sign-up counts, address
 * with distance, date range and status. It then shows either a price block or a free label, and
 * colours part of the remaining-places text. Clicks on the row layout and on the location icon
 * both reach the listener given to the constructor, with the row position.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.activity.ActivityInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.util.List;

public class ActivityAdapter extends BaseListAdapter<ActivityInfo> {

    /**
     * Same list handed to the base adapter; getView reads rows from this reference at bind time,
     * so changes the caller makes to the list appear on the next bind.
     */
    private List<ActivityInfo> activities;
    /**
     * Optional callback; when null, row and location clicks do nothing.
     */
    private com.zenvirix.imp.ItemClickListener listener;
    private Context context;

    public ActivityAdapter(Context context, List<ActivityInfo> activities, com.zenvirix.imp.ItemClickListener listener) {
        super(context, activities);
        this.activities = activities;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder = null;
        // Only a new row inflates item_activity and looks up its children; a recycled row gets its
        // holder back from the tag, so every view below must be set again on each bind or it keeps
        // the previous row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity,null);
            holder = new ActivityViewHolder();
            holder.itemLayout = (LinearLayout) findView(convertView, R.id.ll_activity_item);
            holder.coverImage = (ImageView) findView(convertView,R.id.iv_act_item_img);
            holder.memberTag = (TextView) findView(convertView,R.id.tv_act_item_member_tag);
            holder.title = (TextView) findView(convertView,R.id.tv_act_item_title);
            holder.freeLabel = (TextView) findView(convertView,R.id.tv_act_item_free_label);
            holder.priceLayout = (LinearLayout) findView(convertView,R.id.ll_act_item_price_layout);
            holder.memberPrice = (TextView) findView(convertView,R.id.tv_act_item_member_price);
            holder.price = (TextView) findView(convertView,R.id.tv_act_item_price);
            holder.appliedCount =(TextView) findView(convertView,R.id.tv_act_item_signup_num);
            holder.remainingCount =(TextView) findView(convertView,R.id.tv_act_item_signup_remaining);
            holder.status = (TextView) findView(convertView,R.id.tv_act_item_status);
            holder.dateRange = (TextView) findView(convertView,R.id.tv_act_item_date);
            holder.address = (TextView) findView(convertView,R.id.tv_act_item_address);
            holder.locationButton =(ImageView) findView(convertView,R.id.iv_act_item_location);

            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        ActivityInfo info = activities.get(position);
        ImageUtils.loadRoundImage(context, R.drawable.ph_image, info.getActivityImg(), holder.coverImage,
                new int[]{8, 8, 8, 8});
        // Any value other than "0", including null, shows the member tag.
        if ("0".equals(info.getIsMemberActivity())) {
            holder.memberTag.setVisibility(View.GONE);
        } else {
            holder.memberTag.setVisibility(View.VISIBLE);
        }
        holder.title.setText(info.getTitle());

        String applyCount = info.getAppliedCount();
        String maxCount = info.getCanApplyCount();
        // Null, empty or numerically zero counts become "0", so the integer subtraction below
        // always has text to parse.
        if (applyCount == null || TextUtils.isEmpty(applyCount) || Double.parseDouble(applyCount) == 0) {
            applyCount = "0";
        }
        if (maxCount == null || TextUtils.isEmpty(maxCount) || Double.parseDouble(maxCount) == 0) {
            maxCount = "0";
        }
        holder.appliedCount.setText(String.format(context.getString(R.string.text_25), applyCount));
        // Remaining places is capacity minus applied: capacity "30" and applied "12" give 18,
        // which is turned into text to fill the format.
        holder.remainingCount.setText(String.format(context.getString(R.string.info_text5), Integer.parseInt(maxCount) - Integer.parseInt(applyCount) + ""));
        // Address and its details are joined with no separator, then shown with the distance text
        // produced by TextFormatUtils.
        String address = info.getAddress() + info.getAddressDetails();
        String distance = TextFormatUtils.formatDistance(info.getDistance());
        holder.address.setText(String.format(context.getResources().getString(R.string.info_text9), address, distance));

        // Start and end values are parsed as long timestamps and shown as year-month-day only.
        String startTime = DateUtils.format(Long.parseLong(info.getStartTime()), "yyyy-MM-dd");
        String endTime = DateUtils.format(Long.parseLong(info.getEndTime()), "yyyy-MM-dd");
        holder.dateRange.setText(String.format(context.getResources().getString(R.string.info_text10), startTime, endTime));

        // Status "1" and "3" use the unselected tab colour and "2" the selected colour; any other
        // value, including null, blanks the text.
        String string=info.getStatus();
        if("1".equals(string)){
            holder.status.setText(context.getString(R.string.info_text1));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_tab_unselected));
        }else if("2".equals(string)){
            holder.status.setText(context.getString(R.string.info_text1_2));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_tab_selected));
        }else if("3".equals(string)){
            holder.status.setText(context.getString(R.string.info_text1_3));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_tab_unselected));
        }else{
            holder.status.setText("");
        }

        String price = info.getPrice();
        // A null, empty or zero price shows the free label and hides the price block; otherwise
        // the member price is shown as stored and the normal price goes through a format string.
        if (price == null || TextUtils.isEmpty(price) || Double.parseDouble(price) == 0) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.freeLabel.setVisibility(View.VISIBLE);
        } else {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.freeLabel.setVisibility(View.GONE);

            holder.memberPrice.setText(info.getMemberPrice());
            holder.price.setText(String.format(getContext().getString(R.string.text_26), info.getPrice()));
        }

        // colour the number inside the "remaining places" sentence
        String change_text=holder.remainingCount.getText().toString().trim();
        SpannableString spannableString=new SpannableString(change_text);
        // The span runs from index 2 up to three characters before the end of the trimmed text:
        // for a 10-character text, end is 7, so indices 2 to 6 are coloured.
        int start=2;
        int end=change_text.length()-3;

        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.color_highlight_red));
        spannableString.setSpan(foregroundColorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.remainingCount.setText(spannableString);
        // A transparent highlight keeps a press on the text from showing the default highlight
        // colour.
        holder.remainingCount.setHighlightColor(Color.TRANSPARENT);
        holder.remainingCount.setMovementMethod(LinkMovementMethod.getInstance());

        // A new listener is made on every bind so it carries the current position, even when the
        // row was first built for another position.
        ItemClickListener itemClickListener = new ItemClickListener(position);
        holder.itemLayout.setOnClickListener(itemClickListener);
        holder.locationButton.setOnClickListener(itemClickListener);
        return convertView;
    }

    /**
     * Shares its name with the imported callback type but is a View.OnClickListener that forwards
     * to the adapter's listener field.
     */
    public class ItemClickListener implements View.OnClickListener {

        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)  {
                listener.onItemClick(position, v);
            }
        }
    }


    /**
     * Keeps child view references so recycled rows skip the findView lookups.
     */
    class ActivityViewHolder {
        LinearLayout itemLayout;
        ImageView coverImage;
        TextView memberTag;
        TextView title;
        TextView freeLabel;
        LinearLayout priceLayout;
        TextView memberPrice;
        TextView price;
        TextView appliedCount;
        TextView remainingCount;
        TextView status;
        TextView dateRange;
        TextView address;
        ImageView locationButton;
    }

}
