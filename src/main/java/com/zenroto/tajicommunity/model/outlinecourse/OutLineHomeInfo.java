/*
 * Groups the three lists of the offline course home data: adverts, course categories and course
 * summaries. Each list is stored and returned by reference with no copy, and stays null rather
 * than empty until its setter is called.
 */
package com.zenroto.tajicommunity.model.outlinecourse;

import com.zenroto.tajicommunity.model.main.AdvertInfo;

import java.util.List;

public class OutLineHomeInfo {


    // "advertList": [{}],            //广告列表
    // "coursesClassList": [{}],      //课程分类列表
    // "offlineCoursesList": [{}]     //离线课程列表

    private List<AdvertInfo> advertList;
    private List<OutLineTypeInfo> coursesClassList;
    /**
     * Entries use the same OutLineCourseInfo summary type as the recommendations in
     * OutLineCourseDetailInfo.
     */
    private List<OutLineCourseInfo> offlineCoursesList;

    public List<AdvertInfo> getAdvertList() {
        return advertList;
    }

    public List<OutLineTypeInfo> getCoursesClassList() {
        return coursesClassList;
    }

    public List<OutLineCourseInfo> getOfflineCoursesList() {
        return offlineCoursesList;
    }

    public void setAdvertList(List<AdvertInfo> advertList) {
        this.advertList = advertList;
    }

    public void setCoursesClassList(List<OutLineTypeInfo> coursesClassList) {
        this.coursesClassList = coursesClassList;
    }

    public void setOfflineCoursesList(List<OutLineCourseInfo> offlineCoursesList) {
        this.offlineCoursesList = offlineCoursesList;
    }
}
