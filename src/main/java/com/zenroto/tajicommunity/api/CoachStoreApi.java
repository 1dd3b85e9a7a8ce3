/*
 * Builds the signed parameter maps for the venue (store) and coach endpoints and hands each one to
 * HttpRequests, returning the Retrofit Call it creates. Each method runs the same steps in the
 * same order. It takes the application context and fills a fresh HashMap with the caller's fields,
 * plus the session user_token where needed. It then adds the SignHelper.buildToken() value as
 * timestamp, and signs the app's sign prefix joined to "2~" and a short per-endpoint code, storing
 * the result as _sign. Reads use get with a model class; writes use post with null; results reach
 * callers only through the two BiConsumer listeners.
 */
package com.zenroto.tajicommunity.api;

import android.content.Context;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.coach.CoachRuZhuInfo;
import com.zenroto.tajicommunity.model.coach.CoachSubjectTypeInfo;
import com.zenroto.tajicommunity.model.store.StoreRuZhuInfo;
import com.zenroto.tajicommunity.model.store.StoreServiceTypeInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Has only static methods and no fields, so callers need no instance and nothing is held between
 * calls.
 */
public class CoachStoreApi {

    //获取场馆类型
    public static Call<String> getStoreClassList(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        // The application context is used instead of a caller's context, so these methods take no
        // Context parameter; it feeds both the sign prefix lookup and the session reads.
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", SignHelper.buildToken());
        // The signed text is built only from the sign prefix, the fixed "2~" and the code, never
        // from map values, so the signature does not change with the parameters. The code "BSGH"
        // is also used by getStoreServiceList and RelationApi.getUserRelationList.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "BSGH");
        map.put("_sign", signtrue);
        // StoreTypeInfo.class is passed so the response can be parsed into that model; the integer
        // 2 is the same one getStoreServiceList and getSubjectList pass, while the detail calls
        // pass 1.
        return HttpRequests.get(true, 2, StoreTypeInfo.class, "storeclasslist", map, requestListener, failureListener);

    }

    //获取场内提供服务列表
    public static Call<String> getStoreServiceList(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "BSGH");
        map.put("_sign", signtrue);
        return HttpRequests.get(true, 2, StoreServiceTypeInfo.class, "storeservicelist", map, requestListener, failureListener);
    }

    //新增或编辑场馆
    public static Call<String> addOrEditStore(String address_detail, String address_name, String business_time, String contacts,
                                             String contain_num, String provinceId, String cityId, String distId, String join_type,
                                             String service_ids, String store_areas,
                                             String store_class_ids, String store_desc, String store_lat, String store_lng,
                                             String store_logo, String store_name, String tel_phone, String gallery_json, String gallery_qualifications_json,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                             BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // The parameter order differs from the key order. provinceId, cityId and distId are sent
        // as province_id, city_id and district_id, and both gallery JSON strings sit near the end
        // of the parameter list. Every argument is stored as given; nothing is checked or trimmed
        // here.
        map.put("address_detail", address_detail);
        map.put("address_name", address_name);
        map.put("business_time", business_time);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", distId);
        map.put("contacts", contacts);
        map.put("contain_num", contain_num);
        map.put("gallery_json", gallery_json);
        map.put("gallery_qualifications_json", gallery_qualifications_json);
        map.put("join_type", join_type);
        map.put("service_ids", service_ids);
        map.put("store_areas", store_areas);
        map.put("store_class_ids", store_class_ids);
        map.put("store_desc", store_desc);
        map.put("store_lat", store_lat);
        map.put("store_lng", store_lng);
        map.put("store_logo", store_logo);
        map.put("store_name", store_name);
        map.put("tel_phone", tel_phone);
        // The token is read from session storage at call time, so the request carries whichever
        // user is logged in when the method runs.
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "AAOESI");
        map.put("_sign", signtrue);
        // Posted with the integer 0 and a null model class, the same shape addOrEditCoach uses, so
        // no typed model is supplied for parsing.
        return HttpRequests.post(true, 0, null, "addoreditstore", map, requestListener, failureListener);
    }

    //查询场馆的详情
    public static Call<String> getStoreDetail(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // The session token is the only identifying value sent; no store id is passed in.
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASD");
        map.put("_sign", signtrue);
        return HttpRequests.get(true, 1, StoreRuZhuInfo.class, "storedetail", map, requestListener, failureListener);
    }

    //授课科目列表
    public static Call<String> getSubjectList(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", SignHelper.buildToken());
        // Uses its own code "ACSL"; the endpoint path below is passed exactly as spelled.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ACSL");
        map.put("_sign", signtrue);
        return HttpRequests.get(true, 2, CoachSubjectTypeInfo.class, "subjecalllist", map, requestListener, failureListener);
    }

    //查询教练的详情
    public static Call<String> getCoachDetail(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // Latitude and longitude are taken from session storage, not from a location request in
        // this method, and are sent as strings beside the token.
        map.put("user_lat", UserSessionUtils.getLatitude(context));
        map.put("user_lng", UserSessionUtils.getLongitude(context));
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ACD");
        map.put("_sign", signtrue);
        return HttpRequests.get(true, 1, CoachRuZhuInfo.class, "coachdetail", map, requestListener, failureListener);
    }

    //新增或编辑教练
    public static Call<String> addOrEditCoach(String back_id_card, String front_id_card, String coach_introduce, String coach_label,
                                             String coach_name, String coach_tel, String gallery_json, String store_ids,
                                             String subject_ids, BiConsumer<Call<String>,
                                     HHSoftBaseResponse> requestListener,
                                     BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // back_id_card is the first parameter and front_id_card the second, so swapping the two
        // arguments would send each value under the other key.
        map.put("back_id_card", back_id_card);
        map.put("coach_introduce", coach_introduce);
        map.put("coach_label", coach_label);
        map.put("coach_name", coach_name);
        map.put("coach_tel", coach_tel);
        map.put("front_id_card", front_id_card);
        map.put("gallery_json", gallery_json);
        map.put("store_ids", store_ids);
        map.put("subject_ids", subject_ids);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "KOLY");
        map.put("_sign", signtrue);
        // Same request shape as addOrEditStore: post, integer 0, no model class.
        return HttpRequests.post(true, 0, null, "addoreditcoach", map, requestListener, failureListener);
    }

}
