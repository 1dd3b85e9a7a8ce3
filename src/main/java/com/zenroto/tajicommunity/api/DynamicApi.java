/*
 * Wraps the server endpoints for dynamics: adding, commenting on, liking, reporting and deleting
 * them; fetching paged dynamic, comment and like lists, the unread count and report categories;
 * and four video calls. Every method builds a new HashMap from its String arguments and adds the
 * user token, which UserSessionUtils reads at call time. getReportClassList and createUploadVideo
 * are the two methods that skip the token. Each method then adds a timestamp from
 * SignHelper.buildToken and a _sign over the app's sign prefix plus a fixed suffix, and returns
 * the Call from HttpRequests.get or post. The class holds no state; whatever is shared lives in
 * the session store and in HttpRequests.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.UploadVideoInfo;
import com.zenroto.tajicommunity.model.VideoAddressInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsCommentInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicDetailsInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicReportClassInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpRequests;

import retrofit2.Call;

public class DynamicApi {

    /**
     * 发布动态
     */
    public static Call<String> addDynamic(String address_detail, String boxing_circle_id,
                                       String dynamic_address, String dynamic_content, String dynamic_type,
                                       String gallery_json, String key_id, String latitude, String longitude,
                                       String open_range, String video_cover_img, String video_url, String video_id,
                                       BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                       BiConsumer<Call<String>, Throwable> onFailure){
        // All thirteen arguments are copied in under their own snake_case keys, with no
        // validation, trimming or defaults, so null or empty strings become map values exactly as
        // given.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("address_detail",address_detail);
        parmsMap.put("boxing_circle_id",boxing_circle_id);
        parmsMap.put("dynamic_address",dynamic_address);
        parmsMap.put("dynamic_content",dynamic_content);
        parmsMap.put("dynamic_type",dynamic_type);
        parmsMap.put("gallery_json",gallery_json);
        parmsMap.put("key_id",key_id);
        // These coordinates come from the caller, whereas the list and detail methods read
        // user_lat and user_lng from the stored session, so a new dynamic can carry a location
        // other than the stored one.
        parmsMap.put("latitude",latitude);
        parmsMap.put("longitude",longitude);
        parmsMap.put("open_range",open_range);
        parmsMap.put("video_cover_img",video_cover_img);
        parmsMap.put("video_url",video_url);
        parmsMap.put("video_id",video_id);
        // The token is read when this line runs, so a login or logout that happens before the call
        // changes what this request sends.
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // The timestamp goes in before _sign, but the signed text below includes neither it nor
        // any other map value; HashMap keeps no insertion order either, so reordering these puts
        // changes nothing in the map.
        parmsMap.put("timestamp", SignHelper.buildToken());
        // The sign input is the app's sign prefix joined with a fixed suffix that most endpoints
        // set to their own value, so editing a suffix changes the _sign sent for that endpoint
        // only.
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AADI"));

        // Like every post call in this file, it passes 0 and a null model class; the two callbacks
        // are handed on untouched, and the returned Call is the caller's handle on the request.
        return HttpRequests.post(true, 0, null, "adddynamic", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 发布动态评论/回复
     */
    public static Call<String> addDynamicComment(String comment_content, String dynamic_id, String pcomment_id,
                                        String post_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // None of the three ids is checked or defaulted here; a null pcomment_id or post_id is
        // kept in the map as a null value.
        parmsMap.put("dynamic_id",dynamic_id);
        parmsMap.put("comment_content",comment_content);
        parmsMap.put("pcomment_id",pcomment_id);
        parmsMap.put("post_id",post_id);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AADCI"));

        return HttpRequests.post(true, 0, null, "adddynamiccomment", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 动态点赞
     */
    public static Call<String> addOrDelDynamicPraise(String dynamic_id, String mark_type,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                    BiConsumer<Call<String>, Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("dynamic_id",dynamic_id);
        // The endpoint name covers both adding and deleting, and mark_type is the only value
        // besides the id, so the caller's mark_type is all the request carries to tell the two
        // apart.
        parmsMap.put("mark_type",mark_type);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AAODDPRI"));

        return HttpRequests.post(true, 0, null, "addordeldynamicpraiserecord", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 增加举报
     */
    public static Call<String> addReport(String report_class_id, String report_content, String report_type,
                                                    String gallery_json, String key_id,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
            BiConsumer<Call<String>, Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("gallery_json",gallery_json);
        parmsMap.put("key_id",key_id);
        // The report keeps its class id, free text, type, target key_id and a single gallery_json
        // string as separate keys, all forwarded unchecked.
        parmsMap.put("report_class_id",report_class_id);
        parmsMap.put("report_content",report_content);
        parmsMap.put("report_type",report_type);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AARI"));

        return HttpRequests.post(true, 0, null, "/addreport", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 删除动态
     */
    public static Call<String> deleteDynamic(String dynamic_id, String mark, String video_id,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("dynamic_id",dynamic_id);
        // The parameter named mark goes out under the key mark_type, the same key that
        // addOrDelDynamicPraise and getDynamicList use.
        parmsMap.put("mark_type",mark);
        parmsMap.put("video_id",video_id);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADDI"));

        return HttpRequests.post(true, 0, null, "deldynamic", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 删除动态评论
     */
    public static Call<String> deleteDynamicComment(String comment_id,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // The comment id alone identifies the target; unlike addDynamicComment, no dynamic_id is
        // sent.
        parmsMap.put("comment_id",comment_id);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AADCI"));

        return HttpRequests.post(true, 0, null, "deldynamiccomment", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 动态评论列表
     */
    public static Call<String> getDynamicCommentList(String dynamic_id, String page_index, String page_size,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("dynamic_id",dynamic_id);
        // page_index and page_size are forwarded as strings with no range check or default, so a
        // null or out-of-range value reaches HttpRequests unchanged.
        parmsMap.put("page_index",page_index);
        parmsMap.put("page_size",page_size);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADCL"));

        // Like every method in these files whose name ends in List, this passes 2 with a model
        // class, here DynamicDetailsCommentInfo.
        return HttpRequests.get(true, 2, DynamicDetailsCommentInfo.class, "dynamiccommentlist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取动态详情
     */
    public static Call<String> getDynamicDetail(String dynamic_id,
                                        BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
                                                       Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("dynamic_id",dynamic_id);
        // user_lat and user_lng come from the position stored in the session and are read at call
        // time, not taken from the caller.
        parmsMap.put("user_lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        parmsMap.put("user_lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADI"));

        // Passes 1 with DynamicDetailsInfo, the pairing the single-item detail calls in these
        // files use.
        return HttpRequests.get(true, 1, DynamicDetailsInfo.class, "dynamicdetail", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 动态列表
     */
    public static Call<String> getDynamicList(String dynamic_class_id,String city_id,String boxing_circle_id,
                                             String class_id,String mark_type, String page_index, String page_size,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // The seven filter and paging values are always put, even when null, so dynamic_class_id
        // and class_id are both sent as separate keys on every request.
        parmsMap.put("city_id",city_id);
        parmsMap.put("class_id",class_id);
        parmsMap.put("boxing_circle_id",boxing_circle_id);
        parmsMap.put("mark_type",mark_type);
        parmsMap.put("page_index",page_index);
        parmsMap.put("page_size",page_size);
        parmsMap.put("dynamic_class_id",dynamic_class_id);
        parmsMap.put("user_lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        parmsMap.put("user_lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADL"));

        return HttpRequests.get(true, 2, DynamicInfo.class, "dynamiclist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取未读动态数
     */
    public static Call<String> getUnreadDynamicCount(BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // Takes no argument besides the callbacks; the session token is the only thing that
        // identifies whose count is asked for.
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADNNR"));

        // A GET that passes 0 and a null model class, a combination used elsewhere in this file
        // only by the post calls and submitTranscodeJobs.
        return HttpRequests.get(true, 0, null, "dynamicnumnotread", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取动态点赞列表
     */
    public static Call<String> getDynamicPraiseRecordList(String page_index, String page_size,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // Unlike getDynamicCommentList, no dynamic_id is sent, so the request is narrowed only by
        // the session token and the paging values.
        parmsMap.put("page_index",page_index);
        parmsMap.put("page_size",page_size);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADCL"));

        // Uses DynamicInfo as its model class, the same class getDynamicList and
        // getUserDynamicList pass.
        return HttpRequests.get(true, 2, DynamicInfo.class, "dynamicpraiserecordlist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取视频播放地址
     */

    public static Call<String> getPlayInfo(String videoId,
                                                           BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                           BiConsumer<Call<String>, Throwable> onFailure) {
        // getPlayInfo, refreshUploadVideo, createUploadVideo and submitTranscodeJobs pass false as
        // HttpRequests' first argument where every other call in these files passes true, and all
        // four sign with one shared suffix.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("video_id",videoId);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~fgfdgfd"));
        return HttpRequests.get(false, 1, VideoAddressInfo.class, "getplayinfo", parmsMap, onResponseResult, onFailure);

    }

    /**
     * 刷新上传凭证
     */
    public static Call<String> refreshUploadVideo(String videoId,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                    BiConsumer<Call<String>, Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // The video id is the only request value besides the token; this method and
        // createUploadVideo both name UploadVideoInfo as the model class.
        parmsMap.put("video_id",videoId);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~fgfdgfd"));
        return HttpRequests.get(false, 1, UploadVideoInfo.class, "refreshuploadvideo", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 举报类别列表
     */
    public static Call<String> getReportClassList(BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                 BiConsumer<Call<String>,
            Throwable> onFailure){
        // Sends no token, filter or paging values: only the signing pair.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ARCL"));

        return HttpRequests.get(true, 2, DynamicReportClassInfo.class, "reportclasslist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 创建上传凭证
     */
    public static Call<String> createUploadVideo(String filename, String title,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                BiConsumer<Call<String>, Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // The filename argument is sent under the key file_name; no session token is read, so in
        // this code the call does not depend on a logged-in user.
        parmsMap.put("file_name",filename);
        parmsMap.put("title",title);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~fgfdgfd"));
        return HttpRequests.get(false, 1, UploadVideoInfo.class, "createuploadvideo", parmsMap, onResponseResult, onFailure);

    }

    /**
     * 提交转码任务
     */
    public static Call<String> submitTranscodeJobs(String videoId, String videoType,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // video_type is forwarded unchecked, and the call names no model class for its result
        // because it passes 0 and null.
        parmsMap.put("video_id",videoId);
        parmsMap.put("video_type",videoType);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~fgfdgfd"));
        return HttpRequests.get(false, 0, null, "submittranscodejobs", parmsMap, onResponseResult, onFailure);

    }

    /**
     * 个人动态列表
     */
    public static Call<String> getUserDynamicList(String viewed_user_token, String page_index, String page_size,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        // viewed_user_token names whose dynamics are listed, while user_token below is always the
        // session user's own; both keys are sent on each request.
        parmsMap.put("viewed_user_token",viewed_user_token);
        parmsMap.put("page_index",page_index);
        parmsMap.put("page_size",page_size);
        parmsMap.put("user_lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        parmsMap.put("user_lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AUDL"));

        return HttpRequests.get(true, 2, DynamicInfo.class, "userdynamiclist", parmsMap, onResponseResult, onFailure);
    }

}
