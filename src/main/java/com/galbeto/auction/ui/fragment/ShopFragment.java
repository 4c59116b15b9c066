/*
 * Shop tab that shows a two-column goods grid loaded page by page, with a right-side drawer that
 * filters the goods by type. pageNum, typeId and loadingMore are shared by the click handlers, the
 * list listeners and showGoods. Every load request sends a page and the current typeId, and
 * showGoods then sets pageNum to the page that came back and uses loadingMore to choose between
 * appending and replacing. initView requests page 1 of goods and the type list. The goods adapter
 * and its listeners are created on the first showGoods call.
 */
package com.galbeto.auction.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.adapter.GoodsAdapter;
import com.galbeto.auction.adapter.GoodsTypeAdapter;
import com.galbeto.auction.presenter.ShopPresenter;
import com.galbeto.auction.presenter.view.ShopView;
import com.galbeto.auction.util.DensityUtils;
import com.galbeto.auction.model.GoodsListResult;
import com.galbeto.auction.model.GoodsTypeResult;
import com.galbeto.auction.ui.activity.shop.GoodsDetailActivity;
import com.galbeto.auction.ui.activity.shop.ShopOrderListActivity;
import com.galbeto.auction.widget.decoration.GridSpaceItemDecoration;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleViewAdapter;
import com.galbeto.auction.widget.ptrrecycleview.RefreshLoadListener;
import com.galbeto.mvp.mvp.BaseFragment;

import java.util.List;

public class ShopFragment extends BaseFragment implements ShopView {
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.xlv)
    PtrRecycleView ptrRecycleView;
    @BindView(R.id.type_lv)
    RecyclerView typeLv;


    private GoodsTypeAdapter typeAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * This is the last page delivered to showGoods; load-more asks for pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * This is the type filter sent with every goods request; reset puts it back to 0.
     */
    private long typeId = 0;
    /**
     * The load-more listener sets this, and the next showGoods clears it and appends instead of
     * replacing.
     */
    private boolean loadingMore = false;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public static ShopFragment newInstance() {
        Bundle bundle = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        // The layout's back button serves ShopActivity; the tab has nothing to go back to.
        drawerLayout.findViewById(R.id.back_iv).setVisibility(View.GONE);
        // The loading indicator is hidden by showGoods, not by showTypes.
        showLoading("加载中");

        //商品分页加载
        ((ShopPresenter) getPresenter()).loadGoods(pageNum, typeId);

        //商品类型加载
        ((ShopPresenter) getPresenter()).loadGoodsTypes();

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    public ShopPresenter newPresenter() {
        return new ShopPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This reloads page 1 with the current filter on every resume, which on first display
        // comes in addition to the request from initView.
        pageNum = 1;
        ((ShopPresenter) getPresenter()).loadGoods(pageNum, typeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.order_tv, R.id.search_tv, R.id.reset_type_tv, R.id.complete_type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_tv:
                //订单
                ShopOrderListActivity.start(getActivity());
                break;
            case R.id.search_tv:
                // The search view only opens the type drawer; filtering happens when reset or
                // complete is tapped.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_type_tv:
                //重置
                if (typeAdapter != null) {
                    // Reset is ignored until showTypes has built typeAdapter; once built, it
                    // clears the filter and reloads page 1.
                    typeId = 0;
                    pageNum = 1;
                    typeAdapter.resetSelection();
                    ((ShopPresenter) getPresenter()).loadGoods(pageNum, typeId);
                }
                break;
            case R.id.complete_type_tv:
                //完成,选择了商品分类
                if (typeAdapter != null) {
                    // Complete takes the adapter's selected type as the new filter and starts
                    // again from page 1.
                    typeId = typeAdapter.getSelectedTypeId();
                    pageNum = 1;
                    ((ShopPresenter) getPresenter()).loadGoods(pageNum, typeId);
                }
                break;
        }
        // This runs after every case, including the order tap, so any handled click leaves the
        // drawer closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    public void showGoods(int pageNum, List<GoodsListResult.Treasure> goodsList) {
        hideLoading();
        // Storing the delivered page means the next load-more asks for the one after it. For
        // example, after page 3 arrives it asks for 4.
        this.pageNum = pageNum;
        // On the first call the goods list is given directly to the new adapter; on later calls it
        // is appended or replaces the rows.
        if (goodsAdapter == null) {
            //init adapter
            goodsAdapter = new GoodsAdapter(goodsList);
            ptrRecycleView.setGridLayoutManager(2);
            ptrRecycleView.setAdapter(goodsAdapter);
            ptrRecycleView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(getActivity(), 4f), false));
            ptrRecycleView.setRefreshLoadListener(new RefreshLoadListener() {
                                  @Override
                                  public void onLoad() {
                                      //下拉刷新
                                      ShopFragment.this.pageNum = 1;
                                      ((ShopPresenter) getPresenter()).loadGoods(ShopFragment.this.pageNum, typeId);
                                      // refreshComplete is called as soon as the request is sent,
                                      // not when the data arrives.
                                      ptrRecycleView.refreshComplete();
                                  }
                              },
                    new RefreshLoadListener() {
                        @Override
                        public void onLoad() {
                            //加载更多
                            int page = ShopFragment.this.pageNum + 1;
                            // pageNum is not changed here; it moves only when showGoods receives
                            // the page.
                            loadingMore = true;
                            ((ShopPresenter) getPresenter()).loadGoods(page, typeId);
                        }
                    });
            // The click looks up the position in the adapter's current data, so it follows any
            // append or replace.
            ptrRecycleView.setOnItemClickListener(new PtrRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //item clicked
                    GoodsDetailActivity.start(getActivity(), goodsAdapter.getDataSource().get(position).getTreasureId());
                }
            });
        } else {
            // Only the response that follows a load-more is appended, and the flag is cleared so
            // the next response replaces the rows again.
            if (loadingMore) {
                loadingMore = false;
                goodsAdapter.addData(goodsList);
            } else {
                goodsAdapter.setData(goodsList);
            }
        }
        if (goodsAdapter != null) {
            // The empty view shows when the adapter's data is null or has no items.
            ptrRecycleView.showEmptyView(goodsAdapter.getDataSource() == null || goodsAdapter.getDataSource().size() <= 0);
        }
        // More data is reported only when exactly 10 goods came back. For example, 10 gives true,
        // and 7 or null gives false.
        ptrRecycleView.setHasMoreData(goodsList == null || goodsList.size() != 10 ? false : true);
    }

    public void showTypes(List<GoodsTypeResult.GoodsType> goodsTypes) {
        //init typeAdapter
        typeAdapter = new GoodsTypeAdapter(goodsTypes);
        typeLv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        typeLv.setAdapter(typeAdapter);
        typeLv.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(getActivity(), 5f), true));
    }


}
