/*
 * Rewrites each outgoing OkHttp request, appending fixed query parameters to its URL and adding
 * form content type, keep-alive and access token headers, then passes it down the chain with its
 * method and body kept.
 */
package com.galbeto.auction.network;

import com.galbeto.auction.MyApplication;
import com.galbeto.mvp.cache.PreferenceHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //添加统一参数
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("from", "android")
                .addQueryParameter("sb", "xzz")
                .build();

        //添加header
        Request requestBuilder = request.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addHeader("Connection", "keep-alive")
                .addHeader("accessToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("accessToken", ""))
                .method(request.method(), request.body())
                .url(url)
                .build();
        // The token is read from preferences on every request, so a token stored later is used at
        // once; with none stored the header value is empty.
        return chain.proceed(requestBuilder);
    }
}
