/*
 * Lists the courses of one class, given by the Intent's classID, in a single
 * CourseListByClassFragment. The list is steered by two filter values. mixOrderState is set by the
 * tabs: all gives "0", first gives "1", second gives "2". courseType is set by a popup under the
 * filter tab. Every change calls the fragment's updateFilter with the class id and both values.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.coursepages.CourseListByClassFragment;
import com.zenroto.tajicommunity.listener.OnItemSelectListener;
import com.zenroto.tajicommunity.window.ChoiceWrapPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 在线课程类型列表页
 */
public class OnlineCourseTypeListActivity extends BaseTopActivity implements View.OnClickListener, OnItemSelectListener {

    private TextView tabAll, tabFirst, tabSecond, tabFilter;
    private String classId = "";
    private String categoryName = "";
    /**
     * Sent to the fragment as its second filter argument: "0", "1" or "2" according to the
     * selected tab.
     */
    private String mixOrderState = "0";
    /**
     * Set from the filter popup. The first label gives "", the second gives "1" and the third
     * gives "0".
     */
    private String courseType = "";
    private ChoiceWrapPopup filterPopup;
    private LinearLayout filterContainer;
    private List<String> filterLabels;
    /**
     * Popup row chosen last, passed back to a new ChoiceWrapPopup so it opens with that choice
     * marked.
     */
    private int selectedIndex = 0;
    private CourseListByClassFragment listFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getIntent().getStringExtra("classID");
        categoryName = getIntent().getStringExtra("className");
        getTopViewManager().titleTextView().setText(categoryName);
        View rootView = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_online_course_type_list, null);
        filterContainer = getViewByID(rootView, R.id.top_bg);
        tabAll = getViewByID(rootView, R.id.tab_all);
        tabFirst = getViewByID(rootView, R.id.tab_first);
        tabSecond = getViewByID(rootView, R.id.tab_second);
        tabFilter = getViewByID(rootView, R.id.tab_filter);
        // The page opens with the "all" tab selected, matching the initial mixOrderState of "0".
        tabAll.setSelected(true);
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        tabFilter.setSelected(false);
        getContainerView().addView(rootView);
        bindTabClicks();
        // Must run before any tab click, because onClick and onItemSelected call listFragment
        // without a null check.
        showListFragment();
        fillFilterLabels();
    }

    private void showListFragment() {
        if (listFragment == null) {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            listFragment = CourseListByClassFragment.newInstance(classId, mixOrderState, courseType);
            transaction.replace(R.id.container, listFragment);
            transaction.commit();
            // Runs the transaction at once, so the fragment is attached before updateFilter can be
            // called on it.
            fragmentManager.executePendingTransactions();
        } else {
            listFragment.updateFilter(classId, mixOrderState, courseType);
        }
    }

    /**
     * Adds three labels whose positions map to courseType in onItemSelected. Each call appends
     * again, and it is called once from onCreate.
     */
    private void fillFilterLabels() {
        if (filterLabels == null) {
            filterLabels = new ArrayList<>();
        }
        filterLabels.add(getResources().getString(R.string.course_chapter_filter_all));
        filterLabels.add(getResources().getString(R.string.course_chapter_filter_free));
        filterLabels.add(getResources().getString(R.string.course_chapter_filter_vip));
    }

    private void bindTabClicks() {
        tabAll.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabFirst.setOnClickListener(this);
        tabFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_all:
                mixOrderState = "0";
                tabAll.setSelected(true);
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabFilter.setSelected(false);
                // Each tab sets its mixOrderState, marks itself as the only selected tab and
                // reloads the list with the current courseType.
                listFragment.updateFilter(classId, mixOrderState, courseType);
                break;
            case R.id.tab_first:
                mixOrderState = "1";
                tabAll.setSelected(false);
                tabFirst.setSelected(true);
                tabSecond.setSelected(false);
                tabFilter.setSelected(false);
                listFragment.updateFilter(classId, mixOrderState, courseType);
                break;
            case R.id.tab_second:
                mixOrderState = "2";
                tabAll.setSelected(false);
                tabFirst.setSelected(false);
                tabSecond.setSelected(true);
                tabFilter.setSelected(false);
                listFragment.updateFilter(classId, mixOrderState, courseType);
                break;
            case R.id.tab_filter:
                // The filter tab resets mixOrderState to "0" but does not reload the list. The
                // list refreshes only when a row in the popup is chosen.
                mixOrderState = "0";
                tabAll.setSelected(false);
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabFilter.setSelected(true);
                // A new popup is built on each tap. It is shown below the filter tab, shifted 30
                // px left, unless the activity is finishing.
                filterPopup = new ChoiceWrapPopup(getPageContext(), filterLabels, selectedIndex, this);
                if (!isFinishing() && !filterPopup.isShowing()) {
                    filterPopup.showAsDropDown(tabFilter, -30, 0);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(int position) {
        selectedIndex = position;
        switch (position) {
            case 0:
                courseType = "";
                tabFilter.setText(filterLabels.get(position));
                listFragment.updateFilter(classId, mixOrderState, courseType);
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                break;
            case 1:
                courseType = "1";
                tabFilter.setText(filterLabels.get(position));
                listFragment.updateFilter(classId, mixOrderState, courseType);
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                break;
            case 2:
                courseType = "0";
                tabFilter.setText(filterLabels.get(position));
                listFragment.updateFilter(classId, mixOrderState, courseType);
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                break;
        }
    }

}
