/*
 * Wraps the relationship, blacklist and message endpoints as static request builders, each
 * returning the Retrofit Call that HttpRequests creates. Each method fills a new HashMap with its
 * own fields, and most add the logged-in user's session token. It then adds the
 * SignHelper.buildToken() value as timestamp and stores as _sign the signature of the app's sign
 * prefix plus "2~" plus a short endpoint code. Most lists and lookups use get with a model class;
 * the apply count uses post instead. State changes use post, and the two create-style calls,
 * sending an apply and adding a block, use put.
 */
package com.zenroto.tajicommunity.api;

import android.content.Context;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.main.BlackListBean;
import com.zenroto.tajicommunity.model.main.InteractiveMsgQuanBean;
import com.zenroto.tajicommunity.model.main.MainRelationShipBean;
import com.zenroto.tajicommunity.model.main.MyIntiateRelationShipBean;
import com.zenroto.tajicommunity.model.main.RelationShipReplyBean;
import com.zenroto.tajicommunity.model.main.SearchedUserInfoBean;
import com.zenroto.tajicommunity.model.main.SystemMsgQuanBean;
import com.zenroto.tajicommunity.model.main.UserRelationShipTypeBean;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Has no fields; every call builds its own map, and the only shared inputs are the application
 * context and the values read through UserSessionUtils.
 */
public class RelationApi {

    //解除绑定
    public static Call<String> unbindRelation(String relation_id,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                    BiConsumer<Call<String>, Throwable> failureListener) {
        // The application context is used so callers pass no Context; it supplies the sign prefix
        // and the session token.
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("relation_id", relation_id);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // "FSGH" is shared by unbindRelation, editRelationOrderWeight, agreeRelationApply and
        // getRelationApplyCount. Because the signed text contains no parameters, these four sign
        // exactly the same text for a given prefix.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "FSGH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "unbindrelation", map, requestListener, failureListener);
    }

    //发送关系申请
    public static Call<String> sendRelationApply(String relation_type_id, String relation_user_token, String second_relation_type_id,
                                                BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // Two relation type ids are sent, relation_type_id and second_relation_type_id, together
        // with the other user's token as relation_user_token. The sender is identified by the
        // session token added below, not by a parameter.
        map.put("relation_type_id", relation_type_id);
        map.put("relation_user_token", relation_user_token);
        map.put("second_relation_type_id", second_relation_type_id);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // "KSGH" is also used by refuseRelationApply.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "KSGH");
        map.put("_sign", signtrue);
        // Sent with put, as addBlack is, rather than the post that the other state changes in this
        // class use.
        return HttpRequests.put(true, 0, null, "sendrelationapply", map, requestListener, failureListener);
    }

    //编辑关系排序权重
    public static Call<String> editRelationOrderWeight(String order_weight, String relation_id,
                                                      BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                      BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // The weight is passed through as a string; it is not parsed or range-checked here, so a
        // non-numeric value reaches the request unchanged.
        map.put("order_weight", order_weight);
        map.put("relation_id", relation_id);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "FSGH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "editrelationorderweight", map, requestListener, failureListener);
    }

    //关系申请
    public static Call<String> agreeRelationApply(String recordId,
                                                 BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                 BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // The recordId parameter is stored under record_id, the same key refuseRelationApply uses,
        // so one record id can drive either an agree or a refuse.
        map.put("record_id", recordId);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "FSGH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "agreerelationapply", map, requestListener, failureListener);
    }

    //拒绝关系申请
    public static Call<String> refuseRelationApply(String recordId, String refusedReason,
                                                  BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                  BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("record_id", recordId);
        // The reason is stored as given; an empty or null reason is not rejected before the
        // request is built.
        map.put("refused_reason", refusedReason);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "KSGH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "refuserelationapply", map, requestListener, failureListener);
    }

