/*
 * Builds signed requests for the music endpoints: paged lists, the class list, detail, the user's
 * own music and collecting. Each method puts the stored user token and the SignHelper.buildToken()
 * value in a new map. It signs the sign prefix plus "2" plus a suffix and passes the map with an
 * endpoint name to HttpRequests. The list calls pass 2 with MusicInfo or MusicTypeInfo, the detail
 * call passes 1 with MusicDetailInfo and the collect call passes 0 with null. Only collectMusic
 * puts a request value, music_id, into the signed text.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.music.MusicDetailInfo;
import com.zenroto.tajicommunity.model.music.MusicInfo;
import com.zenroto.tajicommunity.model.music.MusicTypeInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;
import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 音乐相关接口
 */
public class MusicApi {

    /**
     * 获取音乐列表信息
     *
     * @param keyWords         关键词
     * @param musicClassId     分类
     * @param pageIndex        页码
     * @param pageSize        每页数量
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getMusicList(String keyWords, String musicClassId, String pageIndex, String pageSize, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        // key_words and music_class_id are put in the map as given; HashMap keeps null values, so
        // a filter the caller leaves null reaches HttpRequests as a null entry.
        Map<String, String> param = new HashMap<>();
        param.put("key_words", keyWords);
        param.put("music_class_id", musicClassId);
        param.put("page_index", pageIndex);
        param.put("page_size", pageSize);
        // The extra parentheses around getAppContext() change nothing; getUserToken is called
        // again on every request.
        param.put("user_token", UserSessionUtils.getUserToken((HuahanApplication.getAppContext())));
        param.put("timestamp", SignHelper.buildToken());
        // None of the four list arguments is signed, so every page of every search carries the
        // same "_sign" text built from "~KJL".
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~KJL"));
        // This list call passes false as its first argument, while getUserMusicInfo and
        // getMusicClassList pass true.
        return HttpRequests.get(false, 2, MusicInfo.class, "musiclist", param, successListener, errorListener);
    }

    /**
     * 获取音乐类型列表
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getMusicClassList(BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // The class list takes no input of its own; only the user token, the buildToken value and
        // a fixed signature are sent.
        param.put("user_token", UserSessionUtils.getUserToken((HuahanApplication.getAppContext())));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~MCLM"));
        return HttpRequests.get(true, 2, MusicTypeInfo.class, "musicclasslist", param, successListener, errorListener);
    }

    /**
     * 获取音乐详情
     * @param musicId
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getMusicDetail(String musicId, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("music_id", musicId);
        param.put("user_token", UserSessionUtils.getUserToken((HuahanApplication.getAppContext())));
        param.put("timestamp", SignHelper.buildToken());
        // getMusicDetail and getUserMusicInfo share the "~UMIL" suffix, so their signed text is
        // identical and does not depend on musicId.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~UMIL"));
        return HttpRequests.get(true, 1, MusicDetailInfo.class, "musicdetail", param, successListener, errorListener);
    }

    /**
     * 获取用户音乐信息
     *
     * @param page_index     页码
     * @param page_size     每页数量
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> getUserMusicInfo(String page_index, String page_size, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // Paging values are strings put as-is; for example page_index "1" and page_size "20" are
        // not parsed or range-checked here.
        param.put("page_index", page_index);
        param.put("page_size", page_size);
        param.put("user_token", UserSessionUtils.getUserToken((HuahanApplication.getAppContext())));
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~UMIL"));
        return HttpRequests.get(true, 2, MusicInfo.class, "usermusicinfo", param, successListener, errorListener);
    }

    /**
     * 音乐收藏或取消收藏
     * @param music_id
     * @param mark
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> collectMusic(String music_id, String mark, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        param.put("music_id", music_id);
        param.put("mark", mark);
        param.put("user_token", UserSessionUtils.getUserToken((HuahanApplication.getAppContext())));
        param.put("timestamp", SignHelper.buildToken());
        // With music_id "15" the signed text is prefix + "2" + "15" + "~MCOL", that is prefix +
        // "215~MCOL"; mark is sent but not signed, so collecting and uncollecting the same music
        // sign the same text.
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + music_id + "~MCOL"));
        // Passes 0 with a null model class, as collecting returns no parsed model here.
        return HttpRequests.post(true, 0, null, "musiccollect", param, successListener, errorListener);
    }
}
