/*
 * One shared processor carries events of every type; each subscriber filters by class and sees
 * only events posted after it subscribes.
 */
package com.galbeto.mvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app-wide event bus: post(event) reaches every stream of that event's type.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();
    /**
     * Serialized so threads may post concurrently.
     */
    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        processor.onNext(event);
    }

    public <E> Flowable<E> toObservable(Class<E> type) {
        // Buffers events a slow subscriber hasn't requested yet.
        return processor.ofType(type).onBackpressureBuffer();
    }
}
