/*
 * Searches invite entries by a phone number typed into a SearchView and shows matching entries in
 * a paged list. A search parses the input to a long and asks SearchRecommendPresenter for results.
 * The presenter answers through showResults or showMessage. Refresh and load-more repeat the query
 * with the last parsed number, and tapping a result opens RecommendDetailsActivity with type 0.
 * Nothing loads when the screen opens, because no refresh is started in initData.
 */
package com.galbeto.auction.ui.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.searchview.OnBackClickListener;
import com.normelor.library.searchview.OnSearchClickListener;
import com.normelor.library.searchview.SearchView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.Recommend2Adapter;
import com.galbeto.auction.presenter.activity.SearchRecommendPresenter;
import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;
import com.galbeto.mvp.kit.CheckUtils;

public class SearchRecommendActivity extends BaseActivity<SearchRecommendPresenter> {

    private Recommend2Adapter adapter;

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * Holds the last number parsed from the search box and stays 0 until a search succeeds.
     * Refresh and load-more reuse it.
     */
    private long searchPhone;
    private String partnerToken;

    @Override
    public SearchRecommendPresenter createPresenter() {
        return new SearchRecommendPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        partnerToken = getIntent().getStringExtra("partnerToken");
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnClickSearch(new OnSearchClickListener() {
            @Override
            public void onSearch(String string) {
                // Empty input and input that does not parse as a long both show the same toast and
                // send no request. For example, "12ab" fails the parse. Too many digits also fail,
                // because the value is out of long range.
                if (!CheckUtils.EmptyChecker.isEmpty(string)) {
                    try {
                        // Parsing to a number drops any leading zeros, so "00123" is searched as
                        // 123.
                        searchPhone=Long.parseLong(string);
                    } catch (NumberFormatException e) {
                        getViewDelegate().showToast("请输入手机号码！");
                        return;
                    }
                    getPresenter().search(partnerToken,searchPhone);
                } else {
                    getViewDelegate().showToast("请输入手机号码！");
                }
            }
        });
        searchView.setOnClickBack(new OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setDivider(R.color.color_ffe9e9e9, R.dimen.x1);
        if (adapter == null) {
            adapter = new Recommend2Adapter(context,0);
            adapter.setOnItemClickListener(new OnItemClickListener<PartnerInviteListResults.DataBean.EntryBean, Recommend2Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int action, PartnerInviteListResults.DataBean.EntryBean entryBean, int position, Recommend2Adapter.ViewHolder holder) {
                    super.onItemClick(action, entryBean, position, holder);
                    // Opens the details with invite type 0, so the identity label there can open
                    // the upgrade dialog.
                    RecommendDetailsActivity.start(context, entryBean,partnerToken ,0);
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPresenter().search(partnerToken,searchPhone);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().searchPage(partnerToken,searchPhone,page);
            }
        });
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view refreshes, which repeats the search with the stored searchPhone.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view starts hidden because no request runs until the user searches.
        contentLayout.setLoadingVisible(false);
    }

    public void showMessage(String msg) {
        getViewDelegate().showToast(msg);
    }

    public void showResults(int action, PartnerInviteListResults inviteListResults) {
        // An action above 1 is a later page and is appended. Action 1 replaces the list, so a new
        // search clears older results.
        if (action > 1) {
            adapter.addData(inviteListResults.getData().getEntry());
        } else {
            adapter.setData(inviteListResults.getData().getEntry());
        }
        contentLayout.getRecyclerView().setPage(action, inviteListResults.getData().getPage());
        // The empty view is shown only when the adapter holds no rows after this update.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_recommend;
    }

    public static void start(Activity activity, String token) {
        ActivityNavigator.newIntent(activity)
                .putString("partnerToken", token)
                .to(SearchRecommendActivity.class)
                .launch();
    }
}
