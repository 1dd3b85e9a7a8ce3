/*
 * Collects the options of one HTTP call through void setters, which must all be called before
 * request(); url must be non-null by then. request() creates a Retrofit service for the base URL,
 * copies headers and params without null entries, picks a query or multipart call by method, and
 * enqueues it. The reply comes back on whatever thread Retrofit uses and is posted to the main
 * looper. deliver then chooses the success or failure callback, and an exception in the success
 * callback is rerouted to the failure callback.
 */
package com.zenroto.tajicommunity.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvirix.hhsoftsdkkit.http.RetrofitClient;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Sends one request and hands the reply body (or the failure, an HttpException for a non-2xx status) to the
 * callbacks on the main thread. GET and DELETE send the params as a query; POST and PUT send a multipart body
 * with the params, the named files of noStringParams (name to path) and the files of fileList (every caller
 * asks for MULTIPART).
 */
public class RequestBuilder {
    /**
     * Passed to RetrofitClient to create the service; relative url paths resolve against it.
     */
    private String baseUrl;
    private String url;
    /**
     * GET unless requestType is called; the default branch of the switch sends GET.
     */
    private HHSoftNetReqUtilsFixed.RequestType requestType = HHSoftNetReqUtilsFixed.RequestType.GET;
    private HHSoftNetReqUtilsFixed.RequestBodyType requestBodyType = HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART;
    private Map<String, String> headers;
    private Map<String, String> params;
    /**
     * Keys are form part names and values are file paths; the LinkedHashMap keeps the parts in
     * insertion order.
     */
    private LinkedHashMap<String, String> noStringParams;
    /**
     * File paths, each sent as a part named "file"; null entries are skipped.
     */
    private List<String> fileList;
    /**
     * Called on the main thread with the call and the reply body.
     */
    private BiConsumer<Call<String>, String> successCallBack;
    private BiConsumer<Call<String>, Throwable> failureCallBack;

    interface Service {
        @GET
        Call<String> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

        @DELETE
        Call<String> delete(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

        @POST
        Call<String> post(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @PUT
        Call<String> put(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * Each setter stores its value until request() reads it; they return void, so calls can't be
     * chained.
     */
    public void baseUrl(String baseUrl) { this.baseUrl = baseUrl; }

    public void url(String url) { this.url = url; }

    public void requestType(HHSoftNetReqUtilsFixed.RequestType requestType) { this.requestType = requestType; }

    public void requestBodyType(HHSoftNetReqUtilsFixed.RequestBodyType requestBodyType) { this.requestBodyType = requestBodyType; }

    public void headers(Map<String, String> headers) { this.headers = headers; }

    public void params(Map<String, String> params) { this.params = params; }

    public void noStringParams(LinkedHashMap<String, String> noStringParams) { this.noStringParams = noStringParams; }

    public void fileList(List<String> fileList) { this.fileList = fileList; }

    public void successCallBack(BiConsumer<Call<String>, String> successCallBack) { this.successCallBack = successCallBack; }

    public void failureCallBack(BiConsumer<Call<String>, Throwable> failureCallBack) { this.failureCallBack = failureCallBack; }

    /**
     * Options are read when request() runs, so changing them afterwards does not affect a call
     * already sent.
     */
    public Call<String> request() {
        Service service = RetrofitClient.getInstance().create(baseUrl, Service.class);
        // Copies drop null keys and values, which Retrofit's @HeaderMap and @QueryMap reject with
        // an exception.
        Map<String, String> head = withoutNulls(headers);
        Map<String, String> values = withoutNulls(params);
        // Retrofit resolves @Url like a link, so a leading slash would replace the base URL's
        // path. Stripping it keeps that path: base path "api/" with url "/user/login" gives
        // "api/user/login", not "/user/login".
        String path = url.startsWith("/") ? url.substring(1) : url;
        Call<String> call;
        switch (requestType) {
            case POST:
                // POST and PUT both get the same multipart body, built from the values and the
                // file fields.
                call = service.post(path, head, body(values));
                break;
            case PUT:
                call = service.put(path, head, body(values));
                break;
            case DELETE:
                call = service.delete(path, head, values);
                break;
            default:
                call = service.get(path, head, values);
        }
        // Posting through this handler moves delivery to the main thread, where callbacks may
        // touch views.
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                // isSuccessful means a 2xx status. Any other status goes to the failure callback
                // as an HttpException that carries the response.
                if (response.isSuccessful()) {
                    main.post(() -> deliver(c, response.body(), null));
                } else {
                    main.post(() -> deliver(c, null, new HttpException(response)));
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                // I/O errors, conversion errors and cancellation of the returned call all arrive
                // here.
                main.post(() -> deliver(c, null, t));
            }
        });
        // The caller can cancel the returned call; the failure callback still runs afterwards on
        // the main thread.
        return call;
    }

    /**
     * A null error selects the success callback. If that callback throws, its exception goes to
     * the failure callback instead. If the failure callback throws, the exception is only logged
     * with the url as the message and not rethrown, so it never reaches the main looper.
     */
    private void deliver(Call<String> call, String body, Throwable error) {
        try {
            if (error == null) {
                successCallBack.accept(call, body);
                return;
            }
        } catch (Exception e) {
            error = e;
        }
        try {
            failureCallBack.accept(call, error);
        } catch (Exception e) {
            Log.e("RequestBuilder", url, e);
        }
    }

    private RequestBody body(Map<String, String> values) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Starts at the count of plain fields and grows with each file part, so the final check
        // knows whether the builder got any part.
        int parts = values.size();
        for (Map.Entry<String, String> value : values.entrySet()) {
            // The name-and-value form of addFormDataPart adds a plain text field.
            body.addFormDataPart(value.getKey(), value.getValue());
        }
        for (Map.Entry<String, String> file : withoutNulls(noStringParams).entrySet()) {
            // Only entries with a non-null name and path become parts; the last segment of the
            // path becomes the file name.
            addFile(body, file.getKey(), file.getValue());
            parts++;
        }
        if (fileList != null) {
            for (String file : fileList) {
                if (file != null) {
                    addFile(body, "file", file);
                    parts++;
                }
            }
        }
        // A multipart body needs one part at least.
        return parts == 0 ? RequestBody.create(null, new byte[0]) : body.build();
    }

    private static void addFile(MultipartBody.Builder body, String name, String path) {
        File file = new File(path);
        // Every file is sent as application/octet-stream whatever its type; OkHttp reads the
        // contents only when the body is written during sending.
        body.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /**
     * Always returns a new LinkedHashMap, empty for a null map, in the source's iteration order;
     * the caller's map is not modified.
     */
    private static Map<String, String> withoutNulls(Map<String, String> map) {
        Map<String, String> result = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }
}