    //搜索用户信息
    public static Call<String> searchUserInfo(String keywords,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                             BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // keywords is the only search input, and no session token is added, so the lookup does not
        // depend on who is logged in.
        map.put("keywords", keywords);
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "GSGH");
        map.put("_sign", signtrue);
        // Parsed into SearchedUserInfoBean with the integer 1, the same value the two message list
        // calls below pass.
        return HttpRequests.get(true, 1, SearchedUserInfoBean.class, "getuserinfobyteloruseraccountid", map, requestListener, failureListener);
    }

    //获取交互信息
    public static Call<String> getInteractMsgList(String page_index, String page_size,
                                                 BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                 BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // Paging values arrive as strings and are passed on untouched; which index counts as the
        // first page is left to the caller.
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "GSDK");
        map.put("_sign", signtrue);
        return HttpRequests.get(true, 1, InteractiveMsgQuanBean.class, "interactmsglist", map, requestListener, failureListener);
    }

    //获取收到的关系申请
    public static Call<String> getReceivedRelationApplyList(String page_index, String page_size,
                                                           BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                           BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // "ASGH" is shared with getUserRelationApplySendList.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASGH");
        map.put("_sign", signtrue);
        // Parsed into RelationShipReplyBean with the integer 2, as the other relation and
        // blacklist lists are.
        return HttpRequests.get(true, 2, RelationShipReplyBean.class, "receivedrelationapplylist", map, requestListener, failureListener);
    }

    //统计关系申请数量
    public static Call<String> getRelationApplyCount(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // Only the session token, timestamp and signature are sent.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "FSGH");
        map.put("_sign", signtrue);
        // Although this only counts applications, it is a post with no model class rather than a
        // get.
        return HttpRequests.post(true, 0, null, "relationapplycount", map, requestListener, failureListener);
    }

    //移除黑名单
    public static Call<String> removeBlack(String shield_id,
                                          BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                          BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // The block is identified by shield_id, a different key from the shield_user_token that
        // addBlack sends, so the value from one call cannot simply be reused for the other.
        map.put("shield_id", shield_id);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASEH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "removeblack", map, requestListener, failureListener);
    }

    //删除交互信息
    public static Call<String> deleteInteractMsg(String record_ids,
                                                BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // record_ids holds several ids in one string, passed as given. Only the ids, timestamp and
        // signature are sent; no session token is added here.
        map.put("record_ids", record_ids);
        map.put("timestamp", SignHelper.buildToken());
        // "ASDJ" is shared with deleteSystemMsg.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASDJ");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "deleteinteractmsg", map, requestListener, failureListener);
    }

    //删除系统消息
    public static Call<String> deleteSystemMsg(String relation_ids,
                                              BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                              BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // Uses relation_ids, matching the relation_id key that updateSystemMsgState sends for a
        // single system message.
        map.put("relation_ids", relation_ids);
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASDJ");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "deletesystemmsg", map, requestListener, failureListener);
    }

    //未读消息数量
    public static Call<String> getUnreadMsgCount(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // Uses its own code "ASDM".
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASDM");
        map.put("_sign", signtrue);
        // The only get in this class that passes the integer 0 and a null model class, the shape
        // the post calls use.
        return HttpRequests.get(true, 0, null, "unreadmsgcount", map, requestListener, failureListener);
    }

    //更改交互信息状态
    public static Call<String> updateInteractMsgState(String record_id,
                                                     BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                     BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // Interactive messages are keyed by record_id here and by record_ids in deleteInteractMsg;
        // system messages use relation_id and relation_ids in the same way.
        map.put("record_id", record_id);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // "ASBH" is shared with updateSystemMsgState.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASBH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "updateinteractmsgstate", map, requestListener, failureListener);
    }

    //更改系统消息状态
    public static Call<String> updateSystemMsgState(String relation_id,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                   BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("relation_id", relation_id);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASBH");
        map.put("_sign", signtrue);
        return HttpRequests.post(true, 0, null, "updatesystemmsgstate", map, requestListener, failureListener);
    }

    //获取用户黑名单
    public static Call<String> getUserBlackList(String page_index, String page_size,
                                               BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                               BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // "ASCH" is used only by this call.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASCH");
        map.put("_sign", signtrue);
        // Parsed into BlackListBean with the integer 2, like the other paged lists.
        return HttpRequests.get(true, 2, BlackListBean.class, "userblacklist", map, requestListener, failureListener);
    }

    //添加黑名单
    public static Call<String> addBlack(String shield_user_token,
                                       BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                       BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // The token of the user to block is sent as shield_user_token, and the blocker comes from
        // the session token below.
        map.put("shield_user_token", shield_user_token);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASDH");
        map.put("_sign", signtrue);
        return HttpRequests.put(true, 0, null, "addblack", map, requestListener, failureListener);
    }

    //获取用户关系列表
    public static Call<String> getUserRelationList(String page_index, String page_size, String user_token,
                                                 BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                 BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        // The caller supplies user_token instead of the session value being read, so the list
        // follows whichever token is passed; this is the only method here that takes the token as
        // a parameter.
        map.put("user_token", user_token);
        map.put("timestamp", SignHelper.buildToken());
        // "BSGH" is also used by CoachStoreApi.getStoreClassList and getStoreServiceList.
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "BSGH");
        map.put("_sign", signtrue);
        return HttpRequests.get(true, 2, MainRelationShipBean.class, "userrelationlist", map, requestListener, failureListener);
    }

    //获取用户发出的关系
    public static Call<String> getUserRelationApplySendList(String page_index, String page_size,
                                                           BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                                           BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASGH");
        map.put("_sign", signtrue);
        // Parsed into MyIntiateRelationShipBean with the integer 2.
        return HttpRequests.get(true, 2, MyIntiateRelationShipBean.class, "userrelationapplysendlist", map, requestListener, failureListener);
    }

    //获取系统消息
    public static Call<String> getSystemMsgList(String page_index, String page_size,
                                               BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
                                               BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("user_token", UserSessionUtils.getUserToken(context));
        map.put("timestamp", SignHelper.buildToken());
        // Uses its own code "ASDK".
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "ASDK");
        map.put("_sign", signtrue);
        // Passes the integer 1, as getInteractMsgList does, while the other paged lists in this
        // class pass 2.
        return HttpRequests.get(true, 1, SystemMsgQuanBean.class, "systemmsglist", map, requestListener, failureListener);
    }

    //获取用户关系类型列表
    public static Call<String> getUserRelationTypeList(
            BiConsumer<Call<String>, HHSoftBaseResponse> requestListener,
            BiConsumer<Call<String>, Throwable> failureListener) {
        Context context = HuahanApplication.getAppContext();
        Map<String, String> map = new HashMap<>();
        // No session token is sent, so the type list is requested the same way whether or not a
        // user is logged in.
        map.put("timestamp", SignHelper.buildToken());
        String signtrue = SignHelper.signText(AppInfoUtils.getSignPrefix(context) + "2~" + "HSGH");
        map.put("_sign", signtrue);
        // Parsed into UserRelationShipTypeBean with the integer 2.
        return HttpRequests.get(true, 2, UserRelationShipTypeBean.class, "userrelationtypelist", map, requestListener, failureListener);
    }

}
