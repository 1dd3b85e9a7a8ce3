/*
 * Fills course list rows with a numbered chapter title, a trial badge, the video duration, a
 * combined play count and the add time. Rows are recycled through a holder kept in the view tag.
 * The free flag passed to the constructor decides, for all rows at once, whether the trial badge
 * can appear.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseListInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import app.util.NumberUtils;

import java.util.List;

/**
 * 课程目录
 * 
 */
public class CourseListAdapter2 extends BaseListAdapter<OnlineCourseListInfo> {
	private String freeFlag;

	public CourseListAdapter2(Context context, List<OnlineCourseListInfo> list, String freeFlag) {
		super(context, list);
		this.freeFlag = freeFlag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_course_list2, null);
			holder = new CourseViewHolder();
			holder.titleView = (TextView) findView(convertView, R.id.tv_adapter_course_title);
			holder.trialView = (TextView) findView(convertView, R.id.tv_adapter_course_trial);
			holder.durationView = (TextView) findView(convertView, R.id.tv_adapter_course_duration);
			holder.playNumView = (TextView) findView(convertView, R.id.tv_adapter_course_play_num);
			holder.addTimeView = (TextView) findView(convertView, R.id.tv_adapter_course_addTime);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}
		OnlineCourseListInfo course = getList().get(position);
		// position + 1 is summed before concatenation, so position 2 with title "Basics" reads
		// "3、Basics".
		holder.titleView.setText(String.format(getContext().getString(R.string.numbered_list_syllabus),
				position + 1 + "、" + course.getChapterTitle()));

		String trialDuration = course.getTrialDuration();
		String chapterVideoDuration = course.getChapterVideoDuration();
		if ("1".equals(freeFlag)) {
			holder.trialView.setVisibility(View.GONE);
		} else {
			double video_time = Double.parseDouble(trialDuration);
			// Dividing a double by 1000 does not truncate, so only a duration of exactly 0 hides
			// the badge: 500 gives 0.5 and the badge shows.
			if (video_time / 1000 == 0) {
				holder.trialView.setVisibility(View.GONE);
			} else {
				holder.trialView.setVisibility(View.VISIBLE);
			}
		}
		// The duration is divided by 1000 with long division before formatting, so 125999 becomes
		// 125 and the remainder is dropped; a non-numeric value makes parseLong throw.
		holder.durationView.setText(String.format(getContext().getString(R.string.video_duration),
				TextFormatUtils.formatHms(Long.parseLong(chapterVideoDuration) / 1000)));

		// Both counts are parsed with 0 as the fallback and then added, so "120" plus an
		// unparseable virtual count displays as 120.
		int playNum = NumberUtils.parseInt(course.getPlayNum(), 0);
		int virtualPlayNum = NumberUtils.parseInt(course.getVirtualPlayNum(), 0);
		holder.playNumView.setText(String.format(getContext().getString(R.string.play_num),
				TextFormatUtils.formatCount(String.valueOf(playNum + virtualPlayNum))));

		// The add time must be a numeric string, because Long.parseLong throws on anything else;
		// it is shown with date and time to the second.
		holder.addTimeView.setText(DateUtils.format(Long.parseLong(course.getChepterAddTime()),
				"yyyy-MM-dd HH:mm:ss"));
		return convertView;
	}

	class CourseViewHolder {
		TextView titleView;
		TextView trialView;
		TextView durationView;
		TextView playNumView;
		TextView addTimeView;
	}
}
