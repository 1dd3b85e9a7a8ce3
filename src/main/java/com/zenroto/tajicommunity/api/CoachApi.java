/*
 * Wraps the coach and user-home endpoints as static methods that each fill a new parameter map and
 * pass it to HttpRequests, with no state kept between calls. The shared steps are adding the
 * stored user token, a value from SignHelper.buildToken() under timestamp, and a _sign built from
 * the app's sign prefix and a fixed suffix. getCoachList alone folds a parameter, markType, into
 * the signed text, and getUserAlbumGalleryList and getCoachClassList send no user token. Reads use
 * get with a model class, and the two edits use post with 0 and null; results reach the caller
 * only through onNext and onError.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.coach.CoachBelongStoreInfo;
import com.zenroto.tajicommunity.model.coach.CoachCardInfo;
import com.zenroto.tajicommunity.model.coach.CoachDetailInfo;
import com.zenroto.tajicommunity.model.coach.CoachInfo;
import com.zenroto.tajicommunity.model.coach.CoachOnlineCourseInfo;
import com.zenroto.tajicommunity.model.coach.CoachOutlineCourseInfo;
import com.zenroto.tajicommunity.model.coach.CoachTypeInfo;
import com.zenroto.tajicommunity.model.coach.UserAlbumDetailInfo;
import com.zenroto.tajicommunity.model.coach.UserAlbumGalleyInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpRequests;
import retrofit2.Call;

/**
 * @Description: 教练列表接口
 */
public class CoachApi {

    /**
     * 教练列表
     *
     * @param classId   分类ID
     * @param keyWords  关键词
     * @param markType  标记类型，同时参与签名
     * @param pageIndex 页数
     * @param pageSize  每一页的条数
     * @param onNext    网络请求成功回调
     * @param onError   网络请求失败回调
     * @return
     */
    public static Call<String> getCoachList(String classId, String keyWords, String markType, String pageIndex, String pageSize, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // classId, keyWords and the paging values are forwarded as given; HashMap takes null
        // values, so a null class id is stored rather than rejected.
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("key_words", keyWords);
        // mark_type goes into the map and also into the signed text below, so both come from the
        // same argument and cannot drift apart.
        params.put("mark_type", markType);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // Unlike every other method in these API classes, the signed text includes a parameter:
        // markType sits between the 2 and the suffix. With markType "1" the text is the prefix
        // plus "21~ACL"; with a null markType, Java string concatenation yields the prefix plus
        // "2null~ACL".
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + markType + "~ACL";
        params.put("_sign", SignHelper.signText(content));
        // The endpoint name is passed exactly as written, with its mixed case, as is
        // coachstoreList below.
        return HttpRequests.get(true, 2, CoachInfo.class, "coachList", params, onNext, onError);
    }

    /**
     * 获取用户首页教练线下课
     *
     * @param pageIndex       页数
     * @param pageSize        每一页的条数
     * @param viewedUserToken 被查看用户的登录凭证
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getCoachOfflineCourseList(String pageIndex, String pageSize, String viewedUserToken, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Page values are forwarded as strings without checks; for example, the first page of 15
        // rows is "1" and "15".
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // viewed_user_token carries the token of the user whose home page is shown; the viewer's
        // own token goes under user_token.
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // getCoachOnlineCourseList signs with this same suffix, so the offline and online calls
        // produce identical signed text.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ACOCL";
        params.put("_sign", SignHelper.signText(content));
        // Same parameters and second argument as the online list; only the model class and
        // endpoint name tell them apart.
        return HttpRequests.get(true, 2, CoachOutlineCourseInfo.class, "coachofflinecourselist", params, onNext, onError);
    }

    /**
     * 获取用户首页教练线上课
     *
     * @param pageIndex       页数
     * @param pageSize        每一页的条数
     * @param viewedUserToken 被查看用户的登录凭证
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getCoachOnlineCourseList(String pageIndex, String pageSize, String viewedUserToken, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Identical parameter set to the offline list: paging plus viewed_user_token.
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ACOCL";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 2, CoachOnlineCourseInfo.class, "coachonlinecourselist", params, onNext, onError);
    }

    /**
     * 获取用户首页教练所属门店
     *
     * @param pageIndex       页数
     * @param pageSize        每一页的条数
     * @param viewedUserToken 被查看用户的登录凭证
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getCoachStoreList(String pageIndex, String pageSize, String viewedUserToken, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // Of the paged lists in this class, only this one sends the viewer's location, as user_lat
        // and user_lng.
        params.put("user_lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        params.put("user_lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // This value and the _sign below are computed afresh on each call.
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ACSL";
        params.put("_sign", SignHelper.signText(content));
        // Returns CoachBelongStoreInfo with 2 as the second argument, like the course lists above.
        return HttpRequests.get(true, 2, CoachBelongStoreInfo.class, "coachstoreList", params, onNext, onError);
    }

    /**
     * 编辑用户首页背景图片
     *
     * @param backgroundImg 背景图片
     * @param onNext        网络请求成功回调
     * @param onError       网络请求失败回调
     * @return
     */
    public static Call<String> editUserHomeBackgroundImg(String backgroundImg, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Takes only the image string; the edit is tied to a user only through the stored
        // user_token.
        Map<String, String> params = new HashMap<>();
        // backgroundImg is sent as a plain string; this call uploads nothing itself.
        params.put("background_img", backgroundImg);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~HGFDS";
        params.put("_sign", SignHelper.signText(content));
        // A write with no model class, so 0 and null are passed and the outcome is seen only
        // through the callbacks.
        return HttpRequests.post(true, 0, null, "edituserhomebackgroundimg", params, onNext, onError);
    }

