/*
 * Wraps the encyclopedias and news-information endpoints: comments, view counts, favourites,
 * categories, details and paged lists. Each of the thirteen methods builds a new HashMap from its
 * String arguments and adds a timestamp from SignHelper.buildToken. It also adds a _sign over the
 * app's sign prefix plus a fixed per-endpoint suffix, then returns the Call from HttpRequests. The
 * two comment methods use put, the view and favourite methods use post, and the other seven use
 * get. Only the comment, favourite and detail methods read the session user token.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.taijihome.NewCommentInfo;
import com.zenroto.tajicommunity.model.taijihome.NewDetailInfo;
import com.zenroto.tajicommunity.model.taijihome.NewTypeInfo;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;
import com.zenroto.tajicommunity.model.taijihome.TaiJiHomeTypeBean;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsBean;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpRequests;

import retrofit2.Call;

public class NewsApi {

    /**
     * 问答评论/回复
     */
    public static Call<String> addEncyclopediasComment(String encyclopediasId, String commentContent,  BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                      BiConsumer<Call<String>, Throwable> onFailure){

        // Nothing is checked, so an empty or null commentContent is put into the map unchanged.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("encyclopedias_id",encyclopediasId);
        parmsMap.put("comment_content",commentContent);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AEC"));

      // Uses HttpRequests.put, as addNewsComment does, rather than the post that this file's other
      // write calls use.
      return HttpRequests.put(true,0,null, "addencyclopediascomment", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 资讯评论/回复
     */
    public static Call<String> addNewsComment(String informationId, String commentContent, BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                          BiConsumer<Call<String>, Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("information_id",informationId);
        parmsMap.put("comment_content",commentContent);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ANIC"));

        return HttpRequests.put(true,0,null, "addnewsinformationcomment", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 增加问答浏览量
     */
    public static Call<String> editEncyclopediasView( String encyclopediasId, BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                 BiConsumer<Call<String>, Throwable> onFailure){

        // The view-count calls send no user token, so as written they do not depend on a logged-in
        // session.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("encyclopedias_id",encyclopediasId);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~EEV"));

        return HttpRequests.post(true,0,null, "editencyclopediasview", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 增加资讯浏览量
     */
    public static Call<String> editNewsView( String informationId, BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                     BiConsumer<Call<String>, Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("information_id",informationId);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ENIV"));

        return HttpRequests.post(true,0,null, "editnewsinformationview", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取问答类别列表
     */
    public static Call<String> getEncyclopediasClassList( BiConsumer<Call<String>,
            HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        // The category lists, here and in getNewsClassList, take no filter and send only the
        // signing pair.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ECL"));

        return HttpRequests.get(true,2,TaiJiHomeTypeBean.class, "encyclopediasclasslist", parmsMap, onResponseResult, onFailure);
    }


    /**
     * 获取问答详情
     */
    public static Call<String> getEncyclopediasDetail(String encyclopediasId, BiConsumer<Call<String>,
            HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("encyclopedias_id",encyclopediasId);
        // The token goes out with the detail request but not with getEncyclopediasList, so only
        // the detail call carries the session user.
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ED"));

        // Passes 1 with TaiJiNewsInfo, while getEncyclopediasList passes 2 with TaiJiNewsBean, so
        // detail and list results name different model classes.
        return HttpRequests.get(true,1,TaiJiNewsInfo.class, "encyclopediasdetail", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取问答列表
     */
    public static Call<String> getEncyclopediasList(String pageIndex, String pageSize,
                                                   String encyclopediasClassId, String keyWords, String markType,
                                            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                            BiConsumer<Call<String>, Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        // All five query values are put even when null or empty, so an unused filter such as
        // key_words still appears as a map entry.
        parmsMap.put("encyclopedias_class_id",encyclopediasClassId);
        parmsMap.put("key_words",keyWords);
        parmsMap.put("mark_type",markType);
        parmsMap.put("page_index",pageIndex);
        parmsMap.put("page_size",pageSize);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~EL"));

        return HttpRequests.get(true,2,TaiJiNewsBean.class, "encyclopediaslist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 问答收藏/取消收藏
     */
    public static Call<String> collectEncyclopedias(String encyclopediasId, String mark,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("encyclopedias_id",encyclopediasId);
        // The flag goes out under the key mark, not the mark_type key the list methods use, and it
        // is the only value besides the id, so it alone tells the request which action is meant.
        parmsMap.put("mark",mark);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~EC"));

        // Posts with 0 and a null class, like the view-count calls, so no model class is named for
        // the result.
        return HttpRequests.post(true,0,null, "encyclopediascollect", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取资讯类别
     */

    public static Call<String> getNewsClassList( BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                BiConsumer<Call<String>, Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NICI"));

        return HttpRequests.get(true,2,NewTypeInfo.class, "newsinformationclasslist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 资讯收藏/取消收藏
     */
    public static Call<String> collectNews(String informationId, String mark,
                                                BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("information_id",informationId);
        // Same shape as collectEncyclopedias, keyed by information_id instead, with the flag again
        // sent under mark.
        parmsMap.put("mark",mark);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NIC"));

        return HttpRequests.post(true,0,null, "newsinformationcollect", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取资讯评论列表
     */
    public static Call<String> getNewsCommentList(String informationId, String pageIndex, String pageSize,
                                                 BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        // The comment list is fetched without a user token, unlike getNewsDetail, so the request
        // is the same for every session.
        parmsMap.put("information_id",informationId);
        parmsMap.put("page_index",pageIndex);
        parmsMap.put("page_size",pageSize);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NICI"));

        // Passes 2 with NewCommentInfo, the same pairing as the other List methods.
        return HttpRequests.get(true,2,NewCommentInfo.class, "newsinformationcommentlist", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取资讯详情
     */
    public static Call<String> getNewsDetail(String informationId, BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("information_id",informationId);
        parmsMap.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NID"));

        // Passes 1 with NewDetailInfo, the same single-item pairing getEncyclopediasDetail uses
        // with its own model.
        return HttpRequests.get(true,1, NewDetailInfo.class, "newsinformationdetail", parmsMap, onResponseResult, onFailure);
    }

    /**
     * 获取资讯列表
     */
    public static Call<String> getNewsList(String informationClassId, String keyWords, String markType,
                                          String pageIndex, String pageSize,
            BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult, BiConsumer<Call<String>,
            Throwable> onFailure){

        Map<String, String> parmsMap = new HashMap<>();
        // Mirrors getEncyclopediasList, with information_class_id in place of
        // encyclopedias_class_id; no value has a default here, and unlike the detail call no token
        // is sent.
        parmsMap.put("information_class_id",informationClassId);
        parmsMap.put("key_words",keyWords);
        parmsMap.put("mark_type",markType);
        parmsMap.put("page_index",pageIndex);
        parmsMap.put("page_size",pageSize);
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NII"));

        // Parses into NewsInfo with 2, matching the other List methods, and hands both callbacks
        // on untouched.
        return HttpRequests.get(true,2,NewsInfo.class, "newsinformationlist", parmsMap, onResponseResult, onFailure);
    }
}
