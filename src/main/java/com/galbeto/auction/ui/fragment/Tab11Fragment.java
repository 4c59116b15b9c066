/*
 * The home tab: a refreshable list whose header holds a promotional banner, shortcut links and
 * empty/error placeholders, with list taps routed to live, auction or preview screens. initView
 * needs the ButterKnife-bound views before it runs; it builds the header, wires the adapter, the
 * sticky group headers and the refresh listeners, then starts the first MainPresenter banner and
 * list loads. The list is reloaded by pull-to-refresh, by every RefreshEvent on the EventBus and
 * by onResume. The public show methods put results into the views and clear the loading and
 * refresh indicators. showBanner caches banner JSON under the "bannerInfo" preference key, and
 * loadCachedBanner reads it back.
 */
package com.galbeto.auction.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.adapter.MainListAdapter;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.presenter.MainPresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.MainBannerResults;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.ui.activity.AuthenticateActivity;
import com.galbeto.auction.ui.activity.HistoryActivity;
import com.galbeto.auction.ui.activity.ShopActivity;
import com.galbeto.auction.ui.activity.VideoActivity;
import com.galbeto.auction.ui.activity.auction.AuctionItemsActivity;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.ui.activity.lottery.LotteryActivity;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionActivity;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionListActivity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.auction.widget.decoration.StickyDecoration;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.mvp.BaseFragment;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class Tab11Fragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rc_main_hot)
    XRecyclerContentLayout rcMainHot;
    @BindView(R.id.view_status)
    View viewStatus;
    /**
     * Banner inside the inflated header view. It is looked up in initView rather than bound by
     * ButterKnife, because it is not part of the fragment layout.
     */
    Banner banner;
    LinearLayout layoutPreview;
    ImageView imgCall;

    Banner bannerSecond;
    TextView tvTitle;
    TextView tvSubtitle;
    TextView tvPrice;
    TextView tvCount;
    LinearLayout layoutHistory;

    ImageView imgShop;
    Banner bannerThird;
    TextView tvLeft, tvCenter, tvRight;
    TextView tvFooter;

    private static final String TAG = "Tab1Fragment";

    private MainListAdapter adapter;
    /**
     * Banner entries from the last showBanner call, held for click handling. An index here matches
     * the same index in bannerImages, and the list stays null until the first banner is shown.
     */
    private List<MainBannerResults.DataBean.DtolistBean> banners;
    private List<String> bannerImages = new ArrayList<>();

    private List<String> previewItems = new ArrayList<>();
    private List<String> liveItems = new ArrayList<>();
    /**
     * Created on first use by showTipDialog, then reused for every later prompt.
     */
    private ConfirmPopupWindow tipPopup;
    /**
     * Always 0 here; it is passed as the date argument when the layout_now case opens
     * PreviewAuctionActivity.
     */
    private long selectedDate = 0;
    /**
     * Subscription to RefreshEvent, held so onDestroyView can dispose it.
     */
    private Disposable refreshDisposable;
    private View emptyView;
    private View errorView;
    /**
     * Group titles for the sticky headers, indexed by item type minus one: type 1 gives "1", and
     * types 2 and 3 both give "2".
     */
    private String[] itemTypeLabels = {"1", "2", "2"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab1;
    }

    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public Object getPresenter() {
        // Returns a new MainPresenter on every call.
        return createPresenter();
    }

    public static Tab11Fragment newInstance() {
        // The fragment is created with an empty arguments bundle.
        Bundle args = new Bundle();
        Tab11Fragment fragment = new Tab11Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height, so the list begins below the status bar.
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
        viewStatus.setVisibility(View.VISIBLE);
        viewStatus.setLayoutParams(layoutParams);

        // The header is inflated without a parent; it joins the list only when it is added as the
        // recycler's header view near the end of this method.
        View headView = View.inflate(getContext(), R.layout.view_main_head1, null);
        headView.findViewById(R.id.txt_history).setOnClickListener(this);
        headView.findViewById(R.id.huanbao_tv).setOnClickListener(this);
        headView.findViewById(R.id.txt_info).setOnClickListener(this);
        headView.findViewById(R.id.txt_shake_treasure).setOnClickListener(this);
        headView.findViewById(R.id.img_call).setOnClickListener(this);
        banner = (Banner) headView.findViewById(R.id.banner);

        emptyView = headView.findViewById(R.id.empty_view);
        errorView = headView.findViewById(R.id.error_view);

        // Tapping the empty or the error placeholder starts a refresh, which reaches
        // MainPresenter.loadData through the loading listener set below.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rcMainHot.onRefresh();

            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rcMainHot.onRefresh();

            }
        });
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against a click before the first showBanner call (banners is null) or a
                // position past the entry list. Type 0 opens the entry URL, type 1 parses keyId as
                // a long, and type 2 opens the video screen; any other type is ignored. A keyId
                // that is not numeric makes Long.parseLong throw NumberFormatException.
                if (banners != null && banners.size() > position) {
                    if (banners.get(position).getType() == 0) {
                        //外链
                        WebActivity.start(context, banners.get(position).getUrl(), 279);
                    } else if (banners.get(position).getType() == 1) {
                        //拍品链接
                        AuctionItemsActivity.start(getActivity(), Long.parseLong(banners.get(position).getKeyId()));
                    } else if (banners.get(position).getType() == 2) {

                        VideoActivity.start(context);
                    }
                }

            }
        });
        // Banner height is two fifths of the screen width, so a 1080-pixel-wide screen gives
        // 1080×432. The cast requires the banner's parent to be a FrameLayout.
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        bannerLayoutParams.height = ScreenUtils.screenWidth * 2 / 5;
        bannerLayoutParams.width = ScreenUtils.screenWidth;
        banner.setLayoutParams(bannerLayoutParams);

        adapter = new MainListAdapter(context);
        rcMainHot.getRecyclerView().verticalLayoutManager(context);
        rcMainHot.getRecyclerView().setAdapter(adapter);
        rcMainHot.getRecyclerView()
                .addItemDecoration(new StickyDecoration(getActivity(), new StickyDecoration.GroupListener() {
                    @Override
                    public long getGroupId(int position) {

                        // Position 0 is the header view, so it gets group 0. Every other position
                        // maps to adapter item position − 1 and is grouped by item type, which
                        // means a new sticky title appears wherever the item type changes.
                        if (position <= 0) {
                            return 0;
                        } else {
                            MainInfoResult.Item item = adapter.getItems().get(position - 1);
                            return item.getItemType();
                        }

                    }

                    @Override
                    public String getGroupTitle(int position) {
                        // Uses the same position − 1 offset as getGroupId. It expects item types 1
                        // to 3 so that it indexes itemTypeLabels within range.
                        MainInfoResult.Item item = adapter.getItems().get(position - 1);
                        return itemTypeLabels[(item.getItemType()) - 1];
                    }
                }));
        adapter.setItemClickListener(new MainListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, final MainInfoResult.Item item) {
                // Sends an analytics event named after the item id.
                MobclickAgent.onEvent(context, "" + item.getId());
                // A type 1 item with status 2 opens the live room (mode 3, with the item's
                // bidway); a guest must go through the login prompt first. Other type 1 items open
                // the auction item screen, and every other type opens the preview screen.
                if (item.getItemType() == 1) {
                    if (item.getStatus() == 2) {
                        if (AppUtils.isLoggedIn((Context) context)) {
                            LiveActivity.start(context, "" + item.getId(), 3, item.getBidway());
                        } else {
                            // showTipDialog must run first because it creates tipPopup;
                            // setConfirmListener would otherwise hit null. Cancelling still
                            // enters the live room without logging in.
                            showTipDialog(0, null);
                            tipPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    LoginV2Activity.startForResult(context, 0);
                                }

                                @Override
                                public void onCancel() {
                                    LiveActivity.start(context, "" + item.getId(), 3, item.getBidway());
                                }
                            });

                        }
                    } else {
                        AuctionItemsActivity.start(getActivity(), item.getId());
                    }

                } else if (item.getItemType() == 2) {
                    PreviewAuctionActivity.start(context, item);
                } else {
                    PreviewAuctionActivity.start(context, item);
                }
            }
        });
        // Pull-to-refresh reloads the whole list; onLoadMore adds no pages.
        rcMainHot.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((MainPresenter) getP()).loadData();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        // Every posted RefreshEvent reloads the list. Delivery moves to the main thread, so the
        // presenter call and the view updates happen on the UI thread.
        refreshDisposable = EventBus.getDefault()
                .toObservable(RefreshEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshEvent) throws Exception {
                        ((MainPresenter) getP()).loadData();
                    }
                });
        rcMainHot.getRecyclerView().addHeaderView(headView);
        // The loading indicator stays up until showMainList or showLoadError hides it.
        showLoading("飞速加载中");
        ((MainPresenter) getP()).loadBanner();
        ((MainPresenter) getP()).loadData();
        // Runs a Bugly upgrade check whenever the view is initialized.
        Beta.checkUpgrade(false, false);

    }

    private void showTipDialog(int type, String warn) {
        // The popup is reused, so each branch sets the cancel button's visibility itself;
        // otherwise a hidden cancel button from a type-1 reminder would carry over into the login
        // prompt.
        if (tipPopup == null) {
            tipPopup = new ConfirmPopupWindow(context);
        }

        if (type == 0) {
            tipPopup.setTitle("温馨提示");
            tipPopup.setMessage("您当前未登录！");
            tipPopup.getCancelButton().setText("再看看");
            tipPopup.getCancelButton().setVisibility(View.VISIBLE);
            tipPopup.getConfirmButton().setText("去登录");
        } else {
            tipPopup.setTitle("开播提醒");
            tipPopup.setMessage(warn);
            tipPopup.getCancelButton().setVisibility(View.GONE);
            tipPopup.getConfirmButton().setText("知道了");
        }
        tipPopup.show();
    }

    public void showLoadError(String msg) {
        hideLoading();
        // The error placeholder is shown only when the adapter has no items; if older data is
        // still listed, the failure appears only as a toast. Both paths stop the refresh spinner.
        if (adapter.getItemCount() < 1) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
        rcMainHot.setRefreshing(false);
        getViewDelegate().showToast(msg);
    }

    public void loadCachedBanner() {
        // Falls back to the default banner background when no JSON is cached or the cached JSON
        // fails to parse. On success, showBanner writes the same JSON back to preferences.
        String banner = PreferenceHelper.getInstance(context).getString("bannerInfo", "");
        if (CheckUtils.EmptyChecker.isEmpty(banner)) {
            this.banner.setBackgroundResource(R.mipmap.ico_main_top_bg);
        } else {
            Gson gson = new Gson();
            try {
                MainBannerResults results = gson.fromJson(banner, MainBannerResults.class);
                showBanner(results);
            } catch (Exception e) {
                e.getMessage();
                this.banner.setBackgroundResource(R.mipmap.ico_main_top_bg);
            }
        }
    }

    public void showBanner(MainBannerResults results) {
        // A null result leaves the current banner unchanged. Otherwise the result is stored as
        // JSON first, so loadCachedBanner can restore it later.
        if (results == null) return;
        Gson gson = new Gson();
        PreferenceHelper.getInstance(context).putString("bannerInfo", gson.toJson(results));

        this.banners = results.getData().getDtolist();
        int width = ScreenUtils.screenWidth;
        // Image URLs request a height of three fifths of the screen width; on a 1080-pixel-wide
        // screen, each URL is resized to 1080×648.
        int height = ScreenUtils.screenWidth * 3 / 5;
        // The list is cleared before it is filled, so repeated calls replace the images instead of
        // appending to them.
        bannerImages.clear();
        for (MainBannerResults.DataBean.DtolistBean banner : results.getData().getDtolist()) {
            bannerImages.add(AppUtils.resizeImageUrl(banner.getAccessory(), width, height));
        }
        this.banner.setImages(bannerImages);
        this.banner.start();
    }

    @Override
    public void onClick(View view) {
        // Header views send their clicks here by id. The lottery shortcut sends a guest to login
        // (request code 0) instead of opening the lottery.
        switch (view.getId()) {
            case R.id.layout_preview_auction:
                PreviewAuctionListActivity.launch(context, 3);
                break;
            case R.id.layout_now:
                PreviewAuctionActivity.start(context, selectedDate, 0, getString(R.string.title_all_day_auction));
                break;
            case R.id.img_call:
                AppUtils.callPhone(context, "05550100000");
                break;
            case R.id.txt_shake_treasure:
                if (AppUtils.isLoggedIn((Context) context)) {
                    LotteryActivity.start(context);
                } else {
                    LoginV2Activity.startForResult(context, 0);
                }
                break;
            case R.id.txt_info:
                AuthenticateActivity.start(context);
                break;
            case R.id.txt_history:
                HistoryActivity.launch(context);
                break;
            case R.id.huanbao_tv:
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainPresenter) getP()).loadData();
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before the view is torn down, so a later RefreshEvent
        // cannot reach loadData after the view is gone. The adapter's rotation is stopped for the
        // same reason.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        if (adapter != null) {
            adapter.stopRotation();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.img_app_faq)
    public void onViewClicked() {
        QuestionActivity.start(context);
    }

    public void showMainList(List<MainInfoResult.Item> itemList, List<MainInfoResult.Item> previewItemList, List<MainInfoResult.Item> auctionInfoResultList) {
        // A successful load hides both placeholders and passes the three lists to the adapter,
        // then clears the loading and refresh indicators.
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        adapter.setItems(itemList, previewItemList, auctionInfoResultList);
        hideLoading();
        rcMainHot.setRefreshing(false);
    }
}
