/*
 * Sends API requests through a request builder and turns each JSON reply into a base response
 * object for the caller's success callback. The get, post and put helpers and postFixed all use a
 * multipart body and hand off to request or requestFixed. requestFixed differs in attaching a file
 * list and leaving out the user token header. Both route failures to a handler that, on an HTTP
 * 401, asks for a re-login and then rebuilds the same request once, with the headers read again.
 * Any other failure, and any failure of that replay, goes to the caller's failure callback.
 */
package net.rentarex;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenvirix.model.HHSoftResponseListJson;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.utils.HHSoftNetReqUtilsFixed;
import com.zenroto.tajicommunity.utils.RequestBuilder;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import io.reactivex.functions.BiConsumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.HttpException;

public class HttpRequests {

    /**
     * Sends a GET with a multipart body type, no non-string parameters and the user token header;
     * request describes the parsing and the 401 replay.
     */
    public static Call<String> get(boolean isToken, final int resultType, final Class objClass, String url, Map<String, String> params,
                                   BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                   BiConsumer<Call<String>, Throwable> failureCallBack) {

        return request(isToken, HHSoftNetReqUtilsFixed.RequestType.GET, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, resultType, objClass, url, params, null, successCallBack, failureCallBack);
    }

    /**
     * Differs from get only in using POST.
     */
    public static Call<String> post(boolean isToken, final int resultType, final Class objClass, String url, Map<String, String> params,
                                    BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                    final BiConsumer<Call<String>, Throwable> failureCallBack) {
        return request(isToken, HHSoftNetReqUtilsFixed.RequestType.POST, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, resultType, objClass, url, params, null, successCallBack, failureCallBack);
    }

    /**
     * Differs from get only in using PUT.
     */
    public static Call<String> put(boolean isToken, final int resultType, final Class objClass, String url, Map<String, String> params,
                                   BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                   BiConsumer<Call<String>, Throwable> failureCallBack) {
        return request(isToken, HHSoftNetReqUtilsFixed.RequestType.PUT, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, resultType, objClass, url, params, null, successCallBack, failureCallBack);
    }

    /**
     * Multipart POST that also hands imgList to the builder as its file list. It goes through
     * requestFixed, so no user token header is sent, neither here nor on a replay.
     */
    public static Call<String> postFixed(boolean isToken, final int resultType, final Class objClass, String url, Map<String, String> params,
                                         LinkedHashMap<String, String> noStringParam, List<String> imgList,
                                         BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        return requestFixed(isToken, HHSoftNetReqUtilsFixed.RequestType.POST, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, resultType, objClass, url, params, noStringParam, imgList, successCallBack, failureCallBack);
    }

    /**
     * The headers a request sends, read afresh on each call so a retry after re-login carries the
     * new access token: the app version, platform "2", the user token when asked for and stored,
     * and the bearer token when isToken.
     */
    private static Map<String, String> headers(boolean isToken, boolean withUserToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("v", AppInfoUtils.getVersionName(HuahanApplication.getAppContext()));
        headers.put("platform", "2");
        String userToken = UserSessionUtils.getUserToken(HuahanApplication.getAppContext());
        // request and handleFailure pass true here; requestFixed and handleFailureFixed pass
        // false.
        if (withUserToken && !TextUtils.isEmpty(userToken)) {
            headers.put("user_token", userToken);
        }
        if (isToken) {
            // Unlike the user token, this header is added whenever isToken is set, without
            // checking what the stored access token holds.
            headers.put("Authorization", "Bearer " + UserSessionUtils.getAccessToken(HuahanApplication.getAppContext()));
        }
        return headers;
    }

    /**
     * Builds and starts one request and returns the builder's Call for it. The success lambda
     * parses the reply before the caller sees it. The failure lambda logs the error and defers to
     * handleFailure, passing along every input so that a 401 can be replayed. A replay runs under
     * a different Call than the one returned here.
     */
    public static Call<String> request(final boolean isToken, final HHSoftNetReqUtilsFixed.RequestType requestType, final HHSoftNetReqUtilsFixed.RequestBodyType requestBodyType,
                                       final int resultType, final Class objClass, final String url, final Map<String, String> params,
                                       LinkedHashMap<String, String> noStringParam,
                                       final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, final BiConsumer<Call<String>, Throwable> failureCallBack) {
        RequestBuilder builder = new RequestBuilder();
        builder.baseUrl("http://appapi.example/");
        builder.url(url);
        builder.requestType(requestType);
        builder.requestBodyType(requestBodyType);
        builder.headers(headers(isToken, true));
        builder.params(params);
        builder.noStringParams(noStringParam);
        // parseResponse is what invokes successCallBack. A reply that is not a JSON object throws
        // from this lambda and never reaches the caller's success callback.
        builder.successCallBack((call, response) -> parseResponse(call, response, resultType, objClass, successCallBack));
        builder.failureCallBack((call, t) -> {
            Log.i("HHSoftNetworkUtils", "networkRequest: error==" + t.getMessage());
            Log.i("HHSoftNetworkUtils", "networkRequest:error== " + t.getLocalizedMessage());
            handleFailure(requestType, requestBodyType, isToken, resultType, objClass, "http://appapi.example/", url, params, noStringParam, call, t, successCallBack, failureCallBack);
        });
        return builder.request();
    }

