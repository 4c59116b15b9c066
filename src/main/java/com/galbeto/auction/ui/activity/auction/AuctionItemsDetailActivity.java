/*
 * Shows one auction item's detail screen and lets the user bid, set a reminder, follow the item,
 * share it or open chat and live pages. initData fires the presenter's detail request; the
 * presenter then calls back into showDetail and showPaidRecords, which fill the banner, price
 * block, tabs and bid list. showDetail stores the tokens, status and deposit info that the click
 * handler later reads, so bids, reminders and follows only work once a detail load has finished.
 * Bid and reminder results come back through showMessage, reloadWithMessage and the on…Success
 * callbacks, and a login event reloads the whole detail.
 */
package com.galbeto.auction.ui.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.BidListAdapter;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.presenter.auction.AuctionItemsDetailPresenter;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.AutionDetailResults;
import com.galbeto.auction.model.HuanxinOrderInfo;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.RemindSetResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.home.BidListActivity;
import com.galbeto.auction.ui.activity.kefu.LoginActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuctionItemsDetailActivity extends BaseActivity<AuctionItemsDetailPresenter> {
    /**
     * Values for the "type" intent extra read in initData; startWithType passes one of them, and
     * start leaves the default TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0x1001;
    public static final int TYPE_PROXY = 0x1002;
    /**
     * Request code used when launching the external share app from shareToZxart.
     */
    public static final int REQUEST_CODE_VIEW = 1;
    /**
     * Request code used by both static launchers, so the caller's onActivityResult can pick up the
     * reminder result set in onRemindSetSuccess.
     */
    public static final int REQUEST_CODE_AUCTION = 4371;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_auctionNo)
    TextView tvAuctionNo;
    @BindView(R.id.tv_auctionName)
    TextView tvAuctionName;
    @BindView(R.id.tv_auctionType)
    TextView tvAuctionType;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    @BindView(R.id.tv_price_start)
    TextView tvPriceStart;
    @BindView(R.id.tv_price_deal)
    TextView tvPriceDeal;
    @BindView(R.id.tv_bid_base)
    TextView tvBidBase;
    @BindView(R.id.tv_auctionIntroduction)
    TextView tvAuctionIntroduction;
    @BindView(R.id.rl_paimaiguize)
    RelativeLayout rl_paimaiguize;
    @BindView(R.id.v_paimaiguize)
    View v_paimaiguize;
    @BindView(R.id.rl_canpingxiangqing)
    RelativeLayout rl_canpingxiangqing;
    @BindView(R.id.v_canpingxiangqing)
    View v_canpingxiangqing;
    @BindView(R.id.tv_auction_time_pre)
    TextView tv_auction_time_pre;
    @BindView(R.id.ll_bid_list)
    LinearLayout ll_bid_list;
    @BindView(R.id.tv_bid_num)
    TextView tv_bid_num;
    @BindView(R.id.bid_lv)
    XRecyclerView bidLv;
    @BindView(R.id.rl_all_bid)
    RelativeLayout rl_all_bid;
    @BindView(R.id.rl_extra_fee)
    RelativeLayout rl_extra_fee;
    @BindView(R.id.view_extra_fee)
    View view_extra_fee;
    @BindView(R.id.ll_item_extra_fee_layout)
    LinearLayout ll_item_extra_fee_layout;
    @BindView(R.id.state_ll)
    LinearLayout state_ll;
    @BindView(R.id.state_ll_pre)
    LinearLayout state_ll_pre;
    @BindView(R.id.state_ll_sell)
    LinearLayout state_ll_sell;
    @BindView(R.id.state_ll_end)
    LinearLayout state_ll_end;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.attention_tv)
    TextView attentionTv;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.txt_entrust)
    TextView txtEntrust;
    @BindView(R.id.rl_bottom_sell)
    RelativeLayout rl_bottom_sell;
    @BindView(R.id.tv_auction_time_sell)
    TextView tv_auction_time_sell;
    @BindView(R.id.tv_auction_time_end)
    TextView tv_auction_time_end;
    @BindView(R.id.ll_item_layout)
    LinearLayout ll_item_layout;
    @BindView(R.id.ll_bid_layout)
    LinearLayout ll_bid_layout;
    @BindView(R.id.arraw_iv)
    ImageView arrawIv;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom_pre)
    LinearLayout ll_bottom_pre;

    /**
     * Resized banner URLs for display, while imageUrls keeps the full-size URLs handed to the
     * image preview on a banner tap.
     */
    private List<String> bannerImages = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private BidListAdapter bidAdapter;
    /**
     * Latest bid snapshot from showPaidRecords; the bid dialogs read next and latest prices from
     * it.
     */
    private PaidRecordResults.DataBean paidRecord;
    /**
     * Mirrors the reminder button label; onViewClicked reads it to choose which remind value (0 or
     * 1) to send.
     */
    private boolean remindOn = false;
    private boolean entrusted = false;
    private int type = TYPE_NORMAL;
    /**
     * Prices are kept in hundredths and divided by 100 for display; -1 means no value has been
     * loaded yet.
     */
    private long startPrice = -1;
    /**
     * Only set when the record's latest price is non-zero, so the share text adds the current
     * price only after at least one bid exists.
     */
    private long latestBidPrice = -1;
    /**
     * Item state from the detail load; showPaidRecords switches on it too, so records arriving
     * before the detail are shown as if status were 0.
     */
    private int status;
    private String auctionId;
    private long auctionItemId;
    private DialogPopup dialog;
    /**
     * Needed for any bid; when it is null both bid dialogs refuse the bid locally instead of
     * calling the presenter.
     */
    private String biddableToken;
    private String itemToken;
    private String auctionToken;
    private AutionDetailResults.DataBean.DepositeInfo depositeInfo;

    private long proxyId;//代拍id
    private long proxyPrice;//代拍价格
    private Spanned introHtml;
    /**
     * Built in showDetail and passed to the chat screen opened by the chat button; it stays null
     * until a detail load finishes.
     */
    HuanxinOrderInfo orderInfo;

    /**
     * Stores the proxy flag and swaps the entrust button's label between its two string resources.
     */
    private void updateEntrustButton(boolean entrusted) {
        this.entrusted = entrusted;
        if (entrusted) {
            txtEntrust.setText(getString(R.string.btn_cancel_entrust));
        } else {
            txtEntrust.setText(getString(R.string.btn_entrust));
        }
    }

    /**
     * Stores the reminder flag and sets the matching button label, so the flag and the text always
     * change together.
     */
    private void updateNotifyButton(boolean remindOn) {
        this.remindOn = remindOn;
        if (remindOn) {
            tv_notify.setText("关闭提醒");
        } else {
            tv_notify.setText("设置提醒");
        }
    }

    /**
     * Plain-text introduction from the detail, reused for the details tab and the share
     * description.
     */
    private String introduction;
    /**
     * Only created for status 1; onPause and onResume stop and restart it when it exists.
     */
    AnimationDrawable arrowAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail_pre;
    }

    /**
     * Sets up the banner, subscriptions and share board, then starts the first detail load;
     * results arrive later through showDetail.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading("正在加载中...");
        // A missing extra gives 0, which the share callback treats as an unknown item.
        auctionItemId = getIntent().getLongExtra("auctionItemId", 0);
        type = getIntent().getIntExtra("type", TYPE_NORMAL);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Keeps a 3:2 banner; on a 1080-pixel-wide screen the height becomes 1080 * 2 / 3 = 720.
        params.height = (ScreenUtils.screenWidth * 2) / 3;
        params.width = (ScreenUtils.screenWidth);
        banner.setLayoutParams(params);
        // A tap opens the preview at the same index in imageUrls, which holds the unresized URLs
        // in the same order as the banner.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(AuctionItemsDetailActivity.this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_other", true);
                intent.putExtra("extra_image_string_items", imageUrls);
                startActivity(intent);
            }
        });
        getPresenter().getDetail(auctionItemId);
        // Reloads the detail after any login, so tokens and per-user flags such as attention and
        // remind match the new account; bindToLifecycle ends the subscription with the activity.
        EventBus.getDefault().toObservable(LoginEvent.class).compose(bindToLifecycle())
                .subscribe(new Consumer<LoginEvent>() {

                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        getPresenter().getDetail(auctionItemId);
                    }

                });
        // The title bar may be absent, so the share button is wired only when it exists;
        // shareAction is assigned below, before any tap can occur.
        if (titlebar != null) {
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    shareAction.open();
                }
            });
        }

        shareListener = new ShareResultListener(this);
        // The share board shows four standard platforms plus two custom buttons, told apart later
        // by their keyword.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .addButton("umeng_sharebutton_zx_chat", "umeng_sharebutton_zx_chat", "ico_zx_log", "ico_zx_log")
                .addButton("umeng_sharebutton_zx_moments", "umeng_sharebutton_zx_moments", "ico_zx_log", "ico_zx_log")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform shareBoardItem, SHARE_MEDIA share_media) {
                        // 0 is the default when no item id was passed, so there is nothing to link
                        // to.
                        if (auctionItemId == 0) {
                            getViewDelegate().showToast("分享失败啦");
                            return;
                        }
                        // Example: startPrice 500000 gives "…起拍价:￥5000"; integer division drops
                        // any fraction, so 500050 also shows 5000.
                        shareContent = itemName + "起拍价:￥" + (startPrice / 100L);
                        if (latestBidPrice > 0) {
                            shareContent += "  当前价:￥" + (latestBidPrice / 100L) + "  \n" + introduction;
                        }
                        // The two custom buttons go to shareToZxart with 0 for chat and 1 for
                        // moments; any other platform builds a web page share.
                        if (shareBoardItem.mKeyword.equals("umeng_sharebutton_zx_chat")) {
                            shareToZxart(0);
                        } else if (shareBoardItem.mKeyword.equals("umeng_sharebutton_zx_moments")) {
                            shareToZxart(1);
                        } else {
                            // The item id and the URL-encoded stored inviter token fill the
                            // share-page template, and the whole URL is encoded again as a query
                            // parameter of the outer link.
                            String url = String.format(getResources().getString(R.string.yzxq), auctionItemId + "",
                                    URLEncoder.encode(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", "")));
                            UMImage image = new UMImage(context, shareImageUrl);
                            UMWeb web = new UMWeb("http://app.auction.example/node/getopenid?url=" + URLEncoder.encode(url));
                            // Picks one of the six title templates at random and inserts the
                            // category name in corner brackets.
                            shareTitle = getResources().getString(shareTitleIds[new Random().nextInt(shareTitleIds.length)]);
                            shareTitle = String.format(shareTitle, "「" + categoryName + "」");
                            web.setTitle(shareTitle);//标题
                            web.setThumb(image);//缩略图
                            web.setDescription(shareContent);//描述

                            // A fresh ShareAction sends the web card to the chosen platform and
                            // reports to the weak-reference listener.
                            new ShareAction(AuctionItemsDetailActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();

                        }
                    }
                });
    }

    /**
     * Lets the presenter set the follow state after a toggle; the selected state drives the
     * button's look.
     */
    public void setAttention(boolean attention) {
        attentionTv.setSelected(attention);
    }


    /**
     * Every bid-related action first checks for a stored access token and sends the user to login
     * (request 0x1022) when it is empty.
     */
    @OnClick({R.id.txt_add, R.id.rl_all_bid, R.id.rl_canpingxiangqing, R.id.rl_paimaiguize, R.id.rl_extra_fee, R.id.attention_tv, R.id.chat_tv, R.id.txt_help, R.id.tv_notify, R.id.txt_entrust, R.id.rl_bottom_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                if (CheckUtils.EmptyChecker.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginV2Activity.startForResult(context, 0x1022);
                    return;
                }
                // Blocks bidding when a deposit is required and not yet paid; with no deposit info
                // at all, bidding goes ahead.
                if (depositeInfo != null && depositeInfo.isDepositeNeed() && !depositeInfo.isDepositePaid()) {
                    getViewDelegate().showToast("请缴纳保证金");
                    return;
                }
                // One popup is created lazily and shared by the fixed-increment and free-price
                // flows; each flow sets its own listener and mode before showing it.
                if (dialog == null) {
                    dialog = new DialogPopup.Builder(context).build();
                }
                // Shows the next and latest prices in whole units; confirming bids exactly
                // getNextBidPrice, still in hundredths.
                dialog.setAddPrice(paidRecord.getNextBidPrice() / 100L + "");
                dialog.setPrice(paidRecord.getLatestBidPrice() / 100L + "");
                dialog.setListener(new DialogPopup.DialogListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        showLoading("出价中...");
                        if (biddableToken != null) {
                            getPresenter().bid(biddableToken, itemToken, paidRecord.getNextBidPrice());
                        } else {
                            hideLoading();
                            getViewDelegate().showToast("加价失败，请重试！");
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setMode(1);
                dialog.show();
                break;
            // Opens the full bid list with the records from the last showPaidRecords call; without
            // records the tap does nothing.
            case R.id.rl_all_bid:
                if (paidRecord != null) {
                    BidListActivity.start(this, (ArrayList<PaidRecordResults.DataBean.ItemsBean>) paidRecord.getItems());
                }
                break;
            // Three tabs share one underline scheme: the chosen tab's indicator gets the accent
            // color and the other two go transparent, then the matching content block is shown.
            case R.id.rl_canpingxiangqing:
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                view_extra_fee.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                // Resets the text to the plain introduction because the rules tab may have
                // replaced it with the HTML rules.
                tvAuctionIntroduction.setText(introduction);
                ll_item_layout.setVisibility(View.VISIBLE);
                tvAuctionIntroduction.setVisibility(View.VISIBLE);
                ll_item_extra_fee_layout.setVisibility(View.GONE);
                break;
            case R.id.rl_paimaiguize:
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                view_extra_fee.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                tvAuctionIntroduction.setVisibility(View.VISIBLE);
                ll_item_extra_fee_layout.setVisibility(View.GONE);
                ll_item_layout.setVisibility(View.GONE);
                // The rules text is loaded on demand and cached after the first success.
                loadIntroduction();
                break;
            case R.id.rl_extra_fee:
                view_extra_fee.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                tvAuctionIntroduction.setVisibility(View.GONE);
                ll_item_extra_fee_layout.setVisibility(View.VISIBLE);
                ll_item_layout.setVisibility(View.GONE);
                break;
            case R.id.attention_tv:
                // Sends the stored token and the item token; the presenter reports the new state
                // through setAttention.
                getPresenter().toggleAttention(PreferenceHelper.getInstance(context).getString("accessToken", ""), itemToken);
                break;
            case R.id.chat_tv:
                Intent kefuActivity = new Intent(this, LoginActivity.class);
                kefuActivity.putExtra("info",orderInfo);
                startActivity(kefuActivity);
                break;
            case R.id.txt_help:
                QuestionActivity.start(context);
                break;
            case R.id.tv_notify:
                if (CheckUtils.EmptyChecker.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginV2Activity.startForResult(context, 0x1022);
                    return;
                }
                // Sends the opposite of the current state, 0 to turn the reminder off and 1 to
                // turn it on; the label flips only in onRemindSetSuccess.
                if (remindOn) {
                    getPresenter().setRemind(0, itemToken);
                } else {
                    getPresenter().setRemind(1, itemToken);
                }
                break;
            // Opens the shared popup in input mode (0) for a user-chosen price, after the same
            // login and deposit checks as the fixed bid.
            case R.id.txt_entrust:
                if (CheckUtils.EmptyChecker.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginV2Activity.startForResult(context, 0x1022);
                    return;
                }
                if (depositeInfo != null && depositeInfo.isDepositeNeed() && !depositeInfo.isDepositePaid()) {
                    getViewDelegate().showToast("请缴纳保证金");
                    return;
                }
                if (dialog == null) {
                    dialog = new DialogPopup.Builder(AuctionItemsDetailActivity.this).build();
                }
                dialog.setListener(new DialogPopup.DialogListener() {

                    @Override
                    public void onConfirm() {
                        // An empty entry keeps the dialog open with a prompt, so the user can
                        // correct it.
                        String price = dialog.getInputView().getText().toString().trim();
                        if (CheckUtils.EmptyChecker.isEmpty(price)) {
                            getViewDelegate().showToast("请输入正确的出价！");
                            return;
                        }
                        // Converts whole units to hundredths and accepts only multiples of 100
                        // units: "300" gives 30000, and 30000 % 10000 == 0 passes; "250" gives
                        // 25000 and is rejected. Non-numeric or very large input is not caught
                        // here.
                        long transPrice = Long.parseLong(price) * 100;
                        if (transPrice % 10000 != 0) {
                            getViewDelegate().showToast("自由出价只能输入一百的整数倍！");
                            return;
                        }
                        // The price must be above the latest bid in hundredths; equal is rejected.
                        if (transPrice <= paidRecord.getLatestBidPrice()) {
                            getViewDelegate().showToast("自由出价金额需大于下一次竞价金额！");
                            return;
                        }
                        showLoading("出价中...");
                        if (biddableToken != null) {
                            getPresenter().bid(biddableToken, itemToken, transPrice);
                        } else {
                            getViewDelegate().showToast("您当前无法自由出价！");
                            hideLoading();
                        }
                        // The dialog closes after an attempt whether or not a bid was sent; only
                        // the earlier validation failures keep it open.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setMode(0);
                // Clears any previous entry because the popup instance is reused between openings.
                dialog.getInputView().setText("");
                dialog.show();
                break;
            // Opens the live page with the auction id as a string, set by showDetail.
            case R.id.rl_bottom_sell:
                LiveActivity.start(AuctionItemsDetailActivity.this, auctionId, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public AuctionItemsDetailPresenter newPresenter() {
        return new AuctionItemsDetailPresenter();
    }

    /**
     * Launches for result with REQUEST_CODE_AUCTION; the type extra is left out, so initData uses
     * TYPE_NORMAL.
     */
    public static void start(Activity ctx, long auctionItemId) {
        ActivityNavigator.newIntent(ctx).to(AuctionItemsDetailActivity.class)
                .putLong("auctionItemId", auctionItemId)
                .requestCode(REQUEST_CODE_AUCTION)
                .launch();
    }

    /**
     * Same launch as start but passes a type, e.g. TYPE_PROXY.
     */
    public static void startWithType(Activity ctx, long auctionItemId, int type) {
        ActivityNavigator.newIntent(ctx).to(AuctionItemsDetailActivity.class)
                .putInt("type", type)
                .putLong("auctionItemId", auctionItemId)
                .requestCode(REQUEST_CODE_AUCTION)
                .launch();
    }

    private UMShareListener shareListener;
    private ShareAction shareAction;
    /**
     * Defaults used by the share board; shareContent and shareTitle are rebuilt on each tap, while
     * the image URL stays fixed.
     */
    private String shareContent = "将拍卖放进客户的口袋里";
    private String shareTitle = "星拍APP拍卖展拍拍品";
    private String shareImageUrl = "http://images.auction.example/2Icon-60@2x.png";
    /**
     * Title templates for web shares; each must contain one format slot for the category name
     * inserted in the share callback.
     */
    private int[] shareTitleIds = new int[]{
            R.string.share_paichang_detail_title_1,
            R.string.share_paichang_detail_title_2,
            R.string.share_paichang_detail_title_3,
            R.string.share_paichang_detail_title_4,
            R.string.share_paichang_detail_title_5,
            R.string.share_paichang_detail_title_6,};
    private String categoryName;
    private String itemName;


    /**
     * Stops the arrow animation while the screen is hidden and restarts it on resume; both are
     * no-ops unless a status-1 load created it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (arrowAnimation!= null){
            arrowAnimation.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (arrowAnimation!= null){
            arrowAnimation.start();
        }
    }

    /**
     * Generic failure path for the presenter: shows the message and clears any loading indicator.
     */
    public void showMessage(String message) {
        getViewDelegate().showToast(message);
        hideLoading();
    }

    /**
     * Refreshes the detail after an action and shows the message; the new data arrives
     * asynchronously through showDetail.
     */
    public void reloadWithMessage(String message) {
        getPresenter().getDetail(auctionItemId);
        hideLoading();
        getViewDelegate().showToast(message);
    }

    /**
     * Flips the reminder state only after the server accepts the change, so the label never runs
     * ahead of the server.
     */
    public void onRemindSetSuccess(RemindSetResults results) {
        hideLoading();
        if (remindOn) {
            updateNotifyButton(false);
        } else {
            updateNotifyButton(true);
        }
        getViewDelegate().showToast(results.getMsg());
        // Returns the new reminder state (true after turning it on) as the result for the screen
        // that launched this one.
        Intent intent = new Intent();
        intent.putExtra("result", remindOn);
        setResult(RESULT_OK, intent);
    }

    /**
     * Records the proxy id and price from the presenter and switches the button to its cancel
     * label.
     */
    public void onEntrustSuccess(String msg, long proxyId, long price) {
        this.proxyId = proxyId;
        this.proxyPrice = price;
        updateEntrustButton(true);
        hideLoading();
        getViewDelegate().showToast(msg);
    }

    /**
     * Clears the stored proxy price and restores the default button label; the proxy id is left as
     * it was.
     */
    public void onCancelEntrustSuccess(String msg) {
        proxyPrice = 0L;
        updateEntrustButton(false);
        hideLoading();
        getViewDelegate().showToast(msg);
    }

    /**
     * Fills the whole screen from one detail response and caches the values later clicks and
     * shares depend on. It runs on every reload, so each block replaces rather than appends, as
     * the banner and the fill helpers do.
     */
    public void showDetail(AutionDetailResults result) {
        String s = "";
        // Uses the first image for the chat order card, or an empty string when the item has no
        // images.
        if (!AppUtils.isEmpty(result.getData().getImgUrl())) {
            s = result.getData().getImgUrl().get(0);
        }
         orderInfo = new HuanxinOrderInfo(result.getData().getName(), result.getData().getAuctionItemNo(), ("￥" + (result.getData().getStartPrice() / 100L)), result.getData().getIntroduction(), s);
        startPrice = result.getData().getStartPrice();
        categoryName = result.getData().getCateName();
        itemName = result.getData().getName();
        AutionDetailResults.DataBean data = result.getData();
        depositeInfo = data.getDepositeInfo();
        this.auctionToken = data.getAuctionToken();
        biddableToken = data.getBiddableToken();
        auctionId = data.getAuctionId() + "";
        status = data.getStatus();
        itemToken = data.getItemToken();
        tvPriceName.setText("成交价");
        attentionTv.setSelected(data.isAttention());
        // Chooses which status panel and bottom bar to show. Status 1 also relabels the price,
        // shows the live-page bar and animates the arrow. Statuses 2 and 3 both show the end
        // panel, and 3 also hides the bid list. Other values leave the panels as they are.
        switch (status) {
            case 0:
                state_ll_pre.setVisibility(View.VISIBLE);
                state_ll_sell.setVisibility(View.GONE);
                state_ll_end.setVisibility(View.GONE);
                tvHeat.setText("围观人数：" + data.getHeat() + "人");
                rl_bottom_sell.setVisibility(View.GONE);
                break;
            case 1:
                tvPriceName.setText("最高价");
                state_ll_pre.setVisibility(View.GONE);
                state_ll_sell.setVisibility(View.VISIBLE);
                state_ll_end.setVisibility(View.GONE);
                tvHeat.setText("围观人数：" + data.getHeat() + "人");
                rl_bottom_sell.setVisibility(View.VISIBLE);
                ll_bottom_pre.setVisibility(View.GONE);
                // A new AnimationDrawable is fetched on each status-1 load and replaces the field,
                // so onPause and onResume always control the one currently on screen.
                arrowAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.arrow);
                arrawIv.setBackgroundDrawable(arrowAnimation);
                arrowAnimation.start();
                break;
            case 2:
                state_ll_pre.setVisibility(View.GONE);
                state_ll_sell.setVisibility(View.GONE);
                state_ll_end.setVisibility(View.VISIBLE);
                tvHeat.setText("围观次数：" + data.getHeat());
                break;
            case 3:
                state_ll_pre.setVisibility(View.GONE);
                state_ll_sell.setVisibility(View.GONE);
                state_ll_end.setVisibility(View.VISIBLE);
                tvBidBase.setText("拍品流拍");
                tvHeat.setVisibility(View.VISIBLE);
                ll_bid_list.setVisibility(View.GONE);
                break;
        }
        if (type == TYPE_PROXY) {
        }
        // the detail is reloaded after bids and logins, so drop the images of the previous load
        bannerImages.clear();
        imageUrls.clear();
        // The loop condition also checks for null, so a missing image list just leaves the banner
        // empty; every image is resized to the banner's 3:2 box.
        for (int i = 0; data.getImgUrl() != null && i < data.getImgUrl().size(); i++) {
            int height = (ScreenUtils.screenWidth * 2) / 3;
            int width = ScreenUtils.screenWidth;
            bannerImages.add(AppUtils.resizeImageUrl(data.getImgUrl().get(i), width, height));
        }
        if (data.getImgUrl() != null) {
            imageUrls.addAll(data.getImgUrl());
        }
        // Restarting the banner with the rebuilt list replaces the images of the previous load.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerImages);
        banner.start();
        updateNotifyButton(data.getRemind());
        // Proxy state is applied only when the server reports one; a reload without a proxy leaves
        // the earlier button state unchanged.
        if (data.getProxyInfo() != null && data.getProxyInfo().isHasProxy()) {
            proxyId = data.getProxyInfo().getProxyId();
            proxyPrice = data.getProxyInfo().getPrice();
            updateEntrustButton(data.getProxyInfo().isHasProxy());
        }
        tv_auction_time_pre.setText(data.getStartTime());
        tvAuctionNo.setText("拍品编号【" + data.getAuctionItemNo() + "】");
        if (!TextUtils.isEmpty(data.getAuctionTypeName())) {
            tvAuctionType.setText(data.getAuctionTypeName());
        }
        if (!TextUtils.isEmpty(data.getName())) {
            tvAuctionName.setText(data.getName());
        }
        tvPriceStart.setText("￥" + (data.getStartPrice() / 100L));
        // Kept in a field so the details tab and the share text can reuse it after this load.
        introduction = data.getIntroduction();
        tvAuctionIntroduction.setText(introduction);
        // Rebuilds the property rows; the list from the detail must not be null.
        fillProperties(data.getPropertieslist(), ll_item_layout);
        // The extra-fee tab is shown only when fees exist; a later load without fees does not hide
        // it again.
        if (data.getExtraFeeDtos() != null && data.getExtraFeeDtos().size() > 0) {
            rl_extra_fee.setVisibility(View.VISIBLE);
            fillExtraFees(data.getExtraFeeDtos(), ll_item_extra_fee_layout);
        }
        hideLoading();
    }

    /**
     * Shows the latest price and bid records and keeps them for the bid dialogs; what is shown
     * depends on the status stored by the last showDetail.
     */
    public void showPaidRecords(PaidRecordResults result) {
        hideLoading();
        PaidRecordResults.DataBean data = result.getData();
        paidRecord = data;
        // 0 means no bid yet, so a placeholder is shown and latestBidPrice keeps its earlier
        // value.
        if (data.getLatestBidPrice() != 0) {
            tvPriceDeal.setText("￥" + (data.getLatestBidPrice() / 100));
            latestBidPrice = data.getLatestBidPrice();
        } else {
            tvPriceDeal.setText("￥--");
        }
        // Statuses 0 and 1 show the next bid price and the list; 2 names the first bidder in the
        // list; 3 clears the price and shows the bid count.
        switch (status) {
            case 0:
            case 1:
                tvBidBase.setText("下次竞拍价格：￥" + (data.getNextBidPrice() / 100));
                if (data.getItems() != null) {
                    int count = data.getItems().size();
                    if (count == 0) {
                        ll_bid_list.setVisibility(View.GONE);
                    } else {
                        // The adapter is built once, with a row limit taken from the first load's
                        // count: 15 items give 9, 7 give 7. Later loads only replace its data.
                        if (bidAdapter == null) {
                            bidLv.verticalLayoutManager(this);
                            bidAdapter = new BidListAdapter(this, (count >= 10 ? 9 : count));
                            bidLv.setAdapter(bidAdapter);
                        }
                        bidAdapter.setData(data.getItems());
                    }
                }
                break;
            // The first entry is shown as the winner, so the records are taken to be ordered
            // newest or highest first.
            case 2:
                if (data.getItems() != null && data.getItems().size() > 0) {
                    tvBidBase.setText("中标人：" + data.getItems().get(0).getBidderName());
                    tvHeat.setText("围观人数：" + data.getItems().size() + "人");
                    if (bidAdapter == null) {
                        bidLv.verticalLayoutManager(this);
                        int size = data.getItems().size();
                        bidAdapter = new BidListAdapter(this, (size >= 10 ? 9 : size));
                        bidLv.setAdapter(bidAdapter);
                    }
                    bidAdapter.setData(data.getItems());
                }
                break;
            case 3:
                tvPriceDeal.setText("￥--");
                if (data.getItems() != null) {
                    tvHeat.setText("出价次数：" + data.getItems().size());
                }
                break;
        }
        // The header count uses the full list size, even when the adapter shows at most 9 rows.
        if (data.getItems() != null) {
            tv_bid_num.setText("出价记录(" + data.getItems().size() + ")");
        }
    }

    /**
     * Static so it holds no hidden reference to the activity; the weak reference lets the activity
     * be freed while a share is pending, and each callback returns early once it is gone.
     */
    private static class ShareResultListener implements UMShareListener {
        private WeakReference<AuctionItemsDetailActivity> activityRef;

        private ShareResultListener(AuctionItemsDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AuctionItemsDetailActivity activity = activityRef.get();
            if (activity == null) return;

            // The favorite target is matched by enum name and gets its own toast instead of the
            // share-success one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                activity.getViewDelegate().showToast("收藏成功啦");
            } else {
                // Platforms in this list get no success toast; every other platform does.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    activity.getViewDelegate().showToast("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AuctionItemsDetailActivity activity = activityRef.get();
            if (activity == null) return;
            // The same platform list as in onResult suppresses the failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                activity.getViewDelegate().showToast("分享失败啦");

            }
        }

        /**
         * Cancellation shows a toast on every platform, with no exclusion list.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AuctionItemsDetailActivity activity = activityRef.get();
            if (activity == null) return;
            activity.getViewDelegate().showToast("分享取消了");
        }
    }

    /**
     * Replaces the rows in ll with one inflated row per property, using the row index as the tag.
     */
    private void fillProperties(List<AutionDetailResults.DataBean.PropertyList> propertyList, final LinearLayout ll) {
        ll.removeAllViews();
        int length = propertyList.size();
        View itemView;
        TextView nameTv;
        TextView valueTv;
        for (int i = 0; i < length; i++) {
            itemView = LayoutInflater.from(context).inflate(R.layout.collection_detail_item, null);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            valueTv = (TextView) itemView.findViewById(R.id.tv_value);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setTag(i);
            nameTv.setText(propertyList.get(i).getName());
            String string = propertyList.get(i).getValue();
            // Semicolons become line breaks, so "a;b" shows on two lines; empty or null values are
            // passed through unchanged.
            if (!TextUtils.isEmpty(string) && string.contains(";")) {
                string = string.replace(";", "\n");
            }
            valueTv.setText(string);
            ll.addView(itemView);
        }
    }

    /**
     * Same row-building pattern as fillProperties, with each fee price shown through
     * StringUtils.formatPrice.
     */
    private void fillExtraFees(List<AutionDetailResults.DataBean.ExtraFeelistBean> extraFeeList, final LinearLayout ll) {
        ll.removeAllViews();
        int length = extraFeeList.size();
        View itemView;
        TextView nameTv;
        TextView valueTv;
        for (int i = 0; i < length; i++) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_extra_fee, null);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            valueTv = (TextView) itemView.findViewById(R.id.tv_value);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setTag(i);
            nameTv.setText(extraFeeList.get(i).getName());
            valueTv.setText("¥" + StringUtils.formatPrice(extraFeeList.get(i).getPrice()));
            ll.addView(itemView);
        }
    }

    /**
     * Builds bid rows into ll; the first row gets the highlight color and the rest gray, and
     * prices are divided by 100 for display.
     */
    private void fillBidItems(List<PaidRecordResults.DataBean.ItemsBean> bidItems, final LinearLayout ll) {
        ll.removeAllViews();
        int length = bidItems.size();
        View itemView;
        TextView nameTv;
        TextView valueTv;
        TextView priceView;
        for (int i = 0; i < length; i++) {
            itemView = LayoutInflater.from(context).inflate(R.layout.bid_item_layout, null);
            nameTv = (TextView) itemView.findViewById(R.id.tv_bid_name);
            valueTv = (TextView) itemView.findViewById(R.id.tv_bid_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_bid_price);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setTag(i);
            String bidTime = DateUtils.formatTime(bidItems.get(i).getBidTime());
            if (i == 0) {
                nameTv.setTextColor(getResources().getColor(R.color.color_ffe86433));
                valueTv.setTextColor(getResources().getColor(R.color.color_ffe86433));
                priceView.setTextColor(getResources().getColor(R.color.color_ffe86433));
            } else {
                nameTv.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                valueTv.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                priceView.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
            }
            nameTv.setText(bidItems.get(i).getBidderName());
            valueTv.setText(bidTime);
            priceView.setText("￥ " + (bidItems.get(i).getBidPrice() / 100));
            ll.addView(itemView);
        }
    }

    /**
     * Opens a custom-scheme link carrying the share type (0 chat, 1 moments), a fixed title and
     * image, and a page link with the item id.
     */
    private void shareToZxart(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionItemId", auctionItemId + "");
        Uri uri = Uri.parse("zxart://ZXARTshare?ZXARTtype=" + type
                + "&ZXARTschemes=std&ZXARTappName=星拍拍卖&ZXARTtitle=展拍拍品&ZXARTimageURL=" + shareImageUrl
                + "&ZXARTlinkURL=" + AppUtils.appendParams("http://app.auction.example/html/ppshare/detail_share.html", params));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checks for a handler first, because starting an intent nobody can handle would throw;
        // otherwise it tells the user the needed app is missing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_VIEW);
        } else {
            getViewDelegate().showToast("没有安装所需应用");
        }
    }

    /**
     * Shows the auction rules as HTML, fetching them on the first call and reusing the parsed text
     * afterwards.
     */
    private void loadIntroduction() {
        if (!TextUtils.isEmpty(introHtml)) {
            tvAuctionIntroduction.setText(introHtml);
            return;
        }
        showLoading("");
        // Asynchronous Retrofit call; the loading indicator is cleared on success and on failure,
        // and a null body leaves the text unchanged so a later tap tries again.
        ApiClient.getInstance().getAuctionRules().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideLoading();
                if (response.body() != null) {
                    introHtml = Html.fromHtml(response.body());
                    tvAuctionIntroduction.setText(introHtml);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoading();
            }
        });
    }
}
