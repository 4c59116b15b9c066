/*
 * Lists the user's bank cards and either opens one for editing or returns it to the caller,
 * depending on the type extra. initViews reads the type and the preselected bankId, then
 * setupRecyclerView wires the adapter, refresh and empty view and starts the first load through
 * BankListPresenter. The presenter replies through showBankList or showError. Adding a card needs
 * a stored real name, and a RESULT_OK back from BankAddActivity reloads the list.
 */
package com.galbeto.auction.ui.activity.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.BankAdapter;
import com.galbeto.auction.model.BankListResults;
import com.galbeto.auction.presenter.BankListPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 银行卡管理页面
 */

public class BankActivity extends BaseActivity {
    /**
     * Same value as BankAddActivity.REQUEST_CODE, so results from both the add and edit launches
     * pass the check in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.txt_add)
    TextView txtAdd;

    private BankAdapter adapter;
    @BindView(R.id.titlebar)
    Titlebar titlebar;

    private int type = TYPE_MANAGE;

    public static final int TYPE_SELECT = 1;
    public static final int TYPE_MANAGE = 0;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_BANK_ITEM = "bankItem";

    /**
     * Id of the card to highlight when the list arrives; it is -1 when the extra is absent.
     */
    private long bankId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MANAGE);
        bankId = getIntent().getLongExtra("bankId", -1);
        // The title bar's right button dials a fixed support number.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View button) {
                //联系我们拨号
                AppUtils.dialPhone(context, "01234567890");
            }
        });
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its listener are created only once; later calls reuse them.
        if (null == adapter) {
            adapter = new BankAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<BankListResults.DataBean.ListBean, BankAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BankListResults.DataBean.ListBean data, int viewType, BankAdapter.ViewHolder holder) {
                    super.onItemClick(position, data, viewType, holder);
                    // In manage mode a tap opens the card in BankAddActivity for editing or
                    // deletion. In select mode the card goes back as the "bankItem" parcelable
                    // with RESULT_OK, and the screen closes.
                    adapter.setSelectedPosition(position);
                    if (type == TYPE_MANAGE) {
                        BankAddActivity.startForEdit(context, data);
                    } else if (type == TYPE_SELECT) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(EXTRA_BANK_ITEM, data);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // A refresh reloads the whole list through the presenter, which answers through
        // showBankList or showError.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((BankListPresenter) getPresenter()).loadBankList();
            }

            @Override
            public void onLoadMore(int page) {
                //不使用自带的分页
            }
        });

        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view retries the load.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        // Starts the first load as soon as the list is set up.
        contentLayout.getRecyclerView().refreshData();
    }

    public void showBankList(BankListResults.DataBean dataBean) {
        // The adapter takes the list before the null check. An empty list shows the empty view;
        // otherwise the card whose id equals bankId is selected. With several matches the last one
        // wins, and with bankId -1 normally none matches.
        adapter.setData(dataBean.getList());
        if (dataBean.getList() != null) {
            if (adapter.getItemCount() == 0) {
                contentLayout.showEmpty();
            } else {
                for (int i = 0; i < dataBean.getList().size(); i++) {
                    if (bankId == dataBean.getList().get(i).getBankCardId()) {
                        adapter.setSelectedPosition(i);
                    }
                }
            }
        }
    }

    public void showError(String errorMsg) {
        // Stops the refresh spinner left running by the failed load.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after BankAddActivity reports a successful add or delete with RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            contentLayout.getRecyclerView().refreshData();
        }
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(BankActivity.class).launch();
    }

    public static void startWithType(Activity activity, int type, long bankId) {
        ActivityNavigator.newIntent(activity).requestCode(REQUEST_CODE).putInt(EXTRA_TYPE, type).putLong("bankId", bankId).to(BankActivity.class).launch();
    }

    public BankListPresenter newPresenter() {
        return new BankListPresenter();
    }

    @OnClick(R.id.txt_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                //判断有无实名认证
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(context).getString("realName", ""))) {
                    getViewDelegate().showToast("请您先实名认证");
                } else {
                    BankAddActivity.start(this);
                }
                break;
        }
    }
}
