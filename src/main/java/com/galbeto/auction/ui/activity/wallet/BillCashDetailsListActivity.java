/*
 * Shows a single, non-paged list of cash bill detail entries for a token and deal type that arrive
 * as intent extras. start writes both extras; initView reads them, sets up the recycler with
 * dividers, shows a loading indicator and asks GoodsDetailPresenter2 for the details. showDetails
 * and showError are the two public callbacks, and each one hides the loading indicator before it
 * does anything else.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.divider.HorizontalDividerItemDecoration;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.BillCashDetailsListAdapter;
import com.galbeto.auction.presenter.GoodsDetailPresenter2;
import com.galbeto.auction.model.BillCashDetailsListResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

public class BillCashDetailsListActivity extends BaseActivity {
    @BindView(R.id.contentLayout)
    XRecyclerView contentLayout;

    BillCashDetailsListAdapter adapter;

    private String selectToken;
    private int dealType;


    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both keys must match the ones start writes; dealType falls back to 0 when the intent
        // lacks it.
        selectToken = getIntent().getStringExtra("selectToken");
        dealType = getIntent().getIntExtra("dealType", 0);

        contentLayout.verticalLayoutManager(context);
        adapter = new BillCashDetailsListAdapter(context);
        contentLayout.setAdapter(adapter);

        contentLayout.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_ffe9e9e9)
                .size(getResources().getDimensionPixelSize(R.dimen.x1))
                .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                    @Override
                    public int dividerLeftMargin(int position, RecyclerView parent) {
                        // The last row's divider runs the full width and every other row's divider
                        // is indented by x20 on the left. For example, with 5 items, positions 0
                        // to 3 get x20 and position 4 gets 0.
                        return position == adapter.getItemCount() - 1?0:getResources().getDimensionPixelSize(R.dimen.x20);
                    }
                    @Override
                    public int dividerRightMargin(int position, RecyclerView parent) {
                        return 0;
                    }
                })
                .build());
        // Pull-to-refresh is turned off right after the initial refresh call, so the list changes
        // only through showDetails.
        contentLayout.refreshData();
        contentLayout.setRefreshEnabled(false);

        //先显示加载框
        showLoading(null);
        ((GoodsDetailPresenter2) getPresenter()).getBillCashDetails(selectToken, dealType);
    }

    public void showError(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }

    /**
     * The list is filled only when logs is non-null; a null logs value leaves the adapter with
     * whatever it held, which is nothing on the first load.
     */
    public void showDetails(BillCashDetailsListResults results) {
        hideLoading();

        BillCashDetailsListResults.DataBean data = results.getData();
        if (data.getLogs() != null) {
            adapter.setData(data.getLogs());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_cash_details_list;
    }

    public GoodsDetailPresenter2 newPresenter() {
        return new GoodsDetailPresenter2();
    }

    /**
     * The type argument is stored under the "dealType" key that initView reads back.
     */
    public static void start(Activity activity, String selectToken, int type) {
        ActivityNavigator.newIntent(activity)
                .putInt("dealType", type)
                .putString("selectToken", selectToken)
                .to(BillCashDetailsListActivity.class)
                .launch();
    }
}
