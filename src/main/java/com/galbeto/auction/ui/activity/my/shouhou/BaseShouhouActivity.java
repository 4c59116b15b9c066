/*
 * Base for screens backed by a ShouhouPresenter. It forwards the base activity's initData and
 * getLayoutId hooks to the abstract initContent and getContentLayoutId. It also supplies empty
 * callbacks for loading, list pages, detail and refresh, which subclasses override only for the
 * events they handle.
 */
package com.galbeto.auction.ui.activity.my.shouhou;

import android.os.Bundle;

import com.galbeto.auction.presenter.my.ShouhouPresenter;
import com.galbeto.auction.model.MyshouhouListResult;
import com.galbeto.auction.model.ShouhouDetailResult;
import com.galbeto.auction.ui.activity.BaseActivity;

import java.util.List;

/**
 * 售后页面基类
 */
public abstract class BaseShouhouActivity extends BaseActivity {

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initContent(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return getContentLayoutId();
    }

    /**
     * Returns a new presenter on each call; getPresenter hands this result to the base activity.
     */
    public ShouhouPresenter createPresenter() {
        return new ShouhouPresenter();
    }

    public abstract void initContent(Bundle savedInstanceState);

    public abstract int getContentLayoutId();

    /**
     * Empty by default, like the callbacks below, so a subclass need only override the ones it
     * uses.
     */
    public void onLoadStart() {
    }

    public void onDataLoaded(int page, int totalPage, List<MyshouhouListResult.ReturnData> list) {
    }

    public void onDetailLoaded(ShouhouDetailResult.DataBean dataBean) {
    }

    public void onRefresh() {

    }
}
