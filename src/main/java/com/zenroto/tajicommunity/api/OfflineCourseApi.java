/*
 * Builds signed requests for offline courses: hot search words, categories, course lists, the home
 * page, detail, search, comments and collecting. It also covers the order steps of adding,
 * listing, viewing, cancelling, confirming, confirming a void, commenting and deleting. Every
 * method fills a new HashMap, adds the SignHelper.buildToken() value and a "_sign" from
 * SignHelper.signText, then returns the Call from HttpRequests.get for reads or post for changes.
 * Unlike the other API classes, most signed texts put request values such as page and page_size, a
 * course id or an order id between the "2" and the suffix. User token, city id, latitude and
 * longitude are read from UserSessionUtils when each call is made.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.HotSearchInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCommentInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseDetailInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineHomeInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineTypeInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderDetailInfo2;
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;
import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 功能：线下课程接口类
 */
public class OfflineCourseApi {

    /**
     * 热搜词
     *
     * @param search_type
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getHotSearchWordsList(String search_type, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // search_type is both sent and signed: with search_type "1" the signed text is prefix +
        // "2" + "1" + "~TREQ"; no user token is sent.
        param.put("search_type", search_type);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + search_type + "~TREQ"));
        return HttpRequests.get(false, 2, HotSearchInfo.class, "gethotsearchwordslist", param, successListener, errorListener);
    }

    /**
     * 获取课程评论列表
     *
     * @param offline_course_id
     * @param page
     * @param page_size
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCourseAllCommentList(String offline_course_id, String page, String page_size, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_id", offline_course_id);
        param.put("page", page);
        param.put("page_size", page_size);
        param.put("timestamp", SignHelper.buildToken());
        // Only paging is signed and offline_course_id is not; with page "1" and page_size "10" the
        // signed text is prefix + "2110~KHRE".
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + page + page_size + "~KHRE"));
        return HttpRequests.get(true, 2, OutLineCommentInfo.class, "getofflinecourseallcommentlist", param, successListener, errorListener);
    }

    /**
     * 获取线下课程分类列表
     *
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCourseCategoryList(BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("timestamp", SignHelper.buildToken());
        // The category list takes no input, so its signed text is fixed; the "~GTEQ" suffix is
        // also used by cancelOfflineCourseOrder.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~GTEQ"));
        return HttpRequests.get(true, 2, OutLineTypeInfo.class, "getofflinecoursecategorylist", param, successListener, errorListener);
    }

    /**
     * 获取线下课程订单列表
     *
     * @param offline_order_type_code
     * @param page
     * @param page_size
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCourseOrderList(String offline_order_type_code, String page, String page_size, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // The order type code is sent under the key "mark", not under its own name, and is left
        // out of the signed text, which holds only page and page_size.
        param.put("mark", offline_order_type_code);
        param.put("page", page);
        param.put("page_size", page_size);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + page + page_size + "~FROH"));
        return HttpRequests.get(true, 2, OutlineCourseOrderInfo.class, "getofflinecourseorderlist", param, successListener, errorListener);
    }

    /**
     * 获取线下课程列表
     *
     * @param offline_class_id
     * @param page
     * @param page_size
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCoursesByCategoryList(String offline_class_id, String page, String page_size, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // city_id is not a parameter; the list follows the city stored in UserSessionUtils at call
        // time, and the city is not signed.
        param.put("city_id", UserSessionUtils.getCityId(HuahanApplication.getAppContext()));
        param.put("offline_class_id", offline_class_id);
        param.put("page", page);
        param.put("page_size", page_size);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + page + page_size + "~GPIT"));
        return HttpRequests.get(true, 2, OutLineCourseInfo.class, "getofflinecoursesbycategorylist", param, successListener, errorListener);
    }

    /**
     * 线下课程首页
     *
     * @param page
     * @param page_size
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCoursesIndex(String page, String page_size, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // city_id is read once into a local because it is used twice, in the map and in the signed
        // text, which keeps both equal.
        String city_id = UserSessionUtils.getCityId(HuahanApplication.getAppContext());
        param.put("city_id", city_id);
        param.put("page", page);
        param.put("page_size", page_size);
        param.put("timestamp", SignHelper.buildToken());
        // With city_id "3", page "1" and page_size "10" the signed text is prefix + "2" + "3" +
        // "1" + "10" + "~LHVF", that is prefix + "23110~LHVF"; this is the only signature in the
        // file that includes the city.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + city_id + page + page_size + "~LHVF"));
        return HttpRequests.get(true, 1, OutLineHomeInfo.class, "getofflinecoursesindex", param, successListener, errorListener);
    }

    /**
     * 获取线下课程详情
     *
     * @param offline_course_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCoursesInfo(String offline_course_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_id", offline_course_id);
        // lat, lng and the user token come from the stored session and are sent unsigned; only
        // offline_course_id enters the signed text.
        param.put("lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        param.put("lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_id + "~GPUR"));
        return HttpRequests.get(true, 1, OutLineCourseDetailInfo.class, "getofflinecoursesinfo", param, successListener, errorListener);
    }

    /**
     * 获取线下课程订单详情
     *
     * @param offline_course_order_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getOfflineCoursesOrderInfo(String offline_course_order_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_order_id", offline_course_order_id);
        param.put("lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        param.put("lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        // Order detail reuses the "~GPUR" suffix of getOfflineCoursesInfo, so a course id and an
        // order id with the same value give the same signed text.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_order_id + "~GPUR"));
        return HttpRequests.get(true, 1, OutlineCourseOrderDetailInfo2.class, "getofflinecoursesorderinfo", param, successListener, errorListener);
    }

    /**
     * 获取线下课程搜索结果列表
     *
     * @param key_words
     * @param page
     * @param page_size
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> searchOfflineCourses(String key_words, String page, String page_size, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // Search has the same shape as the category list: city from the session, key_words sent
        // but not signed, and only page and page_size in the signed text.
        param.put("city_id", UserSessionUtils.getCityId(HuahanApplication.getAppContext()));
        param.put("key_words", key_words);
        param.put("page", page);
        param.put("page_size", page_size);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + page + page_size + "~MJHY"));
        return HttpRequests.get(true, 2, OutLineCourseInfo.class, "getofflinecoursessearchresultlist", param, successListener, errorListener);
    }


    /**
     * 线下课程  收藏或取消收藏
     *
     * @param offline_course_id
     * @param mark
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> collectOrCancelOfflineCourse(String offline_course_id, String mark, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_id", offline_course_id);
        // mark selects between collecting and cancelling and is not signed; with offline_course_id
        // "8" the signed text is prefix + "2" + "8" + "LJYR".
        param.put("mark", mark);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_id + "LJYR"));
        return HttpRequests.post(true, 0, null, "offlinecoursescollectorcancelcollect", param, successListener, errorListener);
    }

    /**
     * 线下课程订单操作 取消
     *
     * @param offline_course_order_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> cancelOfflineCourseOrder(String offline_course_order_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // Each order operation below sends the order id and the stored user token and signs only
        // the order id with its own suffix; cancel shares "~GTEQ" with the category list.
        param.put("offline_course_order_id", offline_course_order_id);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_order_id + "~GTEQ"));
        return HttpRequests.post(true, 0, null, "offlinecoursesusercancelorderoperate", param, successListener, errorListener);
    }

    /**
     * 线下课程订单操作 评论
     *
     * @param offline_course_order_id
     * @param comment_content
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> commentOfflineCourseOrder(String offline_course_order_id, String comment_content, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_order_id", offline_course_order_id);
        // comment_content is sent but not signed; the "~MBCX" suffix is shared with
        // confirmVoidOfflineCourseOrder, so for one order id both operations sign the same text
        // and differ in endpoint and content.
        param.put("comment_content", comment_content);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_order_id + "~MBCX"));
        return HttpRequests.post(true, 0, null, "offlinecoursesusercommentorderoperate", param, successListener, errorListener);
    }

    /**
     * 线下课程订单操作 确认订单
     *
     * @param offline_course_order_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> confirmOfflineCourseOrder(String offline_course_order_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_order_id", offline_course_order_id);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        // Confirming an order signs the order id with "~MHFD", a suffix used by no other method
        // here.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_order_id + "~MHFD"));
        return HttpRequests.post(true, 0, null, "offlinecoursesuserconfirmorderoperate", param, successListener, errorListener);
    }

    /**
     * 线下课程订单操作 确认退单
     *
     * @param offline_course_order_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> confirmVoidOfflineCourseOrder(String offline_course_order_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_order_id", offline_course_order_id);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        // Confirming a void uses the same suffix as commenting, so only the endpoint name tells
        // the two requests apart.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_order_id + "~MBCX"));
        return HttpRequests.post(true, 0, null, "offlinecoursesuserconfirmvoidorderoperate", param, successListener, errorListener);
    }

    /**
     * 线下课程订单操作 删除订单
     *
     * @param offline_course_order_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> deleteOfflineCourseOrder(String offline_course_order_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_order_id", offline_course_order_id);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        // Deleting signs the order id with "~LJGR" and, like the other order operations, passes 0
        // with a null model class.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_order_id + "~LJGR"));
        return HttpRequests.post(true, 0, null, "offlinecoursesuserdeleteorderoperate", param, successListener, errorListener);
    }

    /**
     * 添加线下课程订单
     * @param offline_course_id
     * @param buy_course_price
     * @param contact_name
     * @param contact_tel
     * @param coupon_id
     * @param order_type
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> addOfflineCourseOrder(String offline_course_id, String buy_course_price, String contact_name, String contact_tel, String coupon_id, String order_type, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        // Of the six values the caller gives, only offline_course_id and order_type are signed.
        // With id "8" and order_type "1" the text is prefix + "281~KHRE". Price, contact fields
        // and coupon_id are put unchecked, and a null coupon_id stays a null entry.
        Map<String, String> param = new HashMap<>();
        param.put("offline_course_id", offline_course_id);
        param.put("buy_course_price", buy_course_price);
        param.put("contact_name", contact_name);
        param.put("contact_tel", contact_tel);
        param.put("coupon_id", coupon_id);
        param.put("order_type", order_type);
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + offline_course_id + order_type + "~KHRE"));
        // This is the only post in the file that passes a model class, OfflineCourseOrderInfo with
        // 1; that class comes from the adapter package and is not the OutlineCourseOrderInfo used
        // by the order list.
        return HttpRequests.post(true, 1, OfflineCourseOrderInfo.class, "addofflinecoursesorder", param, successListener, errorListener);
    }
}
