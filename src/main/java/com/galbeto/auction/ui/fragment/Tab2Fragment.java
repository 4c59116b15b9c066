/*
 * Shows the auction tab: a title bar, a status-bar spacer and a refreshable list of items backed
 * by a PreviewAuctionPresenter. initView sizes the spacer and wires the list, its empty view and
 * item taps, then starts a refresh. showItems and onLoadFailed put the results or an error on
 * screen.
 */
package com.galbeto.auction.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.HotAdapter;
import com.galbeto.auction.presenter.PreviewAuctionPresenter;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.ui.activity.ShopPublicActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.mvp.BaseFragment;

/**
 * 拍卖Fragment
 *
 */

public class Tab2Fragment extends BaseFragment {

    private static final String TAG = "Tab2Fragment";
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.rc_preview)
    XRecyclerContentLayout rcPreview;

    private HotAdapter hotAdapter;
    @BindView(R.id.view_status)
    View viewStatus;

    public static Tab2Fragment newInstance() {
        Bundle args = new Bundle();
        Tab2Fragment fragment = new Tab2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab2;
    }

    @Override
    public Object createPresenter() {
        return createPreviewAuctionPresenter();
    }

    public PreviewAuctionPresenter createPreviewAuctionPresenter() {
        return new PreviewAuctionPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title bar's left button closes the whole host activity, not just this tab.
        titlebar.setOnButtonClickListener(new Titlebar.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }
        });
        // The spacer takes the status bar's height, so the content below it starts beneath the
        // status bar.
        ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getActivity());
        viewStatus.setLayoutParams(params);

        hotAdapter = new HotAdapter(context);
        rcPreview.getRecyclerView().verticalLayoutManager(context);
        rcPreview.getRecyclerView().setAdapter(hotAdapter);
        // The empty view is handed to the list container, and showItems asks the container to show
        // it when no items come back.
        rcPreview.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        rcPreview.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((PreviewAuctionPresenter) newPresenter()).loadPreviewMainInfo();
            }

            @Override
            public void onLoadMore(int total) {

            }
        });
        // Unlike the home tab, status 2 opens the live room here without a login check.
        hotAdapter.setOnItemClickListener(new OnItemClickListener<MainInfoResults.DataBean.ItemsBean, HotAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MainInfoResults.DataBean.ItemsBean item, int viewType, HotAdapter.ViewHolder holder) {
                super.onItemClick(position, item, viewType, holder);
                if (item.getStatus() == 2) {
                    LiveActivity.start(context, item.getId() + "", 3);
                } else {
                    ShopPublicActivity.start(getActivity(), item.getId());
                }
            }
        });

        // The first load goes through the list's refresh rather than a direct presenter call.
        rcPreview.onRefresh();
    }

    /**
     * Only shows the message; the list keeps whatever it already had.
     */
    public void onLoadFailed(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * Replaces the adapter's data. When the new list has zero items, the container's empty view is
     * shown.
     */
    public void showItems(MainInfoResults.DataBean data) {
        hotAdapter.setData(data.getItems());
        if (hotAdapter.getItemCount() < 1)
            rcPreview.showEmpty();
    }

}
