/*
 * Builds signed GET requests for notice detail and notice list, and for region search and region
 * lookup. Each static method fills a HashMap with query parameters and adds a timestamp from
 * SignHelper.buildToken(). It also adds a _sign made by SignHelper.signText from the app's sign
 * prefix plus a fixed suffix. It then passes the map, an endpoint name, a response model class and
 * the caller's success and error callbacks to HttpRequests and returns the Retrofit Call it gets
 * back. The methods share no state and can be called in any order.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.utils.HHSoftNetReqUtilsFixed;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.CityInfo;
import com.zenroto.tajicommunity.model.CitySelectInfo;
import com.zenroto.tajicommunity.model.main.NoticeInfo;

import net.rentarex.HttpRequests;
import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class NoticeRegionApi {
    /**
     * 查询公告详情
     */
    public static Call<String> queryNoticeDetail(String noticeId, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                     BiConsumer<Call<String>, Throwable> subscriberOnError) {
        // HashMap accepts null values, so a null noticeId is stored as null and handed on; what
        // happens to it then depends on HttpRequests.
        Map<String, String> map = new HashMap<>();
        map.put("notice_id", noticeId);
        map.put("timestamp", SignHelper.buildToken());//时间戳
        // The signed text is only the app sign prefix plus this fixed suffix, so _sign is the same
        // for every notice detail call in the same app context, whatever noticeId or timestamp is
        // sent.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NID";
        map.put("_sign", SignHelper.signText(sign));
        // Passes 1 with NoticeInfo here, while queryNoticeList passes 2 with the same model class;
        // the Call is returned so the caller can keep or cancel it.
        return HttpRequests.get(true, 1, NoticeInfo.class,
                "noticdetail", map,
                subscriberOnNext, subscriberOnError);
    }
    /**
     * 查询公告列表
     */
    public static Call<String> queryNoticeList(String pageIndex, String pageSize,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                   BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NIL";
        map.put("_sign", SignHelper.signText(sign));
        return HttpRequests.get(true, 2, NoticeInfo.class,
                "noticelist", map,
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 城市搜索列表
     *
     * @param regionName        地区名称
     */
    public static Call<String> queryRegionalList(String regionName, BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                             BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("region_name", regionName);
        map.put("timestamp", SignHelper.buildToken());//时间戳
        // The suffix is the same as in queryRegionList, so both region methods send an identical
        // _sign for the same app context.
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~RL";
        map.put("_sign", SignHelper.signText(sign));
        // Unlike the notice methods, this calls the general HttpRequests.request with false,
        // explicit GET and MULTIPART types, and a new empty LinkedHashMap for its extra map
        // argument.
        return HttpRequests.request(false, HHSoftNetReqUtilsFixed.RequestType.GET, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, 1,
                CitySelectInfo.class,
                "regionalllist", map, new LinkedHashMap<>(),
                subscriberOnNext, subscriberOnError);
    }

    /**
     * 地区列表
     *
     * @param layerId           层级
     * @param parentId          父级id
     */
    public static Call<String> queryRegionList(String layerId, String parentId,
                                                     BiConsumer<Call<String>, HHSoftBaseResponse> subscriberOnNext,
                                                     BiConsumer<Call<String>, Throwable> subscriberOnError) {
        Map<String, String> map = new HashMap<>();
        map.put("layer_id", layerId);
        map.put("parent_id", parentId);
        map.put("timestamp", SignHelper.buildToken());//时间戳
        String sign = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~RL";
        map.put("_sign", SignHelper.signText(sign));
        // Has the same shape as the call in queryRegionalList, but passes 2 instead of 1, CityInfo
        // instead of CitySelectInfo, and the regionlist endpoint.
        return HttpRequests.request(false, HHSoftNetReqUtilsFixed.RequestType.GET, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, 2,
                CityInfo.class,
                "regionlist", map, new LinkedHashMap<>(),
                subscriberOnNext, subscriberOnError);
    }
}
