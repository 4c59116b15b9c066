/*
 * A BasePresenter made here is attached to the activity before any hook runs and detached in
 * onDestroy, so its getView is non-null only in between. A presenter of any other type is kept but
 * not attached. Subclasses override just the hooks they need; each default does nothing or returns
 * null, 0 or false.
 */
package com.galbeto.mvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds its views, makes and attaches the presenter,
 * then runs the screen's init hooks in a fixed order.
 */
public abstract class XActivity<P> extends RxAppCompatActivity {

    protected Activity context;
    protected Activity activity;
    protected Activity mContext;
    private P p;
    private ToastHelper toastHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three fields name this activity, so subclasses may use whichever they like.
        context = activity = mContext = this;
        // A layout id of 0 or less skips both setContentView and view binding.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // Made before the hooks so each of them can call getPresenter.
        p = makePresenter();
        // Listeners are set before init and the view hooks, and initData runs last, after all of
        // them.
        initListeners();
        init(savedInstanceState);
        initView();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private P makePresenter() {
        Object presenter = createPresenter();
        if (presenter == null) {
            presenter = newPresenter();
        }
        if (presenter == null) {
            presenter = providePresenter();
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<Object>) presenter).attachView(this);
        }
        return (P) presenter;
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter drops its reference to this activity.
        if (p instanceof BasePresenter) {
            ((BasePresenter<?>) p).detachView();
        }
        super.onDestroy();
    }

    public int getLayoutId() {
        return 0;
    }

    public Object createPresenter() {
        return null;
    }

    public Object newPresenter() {
        return null;
    }

    public Object providePresenter() {
        return null;
    }

    public P getPresenter() {
        return p;
    }

    public P getP() {
        return p;
    }

    public void initListeners() {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public void showError(String msg) {
        getViewDelegate().showToast(msg);
    }

    public void showToast(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * Made lazily on the first message, from this activity's application context.
     */
    public ToastHelper getViewDelegate() {
        if (toastHelper == null) {
            toastHelper = new ToastHelper(this);
        }
        return toastHelper;
    }
}
