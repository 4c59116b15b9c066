/*
 * Shows a paged list of wallet records for one of three wallet kinds, chosen by the int extra
 * "type" that start() puts into the launch intent. initView sets the title, builds the
 * RecyclerView with dividers and an adapter, and wires the refresh and load-more callbacks to the
 * AccountBalancePresenter. Its replies come back through showResults, which feeds showRecords, or
 * through showError. showRecords replaces the rows for the first page and appends them for later
 * pages, then passes the page and the total page count to the recycler view.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.divider.HorizontalDividerItemDecoration;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.WalletAdapter;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.WalletRecordResults;
import com.galbeto.auction.presenter.AccountBalancePresenter;
import com.galbeto.auction.presenter.view.ResultView;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class WalletDetailActivity extends
        BaseActivity implements ResultView {


    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    WalletAdapter adapter;
    /**
     * Defaults to 1, so a launch without the "type" extra behaves like the first case. initView
     * overwrites it before any loading listener is registered.
     */
    private int walletType = 1;

    @Override
    public void showResults(int loadType, BaseResults data) {
        // Any BaseResults that is not a WalletRecordResults fails this cast with a
        // ClassCastException.
        showRecords(loadType, (WalletRecordResults) data);
    }

    @Override
    public Object createPresenter() {
        return createBalancePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        walletType = getIntent().getIntExtra("type", 1);
        // A value other than 1, 2 or 3 matches no case, so the title is left as it was.
        switch (walletType) {
            case 1:
                setTitle(getString(R.string.txt_account_detail));
                break;
            case 2:
                setTitle(getString(R.string.txt_expense_integral_detail));
                break;
            case 3:
                setTitle(getString(R.string.txt_recreation_integral_detail));
                break;
        }
        // 1.设置RecyclerView
        contentLayout.getRecyclerView().verticalLayoutManager(activity);
        contentLayout.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_ffe9e9e9)
                .size(getResources().getDimensionPixelSize(R.dimen.x1))
                .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                    @Override
                    public int getStartMargin(int position, RecyclerView parent) {
                        // The last row's divider starts flush at the edge, while every other
                        // divider is inset by the x20 dimension. This reads the adapter field,
                        // which is assigned below before the list is ever drawn.
                        if (position == adapter.getItemCount() - 1) {
                            return 0;
                        }
                        return getResources().getDimensionPixelSize(R.dimen.x20);
                    }

                    @Override
                    public int getEndMargin(int position, RecyclerView parent) {
                        return 0;
                    }
                })
                .build());

        // 2.设置Adapter
        if (adapter == null) {
            // The adapter is created only when the field is still null, so a repeated initView
            // keeps the existing adapter and its rows.
            adapter = new WalletAdapter(activity, walletType);
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // 3.设置刷新监听器
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            // A refresh asks for records without a page, while load more passes the page the view
            // requests. Both calls cast getPresenter(), which holds only while createPresenter
            // returns an AccountBalancePresenter.
            @Override
            public void onRefresh() {
                ((AccountBalancePresenter) getPresenter()).loadBalanceRecords(walletType);
            }

            @Override
            public void onLoadMore(int page) {
                ((AccountBalancePresenter) getPresenter()).loadBalanceRecords(walletType, page);
            }
        });
        // 4.添加状态布局
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        // showRecords switches to this empty view when the adapter has no rows after a load.
        contentLayout.setEmptyView(View.inflate(activity, R.layout.view_empty, null));

        // 5.设置加载方式
        // 5.2 启用加载
        contentLayout.getRecyclerView().useDefaultLoadMoreView();

        // 5.3 设置自动刷新
        contentLayout.getRecyclerView().refreshData();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    public AccountBalancePresenter createBalancePresenter() {
        return new AccountBalancePresenter();
    }


    /**
     * Writes walletType under the same "type" key that initView reads back, so the two keys must
     * stay equal.
     */
    public static void start(Activity activity, int walletType) {
        ActivityNavigator.newIntent(activity)
                .putInt("type", walletType)
                .to(WalletDetailActivity.class)
                .launch();
    }

    @Override
    public void showError(String errorMsg) {
        getViewDelegate().showToast(errorMsg);
        // Stops the refresh indicator after a failed load; the rows already shown are kept.
        contentLayout.setRefreshing(false);
    }

    public void showRecords(int loadType, WalletRecordResults balanceRecord) {
        WalletRecordResults.DataBean data = balanceRecord.getData();
        // loadType doubles as the page number. A value of 1 or less replaces the list, and 2 or
        // more appends, so loadType 3 adds page 3 to the rows of pages 1 and 2.
        if (loadType > 1) {
            adapter.addData(data.getList());
        } else {
            adapter.setData(data.getList());
        }
        contentLayout.getRecyclerView().setPage(loadType, data.getTotalPage());
        // This is checked after the rows are applied, so an empty first page, or a refresh that
        // returns nothing, shows the empty view.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    @Override
    public LifecycleTransformer<WalletRecordResults> bindLifecycle() {
        return bindToLifecycle();
    }
}