    /**
     * 编辑用户关注详情
     *
     * @param followUserToken 关注用户的登录凭证
     * @param markType        标记类型
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> editUserFollowInfo(String followUserToken, String markType, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // follow_user_token names the other user and user_token the session owner; mark_type is
        // forwarded without checks.
        Map<String, String> params = new HashMap<>();
        params.put("follow_user_token", followUserToken);
        params.put("mark_type", markType);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // Like the other edit here, the signed text is fixed, so the followed token and mark type
        // are not covered by _sign.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AEUFI";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.post(true, 0, null, "edituserfollowinfo", params, onNext, onError);
    }

    /**
     * 获取用户相册
     *
     * @param pageIndex       页数
     * @param pageSize        每一页的条数
     * @param viewedUserToken 被查看用户的登录凭证
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getUserAlbumList(String pageIndex, String pageSize, String viewedUserToken, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AUAL";
        params.put("_sign", SignHelper.signText(content));
        // Uses UserAlbumDetailInfo with 1 as the second argument, even though page_index and
        // page_size are sent.
        return HttpRequests.get(true, 1, UserAlbumDetailInfo.class, "useralbumlist", params, onNext, onError);
    }

    /**
     * 获取用户相册画廊列表
     *
     * @param albumId  相册ID
     * @param onNext   网络请求成功回调
     * @param onError  网络请求失败回调
     * @return
     */
    public static Call<String> getUserAlbumGalleryList(String albumId, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Only album_id, the timestamp and _sign are sent; no user_token is added, so the request
        // does not depend on a stored session.
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AUAGL";
        params.put("_sign", SignHelper.signText(content));
        // Returns UserAlbumGalleyInfo with 2, although the method takes no paging arguments.
        return HttpRequests.get(true, 2, UserAlbumGalleyInfo.class, "useralbumgallerylist", params, onNext, onError);
    }

    /**
     * 获取用户首页基本信息
     *
     * @param viewedUserToken 被查看用户的登录凭证
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getUserHomeDetail(String viewedUserToken, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // The viewer's location is sent with the home detail, under user_lat and user_lng.
        Map<String, String> params = new HashMap<>();
        params.put("user_lat", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        params.put("user_lng", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AUHD";
        params.put("_sign", SignHelper.signText(content));
        // Passes 1 with CoachDetailInfo; getUserHomeCardDetail below takes the same viewed token,
        // sends no location and uses CoachCardInfo.
        return HttpRequests.get(true, 1, CoachDetailInfo.class, "userhomedetail", params, onNext, onError);
    }

    /**
     * 查看用户主页卡片信息
     *
     * @param viewedUserToken 被查看用户的登录凭证
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getUserHomeCardDetail(String viewedUserToken, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Only the two tokens are sent besides the signing fields.
        Map<String, String> params = new HashMap<>();
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AUHCD";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 1, CoachCardInfo.class, "userhomecarddetail", params, onNext, onError);
    }

    /**
     * 获取教练分类表
     *
     * @param onNext  网络请求成功回调
     * @param onError 网络请求失败回调
     * @return
     */
    public static Call<String> getCoachClassList(BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Sends only timestamp and _sign; like getUserAlbumGalleryList, it adds no user_token and
        // takes no caller arguments.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ACCL";
        params.put("_sign", SignHelper.signText(content));
        // Returns CoachTypeInfo with 2, though the call has no paging parameters.
        return HttpRequests.get(true, 2, CoachTypeInfo.class, "coachclasslist", params, onNext, onError);
    }
}
