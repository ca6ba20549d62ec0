/*
 * Builds one shared Retrofit service on first use and hands out the cached RetrofitInterface
 * afterwards. The first getRetrofit call creates Retrofit with the base URL from the api.base.url
 * system property, or the default when it is unset, along with a Gson converter, an RxJava2 call
 * adapter and the OkHttp client from initOkHttpClient. The client applies 30-second timeouts and
 * adds the session token header to each request when one exists. It then logs full request and
 * response bodies with the token header hidden. Since initOkHttpClient is only called from the
 * synchronized getRetrofit, client creation is also guarded.
 */
package com.garvetro.marriage.api;

import android.text.TextUtils;

import util.UserSession;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc HttpService
 */

public class HttpServiceManager {
    /**
     * Timeout in seconds, applied separately to connect, read and write.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    private static final String TAG = "HttpServiceManager";

    private static Retrofit retrofit;
    private static OkHttpClient client;
    private static RetrofitInterface retrofitInterface;

    /**
     * Synchronized so that concurrent first calls build exactly one Retrofit and one service
     * instance.
     */
    public static synchronized RetrofitInterface getRetrofit() {
        if (retrofit == null) {
            // The base URL is read only once here, so changing the property after the first call
            // has no effect.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.service.example/")).client(initOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    /**
     * 初始化okhttp
     *
     * @return okhttp
     */
    private static OkHttpClient initOkHttpClient() {

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of both requests and responses.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中不输出token
        logInterceptor.redactHeader("token");
        if (client == null) {
            try {
                // Interceptors run in the order they are added, so the token header is already
                // present when the logger runs, and the logger then hides its value.
                client = new OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                Request.Builder builder = request.newBuilder();
                                // The token is read on every request, so logging in or out takes
                                // effect without rebuilding the client.
                                String token = UserSession.getToken();
                                // A null or empty token sends the request without a token header.
                                if (!TextUtils.isEmpty(token)) {
                                    builder.addHeader("token", token);
                                }
                                Request build = builder.build();
                                return chain.proceed(build);
                            }
                        })
                        .addInterceptor(logInterceptor)
                        .build();
            } catch (Exception e) {
                // Any build failure is rethrown unchecked, so getRetrofit's callers see a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return client;
    }

}
