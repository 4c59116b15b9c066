/*
 * Shows a paged list of videos in a pull-to-refresh recycler view, driven by the
 * VideoListPresenter that createPresenter builds. initView wires refresh and load-more to the
 * presenter's loadFirstPage and loadPage. The presenter feeds results back through showVideoList,
 * showPraise and showToast. A tap on an item either asks the presenter to praise it or opens
 * VideoDetailsActivity, and when that screen returns RESULT_OK the first page is reloaded. Any
 * playing video is released when the screen pauses.
 */
package com.galbeto.auction.ui.activity;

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
import com.galbeto.auction.presenter.VideoListPresenter;
import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.model.VideoListResults;
import com.galbeto.mvp.router.ActivityNavigator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.rv_video)
    XRecyclerContentLayout contentLayout;

    private VideoAdpater adapter;

    @Override
    public Object createPresenter() {
        return setupTitlebar();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new VideoAdpater(context);
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        ((VideoListPresenter) getPresenter()).loadFirstPage();
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((VideoListPresenter) getPresenter()).loadFirstPage();
            }

            @Override
            public void onLoadMore(int page) {
                ((VideoListPresenter) getPresenter()).loadPage(page);
            }
        });
        // The position passed to praiseVideoAt comes back to showPraise, so the adapter updates
        // the same row the user tapped.
        adapter.setOnItemClickListener(new OnItemClickListener<VideoListResults.DataBean.DtolistBean, VideoAdpater.ViewHolder>() {
            @Override
            public void onItemClick(int position, VideoListResults.DataBean.DtolistBean item, int viewId, VideoAdpater.ViewHolder holder) {
                super.onItemClick(position, item, viewId, holder);
                // viewId 0 is the praise button, anything else opens the details
                if (viewId == 0) {
                    ((VideoListPresenter) getPresenter()).praiseVideoAt(item.getId(), position);
                } else {
                    VideoDetailsActivity.start(context, item);
                }
            }
        });

        // Tapping the empty view calls refreshData(), the same call that starts the list below, so
        // it works as a retry.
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

    public VideoListPresenter setupTitlebar() {
        return new VideoListPresenter();
    }

    public void showToast(String message) {
        // Ends any pull-to-refresh spinner first, so the list does not stay in the refreshing
        // state when a message arrives instead of data.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(message);
    }

    public void showVideoList(int page, VideoListResults.DataBean data) {
        // Page 1, or any page below 2, replaces the adapter's rows, and later pages append; for
        // example page 3 adds its items after those of pages 1 and 2.
        if (page > 1) {
            adapter.addData(data.getDtolist());
        } else {
            adapter.setData(data.getDtolist());
        }
        // Hands the page just shown and the page value from the response to the recycler view for
        // its load-more paging.
        contentLayout.getRecyclerView().setPage(page, data.getPage());
        // Checked after the update, so the empty view shows only when no rows are left in total,
        // such as a first page with an empty list.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void showPraise(DopraiseResults.DataBean data, int position) {
        adapter.updatePraise(data, position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Static call that stops and releases every video player, so playback does not go on after
        // the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(VideoActivity.class)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; VideoDetailsActivity sets RESULT_OK after a praise
        // changes, and reloading page 1 brings the counts in the list up to date.
        if (resultCode == Activity.RESULT_OK) {
            ((VideoListPresenter) getPresenter()).loadFirstPage();
        }
    }
}
