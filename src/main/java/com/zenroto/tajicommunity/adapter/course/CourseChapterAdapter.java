/*
 * Binds each chapter of a course to a list row showing a numbered title and a trial badge, and
 * highlights one chosen row in orange. The caller sets the free flag once in the constructor and
 * moves the highlight through setSelectedPosition, which redraws the list. getView reuses recycled
 * rows through the view holder stored in the row tag.
 */
package com.zenroto.tajicommunity.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseChapterInfo;

import java.util.List;

/**
 * 课程目录
 * 
 */
public class CourseChapterAdapter extends BaseListAdapter<OnlineCourseChapterInfo> {
	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	private String freeFlag = "";

	public CourseChapterAdapter(Context context,
			List<OnlineCourseChapterInfo> list, String freeFlag) {
		super(context, list);
		this.freeFlag = freeFlag;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.adapter_chapter_list, null);
			holder = new ChapterViewHolder();
			holder.titleView = (TextView) findView(convertView, R.id.tv_adapter_course_title);
			holder.trialView = (TextView) findView(convertView, R.id.tv_adapter_course_trial);
			convertView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) convertView.getTag();
		}
		OnlineCourseChapterInfo courseChapterInfo = getList().get(position);
		// Java adds position + 1 before joining the string, so position 0 with title "Intro"
		// becomes "1、Intro", which is then inserted into the syllabus format string.
		holder.titleView.setText(String.format(getContext().getString(R.string.numbered_list_syllabus),
				position + 1 + "、" + courseChapterInfo.getChapterTitle()));
		String trialDuration = courseChapterInfo.getTrialDuration();
		// A free flag of "1" hides the trial badge on every row. Otherwise the badge shows only
		// when the trial duration parses to a nonzero number, and a non-numeric duration makes
		// parseDouble throw.
		if ("1".equals(freeFlag)) {
			holder.trialView.setVisibility(View.GONE);
		} else {
			double video_time = Double.parseDouble(trialDuration);
			if (video_time == 0) {
				holder.trialView.setVisibility(View.GONE);
			} else {
				holder.trialView.setVisibility(View.VISIBLE);
			}
		}
		// Both branches set a color because a recycled row may still carry the orange of an
		// earlier position.
		if (selectedPosition == position) {
			holder.titleView.setTextColor(getContext().getResources().getColor(R.color.orange));
		} else {
			holder.titleView.setTextColor(getContext().getResources().getColor(
					R.color.font_content));
		}
		return convertView;
	}

	class ChapterViewHolder {
		TextView titleView;
		TextView trialView;
	}

}
