package com.galbeto.auction.network;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.auction.event.LogoutEvent;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.net.exception.TokenExpiredException;

import java.io.IOException;
import java.lang.reflect.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one AuctionApi service every screen uses: Retrofit with the RxJava 2 adapter and
 * Gson, HeaderInterceptor, and TokenProxy around it. The system property "auction.server"
 * (e.g. http://127.0.0.1:8080) sends every request, absolute URLs included, to that server.
 * A session whose token can't be refreshed ends as a logout does (LogoutEvent).
 */
public class ApiClient implements TokenExpiredListener {

    public static final String SERVER_PROPERTY = "auction.server";
    private static final String BASE_URL = "http://api.auction.example/";
    private static AuctionApi api;
    private static AuctionApi plainApi;
    private static final ApiClient INSTANCE = new ApiClient();

    public static synchronized AuctionApi getMainApi() {
        if (api == null) {
            api = (AuctionApi) Proxy.newProxyInstance(AuctionApi.class.getClassLoader(),
                    new Class<?>[]{AuctionApi.class}, new TokenProxy(getApi(), INSTANCE));
        }
        return api;
    }

    /**
     * The service without TokenProxy, for the calls that return a retrofit2.Call (TokenProxy
     * handles Publishers only). Text answers (pages, rules) are read as plain strings.
     */
    public static synchronized AuctionApi getApi() {
        if (plainApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ServerInterceptor())
                    .build();
            plainApi = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AuctionApi.class);
        }
        return plainApi;
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** The registration agreement page. */
    public Call<String> fetchRegisterRule() {
        return getApi().getRegisterRule();
    }

    /** The auction rules page. */
    public Call<String> getAuctionRules() {
        return getApi().getAuctionRules();
    }

    @Override
    public void onTokenExpired() {
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Points the request at the configured server, and reports an expired access token
     * (HTTP 401) as TokenExpiredException so that TokenProxy refreshes it.
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null && !server.isEmpty()) {
                HttpUrl target = HttpUrl.get(server);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            Response response = chain.proceed(request);
            if (response.code() == 401) {
                response.close();
                throw new TokenExpiredException(request.url().encodedPath());
            }
            return response;
        }
    }
}