    /**
     * Same as request, plus the file list. The user token header is left out both here and in the
     * replay built by handleFailureFixed, and failures skip the logging that request adds.
     */
    public static Call<String> requestFixed(final boolean isToken, final HHSoftNetReqUtilsFixed.RequestType requestType, final HHSoftNetReqUtilsFixed.RequestBodyType requestBodyType,
                                            final int resultType, final Class objClass, final String url, final Map<String, String> params,
                                            LinkedHashMap<String, String> noStringParam,
                                            List<String> imgList, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                            final BiConsumer<Call<String>, Throwable> failureCallBack) {
        RequestBuilder builder = new RequestBuilder();
        builder.baseUrl("http://appapi.example/");
        builder.url(url);
        builder.requestType(requestType);
        builder.requestBodyType(requestBodyType);
        builder.headers(headers(isToken, false));
        builder.params(params);
        builder.noStringParams(noStringParam);
        builder.fileList(imgList);
        builder.successCallBack((call, response) -> parseResponse(call, response, resultType, objClass, successCallBack));
        builder.failureCallBack((call, t) -> handleFailureFixed(requestType, requestBodyType, isToken, resultType, objClass, "http://appapi.example/", url, params, noStringParam, imgList, call, t, successCallBack, failureCallBack));
        return builder.request();
    }

    /**
     * Failure path for requestFixed. An HTTP 401 triggers a re-login and then one replay with the
     * same URL, parameters, file list and callbacks. A failed re-login, any other status code and
     * non-HTTP errors such as I/O failures all reach failureCallBack without change. With a null
     * failureCallBack, these failures are not reported to the caller.
     */
    public static void handleFailureFixed(final HHSoftNetReqUtilsFixed.RequestType requestType, final HHSoftNetReqUtilsFixed.RequestBodyType requestBodyType, final boolean isToken, final int resultType, final Class objClass, final String baseUrl, final String url, final Map<String, String> params, LinkedHashMap<String, String> noStringParam, List<String> imgList, Call<String> call, final Throwable t, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, final BiConsumer<Call<String>, Throwable> failureCallBack) throws Exception {
        Log.i("HHSoftNetworkUtils", "failureCallBack: ");
        if (t instanceof HttpException) {
            // On 401 the login is refreshed and the request is sent once more
            if (401 == ((HttpException) t).response().code()) {
                UserApi.reLogin((refreshCall, refreshResponse) -> {
                    RequestBuilder builder = new RequestBuilder();
                    builder.baseUrl(baseUrl);
                    builder.url(url);
                    builder.requestType(requestType);
                    builder.requestBodyType(requestBodyType);
                    builder.headers(headers(isToken, false));
                    builder.params(params);
                    builder.noStringParams(noStringParam);
                    builder.fileList(imgList);
                    builder.successCallBack((reCall, reResponse) -> parseResponse(reCall, reResponse, resultType, objClass, successCallBack));
                    // Replay failures go straight to failureCallBack rather than back into this
                    // handler, so a second 401 does not start another re-login.
                    builder.failureCallBack((reCall, reThrowable) -> {
                        if (failureCallBack != null) {
                            failureCallBack.accept(reCall, reThrowable);
                        }
                    });
                    builder.request();
                }, (throwable, throwable2) -> {
                    if (failureCallBack != null) {
                        failureCallBack.accept(throwable, throwable2);
                    }
                });
            } else {
                if (failureCallBack != null) {
                    failureCallBack.accept(call, t);
                }
            }
        } else {
            if (failureCallBack != null) {
                failureCallBack.accept(call, t);
            }
        }
    }

