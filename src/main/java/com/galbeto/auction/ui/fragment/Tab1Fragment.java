/*
 * Builds the home tab: a refreshable list of hot items whose header view carries an image banner,
 * shortcut buttons and its own empty and error views. initView wires the header, banner taps, item
 * taps, refresh and a RefreshEvent subscription to the HomePresenter, then requests item and
 * banner data. The public show and failure methods put loaded data or an error on screen. Banner
 * data is saved in preferences under bannerInfo, which loadCachedBanners reads back. A single
 * ConfirmPopupWindow, made on first use, serves both the login prompt and the live notice, and its
 * listener is set right after each showLiveTip call.
 */
package com.galbeto.auction.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.google.gson.Gson;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.HotAdapter;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.presenter.HomePresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.model.LiveInfoResults;
import com.galbeto.auction.model.MainBannerResults;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.ui.activity.AuthenticateActivity;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.ui.activity.ShopPublicActivity;
import com.galbeto.auction.ui.activity.VideoActivity;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.home.PreviewAuctionActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.mvp.BaseFragment;
import com.tencent.bugly.beta.Beta;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 *
 */

public class Tab1Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "Tab1Fragment";

    /**
     * Taken from the inflated header in initView instead of being bound from the fragment layout;
     * its pages follow the order of bannerImageUrls.
     */
    Banner banner;

    @BindView(R.id.rc_main_hot)
    XRecyclerContentLayout rcMainHot;

    private HotAdapter hotAdapter;
    private View emptyView;
    private View errorView;
    /**
     * Last banner list shown; a tapped page's position indexes into it, and it stays null until
     * showBanners runs.
     */
    private List<MainBannerResults.DataBean.DtolistBean> banners;
    /**
     * Reused by every showBanners call and cleared first, so its order matches banners index for
     * index.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    /**
     * Created on the first showLiveTip call and reused after that; each caller resets its text,
     * buttons and listener.
     */
    private ConfirmPopupWindow tipPopup;

    /**
     * The argument bundle is empty, so the tab takes no parameters.
     */
    public static Tab1Fragment newInstance() {
        Bundle args = new Bundle();
        Tab1Fragment fragment = new Tab1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab1;
    }

    @Override
    public Object createPresenter() {
        return createHomePresenter();
    }

    public HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The header is built apart from the fragment layout and is attached to the list only
        // after everything in it is wired.
        View headView = View.inflate(getContext(), R.layout.view_main_head, null);
        banner = (Banner) headView.findViewById(R.id.banner);
        headView.findViewById(R.id.txt_live).setOnClickListener(this);
        headView.findViewById(R.id.txt_shake_treasure).setOnClickListener(this);
        headView.findViewById(R.id.txt_auc).setOnClickListener(this);
        headView.findViewById(R.id.txt_store).setOnClickListener(this);
        headView.findViewById(R.id.layout_video).setOnClickListener(this);
        headView.findViewById(R.id.layout_financial).setOnClickListener(this);
        headView.findViewById(R.id.img_call).setOnClickListener(this);
        // The empty and error placeholders are part of the header; tapping either one asks the
        // list to refresh, as handled in onClick.
        emptyView = headView.findViewById(R.id.view_main_empty);
        errorView = headView.findViewById(R.id.view_main_error);

        emptyView.setOnClickListener(this);
        errorView.setOnClickListener(this);

        banner.setImageLoader(new BannerImageLoader());

        banner.setOnBannerListener(new OnBannerListener() {
            //点击图片跳转 0 是h5的网址 1 跳转商品详情的商品的Id 2 视频
            @Override
            public void OnBannerClick(int position) {

                // The size check ignores taps while banners is null or shorter than the shown
                // pages; with 3 banners, position 3 fails the check and is ignored.
                if (banners != null && banners.size() > position) {
                    if (banners.get(position).getType() == 0) {
                        WebActivity.start(context, banners.get(position).getUrl(), 279);
                    } else if (banners.get(position).getType() == 1) {
                        // parseLong throws NumberFormatException if the key id is not a decimal
                        // number.
                        ShopPublicActivity.start(getActivity(), Long.parseLong(banners.get(position).getKeyId()));
                    } else if (banners.get(position).getType() == 2) {
                        VideoActivity.start(context);
                    }
                }
            }
        });

        // The cast expects the banner's parent in view_main_head to be a FrameLayout. The height
        // is three fifths of the screen width: at 1080 px wide, 1080 * 3 / 5 = 648 px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        params.height = ScreenUtils.screenWidth * 3 / 5;
        params.width = ScreenUtils.screenWidth;
        banner.setLayoutParams(params);

        hotAdapter = new HotAdapter(context);
        rcMainHot.getRecyclerView().verticalLayoutManager(context);
        rcMainHot.getRecyclerView().setAdapter(hotAdapter);
        // Items with status 2 open LiveActivity; any other status opens ShopPublicActivity with
        // the item id.
        hotAdapter.setOnItemClickListener(new OnItemClickListener<MainInfoResults.DataBean.ItemsBean, HotAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, final MainInfoResults.DataBean.ItemsBean item, int viewType, HotAdapter.ViewHolder holder) {
                super.onItemClick(position, item, viewType, holder);
                if (item.getStatus() == 2) {
                    if (AppUtils.isLoggedIn(context)) {
                        LiveActivity.start(context, item.getId() + "", 3);
                    } else {
                        // A guest is offered login, but cancelling still opens the live room. The
                        // listener is set after showLiveTip because the popup is shared with
                        // showLiveInfo.
                        showLiveTip(0, null);
                        tipPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                LoginV2Activity.startForResult(context, 0);
                            }

                            @Override
                            public void onCancel() {
                                LiveActivity.start(context, item.getId() + "", 3);
                            }
                        });
                    }
                } else {
                    ShopPublicActivity.start(getActivity(), item.getId());
                }
            }
        });
        // A refresh reloads only the hot items, not the banner.
        rcMainHot.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((HomePresenter) newPresenter()).loadMainInfo();
            }

            @Override
            public void onLoadMore(int total) {

            }
        });


        // Any RefreshEvent on the app's event bus reloads the hot items. Delivery moves to the
        // main thread, and bindToLifecycle ends the subscription with the fragment's lifecycle.
        EventBus.getDefault().toObservable(RefreshEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<RefreshEvent>bindToLifecycle()).subscribe(new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent refreshEvent) throws Exception {
                ((HomePresenter) newPresenter()).loadMainInfo();
            }
        });
        // Items and banners are requested separately. Their display methods touch different views,
        // so the order of the replies does not matter.
        rcMainHot.getRecyclerView().addHeaderView(headView);
        ((HomePresenter) newPresenter()).loadMainInfo();
        ((HomePresenter) newPresenter()).loadMainBanner();
        // Asks the Bugly Beta service to check for an app upgrade each time the view is set up.
        Beta.checkUpgrade(false, false);
    }

    /**
     * Type 0 shows the not-logged-in prompt with both buttons; any other type shows msg as a
     * notice with only the confirm button. The type 0 branch makes the cancel button visible again
     * because an earlier notice may have hidden it.
     */
    private void showLiveTip(int type, String msg) {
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
            tipPopup.setMessage(msg);
            tipPopup.getCancelButton().setVisibility(View.GONE);
            tipPopup.getConfirmButton().setText("知道了");
        }
        tipPopup.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_call:
                AppUtils.dialPhone(context, "05550000000");
                break;
            case R.id.txt_live:
                ((HomePresenter) newPresenter()).loadLiveInfo();
                break;
            case R.id.txt_shake_treasure:
                VideoActivity.start(context);
                break;
            case R.id.txt_store:
                PreviewAuctionActivity.start(context);
                break;
            case R.id.txt_auc:
                if (AppUtils.isLoggedIn(context)) {
                    // typeId is read with 1 as the default, so a user with no stored value is
                    // treated like typeId 1 and only gets the toast. Any other value opens
                    // AuthenticateActivity.
                    int typeId = PreferenceHelper.getInstance(context).getInt("typeId", 1);
                    if (typeId == 1) {
                        getViewDelegate().showToast("此功能仅对白金及以上会员开发，如需使用请您及时升级会员等级！");
                    } else {
                        AuthenticateActivity.start(context);
                    }
                } else {
                    LoginV2Activity.startForResult(context, 0);
                }
                break;
            case R.id.view_main_empty:
                rcMainHot.onRefresh();
                break;
            case R.id.view_main_error:
                rcMainHot.onRefresh();
                break;
        }
    }

    /**
     * Items already shown are kept. The error view appears only when the list is empty.
     * setRefreshing(false) ends the refresh indicator.
     */
    public void onHotLoadFailed(String errMsg) {
        if (hotAdapter.getItemCount() < 1)
            errorView.setVisibility(View.VISIBLE);
        else
            errorView.setVisibility(View.GONE);
        rcMainHot.setRefreshing(false);
        getViewDelegate().showToast(errMsg);
    }

    /**
     * Shows the banner list last stored by showBanners. If nothing is stored, or the stored JSON
     * cannot be parsed, the default top image is shown instead.
     */
    public void loadCachedBanners() {
        if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(context).getString("bannerInfo", ""))) {
            banner.setBackgroundResource(R.mipmap.ico_main_top_bg);
        } else {
            Gson gson = new Gson();
            try {
                MainBannerResults results = gson.fromJson(PreferenceHelper.getInstance(context).getString("bannerInfo", ""), MainBannerResults.class);
                // showBanners writes the same JSON back to preferences.
                showBanners(results);
            } catch (Exception e) {
                e.getMessage();
                banner.setBackgroundResource(R.mipmap.ico_main_top_bg);
            }
        }
    }

    /**
     * Stores the results as JSON, then rebuilds the image URL list in banner order and restarts
     * the banner. Null results leave the current banner and the cache untouched.
     */
    public void showBanners(MainBannerResults results) {
        if (results != null) {
            Gson gson = new Gson();
            PreferenceHelper.getInstance(context).putString("bannerInfo", gson.toJson(results));

            banners = results.getData().getDtolist();
            int bannerWidth = ScreenUtils.screenWidth;
            // This is the same 3:5 size as the banner view in initView, so each image URL is built
            // for the displayed size.
            int bannerHeight = ScreenUtils.screenWidth * 3 / 5;
            bannerImageUrls.clear();
            for (MainBannerResults.DataBean.DtolistBean data : results.getData().getDtolist()) {
                bannerImageUrls.add(AppUtils.resizeImageUrl(data.getAccessory(), bannerWidth, bannerHeight));
            }
            banner.setImages(bannerImageUrls);
            banner.start();
        }
    }

    /**
     * An auctionId of -1 shows the server's message as a notice instead of opening a room.
     */
    public void showLiveInfo(final LiveInfoResults liveInfo) {
        if (liveInfo.getData().getAuctionId() == -1) {
            showLiveTip(1, liveInfo.getData().getMsgX());
            // The shared popup's listener is reset to do nothing, so a listener left by a login
            // prompt does not run here.
            tipPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // For any other id, logged-in users go straight to the live room. Guests get the login
            // prompt, and cancelling still opens the room, as with item taps.
            if (AppUtils.isLoggedIn(context)) {
                LiveActivity.start(context, liveInfo.getData().getAuctionId() + "", 3);
            } else {
                showLiveTip(0, null);
                tipPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        LoginV2Activity.startForResult(context, 0);
                    }

                    @Override
                    public void onCancel() {
                        LiveActivity.start(context, liveInfo.getData().getAuctionId() + "", 3);
                    }
                });
            }
        }
    }

    /**
     * After a successful load the error view is always hidden, and the empty view shows only when
     * the new list has no items.
     */
    public void showHotItems(MainInfoResults.DataBean data) {
        hotAdapter.setData(data.getItems());
        if (hotAdapter.getItemCount() < 1)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

}
