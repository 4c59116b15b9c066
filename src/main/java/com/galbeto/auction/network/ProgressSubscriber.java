/*
 * Turns an RxJava resource subscriber into success, failure and percentage-progress callbacks;
 * onNext and onError forward to the abstract methods, and completion does nothing.
 */
package com.galbeto.auction.network;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ProgressSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t);
    }

    @Override
    public void onComplete() {
    }

    public void notifyProgress(long progress, long maxProgress) {
        // Scales to a whole percentage: 512 of 2048 bytes gives 25; a maxProgress of zero throws
        // ArithmeticException.
        int currentProgress = (int) (progress * 100 / maxProgress);
        onProgress(currentProgress);
    }

    /**
     * 上传进度回调
     *
     * @param progress 当前进度
     */
    public abstract void onProgress(int progress);

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable t);
}
