/*
 * Shows goods in a two-column grid with pull-to-refresh, load-more and a right-hand drawer that
 * filters by goods type. initView asks the presenter for the first page and the type list.
 * showGoods builds the grid on the first result, and on later results it replaces or appends data
 * depending on loadingMore. pageNum, goodsTypeId and loadingMore are shared by the listeners, the
 * drawer buttons and the FinishEvent subscription. Every filter change or refresh returns to page
 * 1.
 */
package com.galbeto.auction.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.galbeto.auction.R;
import com.galbeto.auction.adapter.GoodsAdapter;
import com.galbeto.auction.adapter.GoodsTypeAdapter;
import com.galbeto.auction.event.FinishEvent;
import com.galbeto.auction.model.GoodsListResult;
import com.galbeto.auction.model.GoodsTypeResult;
import com.galbeto.auction.presenter.ShopPresenter;
import com.galbeto.auction.presenter.view.ShopView;
import com.galbeto.auction.ui.activity.shop.GoodsDetailActivity;
import com.galbeto.auction.ui.activity.shop.ShopOrderListActivity;
import com.galbeto.auction.util.DensityUtils;
import com.galbeto.auction.widget.decoration.GridSpaceItemDecoration;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleViewAdapter;
import com.galbeto.auction.widget.ptrrecycleview.RefreshLoadListener;
import com.galbeto.mvp.event.EventBus;

import java.util.List;

public class ShopActivity extends BaseActivity implements ShopView {
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.xlv)
    PtrRecycleView ptrRecycleView;
    @BindView(R.id.type_lv)
    RecyclerView typeLv;
    private GoodsAdapter goodsAdapter;
    private GoodsTypeAdapter goodsTypeAdapter;

    /**
     * The page last shown. Load-more asks for pageNum + 1, and showGoods overwrites it with the
     * page it receives.
     */
    private int pageNum = 1;
    /**
     * The type filter sent with every load. 0 is both the starting value and the one the reset
     * button restores.
     */
    private long goodsTypeId = 0;

    /**
     * Set by the load-more listener and cleared in showGoods, so that the next result is appended
     * instead of replacing the list.
     */
    private boolean loadingMore = false;

    @Override
    public Object createPresenter() {
        return createShopPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        // Goods and types are requested together. The grid is built only when the first goods
        // result reaches showGoods.
        showLoading("加载中");
        ((ShopPresenter) getPresenter()).loadGoods(pageNum, goodsTypeId);
        ((ShopPresenter) getPresenter()).loadGoodsTypes();
        //收到完成事件后从第一页重新加载
        EventBus.getDefault().toObservable(FinishEvent.class).compose(this.<FinishEvent>bindToLifecycle())
                .subscribe(new Consumer<FinishEvent>() {
                    @Override
                    public void accept(FinishEvent event) throws Exception {
                        // bindToLifecycle ends this subscription along with the activity. Each
                        // FinishEvent reloads page 1 and keeps the current type filter.
                        pageNum = 1;
                        ((ShopPresenter) getPresenter()).loadGoods(pageNum,goodsTypeId);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    public ShopPresenter createShopPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showGoods(int pageNum, List<GoodsListResult.Treasure> treasures) {
        hideLoading();
        this.pageNum = pageNum;
        // The first result builds the adapter, grid, spacing and listeners once. Later results
        // only change data, so the listeners are not added twice.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(treasures);
            ptrRecycleView.setGridLayoutManager(2);
            ptrRecycleView.setAdapter(goodsAdapter);
            ptrRecycleView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(this, 4.0F), false));
            ptrRecycleView.setRefreshLoadListener(new RefreshLoadListener() {
                @Override
                public void onRefreshLoad() {
                    ShopActivity.this.pageNum = 1;
                    ((ShopPresenter) getPresenter()).loadGoods(ShopActivity.this.pageNum, goodsTypeId);
                    ptrRecycleView.refreshComplete();
                }
            }, new RefreshLoadListener() {
                @Override
                public void onRefreshLoad() {
                    // The next page is not stored here, and pageNum advances only when the result
                    // arrives. For example, with page 2 shown, page 3 is requested and pageNum
                    // becomes 3 in showGoods.
                    int currentPage = ShopActivity.this.pageNum + 1;
                    loadingMore = true;
                    ((ShopPresenter) getPresenter()).loadGoods(currentPage, goodsTypeId);
                }
            });
            ptrRecycleView.setOnItemClickListener(new PtrRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the adapter's data source, so it must match the rows
                    // currently shown.
                    GoodsListResult.Treasure treasure = (GoodsListResult.Treasure) goodsAdapter.getDataSource().get(position);
                    GoodsDetailActivity.start(ShopActivity.this,treasure.getTreasureId());
                }
            });
        } else {
            // After load-more, the page is appended and the flag is cleared. Any other load, such
            // as a refresh, a filter change or a FinishEvent, replaces the list.
            if (loadingMore) {
                loadingMore = false;
                goodsAdapter.addData(treasures);
            } else {
                goodsAdapter.setData(treasures);
            }
        }
        if (goodsAdapter != null) {
            ptrRecycleView.showEmptyView(goodsAdapter.getDataSource() == null || goodsAdapter.getDataSource().size() <= 0);
        }
        // A page of exactly 10 items means more may follow. A page of 7 items, 0 items or null
        // turns load-more off, so the page size is taken to be 10.
        ptrRecycleView.setHasMoreData(!(treasures == null || treasures.size() != 10));
    }

    /**
     * 显示货物种类
     */
    public void showTypes(List<GoodsTypeResult.GoodsType> goodsTypes) {
        // Each call builds a new adapter, replacing any earlier type list and its selection.
        goodsTypeAdapter = new GoodsTypeAdapter(goodsTypes);
        typeLv.setLayoutManager(new GridLayoutManager(this, 2));
        typeLv.setAdapter(goodsTypeAdapter);
        typeLv.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(this, 5.0F), true));
    }

    @OnClick({R.id.order_tv, R.id.search_tv, R.id.reset_type_tv, R.id.complete_type_tv,R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.order_tv:
                ShopOrderListActivity.start(this);
                break;
            case R.id.search_tv:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_type_tv:
                // Reset and complete act only after the type list has loaded. Both return to page
                // 1 because the filter changes the result set.
                if (goodsTypeAdapter != null) {
                    goodsTypeId = 0;
                    goodsTypeAdapter.resetSelection();
                    pageNum = 1;
                    ((ShopPresenter) getPresenter()).loadGoods(pageNum, goodsTypeId);
                }
                break;
            case R.id.complete_type_tv:
                if (goodsTypeAdapter != null) {
                    goodsTypeId = goodsTypeAdapter.getSelectedTypeId();
                    pageNum = 1;
                    ((ShopPresenter) getPresenter()).loadGoods(pageNum,goodsTypeId);
                }
                break;
        }
        // Runs after every case, so reset and complete also close the filter drawer.
        if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }
}
