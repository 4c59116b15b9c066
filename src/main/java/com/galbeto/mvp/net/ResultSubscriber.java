package com.galbeto.mvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber of one server call: the result goes to onNext; any failure reaches the screen's
 * failure hook (onFail, onFailure or onError, whichever it overrides) as an ApiException.
 */
public abstract class ResultSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable t) {
        ApiException e = t instanceof ApiException ? (ApiException) t
                : new ApiException(t.getMessage() != null ? t.getMessage() : t.toString(), t);
        onFail(e);
        onFailure(e);
        onError(e);
    }

    @Override
    public void onComplete() {
    }

    protected void onFail(ApiException e) {
    }

    protected void onFailure(ApiException e) {
    }

    protected void onError(ApiException e) {
    }
}
