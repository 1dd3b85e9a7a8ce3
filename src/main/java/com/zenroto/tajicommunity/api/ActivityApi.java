/*
 * Builds the request parameters for the activity endpoints and hands each request to HttpRequests,
 * one static method per endpoint with no state shared between calls. Every method fills a HashMap
 * with its own fields. It then adds the stored user token, a value from SignHelper.buildToken()
 * under timestamp, and a _sign computed from the app's sign prefix plus a fixed suffix. Finally it
 * passes the map, a model class or null, and the two callbacks to HttpRequests.get, post or put.
 * Results and failures reach the caller only through onNext and onError, and the returned Call is
 * whatever HttpRequests gives back.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.activity.ActivityApplyedInfo;
import com.zenroto.tajicommunity.model.activity.ActivityInfo;
import com.zenroto.tajicommunity.model.activity.ActivitySignUpInfo;
import com.zenroto.tajicommunity.model.activity.MyActivityDetailInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpRequests;
import retrofit2.Call;

/**
 * @Description: 活动列表接口
 */
public class ActivityApi {

    /**
     * 报名活动分页数据
     *
     * @param activityId 活动ID
     * @param onNext     网络请求成功回调
     * @param onError    网络请求失败回调
     * @return
     */
    public static Call<String> getActivityApplyPage(String activityId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Each call builds its own map, so concurrent requests share no parameter state; HashMap
        // does not keep the order of the puts below.
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        // The token is read from the stored session on every call, so a login or logout between
        // two calls changes what the next request carries.
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // The timestamp field carries whatever SignHelper.buildToken() returns at the moment of
        // the call; it is added before _sign is computed but is not part of the signed text.
        params.put("timestamp", SignHelper.buildToken());
        // The signed text is the app's sign prefix followed by this method's fixed suffix only;
        // activity_id, the token and the timestamp are not included, so changing any parameter
        // leaves _sign the same. All eight methods in this class use distinct suffixes.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~FSDK";
        params.put("_sign", SignHelper.signText(content));
        // Passes 1 as the second argument with ActivitySignUpInfo as the model; in this class the
        // paged lists pass 2, and the calls with no model class pass 0.
        return HttpRequests.get(true, 1, ActivitySignUpInfo.class, "activityapplypageinfo", params, onNext, onError);
    }

    /**
     * 活动详情
     *
     * @param activityId 活动Id
     * @param onNext     网络请求成功回调
     * @param onError    网络请求失败回调
     * @return
     */
    public static Call<String> getActivityInfo(String activityId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        // Latitude is read from getLatitude and longitude from getLongitude. The coach calls send
        // the same pair under user_lat and user_lng.
        params.put("latitude", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        params.put("longitude", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));

        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~BSDK";
        params.put("_sign", SignHelper.signText(content));
        // Shares the ActivityInfo model with getActivityList but passes 1 instead of 2 as the
        // second argument, and uses its own suffix and endpoint.
        return HttpRequests.get(true, 1, ActivityInfo.class, "activityinfo", params, onNext, onError);
    }

    /**
     * 活动列表
     *
     * @param pageIndex     页数
     * @param pageSize      每一页的条数
     * @param keywords      关键字
     * @param mark          标记
     * @param onNext        网络请求成功回调
     * @param onError       网络请求失败回调
     * @return
     */
    public static Call<String> getActivityList(String pageIndex, String pageSize, String keywords,
                                              String mark, BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Page values are strings forwarded unparsed, so the caller formats them; for the first
        // page of ten items it passes "1" and "10".
        Map<String, String> params = new HashMap<>();
        // A null keywords is stored as a null map value, which HashMap allows; how it goes out on
        // the wire is up to HttpRequests.
        params.put("keywords", keywords);
        params.put("latitude", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        params.put("longitude", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        params.put("mark", mark);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ASDK";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 2, ActivityInfo.class, "activitylist", params, onNext, onError);
    }


    /**
     * @param recordId 记录ID
     * @param onNext   网络请求成功回调
     * @param onError  网络请求失败回调
     * @return
     * @Description: 报名 详情
     */

    public static Call<String> getActivityApplyDetail(String recordId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Looks a request up by record_id rather than activity_id, the same key that the cancel
        // and delete calls below take.
        Map<String, String> params = new HashMap<>();
        params.put("record_id", recordId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ESDK";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 1, MyActivityDetailInfo.class, "activityapplydetailsinfo", params, onNext, onError);
    }

    /**
     * @param pageIndex 页数
     * @param pageSize  每一页的条数
     * @param mark      标记
     * @param onNext    网络请求成功回调
     * @param onError   网络请求失败回调
     * @return
     * @Description: 活动报名列表
     */

    public static Call<String> getActivityApplyList(String pageIndex, String pageSize, String mark, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Unlike getActivityList, no keywords or location are sent; besides mark and paging, the
        // request carries only the session token, timestamp and signature.
        Map<String, String> params = new HashMap<>();
        params.put("mark", mark);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~DSDK";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 2, ActivityApplyedInfo.class, "activityapplylist", params, onNext, onError);
    }

    /**
     * @param activityId   活动ID
     * @param applyContent 报名内容
     * @param onNext       网络请求成功回调
     * @param onError      网络请求失败回调
     * @return
     * @Description: 报名活动
     */

    public static Call<String> addActivityApply(String activityId, String applyContent, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        // applyContent is forwarded as given; this class neither checks nor encodes it.
        params.put("apply_content", applyContent);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~HSDK";
        params.put("_sign", SignHelper.signText(content));
        // The only call in this class sent with HttpRequests.put; cancel and delete use post. null
        // is passed as the model class together with 0.
        return HttpRequests.put(true, 0, null, "addactivityapply", params, onNext, onError);
    }

    /**
     * @param recordId 记录ID
     * @param onNext   网络请求成功回调
     * @param onError  网络请求失败回调
     * @return
     * @Description: 取消报名
     */

    public static Call<String> cancelActivityApply(String recordId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        // Only record_id identifies what is cancelled; the activity itself is not named in the
        // request.
        params.put("record_id", recordId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~KSDK";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.post(true, 0, null, "cancelactivityapply", params, onNext, onError);
    }

    /**
     * @param recordId 记录ID
     * @param onNext   网络请求成功回调
     * @param onError  网络请求失败回调
     * @return
     * @Description: 删除记录
     */

    public static Call<String> deleteActivityApply(String recordId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("record_id", recordId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~LSDK";
        params.put("_sign", SignHelper.signText(content));
        // Same parameters as cancelActivityApply; only the suffix and the endpoint name differ.
        return HttpRequests.post(true, 0, null, "deleteactivityapply", params, onNext, onError);
    }
}
