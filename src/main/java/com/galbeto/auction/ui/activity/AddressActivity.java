/*
 * Lists the user's delivery addresses in a paged list with pull-to-refresh, and lets the user
 * edit, delete or pick one. The recycler's refresh and load-more callbacks ask AddressPresenter
 * for pages, and onListLoaded and onDeleteSuccess apply the answers to the adapter. The intent's
 * "type" extra picks the mode. In manage mode a row tap opens the editor. In choose mode a row tap
 * returns the address to the caller. A delete records the row position before the request so the
 * success callback knows which row to drop, and a successful edit result reloads page one.
 */
package com.galbeto.auction.ui.activity;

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
import com.galbeto.auction.adapter.AddressAdapter;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.presenter2.AddressPresenter;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.router.ActivityNavigator;

public class AddressActivity extends BaseActivity<AddressPresenter> {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.txt_add)
    TextView txtAdd;

    private AddressAdapter adapter;

    /**
     * Values of the "type" extra. Only TYPE_MANAGE is ever tested for, so any other value, not
     * just TYPE_CHOOSE, behaves as choose mode in both the title and the row tap.
     */
    public static final int TYPE_MANAGE = 0;
    public static final int TYPE_CHOOSE = 1;
    /**
     * Request code used by both start helpers; onActivityResult also matches it and reloads only
     * when a nonzero "result" comes back.
     */
    public static final int REQUEST_ADDRESS = 1002;

    private int type = TYPE_MANAGE;

    /**
     * Built on the first delete tap and reused afterwards; its message and confirm listener are
     * replaced on every tap, so it always acts on the latest row.
     */
    private ConfirmPopupWindow deleteDialog;

    /**
     * Holds the row index of the most recently confirmed delete until onDeleteSuccess removes that
     * row from the adapter.
     */
    private int pendingDeletePosition;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // start() puts no "type", so its launches land here with the TYPE_MANAGE default.
        type = getIntent().getIntExtra("type", TYPE_MANAGE);
        if (type == TYPE_MANAGE) {
            setTitle(getString(R.string.txt_address_title));
        } else {
            setTitle(getString(R.string.txt_choose_address_title));
        }
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {

            }
        });
        setupRecyclerView();
    }

    /**
     * Sets up the list once per initViews: layout manager, lazily built adapter, paging callbacks,
     * loading and empty views, then the first load.
     */
    private void setupRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new AddressAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<AddressListResults.DataBean.ListBean, AddressAdapter.ViewHolder>() {
                @Override
                public void onItemClick(final int position, final AddressListResults.DataBean.ListBean item, int button, AddressAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, button, holder);
                    // Button 0 acts on the address itself and button 1 asks to delete it; any
                    // other value does nothing.
                    switch (button) {
                        case 0:
                            if (type == TYPE_MANAGE) {
                                AddressEditActivity.startEdit(AddressActivity.this, item);
                            } else {
                                // In choose mode the tapped address goes back as a Parcelable
                                // under "model" with RESULT_OK, and the screen closes at once.
                                Intent i = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("model", item);
                                i.putExtras(bundle);
                                setResult(RESULT_OK, i);
                                finish();
                            }
                            break;
                        case 1:
                            if (deleteDialog == null) {
                                deleteDialog = new ConfirmPopupWindow(context);
                                deleteDialog.setTitle(getString(R.string.txt_address_del));
                            }
                            // The address parts are joined with no separator, e.g. province "A",
                            // city "B", area "C" and street "D" show as "ABCD" in the message.
                            deleteDialog.setMessage(getString(R.string.dialog_del_address_hint, item.getProvince() + item.getCity() + item.getArea() + item.getStreet()));
                            deleteDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The position is stored only on confirm, so cancelling leaves
                                    // the earlier value and no request is sent.
                                    pendingDeletePosition = position;
                                    int addressId = item.getAddressId();
                                    getP().deleteAddress(addressId);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            deleteDialog.show();
                            break;
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Refresh always asks for the first page and load-more for the page number it is given;
        // onListLoaded replaces rows for page 1 and appends for later pages.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getP().loadFirstAddressPage();
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadAddressPageDefault(page);
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view retries the load by refreshing the list.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // Starts the first load as soon as setup ends, so the screen never waits for a manual
        // pull.
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    public AddressPresenter newPresenter() {
        return new AddressPresenter();
    }

    /**
     * Launches for a result without a type, so the screen opens in manage mode.
     */
    public static void start(Activity from) {
        ActivityNavigator.newIntent(from)
                .requestCode(REQUEST_ADDRESS)
                .to(AddressActivity.class)
                .launch();
    }

    /**
     * Launches in the given mode; with TYPE_CHOOSE the caller gets the picked address under
     * "model" in its result.
     */
    public static void startWithType(Activity from, int type) {
        ActivityNavigator.newIntent(from)
                .putInt("type", type)
                .requestCode(REQUEST_ADDRESS)
                .to(AddressActivity.class)
                .launch();
    }

    @OnClick(R.id.txt_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                AddressEditActivity.start(this);
                break;
        }
    }

    public void showMessage(String info) {
        getViewDelegate().showToast(info);
    }

    /**
     * Removes the row recorded at confirm time and switches to the empty view once the last row is
     * gone.
     */
    public void onDeleteSuccess() {
        getViewDelegate().showToast(getString(R.string.toast_address_del_success));
        adapter.removeItem(pendingDeletePosition);
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Page numbers above 1 append and anything else replaces, e.g. page 1 resets the list and page
     * 2 adds its rows after it. The empty view is shown only when the adapter ends up with no
     * rows.
     */
    public void onListLoaded(int page, AddressListResults result) {
        if (page > 1) {
            adapter.addData(result.getData().getList());
        } else {
            adapter.setData(result.getData().getList());
        }
        contentLayout.getRecyclerView().setPage(page, result.getData().getTotalPage());
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A finished add or edit always reloads from page
     * one. For REQUEST_ADDRESS the "result" extra must be a Long, like the one
     * AddressEditActivity.onSaveSuccess stores, and a value of 0 skips the reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AddressEditActivity.REQUEST_ADD:
                    getP().loadFirstAddressPage();
                    break;
                case AddressEditActivity.REQUEST_EDIT:
                    getP().loadFirstAddressPage();
                    break;
                case REQUEST_ADDRESS:
                    if (data != null) {
                        if (data.hasExtra("result") && (long) data.getSerializableExtra("result") != 0) {
                            getP().loadFirstAddressPage();
                        }
                    }
                    break;
            }
        }
    }
}
