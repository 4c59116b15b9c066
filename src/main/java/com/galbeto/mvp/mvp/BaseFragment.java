package com.galbeto.mvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.log.Logger;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment, the counterpart of XActivity: inflates the layout, binds its views,
 * makes and attaches the presenter once, then runs init(Bundle) and initView(Bundle) for each new
 * view and initData(Bundle) right after them, or, for a lazy fragment (isLazyLoad()), the first
 * time the fragment is visible to the user. A fragment that keeps its state (shouldKeepState())
 * keeps its view when a pager destroys it and shows that same view again without re-running the
 * hooks.
 */
public abstract class BaseFragment<P> extends RxFragment {

    protected Activity context;
    protected Activity activity;
    private P p;
    private View rootView;
    private Unbinder unbinder;
    private Bundle savedState;
    private boolean viewReused;
    private boolean dataLoaded;
    private ToastHelper toastHelper;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && shouldKeepState()) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            viewReused = true;
            return rootView;
        }
        viewReused = false;
        int layoutId = getLayoutId() > 0 ? getLayoutId() : getLayoutResId();
        if (layoutId > 0) {
            rootView = inflater.inflate(layoutId, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        // A new view: the hooks run for it in onViewCreated.
        savedState = savedInstanceState;
        dataLoaded = false;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewReused) {
            // The kept view is shown again; its hooks already ran.
            loadIfVisible();
            return;
        }
        if (p == null) {
            p = makePresenter();
        }
        init(savedInstanceState);
        initView(savedInstanceState);
        if (isLazyLoad()) {
            loadIfVisible();
        } else {
            dataLoaded = true;
            initData(savedInstanceState);
        }
    }

    @SuppressWarnings("unchecked")
    private P makePresenter() {
        Object presenter = createPresenter();
        if (presenter == null) {
            presenter = newPresenter();
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<Object>) presenter).attachView(this);
        }
        return (P) presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfVisible();
        }
    }

    /** Runs a lazy fragment's initData once its view exists and the user can see it. */
    private void loadIfVisible() {
        if (isLazyLoad() && !dataLoaded && getView() != null && getUserVisibleHint() && !isHidden()) {
            dataLoaded = true;
            initData(savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!shouldKeepState()) {
            unbind();
            rootView = null;
        }
    }

    @Override
    public void onDestroy() {
        unbind();
        rootView = null;
        if (p instanceof BasePresenter) {
            ((BasePresenter<?>) p).detachView();
        }
        super.onDestroy();
    }

    private void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public Object createPresenter() {
        return null;
    }

    public Object newPresenter() {
        return null;
    }

    public P getPresenter() {
        return p;
    }

    public P getP() {
        return p;
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** True to defer initData until the fragment is first visible. */
    public boolean isLazyLoad() {
        return false;
    }

    /** True to keep the view (and its state) while a pager takes the fragment off screen. */
    public boolean shouldKeepState() {
        return false;
    }

    /** Hook: true for a fragment that lays itself out under the status bar. */
    public boolean isImmersive() {
        return false;
    }

    /** Hook: true for a fragment whose content the user can refresh. */
    public boolean isRefreshable() {
        return false;
    }

    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (text != null) {
            loadingDialog.setText(text);
        }
        if (getFragmentManager() != null) {
            loadingDialog.show(getFragmentManager(), "loading");
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showError(String msg) {
        getViewDelegate().showToast(msg);
    }

    public void log(String msg) {
        Logger.d(getClass().getSimpleName(), msg);
    }

    public ToastHelper getViewDelegate() {
        if (toastHelper == null) {
            toastHelper = new ToastHelper(getActivity());
        }
        return toastHelper;
    }
}