    /**
     * Same flow as handleFailureFixed for requests without files, except that the replay keeps the
     * user token header.
     */
    public static void handleFailure(final HHSoftNetReqUtilsFixed.RequestType requestType, final HHSoftNetReqUtilsFixed.RequestBodyType requestBodyType,
                                     final boolean isToken, final int resultType, final Class objClass, final String baseUrl, final String url,
                                     final Map<String, String> params, LinkedHashMap<String, String> noStringParam, Call<String> call,
                                     final Throwable t, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                     final BiConsumer<Call<String>, Throwable> failureCallBack) throws Exception {
        if (t instanceof HttpException) {
            // On 401 the login is refreshed and the request is sent once more
            if (401 == ((HttpException) t).response().code()) {
                UserApi.reLogin((refreshCall, refreshResponse) -> {
                    RequestBuilder builder = new RequestBuilder();
                    builder.baseUrl(baseUrl);
                    builder.url(url);
                    builder.requestType(requestType);
                    builder.requestBodyType(requestBodyType);
                    builder.headers(headers(isToken, true));
                    builder.params(params);
                    builder.noStringParams(noStringParam);
                    builder.successCallBack((reCall, reResponse) -> parseResponse(reCall, reResponse, resultType, objClass, successCallBack));
                    // Reporting directly here, not through handleFailure, limits each original
                    // request to one replay.
                    builder.failureCallBack((reCall, reThrowable) -> {
                        if (failureCallBack != null) {
                            failureCallBack.accept(reCall, reThrowable);
                        }
                    });
                    builder.request();
                }, (throwable, throwable2) -> {
                    if (failureCallBack != null) {
                        failureCallBack.accept(throwable, throwable2);
                    }
                });
            } else {
                if (failureCallBack != null) {
                    failureCallBack.accept(call, t);
                }
            }
        } else {
            if (failureCallBack != null) {
                failureCallBack.accept(call, t);
            }
        }
    }

    /**
     * Parses the raw reply into the base response and passes it to successCallBack. This happens
     * for every reply that parses as a JSON object, whatever its code, so callers must check code
     * themselves. Through the opt getters, a missing code reads as 0 and a missing message as an
     * empty string.
     */
    private static void parseResponse(Call<String> call, String response, int resultType, Class objClass, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack) throws Exception {
        HHSoftBaseResponse hhSoftBaseResponse = new HHSoftBaseResponse();
        JSONObject object = new JSONObject(response);

        hhSoftBaseResponse.code = object.optInt("code");
        // Code 102 carries a list of messages in "result", joined with commas
        if (102 == hhSoftBaseResponse.code) {
            JSONArray result = object.optJSONArray("result");
            // For result [{"message":"a"},{"message":"b"}], the loop builds "a,b," and the
            // trailing comma is then dropped, giving "a,b". An absent or empty array falls back to
            // the top-level message.
            if (result != null && result.length() != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < result.length(); i++) {
                    stringBuilder.append(result.optJSONObject(i).optString("message"));
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() != 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                hhSoftBaseResponse.message = stringBuilder.toString();
            } else {
                hhSoftBaseResponse.message = object.optString("message");
            }
        } else {
            hhSoftBaseResponse.message = object.optString("message");
        }
        // result always holds the raw text of the "result" field, or an empty string if the field
        // is absent. object is filled only for resultType 1 or 2, and only on the codes checked
        // below.
        hhSoftBaseResponse.result = object.optString("result");
        // resultType 1 parses a single object, 2 parses a list
        if (1 == resultType) {
            hhSoftBaseResponse.result = object.optString("result");
            if (100 == hhSoftBaseResponse.code) {
                Gson gson = new Gson();
                hhSoftBaseResponse.object = gson.fromJson(hhSoftBaseResponse.result, objClass);
            }
        } else if (2 == resultType) {
            hhSoftBaseResponse.result = object.optString("result");
            if (100 == hhSoftBaseResponse.code) {
                Gson gson = new Gson();

                // The list path parses the whole reply, not the result text, into the list wrapper
                // typed with objClass. This makes Gson build elements of that class instead of
                // generic maps, and object then takes the wrapper's result list.
                HHSoftResponseListJson temp = gson.fromJson(response,
                        parameterize(HHSoftResponseListJson.class, objClass));
                hhSoftBaseResponse.object = temp.result;
            } else if (101 == hhSoftBaseResponse.code) {
                // Code 101 on a list request yields an empty list rather than leaving object
                // unset, so list callers can treat it as "no data".
                hhSoftBaseResponse.object = new ArrayList<>();
            }
        }
        successCallBack.accept(call, hhSoftBaseResponse);
    }

    /**
     * Builds a runtime ParameterizedType so Gson can be handed a generic type despite erasure. For
     * example, parameterize(Wrapper.class, Item.class) stands for Wrapper<Item>. The owner type is
     * null, which fits a top-level raw type, and the typeArguments array is returned as given.
     */
    static ParameterizedType parameterize(final Class rawType, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
