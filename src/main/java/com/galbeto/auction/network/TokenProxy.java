package com.galbeto.auction.network;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.net.exception.TokenExpiredException;

import org.reactivestreams.Publisher;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.http.Header;

/**
 * 动态代理实现Retrofit接口
 * 该方法检测到安全认证过期异常时，调用刷新认证API重新获取合法TOKEN;
 * 成功后，再自动恢复到调用执行之前，实现类似AccessToken过期恢复功能；
 * 注意刷新失败后，会每隔3秒自动重试，最多3次。
 */
public class TokenProxy implements InvocationHandler {
    private static final String TAG = "Token_Proxy";
    /**
     * Shared by all proxies. Changed under the TokenProxy class lock by refreshTokenIfExpired and
     * the refresh's first attempt, which runs within it; the delayed retries of a failed first
     * attempt change it later, on the timer's thread, also under the lock. Zero means no refresh
     * is recorded.
     */
    private static long lastRefreshTime = 0L;

    private static final String ACCESS_TOKEN_KEY = "accessToken";
    // 两次刷新的最小间隔（毫秒）
    private final static int TOKEN_VALID_MILLIS = 5 * 60 * 1000;
    /**
     * Set after a successful refresh so the next call rewrites its accessToken header argument. It
     * is cleared only once a stored token is present.
     */
    private boolean pendingTokenInjection;
    private TokenExpiredListener expiredListener;
    /**
     * The real interface implementation. Calls are forwarded to it by reflection.
     */
    private Object target;
    private static Throwable lastError = null;

    public TokenProxy(Object target) {
        this.target = target;
    }

    public TokenProxy(Object target, TokenExpiredListener expiredListener) {
        this.target = target;
        this.expiredListener = expiredListener;
    }

