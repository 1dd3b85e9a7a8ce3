/*
 * Lists past membership purchases. Each row shows the length in months, the time of payment, and a
 * validity range that runs from the start time to that time plus the purchased months. Rows are
 * inflated once and then reused through an OpenRecordHolder stored in the view tag. The payment
 * and start times must be millisecond timestamps in decimal strings, because both are passed
 * through Long.parseLong.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.UserMemberOpenRecordInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MemberOpenRecordAdapter extends BaseListAdapter<UserMemberOpenRecordInfo> {
	private Context context;
	private List<UserMemberOpenRecordInfo> recordList;

	public MemberOpenRecordAdapter(Context context, List<UserMemberOpenRecordInfo> list) {
		super(context, list);
		this.recordList = list;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OpenRecordHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_member_openrecord, null);
			holder = new OpenRecordHolder();
			holder.durationText = (TextView) findView(convertView, R.id.tv_item_openrecord_duration);
			holder.openTimeText = (TextView) findView(convertView, R.id.tv_item_openrecord_open);
			holder.validityText = (TextView) findView(convertView, R.id.tv_item_openrecord_validity);
			convertView.setTag(holder);

		} else {
			holder = (OpenRecordHolder) convertView.getTag();
		}

		UserMemberOpenRecordInfo userMemberOpenRecordInfo = recordList.get(position);
		String payTime = userMemberOpenRecordInfo.getPayTime();
		// The duration label uses the raw month value, and the one-month default set below affects
		// only the end date.
		holder.durationText.setText(userMemberOpenRecordInfo.getEffictiveTime()+"个月");
		holder.openTimeText.setText(DateUtils.format(Long.valueOf(Long.parseLong(payTime)), "yyyy-MM-dd HH:mm"));

		//获取开始时间增加月份之后的时间
		String months = userMemberOpenRecordInfo.getEffictiveTime();

		// A missing or empty month count is treated as one month, so that Integer.parseInt has a
		// number to work with.
		if (months==null || TextUtils.isEmpty(months)){
			months = "1";
		}

		long timeMills = Long.parseLong(userMemberOpenRecordInfo.getStartTime());

		// Calendar.add moves the month while keeping the day where it can. When the new month is
		// shorter, the day is clamped to its last day, so a start on the 31st plus one month ends
		// on the last day of the next month.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMills);//会员开始时间
		calendar.add(Calendar.MONTH,Integer.parseInt(months));//加上会员开通时长
		// The end date comes from SimpleDateFormat in the device time zone. The start date comes
		// from DateUtils with the same pattern.
		String formatDateString = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
		holder.validityText.setText("有效期："+DateUtils.format(Long.valueOf(timeMills),"yyyy-MM-dd")+"至"+formatDateString);

		return convertView;
	}

	class OpenRecordHolder {
		TextView durationText, openTimeText, validityText;
	}
}
