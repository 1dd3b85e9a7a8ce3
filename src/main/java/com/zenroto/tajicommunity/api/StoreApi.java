/*
 * Builds signed GET requests for venue data: the venue list, one venue's details, and its coaches,
 * coupons, offline courses and online courses. Each static method turns its paging ints into
 * strings, puts all parameters into a HashMap, and adds a timestamp from SignHelper.buildToken().
 * It also adds a _sign made by SignHelper.signText from the app sign prefix plus a suffix for that
 * request. Then it returns the Call from HttpRequests.get. Only the coupon list and the venue
 * detail add the user token; location is passed in by the caller instead of read from
 * UserSessionUtils.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.coach.CoachInfo;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
import com.zenroto.tajicommunity.model.store.StoreDetailsInfo;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;
import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class StoreApi {

    /**
     * Lists the coaches of one venue, sending storeId and the paging values, with no user token.
     */
    public static Call<String> queryStoreCoachList(String storeId, int pageIndex, int pageSize,
                                                       BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                       BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        // Paging ints become strings by concatenation, so pageIndex 3 and pageSize 20 are sent as
        // "3" and "20"; negative or zero values are sent unchanged.
        map.put("page_index", pageIndex + "");
        map.put("page_size", pageSize + "");
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2ACBL";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, CoachInfo.class,
                "storecoachlist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 查询场馆优惠券列表
     */
    public static Call<String> queryStoreCouponList(String storeId, int pageIndex, int pageSize,
                                                        BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                        BiConsumer<Call<String>, Throwable> subscriberOnError) {
        // Sends a user token, unlike the other paged venue queries here.
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("page_index", pageIndex + "");
        map.put("page_size", pageSize + "");
        map.put("timestamp", SignHelper.buildToken());//时间戳
        // The signed text holds neither the parameter values nor the token, so adding user_token
        // after _sign does not change the signature.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2MJHB";
        map.put("_sign", SignHelper.signText(sign));
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        return HttpRequests.get(true, 2, CouponInfo.class,
                "storecouponlist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Latitude and longitude come from the caller as strings and are sent unchanged under the
     * user_latitude and user_longitude keys.
     */
    public static Call<String> queryStoreDetail(String storeId, String latitude, String longitude,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                    BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("user_latitude", latitude);
        map.put("user_longitude", longitude);
        map.put("timestamp", SignHelper.buildToken());//时间戳
        map.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // Uses the same suffix as queryStoreOfflineCourseList, so both send an identical _sign for
        // the same app context.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2MJHY";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 1, StoreDetailsInfo.class,
                "storeinfo", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Latitude and longitude arrive last among the data parameters, after storeClassId, and are
     * put into the map in the order longitude, then latitude; HashMap keeps no order, so only the
     * key names matter.
     */
    public static Call<String> queryStoreList(String distance, String keywords, String mark, int pageIndex,
                                                  int pageSize, String storeClassId, String latitude, String longitude,
                                                  BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                  BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        // Distance, keywords, mark and class id are sent as given, with nulls kept as null values
        // in the map.
        map.put("distance", distance);
        map.put("keywords", keywords);
        map.put("mark", mark);
        map.put("page_index", pageIndex + "");
        map.put("page_size", pageSize + "");
        map.put("user_longitude", longitude);
        map.put("user_latitude", latitude);
        map.put("store_class_id", storeClassId);
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2ASGH";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, StoreInfo.class,
                "storelist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * Takes the same paging parameters as the coach and online-course lists, but parses the reply
     * as OutLineCourseInfo and sends no user token.
     */
    public static Call<String> queryStoreOfflineCourseList(String storeId, int pageIndex, int pageSize,
                                                               BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                               BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("page_index", pageIndex + "");
        map.put("page_size", pageSize + "");
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2MJHY";
        map.put("_sign", SignHelper.signText(sign));

        return HttpRequests.get(true, 2, OutLineCourseInfo.class,
                "storeofflinecourselist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 查询场馆线上课程列表
     *
     * @param storeId           场馆id
     */
    public static Call<String> queryStoreOnlineCourseList(String storeId, int pageIndex, int pageSize,
                                                              BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                              BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("page_index", pageIndex + "");
        map.put("page_size", pageSize + "");
        map.put("timestamp", SignHelper.buildToken());//时间戳
        // Each paged venue list except the offline-course list has its own suffix.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2ACOCL";
        map.put("_sign", SignHelper.signText(sign));
        // The reply is parsed as MainCourseBean, the same model class
        // OnlineCourseApi.queryOnlineCourseList uses.
        return HttpRequests.get(true, 2, MainCourseBean.class,
                "storeonlinecourselist", map,
                subscriberOnNext, subscriberOnError);
    }

}