    /**
     * A method returning a Publisher is wrapped (the invoked result is cast to one); any other
     * (a retrofit Call) is passed through as it is.
     * Each resubscription by retryWhen runs the invoking function again.
     */
    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        if (!Publisher.class.isAssignableFrom(method.getReturnType())) return method.invoke(target, args);
        return Flowable.just(true)
                .flatMap(new Function<Object, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Object o) throws Exception {
                        try {
                            try {
                                // 注入AccessToken
                                if (pendingTokenInjection)
                                    injectAccessToken(method, args);
                                // Injection must come before invoke so that a retried call carries
                                // the refreshed token. args is changed in place, so later retries
                                // reuse the new value.
                                return (Publisher<?>) method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .retryWhen(new Function<Flowable<Throwable>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(final Flowable<Throwable> throwableFlowable) throws Exception {
                        // The refresh time whose window let this call retry: -1 before its first
                        // refusal, 0 once it was retried after a refresh of its own.
                        final long[] retriedIn = {-1L};
                        return throwableFlowable.flatMap(new Function<Throwable, Publisher<?>>() {
                            @Override
                            public Publisher<?> apply(Throwable ex) throws Exception {
                                // A TokenExpiredException leads to a refresh and a retry. A call
                                // refused again after the retry that followed a refresh, and any
                                // other error, reach the caller.
                                if (ex instanceof TokenExpiredException && retriedIn[0] != 0L)
                                    return refreshTokenIfExpired(retriedIn);
                                return Flowable.error(ex);
                            }
                        });
                    }
                });
    }

    // TOKEN过期刷新方法
    private Flowable<?> refreshTokenIfExpired(long[] retriedIn) {
        // The class lock means concurrent proxies start at most one refresh in each interval. The
        // refresh's first attempt runs within the lock, so a call that expires meanwhile waits for
        // it; its delayed retries run after the lock is released, and this call and those that
        // expire in the window are retried at once without waiting for them.
        synchronized (TokenProxy.class) {
            // Refused again after a retry in this window: the token of that refresh is refused
            // too, so the window ends.
            if (lastRefreshTime == retriedIn[0])
                lastRefreshTime = 0L;
            // Within 300000 ms of the last refresh, the call is retried without contacting the
            // server again, or gets the error of that refresh.
            if (new Date().getTime() - lastRefreshTime < TOKEN_VALID_MILLIS) {
                retriedIn[0] = lastRefreshTime;
                if (lastError == null)
                    pendingTokenInjection = true;
                return lastError != null ? Flowable.error(lastError) : Flowable.just(true);
            }

            // The time is stamped before the request so other expirations in this window do not
            // start a second refresh.
            retriedIn[0] = 0L;
            lastRefreshTime = new Date().getTime();
            lastError = null;
            String accessToken = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("accessToken", "");
            String refreshToken = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("refreshToken", "");

            String refresh = "1";
            ApiClient.getMainApi()
                    .refreshToken(accessToken, refreshToken, refresh)
                    .throttleFirst(3L, TimeUnit.SECONDS)
                    .retryWhen(new RetryWithDelay(3, 3000))
                    .takeUntil(new Predicate<LoginResults>() {
                        @Override
                        public boolean test(LoginResults upgradeResponse) throws Exception {
                            // True only for a 200 response that also carries data.
                            return upgradeResponse.getData() != null && upgradeResponse.getCode() == 200;
                        }
                    })
                    .compose(HttpUtil.<LoginResults>getApiTransformer())
                    .subscribe(new ResultSubscriber<LoginResults>() {
                        @Override
                        public void onNext(LoginResults result) {
                            if (result.getCode() == 200) {
                                // All four token values are saved, and the interval restarts from
                                // the time of success.
                                synchronized (TokenProxy.class) {
                                    pendingTokenInjection = true;
                                    lastRefreshTime = new Date().getTime();
                                }
                                PreferenceHelper.getInstance(MyApplication.getAppContext()).put("refreshToken", result.getData().getRefreshToken());
                                PreferenceHelper.getInstance(MyApplication.getAppContext()).put("issuedTime", Long.valueOf(result.getData().getIssuedTime()));
                                PreferenceHelper.getInstance(MyApplication.getAppContext()).put("expiredTime", Long.valueOf(result.getData().getExpiredTime()));
                                PreferenceHelper.getInstance(MyApplication.getAppContext()).put("accessToken", result.getData().getAccessToken());
                            } else {
                                // Refused: this and the calls waiting in its window end
                                // with the error.
                                synchronized (TokenProxy.class) {
                                    lastError = new ApiException(result.getMsg(), null);
                                }
                                if (expiredListener != null)
                                    expiredListener.onTokenExpired();
                            }
                        }

                        @Override
                        protected void onFailure(ApiException e) {
                            synchronized (TokenProxy.class) {
                                lastError = e;
                                // Reset to zero so the next expiration tries a refresh at once instead
                                // of waiting out the interval.
                                lastRefreshTime = 0L;
                            }
                            if (expiredListener != null)
                                expiredListener.onTokenExpired();
                        }
                    });

            // A recorded failure becomes an error, which ends retryWhen for the caller. Otherwise
            // the original call is retried.
            if (lastError != null)
                return Flowable.error(lastError);
            return Flowable.just(true);
        }
    }

    // 注入AccessToken
    private void injectAccessToken(Method method, Object[] params) {
        if (!pendingTokenInjection)
            return;
        // If no token is stored, the flag stays set and injection is tried again on the next call.
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("accessToken", ""))) {
            Annotation[][] paramAnnotations = method.getParameterAnnotations();
            if (paramAnnotations != null && paramAnnotations.length > 0)
                for (int i = 0; i < paramAnnotations.length; i++) {
                    // Only arguments annotated @Header("accessToken") are replaced; all other
                    // arguments keep their values.
                    for (Annotation a : paramAnnotations[i])
                        if (a instanceof Header && ACCESS_TOKEN_KEY.equals(((Header) a).value()))
                            params[i] = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("accessToken", "");
                }
            pendingTokenInjection = false;
        }
    }

    /**
     * 失败后按固定间隔重试，最多重试 maxRetries 次
     */
    public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
        private final int maxRetries;
        private final int delayMillis;
        /**
         * The count is never reset, so one instance serves one subscription. With maxRetries 3,
         * the fourth error is passed on.
         */
        private int retryCount;

        public RetryWithDelay(final int maxRetries, final int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        @Override
        public Publisher<?> apply(Flowable<Throwable> throwableFlowable) throws Exception {
            return throwableFlowable.flatMap(new Function<Throwable, Publisher<?>>() {
                @Override
                public Publisher<?> apply(Throwable throwable) throws Exception {
                    if (++retryCount <= maxRetries) {
                        return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Flowable.error(throwable);
                }
            });
        }
    }
}
