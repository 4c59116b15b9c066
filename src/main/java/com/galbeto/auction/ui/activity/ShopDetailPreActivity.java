/*
 * Shows one auction item's detail screen and lets a logged-in user bid, set or cancel a proxy bid,
 * and toggle a start reminder. The item id from the launching intent drives a detail load through
 * ShopDetailPrePresenter. The presenter calls back into showDetail and showPaidRecord, which fill
 * the views and store the tokens, deposit info and bid record that the click handlers read later.
 * A RefreshEvent on the EventBus, or a successful action reported through reloadWithMessage,
 * triggers the same load again. Reminder changes are returned to the caller as an activity result.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.galbeto.auction.R;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.presenter.auction.ShopDetailPrePresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.model.AutionDetailResults;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.RemindSetResults;
import com.galbeto.auction.ui.activity.home.BidListActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.ui.activity.login.LoginActivity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailPreActivity extends BaseActivity{

    /**
     * Request code passed by start, so the caller can read the reminder result that
     * onRemindSetSuccess sets.
     */
    public static final int REQUEST_CODE = 4371;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_bid_list)
    LinearLayout ll_bid_list;
    @BindView(R.id.tv_auction_time_sell)
    TextView tv_auction_time_sell;
    @BindView(R.id.tv_auction_time_end)
    TextView tv_auction_time_end;
    @BindView(R.id.tv_auction_time_pre)
    TextView tv_auction_time_pre;
    @BindView(R.id.tv_notify)
    TextView tv_notify;


    @BindView(R.id.ll_bottom_pre)
    LinearLayout ll_bottom_pre;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_bottom_sell)
    RelativeLayout rl_bottom_sell;
    @BindView(R.id.ll_item_layout)
    LinearLayout ll_item_layout;
    @BindView(R.id.ll_bid_layout)
    LinearLayout ll_bid_layout;

    @BindView(R.id.rl_canpingxiangqing)
    RelativeLayout rl_canpingxiangqing;
    @BindView(R.id.rl_paimaiguize)
    RelativeLayout rl_paimaiguize;
    @BindView(R.id.rl_all_bid)
    RelativeLayout rl_all_bid;

    @BindView(R.id.tv_bid_base)
    TextView tvBidBase;
    @BindView(R.id.tv_price_deal)
    TextView tvPriceDeal;
    @BindView(R.id.tv_bid_num)
    TextView tv_bid_num;
    @BindView(R.id.tv_price_start)
    TextView tvPriceStart;
    @BindView(R.id.tv_auctionType)
    TextView tvAuctionType;
    @BindView(R.id.tv_auctionIntroduction)
    TextView tvAuctionIntroduction;
    @BindView(R.id.tv_auctionName)
    TextView tvAuctionName;
    @BindView(R.id.tv_auctionNo)
    TextView tvAuctionNo;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.v_canpingxiangqing)
    View v_canpingxiangqing;
    @BindView(R.id.v_paimaiguize)
    View v_paimaiguize;

    @BindView(R.id.txt_add)
    TextView txtAdd;

    @BindView(R.id.txt_entrust)
    TextView txtEntrust;
    @BindView(R.id.state_ll_pre)
    LinearLayout state_ll_pre;
    @BindView(R.id.state_ll_sell)
    LinearLayout state_ll_sell;
    @BindView(R.id.state_ll_end)
    LinearLayout state_ll_end;

    @BindView(R.id.state_ll)
    LinearLayout state_ll;

    // 出价弹窗
    private DialogPopup bidPopup;
    /**
     * Read from the "auctionItemId" extra; it falls back to 0 when absent and is reused for every
     * reload.
     */
    private long auctionItemId;

    /**
     * Latest bid data from showPaidRecord; the bid popup, the proxy price check and the full bid
     * list all depend on it. It stays null until the first record arrives.
     */
    private PaidRecordResults.DataBean bidRecord;

    private String introduction;

    private List<String> bannerImages = new ArrayList<>();
    /**
     * Taken from the detail response. A null value makes bid and proxy actions show a toast
     * instead of calling the presenter.
     */
    private String biddableToken;
    private String auctionToken;
    private AutionDetailResults.DataBean.DepositeInfo depositeInfo;
    /**
     * Auction state from the detail response: 0 shows the preview layout, 1 the selling layout, 2
     * the ended layout. showPaidRecord also branches on it, so its default of 0 applies if bid
     * data arrives before detail data.
     */
    private int status;

    private String auctionId;
    private String itemToken;
    /**
     * Unresized image URLs passed to the full-screen preview, while bannerImages holds the resized
     * copies shown in the banner.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Mirrors the reminder button label; tv_notify clicks read it to decide whether to turn the
     * reminder off or on.
     */
    private boolean remindEnabled = false;
    private long proxyId;
    private long proxyPrice;
    /**
     * Set through setEntrustState only, so it always matches the entrust button label. It chooses
     * between the cancel dialog and the new proxy bid dialog.
     */
    private boolean hasProxy = false;

    @Override
    public Object newPresenter() {
        // Supplies the presenter that every getPresenter() cast in this class expects.
        return setupTitlebar();
    }

    @Override
    public void initData(Bundle bundle) {
        // The loading indicator stays up until showDetail, or one of the message callbacks, hides
        // it.
        showLoading("正在加载中...");
        auctionItemId = getIntent().getLongExtra("auctionItemId", 0L);


        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Gives the banner a 3:2 shape: on a 1080-pixel-wide screen the height becomes 1080 * 2 /
        // 3 = 720.
        params.height = ScreenUtils.screenWidth * 2 / 3;
        params.width = ScreenUtils.screenWidth;
        banner.setLayoutParams(params);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ShopDetailPreActivity.this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_other", true);
                // Passes the original URLs rather than the resized banner URLs, so the preview can
                // show images at full size.
                intent.putExtra("extra_image_string_items", imageUrls);
                startActivity(intent);
            }
        });

        ((ShopDetailPrePresenter) getPresenter()).loadPreviewDetail(auctionItemId);
        // bindToLifecycle ends the subscription with the activity, so a RefreshEvent after the
        // screen closes does not start a reload.
        EventBus.getDefault().toObservable(RefreshEvent.class).compose(bindToLifecycle()).subscribe(new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent event) throws Exception {
                ((ShopDetailPrePresenter) getPresenter()).loadPreviewDetail(auctionItemId);
            }
        });

    }

    @OnClick({R.id.txt_add, R.id.rl_all_bid, R.id.rl_bottom_sell, R.id.rl_canpingxiangqing, R.id.txt_help, R.id.rl_paimaiguize, R.id.txt_entrust,R.id.tv_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                // An empty stored accessToken counts as logged out and sends the user to login
                // before any bid.
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginActivity.start(context, 1001);
                } else {
                    // Bidding is blocked only when a deposit is required and not yet paid; with no
                    // deposit info at all the bid goes ahead.
                    if (depositeInfo != null
                            && depositeInfo.isDepositeNeed()
                            && !depositeInfo.isDepositePaid()) {
                        getViewDelegate().showToast("请缴纳保证金");
                    } else {
                        // One popup is shared by the bid and proxy flows. Each click therefore
                        // resets its listener and mode before showing it.
                        if (bidPopup == null) {
                            bidPopup = new DialogPopup.Builder(context).build();
                        }
                        // Without bid data there is no next price to offer, so the click does
                        // nothing more.
                        if (bidRecord == null) break;
                        // Prices are held in hundredths and shown as whole units by integer
                        // division, e.g. 12345 becomes "123".
                        bidPopup.setAddPrice(bidRecord.getNextBidPrice()/100+"");
                        bidPopup.setPrice(bidRecord.getLatestBidPrice()/100+"");

                        bidPopup.setListener(new DialogPopup.DialogListener() {
                            @Override
                            public void onConfirm() {
                                bidPopup.dismiss();
                                showLoading("出价中...");
                                if (biddableToken != null) {
                                    ((ShopDetailPrePresenter) getPresenter()).submitBid(biddableToken, itemToken, bidRecord.getNextBidPrice());
                                } else {
                                    hideLoading();
                                    getViewDelegate().showToast("加价失败，请重试！");
                                }
                            }

                            @Override
                            public void onCancel() {
                                bidPopup.dismiss();
                            }
                        });
                        // Mode 1 is the fixed-price bid layout; mode 2 below is cancel-proxy and
                        // mode 0 is proxy entry with an input field.
                        bidPopup.setMode(1);
                        bidPopup.show();
                    }
                }
                break;
            case R.id.txt_entrust:
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginActivity.start(context, 1001);
                } else {
                    if (depositeInfo != null
                            && depositeInfo.isDepositeNeed()
                            && !depositeInfo.isDepositePaid()) {
                        getViewDelegate().showToast("请缴纳保证金");
                    } else {
                        if (bidPopup == null) {
                            bidPopup = new DialogPopup.Builder(this).build();
                        }
                        // When a proxy bid already exists, the dialog offers to cancel it instead
                        // of creating a new one.
                        if (hasProxy) {
                            bidPopup.setListener(new DialogPopup.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    bidPopup.dismiss();
                                    showLoading("取消中...");
                                    if (biddableToken != null) {
                                        ((ShopDetailPrePresenter) getPresenter()).toggleFollow(proxyId);
                                    } else {
                                        getViewDelegate().showToast("您当前无法取消委托出价！");
                                        hideLoading();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    bidPopup.dismiss();
                                }
                            });
                            // proxyPrice is in hundredths, so 50000 is shown as "500".
                            bidPopup.setEntrustPrice("" + proxyPrice / 100);
                            bidPopup.setMode(2);
                        } else {
                            bidPopup.setListener(new DialogPopup.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    // The typed amount is in whole units and is scaled by 100
                                    // below to match server prices.
                                    String newPrice = bidPopup.getInputView().getText().toString().trim();
                                    if (CheckUtils.Check.isEmpty(newPrice)) {
                                        getViewDelegate().showToast("请输入正确的出价！");
                                    } else {
                                        long price = Long.parseLong(newPrice) * 100;
                                        // The proxy price must be strictly above the next bid
                                        // price. For example, input 500 gives 50000, which is
                                        // refused when the next bid price is 50000. With no bid
                                        // record the check is skipped.
                                        if (bidRecord != null
                                                && price <= bidRecord.getNextBidPrice()) {
                                            getViewDelegate().showToast("委托出价金额需大于下一次竞价金额！");
                                        } else {
                                            showLoading("委托中...");
                                            if (biddableToken != null) {
                                                ((ShopDetailPrePresenter) getPresenter()).submitProxyBid(biddableToken, itemToken, price);
                                            } else {
                                                getViewDelegate().showToast("您当前无法委托出价！");
                                                hideLoading();
                                            }
                                            // On the valid path the dialog closes; on an empty or
                                            // too-low amount it stays open so the user can correct
                                            // it.
                                            bidPopup.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    bidPopup.dismiss();
                                }
                            });
                            bidPopup.setMode(0);
                            // Clears any amount left from an earlier proxy attempt, since the
                            // popup is reused.
                            bidPopup.getInputView().setText("");
                        }
                        bidPopup.show();
                    }
                }
                break;
            case R.id.rl_all_bid:
                // Opens the full bid list only when bid data has loaded; this screen shows at most
                // two rows.
                if (bidRecord != null)
                    BidListActivity.start(ShopDetailPreActivity.this, bidRecord.getItems());
                break;
            case R.id.rl_bottom_sell:
                // The value 3 is passed to LiveActivity together with the auction id stored by
                // showDetail.
                LiveActivity.start(this, auctionId, 3);
                break;
            case R.id.rl_canpingxiangqing:
                // The two tabs share one text view: product details show the introduction and the
                // property rows, and the rules tab swaps in a fixed string and hides the rows.
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                tvAuctionIntroduction.setText(introduction);
                ll_item_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_help:
                QuestionActivity.start(context);
                break;
            case R.id.rl_paimaiguize:
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                tvAuctionIntroduction.setText(R.string.auction_rule);
                ll_item_layout.setVisibility(View.GONE);
                break;
            case R.id.tv_notify:
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginActivity.start(context, 1001);
                } else {
                    // Sends 0 to turn off a reminder that is currently on, and 1 to turn one on.
                    // The label only flips later, in onRemindSetSuccess.
                    if (remindEnabled) {
                        ((ShopDetailPrePresenter) getPresenter()).setRemind(0,itemToken);
                    } else {
                        ((ShopDetailPrePresenter) getPresenter()).setRemind(1,itemToken);
                    }
                }
                break;
        }
    }

    /**
     * Keeps hasProxy and the entrust button label in step; use this instead of assigning hasProxy
     * directly.
     */
    private void setEntrustState(boolean hasEntrust) {
        this.hasProxy = hasEntrust;
        if (hasEntrust)
            txtEntrust.setText(getString(R.string.btn_cancel_entrust));
        else
            txtEntrust.setText(getString(R.string.btn_entrust));
    }


    /**
     * Keeps remindEnabled and the reminder button label in step.
     */
    private void setRemindState(boolean enabled) {
        this.remindEnabled = enabled;
        if (enabled)
            tv_notify.setText("关闭提醒");
        else
            tv_notify.setText("设置提醒");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail_pre;
    }

    public void showMessage(String message) {
        getViewDelegate().showToast(message);
        hideLoading();
    }

    /**
     * Reloads detail so the screen reflects the server state after an action, then reports the
     * message.
     */
    public void reloadWithMessage(String message) {
        ((ShopDetailPrePresenter) getPresenter()).loadPreviewDetail(auctionItemId);
        hideLoading();
        getViewDelegate().showToast(message);
    }

    public void onRemindSetSuccess(RemindSetResults remindSetResults) {
        hideLoading();

        // Flips the local state instead of reading it from the response, because a successful call
        // means the request made in onViewClicked took effect.
        if (remindEnabled)
            setRemindState(false);
        else
            setRemindState(true);

        getViewDelegate().showToast(remindSetResults.getMsg());

        Intent intent = new Intent();
        // Returns the new reminder state to the activity that opened this screen through start.
        intent.putExtra("result", remindEnabled);
        setResult(RESULT_OK, intent);
    }

    /**
     * Stores the new proxy id and price so a later cancel can send the id and the cancel dialog
     * can show the price.
     */
    public void onEntrustSuccess(String message, long proxyId, long proxyPrice) {
        this.proxyId = proxyId;
        this.proxyPrice = proxyPrice;
        setEntrustState(true);
        hideLoading();
        getViewDelegate().showToast(message);
    }

    public void onCancelEntrust(String message) {
        // proxyId is left as is; only hasProxy, reset through setEntrustState, decides which
        // dialog opens next.
        this.proxyPrice = 0;
        setEntrustState(false);
        hideLoading();
        getViewDelegate().showToast(message);
    }

    public void showDetail(AutionDetailResults autionDetailResults) {
        final AutionDetailResults.DataBean data = autionDetailResults.getData();
        // These tokens and ids are cached here because the click handlers send them later without
        // reloading.
        depositeInfo = data.getDepositeInfo();
        auctionToken = data.getAuctionToken();
        biddableToken = data.getBiddableToken();
        auctionId = data.getAuctionId() + "";
        status = data.getStatus();
        itemToken = data.getItemToken();
        // Only statuses 0, 1 and 2 are handled; any other value leaves the visible sections
        // unchanged from the layout or the previous load.
        switch (status) {
            case 1:
                state_ll_pre.setVisibility(View.GONE);
                state_ll_sell.setVisibility(View.VISIBLE);
                state_ll_end.setVisibility(View.GONE);

                tvHeat.setText("围观数：" + data.getHeat() + "人");
                ll_bottom.setVisibility(View.VISIBLE);
                rl_bottom_sell.setVisibility(View.VISIBLE);
                ll_bottom_pre.setVisibility(View.GONE);
                break;
            case 0:
                state_ll_pre.setVisibility(View.VISIBLE);
                state_ll_sell.setVisibility(View.GONE);
                state_ll_end.setVisibility(View.GONE);
                tvHeat.setText("围观数：" + data.getHeat() + "人");
                ll_bottom.setVisibility(View.VISIBLE);
                rl_bottom_sell.setVisibility(View.GONE);
                ll_bottom_pre.setVisibility(View.VISIBLE);
                break;
            case 2:
                state_ll_pre.setVisibility(View.GONE);
                state_ll_sell.setVisibility(View.GONE);
                state_ll_end.setVisibility(View.VISIBLE);
                // For ended auctions the same label shows a bid count instead of viewer numbers,
                // and the bottom action bar is hidden.
                tvHeat.setText("出价次数：" + data.getHeat());
                ll_bottom.setVisibility(View.GONE);
                break;
        }

        // Both lists are cleared so a reload replaces the images rather than appending them.
        bannerImages.clear();
        imageUrls.clear();
        for (int i = 0; data.getImgUrl() != null && i < data.getImgUrl().size(); i++) {
            int i1 = ScreenUtils.screenWidth * 2 / 3;
            int i2 = ScreenUtils.screenWidth;

            // Requests images sized to the banner box (full screen width by two thirds of it) for
            // the banner only.
            bannerImages.add(AppUtils.resizeImageUrl(data.getImgUrl().get(i), i2, i1));
        }
        if (data.getImgUrl() != null) {
            imageUrls.addAll(data.getImgUrl());
        }
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerImages);
        banner.start();

        setRemindState(data.getRemind());

        // Proxy state is updated only when the server reports an active proxy. Otherwise the
        // previous hasProxy value and label remain from earlier loads or callbacks.
        if (data.getProxyInfo() != null && data.getProxyInfo().isHasProxy()) {
            proxyId = data.getProxyInfo().getProxyId();
            proxyPrice = data.getProxyInfo().getPrice();

            setEntrustState(data.getProxyInfo().isHasProxy());
        }

        tv_auction_time_pre.setText(data.getStartTime());

        tvAuctionNo.setText("拍品编号【" + data.getAuctionItemNo() + "】");

        if (!TextUtils.isEmpty(data.getAuctionTypeName())) {
            tvAuctionType.setText(data.getAuctionTypeName());
        }

        if (!TextUtils.isEmpty(data.getName())) {
            tvAuctionName.setText(data.getName());
        }

        tvPriceStart.setText("￥" + data.getStartPrice() / 100);


        // Saved so the details tab can restore the text after the rules tab replaced it.
        introduction = data.getIntroduction();
        tvAuctionIntroduction.setText(introduction);


        fillPropertyList(data.getPropertieslist(), ll_item_layout);

        hideLoading();

    }


    public void showPaidRecord(PaidRecordResults paidRecordResult) {
        hideLoading();
        PaidRecordResults.DataBean data = paidRecordResult.getData();
        // Kept for the click handlers; every bid, proxy check and the full list read this latest
        // copy.
        this.bidRecord = data;

        // Relies on status from showDetail; before any detail has loaded it is 0 and the preview
        // branch runs.
        switch (status) {
            case 0:
            case 1:
                // Next bid price is shown in whole units, e.g. 25000 becomes "250".
                tvBidBase.setText("下次竞拍价格：￥" + data.getNextBidPrice()/100);
                if (data.getItems() != null) {
                    int size = data.getItems().size();

                    if (size == 0) {
                        ll_bid_list.setVisibility(View.GONE);

                    } else if (size == 1) {
                        ll_bid_list.setVisibility(View.VISIBLE);
                        fillBidList(data.getItems(), ll_bid_layout);
                    } else {
                        // only the two latest bids are shown here
                        ll_bid_list.setVisibility(View.VISIBLE);
                        List<PaidRecordResults.DataBean.ItemsBean> bids = new ArrayList<>();
                        // With two or more records, only the first two are copied. fillBidList
                        // highlights the first of them.
                        for (int i = 0; i < 2; i++) {
                            bids.add(data.getItems().get(i));
                        }
                        fillBidList(bids, ll_bid_layout);
                    }
                }
                break;
            case 2:
                if (data.getItems() != null && data.getItems().size() > 0)
                    tvBidBase.setText("中标人：" + data.getItems().get(0).getBidderName());
                ll_bid_list.setVisibility(View.GONE);
                break;
        }


        // A latest price of 0 means no bid has been made, so a placeholder is shown instead of
        // "￥0".
        if (data.getLatestBidPrice() != 0) {
            tvPriceDeal.setText("￥" + data.getLatestBidPrice()/100);
        } else {
            tvPriceDeal.setText("￥--");
        }

        if (data.getItems() != null)
            tv_bid_num.setText("出价记录(" + data.getItems().size() + ")");

    }


    public ShopDetailPrePresenter setupTitlebar() {
        return new ShopDetailPrePresenter();
    }

    /**
     * Launches for a result with REQUEST_CODE so the caller can react to the reminder change.
     */
    public static void start(Activity activity, long auctionItemId) {
        ActivityNavigator.newIntent(activity)
                .to(ShopDetailPreActivity.class)
                .putLong("auctionItemId", auctionItemId)
                .requestCode(REQUEST_CODE).launch();
    }

    private void fillPropertyList(List<AutionDetailResults.DataBean.PropertyList> propertyList, LinearLayout layout) {
        // Removes the old rows first so repeated loads do not stack duplicates.
        layout.removeAllViews();
        View child;
        int len = propertyList.size();
        for (int i = 0; i < len; i++) {
            child = LayoutInflater.from(context).inflate(R.layout.collection_detail_item, null);
            TextView tv_name = child.findViewById(R.id.tv_name);
            TextView tv_value = child.findViewById(R.id.tv_value);
            child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            child.setTag(i);
            tv_name.setText(propertyList.get(i).getName());

            String value = propertyList.get(i).getValue();
            // Semicolon-separated values are shown one per line, e.g. "red;blue" becomes "red" and
            // "blue" on two lines.
            if (!TextUtils.isEmpty(value) && value.contains(";")) {
                value = value.replace(";", "\n");
            }
            tv_value.setText(value);
            layout.addView(child);
        }
    }


    /**
     * Rebuilds the short bid list from scratch; each row shows bidder, formatted time and price in
     * whole units.
     */
    private void fillBidList(List<PaidRecordResults.DataBean.ItemsBean> items, LinearLayout layout) {
        layout.removeAllViews();
        View child;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            child = LayoutInflater.from(context).inflate(R.layout.bid_item_layout, null);
            TextView tv_bid_name = child.findViewById(R.id.tv_bid_name);
            TextView tv_bid_time = child.findViewById(R.id.tv_bid_time);
            TextView tv_bid_price = child.findViewById(R.id.tv_bid_price);
            child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            child.setTag(i);

            String time = DateUtils.formatDateTime(items.get(i).getBidTime());

            // The first row is coloured differently from the grey rows after it, marking it as the
            // top entry.
            if (i == 0) {
                tv_bid_name.setTextColor(getResources().getColor(R.color.color_ffe86433));
                tv_bid_time.setTextColor(getResources().getColor(R.color.color_ffe86433));
                tv_bid_price.setTextColor(getResources().getColor(R.color.color_ffe86433));
            } else {
                tv_bid_name.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                tv_bid_time.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                tv_bid_price.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
            }
            tv_bid_name.setText(items.get(i).getBidderName());
            tv_bid_time.setText(time);
            tv_bid_price.setText("￥ " + items.get(i).getBidPrice()/100);
            layout.addView(child);
        }
    }

}
