package com.galbeto.mvp.mvp;

/**
 * Holds the view (an activity, a fragment or a ResultView) while it is attached.
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
