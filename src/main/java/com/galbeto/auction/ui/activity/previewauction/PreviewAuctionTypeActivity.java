/*
 * Loads the categories of one auction through PreviewAuctionTypePresenter and shows them in a
 * two-column grid. Tapping a category opens PreviewAuctionActivity for that auction and category.
 * The auction id and an optional title come from the intent written by launch or launchWithTitle.
 * The presenter replies through showTypes or showError, and both hide the loading indicator that
 * initView shows.
 */
package com.galbeto.auction.ui.activity.previewauction;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.PreviewAuctionTypeAdapter;
import com.galbeto.auction.model.PreviewAuctionTypeListResults;
import com.galbeto.auction.presenter.previewauction.PreviewAuctionTypePresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;
import com.galbeto.mvp.kit.CheckUtils;

public class PreviewAuctionTypeActivity extends BaseActivity {

    @BindView(R.id.rv_preview_auction_type)
    XRecyclerView rvPreviewAuctionType;
    private PreviewAuctionTypeAdapter adapter;
    /**
     * 0 when the intent has no "auctionId" extra. It is passed unchanged to the presenter and to
     * every detail screen opened from here.
     */
    private long auctionId;

    /**
     * Null unless the activity was started via launchWithTitle.
     */
    private String title = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        auctionId = getIntent().getLongExtra("auctionId", 0L);

        title = getIntent().getStringExtra("title");

        // With a null or empty title the screen keeps its default title.
        if(!CheckUtils.Text.isEmpty(title))
            setTitle(title);

        showLoading(null);

        ((PreviewAuctionTypePresenter) getPresenter()).loadAuctionTypes(auctionId);

        adapter = new PreviewAuctionTypeAdapter(context);
        adapter.setOnItemClickListener(new OnItemClickListener<PreviewAuctionTypeListResults.DataBean.CatesBean, PreviewAuctionTypeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PreviewAuctionTypeListResults.DataBean.CatesBean catesBean, int event, PreviewAuctionTypeAdapter.ViewHolder holder) {
                // For example, launched through launch() with no title, a tap opens the details
                // with the title_all_day_auction string instead.
                super.onItemClick(position, catesBean, event, holder);
                // Without a passed-in title, fall back to the all-day auction title
                if(!CheckUtils.Text.isEmpty(PreviewAuctionTypeActivity.this.title)){
                    PreviewAuctionActivity.start(context, auctionId, catesBean.getCateId(), PreviewAuctionTypeActivity.this.title);
                } else {
                    PreviewAuctionActivity.start(context, auctionId, catesBean.getCateId(), getString(R.string.title_all_day_auction));
                }
            }
        });
        // Lays out two columns separated by a divider in color_trun_0 with x10 thickness.
        rvPreviewAuctionType.setDivider(R.color.color_trun_0, R.dimen.x10);
        rvPreviewAuctionType.gridLayoutManager(context, 2);
        rvPreviewAuctionType.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_auction_type;
    }

    @Override
    public PreviewAuctionTypePresenter newPresenter() {
        return new PreviewAuctionTypePresenter();
    }

    /**
     * A null data bean leaves the previous list on screen; otherwise the adapter's items are
     * replaced with its categories.
     */
    public void showTypes(PreviewAuctionTypeListResults.DataBean typeBean) {
        hideLoading();
        if (typeBean != null)
            adapter.setData(typeBean.getCates());
    }

    public void showError(String errorMsg) {
        hideLoading();

        getViewDelegate().showToast(errorMsg);
    }

    /**
     * 跳转
     */
    public static void launch(Activity activity, long auctionId) {
        ActivityNavigator.newIntent(activity).putLong("auctionId", auctionId).to(PreviewAuctionTypeActivity.class).launch();
    }

    /**
     * Same as launch, but also writes the title that initView reads and uses for the header and
     * the opened details.
     */
    public static void launchWithTitle(Activity activity, long auctionId, String title) {
        ActivityNavigator.newIntent(activity).putLong("auctionId", auctionId).putString("title", title).to(PreviewAuctionTypeActivity.class).launch();
    }
}
