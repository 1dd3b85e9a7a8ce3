/*
 * Sends online-course requests: orders, payment cancellation, order deletion, collecting,
 * commenting, rewarding, play-position records, and queries for gifts, categories, courses,
 * chapters, comments, orders and play lists. Each static method puts its arguments into a HashMap
 * and, except for the gift list, adds the user token read from UserSessionUtils. It adds a
 * timestamp from SignHelper.buildToken() and a _sign from SignHelper.signText over the app sign
 * prefix plus a suffix. It then calls HttpRequests.post or HttpRequests.get with an endpoint name,
 * a model class and the caller's callbacks, and returns the Call. The methods keep no state of
 * their own; the token and location come from the app context on each call.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseCommentInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseDetailInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseListInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseOrderDetailInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCoursePlayInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseTypeInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;
import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class OnlineCourseApi {

    /**
     * 添加课程订单
     */
    public static Call<String> addOnlineCourseOrder(String buyCoursePrice, String couponId, String onlineCourseId,
                                                        String orderType, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                        BiConsumer<Call<String>, Throwable> subscriberOnError) {

        // Every value goes into a HashMap, so key order is not kept, and a null argument is stored
        // as null rather than skipped.
        Map<String, String> map = new HashMap<>();
        map.put("buy_course_price", buyCoursePrice);
        map.put("coupon_id", couponId);
        map.put("online_course_id", onlineCourseId);
        map.put("order_type", orderType);
        // The user token is read from UserSessionUtils on each call, so a token changed after
        // login or logout is picked up by the next request without any caching here.
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        // This is the only signed text in the file that includes request values: for
        // onlineCourseId "12" and orderType "1" it is the prefix, then "2121", then the fixed
        // suffix. The price and coupon do not enter it, so changing either leaves _sign unchanged.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" +
                onlineCourseId + orderType + "~KHGR";
        map.put("_sign", SignHelper.signText(sign));
        // This is the only POST in the file that passes a model class, OfflineCourseOrderInfo,
        // with 1; the other POSTs here pass 0 and null.
        return HttpRequests.post(true, 1, OfflineCourseOrderInfo.class,
                "addonlinecoursesorder", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Posts the order id, order number and pay type with the user token, using the shared
     * online-course suffix, so its _sign does not depend on which order is cancelled.
     */
    public static Call<String> cancelOnlineCoursePay(String onlineCourseOrderId,
                                                         String orderSn, String payType, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                         BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_order_id", onlineCourseOrderId);
        map.put("order_sn", orderSn);
        map.put("pay_type", payType);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        // Passes 0 and no model class, as do the other value-less POSTs in this file; the caller
        // only gets the HHSoftBaseResponse through subscriberOnNext.
        return HttpRequests.post(true, 0, null,
                "cancelonlinecoursespay", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Needs only the order id besides the token; its signed text is the same as
     * cancelOnlineCoursePay's.
     */
    public static Call<String> deleteOnlineCourseOrder(String onlineCourseOrderId,
                                                         BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                         BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_order_id", onlineCourseOrderId);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.post(true, 0, null,
                "delonlinecoursesorder", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Sends both the course id and a record id; the method does not check either one, so either
     * may be null or empty.
     */
    public static Call<String> collectOnlineCourse(String onlineCourseId, String recordId, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                        BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_id", onlineCourseId);
        map.put("record_id", recordId);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.post(true, 0, null,
                "onlinecollection", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * The comment text goes into the map as given, with no trimming or length check in this
     * method.
     */
    public static Call<String> commentOnlineCourse(String onlineCourseId, String comment, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                        BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("comment", comment);
        map.put("online_course_id", onlineCourseId);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.post(true, 0, null,
                "onlinecomment", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Sends the four reward fields as given; the keys keep the reword spelling, which must match
     * the names the server expects.
     */
    public static Call<String> rewardOnlineCourseExceptional(String keyId, String rewordType,
                                                                 String rewordUserId, String setId, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                 BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("key_id", keyId);
        map.put("reword_type", rewordType);
        map.put("reword_user_id", rewordUserId);
        map.put("set_id", setId);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.post(true, 0, null,
                "onlineexceptional", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * The play position is sent as a string exactly as the caller formats it; this method does no
     * unit conversion or range check.
     */
    public static Call<String> recordOnlineCoursePlayPosition(String onlineCourseId, String onlineCourseChapterId,
                                                                  String videoPlayingPosition, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                  BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_id", onlineCourseId);
        map.put("online_course_chapter_id", onlineCourseChapterId);
        map.put("video_playing_position", videoPlayingPosition);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.post(true, 0, null,
                "playonlinecoursesrecording", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * The only method in this file that sends no user token, so it can be called before login.
     */
    public static Call<String> queryExceptionalGiftList(BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                 BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("timestamp", SignHelper.buildToken());//时间戳
        // Uses a different suffix from the other requests in this file, so its _sign differs from
        // theirs.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Ageneral";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, ExceptionalGiftInfo.class,
                "queryexceptionallist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Shares the queryonlinedetailslist endpoint with queryOnlineCourseChapterList; here the
     * caller sets page, pagesize and type, and the reply is parsed as OnlineCourseCommentInfo
     * instead of OnlineCourseListInfo.
     */
    public static Call<String> queryOnlineCourseCommentList(String onlineCourseId, String page, String pageSize,
                                                                String type, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_id", onlineCourseId);
        map.put("page", page);
        map.put("pagesize", pageSize);
        map.put("type", type);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, OnlineCourseCommentInfo.class,
                "queryonlinedetailslist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 线上课程分类列表
     */
    public static Call<String> queryOnlineCourseTypeList(BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                   BiConsumer<Call<String>, Throwable> subscriberOnError) {
        // The only request data is the token, the timestamp and the signature; the category list
        // takes no filter.
        Map<String, String> map = new HashMap<>();
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, OnlineCourseTypeInfo.class,
                "queryonlineclass", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 查询线上课程列表
     *
     * @param boutique 是否精品
     * @param classId 课程分类id
     * @param free 是否免费
     * @param page 当前页码
     * @param pageSize 分页数量
     * @param sort 排序
     * @param title 标题
     */
    public static Call<String> queryOnlineCourseList(String boutique, String classId, String free, String page,
                                               String pageSize, String sort, String title, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                               BiConsumer<Call<String>, Throwable> subscriberOnError) {
        // The timestamp is held in a local first and then put into the map; it does not enter the
        // signed text.
        String timestamp = SignHelper.buildToken();
        Map<String, String> map = new HashMap<>();
        // All seven filters are sent as given, including null or empty ones, because the method
        // does no filtering of its own.
        map.put("boutique", boutique);
        map.put("class_id", classId);
        map.put("free", free);
        map.put("page", page);
        map.put("pagesize", pageSize);
        map.put("sort", sort);
        map.put("title", title);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", timestamp);//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, MainCourseBean.class,
                "queryonlinecourses", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Sends the course id with the latitude and longitude stored by UserSessionUtils, read fresh
     * on each call, not values from the caller.
     */
    public static Call<String> queryOnlineCourseDetail(String onlineCourseId, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                            BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_id", onlineCourseId);
        map.put("lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));//纬度
        map.put("lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));//经度
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 1, OnlineCourseDetailInfo.class,
                "queryonlinedetails", map,
                subscriberOnNext, subscriberOnError);
    }

    public static Call<String> queryOnlineCourseChapterList(String onlineCourseId, String type,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_id", onlineCourseId);
        map.put("type", type);
        // Page is fixed at "1" and pagesize at Integer.MAX_VALUE as text, "2147483647", so a
        // single request asks for the whole chapter list.
        map.put("page", "1");
        map.put("pagesize", Integer.MAX_VALUE + "");
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        // Parses the reply as OnlineCourseListInfo with 2, although the endpoint is the one
        // queryOnlineCourseCommentList uses.
        return HttpRequests.get(true, 2, OnlineCourseListInfo.class,
                "queryonlinedetailslist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 查询用户课程订单
     * @param page 当前页码
     * @param pageSize 分页数量
     * @param state 订单状态
     */
    public static Call<String> queryOnlineCourseOrderList(String page, String pageSize, String state,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                   BiConsumer<Call<String>, Throwable> subscriberOnError) {

        // The state filter is passed through as given; the method does not check it against any
        // list of order states.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pagesize", pageSize);
        map.put("state", state);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, OnlineCourseOrderDetailInfo.class,
                "queryonlineorder", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Shares the queryonlineorder endpoint and OnlineCourseOrderDetailInfo with
     * queryOnlineCourseOrderList, but sends order_id and no paging, and passes 1 instead of 2.
     */
    public static Call<String> queryOnlineCourseOrderDetail(String orderId,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                                BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 1, OnlineCourseOrderDetailInfo.class,
                "queryonlineorder", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Like queryOnlineCourseDetail, it adds the stored latitude and longitude, here with a chapter
     * id, and parses the reply as OnlineCoursePlayInfo.
     */
    public static Call<String> queryOnlineCoursePlayList(String onlineCourseId, String onlineCourseChapterId,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                   BiConsumer<Call<String>, Throwable> subscriberOnError) {

        Map<String, String> map = new HashMap<>();
        map.put("online_course_id", onlineCourseId);
        map.put("online_course_chapter_id", onlineCourseChapterId);
        map.put("lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));//纬度
        map.put("lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));//经度
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "~A2~Aonlinecourses";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 1, OnlineCoursePlayInfo.class,
                "queryonlineplaylist", map,
                subscriberOnNext, subscriberOnError);
    }
}
