/*
 * Builds signed parameter maps for the advert list and home-module endpoints and passes them to
 * HttpRequests.get, returning the Retrofit Call so the caller can keep or cancel it. Both methods
 * add a timestamp from SignHelper.buildToken and a _sign built from the app's sign prefix joined
 * to a fixed per-endpoint suffix, so the signed text includes none of the request values. Neither
 * method reads a session token, and both pass the callbacks through unchanged.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.main.AdvertInfo;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpRequests;

import retrofit2.Call;

public class AdvertApi {

    /**
     * 获取广告列表
     */
    public static Call<String> getAdvertList(String moduleId,
                                          BiConsumer<Call<String>,HHSoftBaseResponse> onResponseResult,
                                          BiConsumer<Call<String>,
                                                  Throwable> onFailure){
        // A new map is made for each call, so concurrent requests share no parameters; a null
        // moduleId is stored as a null value, which HashMap allows.
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("module_id",moduleId);

        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~EDGNB"));

        return HttpRequests.get(true, 2, AdvertInfo.class, "advertlist", parmsMap, onResponseResult, onFailure);
    }


    /**
     * 获取首页模块
     */
    public static Call<String> getHomepageModule( BiConsumer<Call<String>, HHSoftBaseResponse> onResponseResult,
                                                 BiConsumer<Call<String>,
                                                         Throwable> onFailure){
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("timestamp", SignHelper.buildToken());
        parmsMap.put("_sign", SignHelper.signText(com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~KPL"));

        // Sends only the signing pair, with 0 and a null model class where getAdvertList passes 2
        // and AdvertInfo.class.
        return HttpRequests.get(true, 0, null, "homepagemoule", parmsMap, onResponseResult, onFailure);
    }
}
