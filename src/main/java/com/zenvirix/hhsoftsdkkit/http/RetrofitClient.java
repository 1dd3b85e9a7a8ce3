/*
 * Builds Retrofit service proxies that all share one OkHttpClient and its connection pool. Bodies
 * convert only to String and primitive types through the scalars converter, and service methods
 * may return Call or RxJava 2 types.
 */
package com.zenvirix.hhsoftsdkkit.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One OkHttp client for the whole app; services answer String bodies (Call) or Observables.
 */
public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private final OkHttpClient client = new OkHttpClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * A new Retrofit is built on every call; Retrofit requires baseUrl to end in "/".
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service);
    }
}
