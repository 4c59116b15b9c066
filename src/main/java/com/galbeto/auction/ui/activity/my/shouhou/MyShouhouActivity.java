/*
 * Shows the user's Shouhou records as a paged list with pull-to-refresh and load-more. Each row
 * can open the detail screen or, after a confirm dialog, cancel the return. setupRecyclerView
 * wires the adapter and loading listener and then requests the first refresh. onDataLoaded
 * receives each page of results, and the shared refreshing flag decides whether those rows replace
 * or extend the list. Each list request must set that flag before calling loadList.
 */
package com.galbeto.auction.ui.activity.my.shouhou;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.MyShouhouAdapter;
import com.galbeto.auction.presenter.my.ShouhouPresenter;
import com.galbeto.auction.model.MyshouhouListResult;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmDialog;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.List;

/***
 * 我的售后
 */
public class MyShouhouActivity extends BaseShouhouActivity {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    /**
     * Starts true so the first result replaces the rows; the listener sets it to true on refresh
     * and false on load-more.
     */
    private boolean refreshing = true;
    private MyShouhouAdapter adapter;
    /**
     * Page of the last result, or 1 after a refresh starts.
     */
    private int page = 1;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setupRecyclerView();

    }

    @Override
    public void onDataLoaded(int page, int totalPage, List<MyshouhouListResult.ReturnData> list) {
        super.onDataLoaded(page, totalPage, list);
        // Storing the result's page lets the empty check below apply only to page 1. For example,
        // page 3 coming back with no rows leaves the earlier rows shown and does not switch to the
        // empty view.
        this.page = page;
        contentLayout.getRecyclerView().setPage(page, totalPage);
        // A refresh replaces the adapter's rows; a load-more appends to them.
        if (refreshing) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        if (this.page == 1 && (list == null || list.size() <= 0)) {
            contentLayout.showEmpty();
        }
    }

    private void setupRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its row listeners are built once, even if setupRecyclerView runs again.
        if (adapter == null) {
            adapter = new MyShouhouAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<MyshouhouListResult.ReturnData, MyShouhouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int viewType, MyshouhouListResult.ReturnData data, int position, MyShouhouAdapter.ViewHolder holder) {
                    // Item clicks do nothing beyond the default handling.
                    super.onItemClick(viewType, data, position, holder);
                }
            });

            adapter.setShouhouActionListener(new MyShouhouAdapter.ShouhouActionListener() {
                @Override
                public void onCancelClick(String orderNo) {

                    // The dialog's cancel listener is empty, so only confirming sends the cancel
                    // request for this orderNo.
                    ConfirmDialog dialog = new ConfirmDialog(MyShouhouActivity.this);
                    dialog.setTitleText("确认取消退货");
                    dialog.setMessage("只可取消一次，取消后不可再次退货");
                    // first listener: cancel button, second listener: confirm button
                    dialog.setListeners(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onClick() {

                        }
                    }, new ConfirmDialog.ConfirmListener() {
                        // The list is not reloaded here after the cancel request.
                        @Override
                        public void onClick() {
                            ((ShouhouPresenter) getP()).cancelReturn(orderNo);
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onCheckClick(String orderNo) {
                    ShouhouDetailActivity.start(MyShouhouActivity.this, orderNo);
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Marks the load as a refresh and resets the page, so onDataLoaded replaces the
                // rows with page 1.
                refreshing = true;
                MyShouhouActivity.this.page = 1;
                ((ShouhouPresenter) getP()).loadList(MyShouhouActivity.this.page);
            }

            @Override
            public void onLoadMore(int nextPage) {
                // nextPage comes from the recycler view; the page field changes only when
                // onDataLoaded runs.
                refreshing = false;
                ((ShouhouPresenter) getP()).loadList(nextPage);
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view retries through the same refresh path as pull-to-refresh.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // The loading listener is set above, so it is in place for this initial refresh.
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public ShouhouPresenter createPresenter() {
        return new ShouhouPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_shouhou;
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(MyShouhouActivity.class).launch();
    }

    /**
     * Unlike the listener's onRefresh, this leaves refreshing unchanged. onDataLoaded therefore
     * replaces or appends rows according to the last list request.
     */
    @Override
    public void onRefresh() {
        this.page = 1;
        ((ShouhouPresenter) getP()).loadList(page);
    }
}
