/*
 * A paged video list. Pull-to-refresh calls VideoPresenter.loadData, and scrolling to the end
 * calls loadMore with the page number. showVideoList replaces or appends rows depending on the
 * page, and updatePraise refreshes a single row after a like. Item clicks either send a praise
 * request or open the video details. initView ends by calling refreshData to start the first load,
 * and a RESULT_OK activity result reloads the list.
 */
package com.galbeto.auction.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.VideoAdpater;
import com.galbeto.auction.presenter.VideoPresenter;
import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.model.VideoListResults;
import com.galbeto.auction.ui.activity.VideoActivity;
import com.galbeto.auction.ui.activity.VideoDetailsActivity;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.mvp.router.ActivityNavigator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频列表页
 */
public class VideoFragment extends BaseFragment {
    @BindView(R.id.rv_video)
    XRecyclerContentLayout contentLayout;

    private VideoAdpater adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    public VideoPresenter newPresenter() {
        return new VideoPresenter();
    }

    @Override
    public Object getPresenter() {
        // Returns a new VideoPresenter on every call.
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new VideoAdpater(context);

        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((VideoPresenter) getP()).loadData();
            }

            @Override
            public void onLoadMore(int load) {
                ((VideoPresenter) getP()).loadMore(load);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<VideoListResults.DataBean.DtolistBean, VideoAdpater.ViewHolder>() {
            @Override
            public void onItemClick(int position, VideoListResults.DataBean.DtolistBean dtolistBean, int clickViewId, VideoAdpater.ViewHolder holder) {
                super.onItemClick(position, dtolistBean, clickViewId, holder);
                // A clickViewId of 0 means a praise tap, sent with the row position so
                // updatePraise can update that same row; any other id opens the detail screen.
                if (clickViewId == 0) {
                    ((VideoPresenter) getP()).praise(dtolistBean.getId(), position);
                } else {
                    VideoDetailsActivity.start(context, dtolistBean);
                }
            }
        });
        // The empty view is clickable, so tapping it starts a fresh load.
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().refreshData();

    }

    public void showLoadError(String msg) {
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(msg);
    }

    public void showVideoList(int page, VideoListResults.DataBean data) {
        // Page 1 replaces the rows and any later page appends to them; for example, page 2 appends
        // its entries after page 1's. setPage then receives the current page and the response's
        // page value, and the empty view appears only when no rows remain after the update.
        if (page > 1) {
            adapter.appendItems(data.getDtolist());
        } else {
            adapter.setData(data.getDtolist());
        }
        contentLayout.getRecyclerView().setPage(page, data.getPage());
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void updatePraise(DopraiseResults.DataBean data, int position) {
        adapter.updatePraise(data, position);
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.s();
    }

    /**
     * A static launcher for VideoActivity that needs only the calling activity, not a fragment
     * instance.
     */
    public static void startVideoActivity(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(VideoActivity.class)
                .launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result reloads the list from the first page; any other result code
        // leaves it unchanged.
        if (resultCode == Activity.RESULT_OK) {
            ((VideoPresenter) getP()).loadData();
        }
    }
}
