/*
 * Shows a pull-to-refresh list of shop orders for the order type that the subclass returns,
 * fetched page by page through OrderPresenter.getOrderList(type, page). showOrders receives the
 * results. On its first call it creates the adapter and wires the item, action, refresh and
 * load-more listeners. Later calls append when a load-more is pending and replace the list
 * otherwise. The page field and the loadingMore flag are shared between the listeners and
 * showOrders, and a full page is assumed to hold 10 orders.
 */
package com.galbeto.auction.ui.fragment.shop;

import android.os.Bundle;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.adapter.ShopOrderAdapter;
import com.galbeto.auction.presenter.OrderPresenter;
import com.galbeto.auction.model.GoodsOrderListResult;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.auction.ui.activity.shop.ShopOrderDetailActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.auction.widget.popupwindow.ConfirmDialog;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleViewAdapter;
import com.galbeto.auction.widget.ptrrecycleview.RefreshLoadListener;

import java.util.List;

public abstract class BaseShopOrderListFragment extends BaseFragment {

    public static final int STATUS_ALL = 0;
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_UNSHIPPED = 2;
    public static final int STATUS_UNRECEIVED = 3;
    public static final int STATUS_RECEIVED = 4;
    @BindView(R.id.lv)
    PtrRecycleView lv;
    private ShopOrderAdapter adapter;
    /**
     * Holds the page of the last results shown; load-more asks for this value plus one but does
     * not change it until showOrders receives that page.
     */
    protected int page = 1;
    /**
     * Set by the load-more listener and cleared once the appended page arrives, so the next
     * showOrders call knows to append instead of replace.
     */
    private boolean loadingMore;
    private int orderType;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The subclass type is cached here before the first request, and every later request uses
        // this cached value.
        orderType = getOrderType();
        // The loading indicator is hidden in showOrders when the results arrive.
        showLoading("加载中");
        ((OrderPresenter) getPresenter()).getOrderList(orderType, page);
    }

    @Override
    public void onResume() {
        // Each resume resets to page 1 and requests again, so the first time the fragment is shown
        // both initData and onResume ask for page 1.
        page = 1;
        ((OrderPresenter) getPresenter()).getOrderList(orderType, page);
        super.onResume();
    }

    public void showOrders(int page, List<GoodsOrderListResult.Order> orders) {
        hideLoading();
        this.page = page;
        // The first results build the adapter and register every listener once; later calls only
        // update the data.
        if (adapter == null) {
            adapter = new ShopOrderAdapter(orders);
            adapter.setOrderActionListener(new ShopOrderAdapter.OrderActionListener() {
                @Override
                public void onLogistics(String num) {
                    //查看物流
                    LogisticsActivity.start(getActivity(), num);
                }

                @Override
                public void onConfirmReceipt(final String num) {
                    //确认收货
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setMessage("是否确认收货?");
                    // The first listener is the do-nothing choice, and only the second one sends
                    // confirmReceipt for this order number.
                    dialog.setListeners(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onClick() {

                        }
                    }, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onClick() {
                            ((OrderPresenter) getPresenter()).confirmReceipt(num);
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onPay(String num) {
                    //去付款
                    PayActivity.start(context, num, PayActivity.PAY_TYPE_RECREATION);
                    log("qufukuanlalalalalal");
                }
            });
            lv.initLayout(1, false);
            lv.setAdapter(adapter);
            //点击查看详情
            lv.setOnItemClickListener(new PtrRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Looks up the order at the clicked position in the adapter's current data and
                    // passes its id to the detail screen as a string.
                    ShopOrderDetailActivity.start(getActivity(), "" + ((GoodsOrderListResult.Order) adapter.getData().get(position)).getOrderId());
                }
            });
            // The refresh listener resets page to 1 and calls refreshComplete right after sending
            // the request, without waiting for the results.
            lv.setRefreshLoadListener(new RefreshLoadListener() {
                @Override
                public void onLoad() {
                    //刷新
                    BaseShopOrderListFragment.this.page = 1;
                    ((OrderPresenter) getPresenter()).getOrderList(orderType, BaseShopOrderListFragment.this.page);
                    lv.refreshComplete();
                }
            }, new RefreshLoadListener() {
                @Override
                public void onLoad() {
                    // A local page of current + 1 is requested, e.g. page 3 after page 2; the
                    // field becomes 3 only when showOrders receives it.
                    loadingMore = true;
                    // 加载更多
                    int page = BaseShopOrderListFragment.this.page + 1;
                    ((OrderPresenter) getPresenter()).getOrderList(orderType, page);
                }
            });
        } else if (loadingMore) {
            // The flag is cleared here, so a later refresh or resume result replaces the list
            // instead of appending.
            adapter.addData(orders);
            loadingMore = false;
        } else {
            adapter.setData(orders);
        }
        // Only a full page of exactly 10 keeps load-more enabled, e.g. 7 orders ends paging, while
        // 10 allows one more request even if that next page is empty.
        lv.setHasMoreData(orders.size() == 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_order_list;
    }

    public OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Requests page 1 without touching the page field or loadingMore, so the result replaces the
     * list unless a load-more is pending.
     */
    public void refresh() {
        ((OrderPresenter) getPresenter()).getOrderList(orderType, 1);
    }

    /**
     * Package-private and abstract, so subclasses must sit in this package and return the type
     * value that every request sends.
     */
    abstract int getOrderType();

}
