package com.galbeto.mvp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * The transformers every server call is composed with: one runs the call on the io thread and
 * delivers on the main thread; the other turns a network failure into an ApiException whose
 * message the screen can show. A result with a non-200 code passes through to onNext.
 */
public class HttpUtil {

    static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable t) {
                        if (t instanceof IOException || t instanceof HttpException) {
                            return Flowable.error(new ApiException(NETWORK_ERROR, t));
                        }
                        return Flowable.error(t);
                    }
                });
            }
        };
    }
}
