/*
 * Shows one preview-auction item and lets the user bid on it, follow it and share it. initData
 * asks the presenter for two things, the item details and the paid bid record, and the presenter
 * calls back into showDetails and showPaidRecord. Those callbacks store the tokens, prices (in
 * cents) and status that the click handlers later read to check and send bids. Login events and
 * payment results start the same two loads again, so both callbacks rebuild their views on every
 * call. Sharing goes either through the share library's board or through a custom-scheme intent.
 */
package com.galbeto.auction.ui.activity.previewauction;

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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.adapter.BidListAdapter;
import com.galbeto.auction.adapter.HeadImageAdapter;
import com.galbeto.auction.event.CateRefreshEvent;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.presenter.previewauction.PreviewAuctionPresenter2;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.HuanxinOrderInfo;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.PreviewAutionDetailsResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.home.BidListActivity;
import com.galbeto.auction.ui.activity.kefu.LoginActivity;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.widget.TimerTextView;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.auction.widget.popupwindow.RewardRulesDialogPopup;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one auction item. ButterKnife binds the views, and every network call except the
 * rules text goes through the PreviewAuctionPresenter2 cast from getPresenter().
 */
public class PreviewAuctionDetailsActivity extends BaseActivity {
    /**
     * The request codes are public so callers and result handlers can tell the results apart;
     * start() launches this screen with detailRequestCode.
     */
    public static final int payRequestCode = 0x1001;
    public static final int detailRequestCode = 0x1113;
    public static final int bidListRequestCode = 0x1002;
    public static final int shareAppRequestCode = 1;
    /**
     * auctionItemId comes from the launching intent and defaults to 0; the share board treats 0 as
     * having no item to share.
     */
    private long auctionItemId;
    private String auctionId;
    private String itemToken;
    private String auctionToken;
    /**
     * Filled by showDetails. A null value makes both bid flows show an error toast instead of
     * bidding.
     */
    private String biddableToken;
    /**
     * Image URLs resized for the banner. imageUrlList keeps the full-size URLs, which go to the
     * full-screen image preview.
     */
    private List<String> bannerImages = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_auctionNo)
    TextView tvAuctionNo;
    @BindView(R.id.tv_auctionName)
    TextView tvAuctionName;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_bid_base)
    TextView tvBidBase;
    @BindView(R.id.tv_price_start)
    TextView tvPriceStart;
    @BindView(R.id.layout_max_price)
    LinearLayout layoutMaxPrice;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.tv_auctionIntroduction)
    TextView tvAuctionIntroduction;
    @BindView(R.id.tv_count_down)
    TimerTextView tvCountDown;
    @BindView(R.id.layout_count_down)
    LinearLayout layoutCountDown;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.bid_lv)
    XRecyclerView bidLv;

    @BindView(R.id.ll_item_layout)
    LinearLayout ll_item_layout;
    @BindView(R.id.ll_item_extra_fee_layout)
    LinearLayout ll_item_extra_fee_layout;
    @BindView(R.id.rv_watch_people)
    XRecyclerView rvWatchPeople;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.tv_bid_num)
    TextView tv_bid_num;
    @BindView(R.id.rl_all_bid)
    RelativeLayout rl_all_bid;
    @BindView(R.id.state_ll_pre)
    LinearLayout state_ll_pre;
    @BindView(R.id.state_ll)
    LinearLayout state_ll;
    @BindView(R.id.state_ll_end)
    LinearLayout state_ll_end;
    @BindView(R.id.state_ll_sell)
    LinearLayout state_ll_sell;
    @BindView(R.id.tv_auction_time_pre)
    TextView tv_auction_time_pre;
    @BindView(R.id.tv_auction_time_end)
    TextView tv_auction_time_end;
    @BindView(R.id.tv_auction_time_sell)
    TextView tv_auction_time_sell;
    @BindView(R.id.rl_paimaiguize)
    RelativeLayout rl_paimaiguize;
    @BindView(R.id.v_paimaiguize)
    View v_paimaiguize;
    @BindView(R.id.rl_canpingxiangqing)
    RelativeLayout rl_canpingxiangqing;
    @BindView(R.id.v_canpingxiangqing)
    View v_canpingxiangqing;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_extra_fee)
    RelativeLayout rl_extra_fee;
    @BindView(R.id.ll_bid_layout)
    LinearLayout ll_bid_layout;
    @BindView(R.id.ll_bid_list)
    LinearLayout ll_bid_list;
    @BindView(R.id.view_extra_fee)
    View view_extra_fee;
    @BindView(R.id.arraw_anim_iv)
    ImageView arrawAnimIv;
    @BindView(R.id.arraw_anim_iv2)
    ImageView arrawAnimIv2;
    @BindView(R.id.attention_tv)
    TextView attentionTv;
    @BindView(R.id.root)
    ViewGroup root;

    HuanxinOrderInfo orderInfo;
    AnimationDrawable arrowAnim;
    AnimationDrawable bidArrowAnim;
    private ShareAction shareAction;
    private DialogPopup bidDialog;

    private HeadImageAdapter headImageAdapter;
    private BidListAdapter bidListAdapter;
    private String introduction;
    private Spanned introductionHtml;

    /**
     * Written by showDetails and read by showPaidRecord. Both loads start together, so if the paid
     * record comes back first, status is still its default 0 and the next-bid-price branch runs.
     */
    private int status;

    private PaidRecordResults.DataBean paidRecord;
    private PreviewAutionDetailsResults.DataBean.DepositeInfoBean depositeInfo;
    /**
     * All three prices are in cents, with -1 meaning not loaded yet. For maxPrice, -1 also means
     * there is no price cap, because showDetails only sets it when getTotalPrice is not -1.
     */
    private long maxPrice = -1;
    private long startPrice = -1;
    private long latestPrice = -1;
    private String auctionName;
    private String categoryName;
    private RewardRulesDialogPopup rewardRulesPopup;
    private UMShareListener shareListener;
    /**
     * Default share image, title and text. showDetails replaces the image with the item's first
     * image, and the share board callback rebuilds the title and text on each click.
     */
    private String shareImageUrl = "http://images.example/2Icon-60@2x.png";
    private String shareTitle = "示例APP拍卖展拍拍品";
    private String shareText = "将拍卖放进客户的口袋里";
    /**
     * One of these six title formats is picked at random for each share to the library's
     * platforms; each takes the category name as its single argument.
     */
    private int[] shareTitleResIds = new int[]{
            R.string.share_paichang_detail_title_1,
            R.string.share_paichang_detail_title_2,
            R.string.share_paichang_detail_title_3,
            R.string.share_paichang_detail_title_4,
            R.string.share_paichang_detail_title_5,
            R.string.share_paichang_detail_title_6,
    };
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Category id from the launching intent, sent back in CateRefreshEvent after a payment so the
     * matching list can refresh.
     */
    private int cateId = 0;
    /**
     * Kept so onDestroy can dispose the LoginEvent subscription; otherwise the subscription would
     * keep calling the presenter after the screen is gone.
     */
    private Disposable loginSubscription;

    /**
     * The base activity calls this to get its presenter; it delegates to newPresenter.
     */
    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    /**
     * Reads the intent extras, sizes the banner, starts the two loads, then wires the login
     * reload, the title bar share button and the share board. The loading indicator shown first is
     * hidden by whichever callback returns.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading("正在加载中...");
        auctionItemId = getIntent().getLongExtra("auctionItemId", 0);
        cateId = getIntent().getIntExtra("cateId",0);

        // The banner is made full screen width with a 3:2 ratio. For example, a 1080 px wide
        // screen gives 1080 × 720. showDetails requests banner images at this same size.
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = ScreenUtils.screenWidth * 2 / 3;
        lp.width = ScreenUtils.screenWidth;
        banner.setLayoutParams(lp);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The preview activity gets the tapped position and the full-size URL list, so it
                // opens on the same image the banner was showing.
                Intent intent = new Intent(PreviewAuctionDetailsActivity.this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_other", true);
                intent.putExtra("extra_image_string_items", imageUrlList);
                startActivity(intent);
            }
        });

        ((PreviewAuctionPresenter2) getPresenter()).loadDetails(auctionItemId);
        ((PreviewAuctionPresenter2) getPresenter()).loadPaidRecord(auctionItemId);

        // After a login, both loads run again so login-dependent data, such as the follow state
        // and deposit info, is refreshed.
        loginSubscription = EventBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent event) throws Exception {
                ((PreviewAuctionPresenter2) getPresenter()).loadDetails(auctionItemId);
                ((PreviewAuctionPresenter2) getPresenter()).loadPaidRecord(auctionItemId);
            }
        });

        // The title bar may be absent from the layout, so the share button listener is only set
        // when it exists.
        if (titlebar != null) {
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    shareAction.open();
                }
            });
        }

        // The listener holds the activity only weakly, so the share library keeping a reference to
        // it does not keep a finished activity alive.
        shareListener = new ShareCallback(this);
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .addButton("umeng_sharebutton_zx_chat", "umeng_sharebutton_zx_chat", "ico_zx_log", "ico_zx_log")
                .addButton("umeng_sharebutton_zx_moments", "umeng_sharebutton_zx_moments", "ico_zx_log", "ico_zx_log")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Without an item id there is nothing to share, so the click stops here
                        // with a failure toast.
                        if (auctionItemId == 0) {
                            getViewDelegate().showToast("分享失败啦");
                            return;
                        } else {
                            // Prices are divided by 100 to show whole yuan, and integer division
                            // drops the cents. For example, startPrice 150050 shows as 1500. The
                            // current price and the introduction are added only when a latest bid
                            // above 0 has been recorded.
                            shareText = auctionName+"起拍价:￥"+(startPrice/100);
                            if (latestPrice > 0){
                                shareText = shareText + "  当前价:￥"+(latestPrice/100) + "  \n"+introduction;
                            }
                        }

                        // The two custom buttons added above are told apart by their keyword and
                        // go through share2 (0 for chat, 1 for moments). Every built-in platform
                        // takes the web-share branch.
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_chat")) {
                            share2(0);
                        } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_moments")) {
                            share2(1);
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("auctionItemId", "" + auctionItemId);
                            params.put("inviterToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", ""));
                            // The item link is built from a string resource with the item id and
                            // the URL-encoded inviter token. The whole link is then URL-encoded
                            // again and passed as a query parameter of the outer web URL, so its
                            // own query survives.
                            final String shareUrl = String.format(getResources().getString(R.string.zpxqfxy), "" + auctionItemId, URLEncoder.encode(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", "")));
                            UMImage image = new UMImage(context,shareImageUrl);
                            UMWeb web = new UMWeb("http://app.example/node/getopenid?url=" + URLEncoder.encode(shareUrl));
                            // Picks a random title format and inserts the category name in corner
                            // brackets. If details have not loaded yet, categoryName is still
                            // null.
                            String titleText = getResources().getString(shareTitleResIds[new Random().nextInt(shareTitleResIds.length)]);
                            shareTitle = String.format(titleText, "「" + categoryName + "」");
                            web.setTitle(shareTitle);
                            web.setThumb(image);
                            web.setDescription(shareText);
                            // A new ShareAction sends the web page directly to the chosen
                            // platform, with shareListener reporting the outcome.
                            new ShareAction(PreviewAuctionDetailsActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                        }
                    }
                });
    }

    /**
     * Shares through an external app by opening a custom-scheme URI. The type (0 or 1), title,
     * image URL and a detail link carrying auctionItemId are put into its query.
     */
    private void share2(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionItemId", "" + auctionItemId);
        Uri uri= Uri.parse("zxart://ZXARTshare?ZXARTtype="+type+"&ZXARTschemes=std&ZXARTappName=示例拍卖&ZXARTtitle=展拍拍品&ZXARTimageURL="+ shareImageUrl +"&ZXARTlinkURL="+ AppUtils.appendParams("http://app.example/html/ppshare/detail_share.html",params));
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // resolveActivity checks that some installed app handles the scheme first;
        // startActivityForResult would throw if none does, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, shareAppRequestCode);
        }else {
            getViewDelegate().showToast("没有安装所需应用");
        }
    }

    /**
     * One handler for all clickable views: the two bid buttons, the bid list, the three tabs,
     * follow, chat and the reward rules popup.
     */
    @OnClick({R.id.txt_add, R.id.rl_all_bid,R.id.rl_canpingxiangqing,R.id.rl_paimaiguize,R.id.attention_tv,R.id.chat_tv,R.id.txt_freelancer_bid,R.id.rl_extra_fee,R.id.img_red_packet_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                // A bid needs a stored access token. Without one, the login screen opens with
                // request code 4130.
                if (CheckUtils.EmptyChecker.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginV2Activity.startForResult(context, 4130);
                    return;
                }
                // Blocks bidding only when a deposit is required and not yet paid. A null
                // depositeInfo, meaning details have not loaded, lets the flow go on.
                if (depositeInfo != null && depositeInfo.isDepositeNeed() && !depositeInfo.isDepositePaid()) {
                    getViewDelegate().showToast("请缴纳保证金");
                    return;
                }
                // The dialog is created once and reused by both bid modes. Each use sets its own
                // listener and mode before showing it.
                if (bidDialog == null) {
                    bidDialog = new DialogPopup.Builder(context).build();
                }
                // The fixed-step bid needs the paid record for its prices, so nothing is shown
                // until showPaidRecord has stored one.
                if (paidRecord == null) {
                    return;
                }
                // The dialog shows yuan values, while the bid itself sends the next bid price in
                // cents as received.
                bidDialog.setAddPrice("" + paidRecord.getNextBidPrice() / 100);
                bidDialog.setPrice("" + paidRecord.getLatestBidPrice() / 100);
                bidDialog.setListener(new DialogPopup.DialogListener() {
                    @Override
                    public void onConfirm() {
                        bidDialog.dismiss();
                        showLoading("出价中...");
                        // biddableToken comes from showDetails. If it is missing, the loading
                        // indicator is hidden at once because no bid call will reply.
                        if (biddableToken != null) {
                            ((PreviewAuctionPresenter2) getPresenter()).bid(biddableToken,itemToken, paidRecord.getNextBidPrice());
                        } else {
                            hideLoading();
                            getViewDelegate().showToast("加价失败，请重试！");
                        }
                    }

                    @Override
                    public void onCancel() {
                        bidDialog.dismiss();
                    }
                });
                // Mode 1 is the fixed-step confirm dialog; the free bid path below uses mode 0
                // with an input field.
                bidDialog.setMode(1);
                bidDialog.show();
                break;
            // The rewards popup is created on first tap and reused after that.
            case R.id.img_red_packet_hint:
                if (rewardRulesPopup == null) {
                    rewardRulesPopup = new RewardRulesDialogPopup(context);
                }
                rewardRulesPopup.show();
                break;

            // Opens the full bid list only once a paid record has loaded. The cast assumes
            // getItems returns an ArrayList.
            case R.id.rl_all_bid:
                if (paidRecord!=null) {
                    BidListActivity.start(this, (ArrayList<PaidRecordResults.DataBean.ItemsBean>) paidRecord.getItems());
                }
                break;

            // Three tabs share tvAuctionIntroduction and two containers. Each tab highlights its
            // own indicator, makes the other two transparent, and sets which content is visible.
            case R.id.rl_canpingxiangqing:
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                view_extra_fee.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                // The text is set again because the rules tab may have put the rules HTML into
                // this same TextView.
                tvAuctionIntroduction.setText(introduction);
                ll_item_layout.setVisibility(View.VISIBLE);
                tvAuctionIntroduction.setVisibility(View.VISIBLE);
                ll_item_extra_fee_layout.setVisibility(View.GONE);
                break;

            // The rules tab reuses tvAuctionIntroduction for the rules text and hides the property
            // rows.
            case R.id.rl_paimaiguize:
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                view_extra_fee.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                tvAuctionIntroduction.setVisibility(View.VISIBLE);
                ll_item_extra_fee_layout.setVisibility(View.GONE);
                ll_item_layout.setVisibility(View.GONE);
                loadIntroduction();
                break;
            // The extra-fee tab can only be clicked when showDetails found fee rows and made it
            // visible.
            case R.id.rl_extra_fee:
                view_extra_fee.setBackgroundColor(getResources().getColor(R.color.color_ffe5b577));
                v_canpingxiangqing.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                v_paimaiguize.setBackgroundColor(getResources().getColor(R.color.color_trun_0));
                tvAuctionIntroduction.setVisibility(View.GONE);
                ll_item_extra_fee_layout.setVisibility(View.VISIBLE);
                ll_item_layout.setVisibility(View.GONE);
                break;
            // Sends the stored token and the item token; the presenter reports the new state
            // through setAttentionSelected.
            case R.id.attention_tv:
                ((PreviewAuctionPresenter2) getPresenter()).toggleAttention(PreferenceHelper.getInstance(context).getString("accessToken", ""),itemToken);
                break;
            // Opens chat with the item summary built in showDetails. Before details load,
            // orderInfo is null.
            case R.id.chat_tv:
                startActivity(new Intent(this, LoginActivity.class).putExtra("info", orderInfo));
                break;
            // The free bid path runs the same login and deposit checks as the fixed-step bid, then
            // lets the user type a price in yuan.
            case R.id.txt_freelancer_bid:
                if (CheckUtils.EmptyChecker.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""))) {
                    LoginV2Activity.startForResult(context, 4130);
                    return;
                }
                if (depositeInfo != null && depositeInfo.isDepositeNeed() && !depositeInfo.isDepositePaid()) {
                    getViewDelegate().showToast("请缴纳保证金");
                    return;
                }
                if (bidDialog == null) {
                    bidDialog = new DialogPopup.Builder(this).build();
                }
                bidDialog.setListener(new DialogPopup.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // The typed value is whole yuan and is turned into cents below.
                        String price = bidDialog.getInputView().getText().toString().trim();
                        if (CheckUtils.EmptyChecker.isEmpty(price)) {
                            getViewDelegate().showToast("请输入正确的出价！");
                        } else {
                            // prices are kept in cents
                            long priceLong = Long.parseLong(price) * 100;

                            // 100 yuan is 10000 cents, so only whole hundreds pass. Input 250
                            // gives 25000 cents, which leaves 5000 and is rejected. Input 300
                            // gives 30000, which passes.
                            if (priceLong % 10000 != 0) {
                                getViewDelegate().showToast("自由出价金额只能输入一百的整数倍！");
                                return;
                            }

                            // The cap only applies when a total price was loaded. Equal to the cap
                            // is allowed, but above it is rejected.
                            if (maxPrice != -1 && priceLong > maxPrice) {
                                getViewDelegate().showToast("自由出价金额不能高于封顶价！");
                                return;
                            }
                            // The bid must be strictly above the start price. Before details load,
                            // startPrice is -1, so this check passes for any positive input.
                            if (priceLong <= startPrice) {
                                getViewDelegate().showToast("自由出价金额需大于起拍价！");
                                return;
                            }
                            // The bid must also be strictly above the latest recorded bid. This is
                            // skipped when no paid record has loaded.
                            if (paidRecord != null && priceLong <= paidRecord.getLatestBidPrice()) {
                                getViewDelegate().showToast("自由出价金额需大于下一次竞价金额！");
                                return;
                            }
                            showLoading("出价中...");
                            if (biddableToken != null) {
                                ((PreviewAuctionPresenter2) getPresenter()).bid(biddableToken, itemToken, Long.parseLong(price) * 100);
                            } else {
                                getViewDelegate().showToast("您当前无法自由出价！");
                                hideLoading();
                            }
                            // The dialog closes once validation passes, whether or not a bid was
                            // sent. When a check fails, it stays open for another try.
                            bidDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        bidDialog.dismiss();
                    }
                });
                // Mode 0 shows the input field, which is cleared so the last typed price does not
                // show again.
                bidDialog.setMode(0);
                bidDialog.getInputView().setText("");
                bidDialog.show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_auction_details;
    }

    /**
     * Called by the presenter after a bid. Reloading the paid record brings the current and next
     * prices up to date before the result message is shown.
     */
    public void onBidResult(String message) {
        ((PreviewAuctionPresenter2) getPresenter()).loadPaidRecord(auctionItemId);
        getViewDelegate().showToast(message);
        hideLoading();
    }

    /**
     * The login subscription is disposed and the presenter released before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        if (loginSubscription != null) {
            loginSubscription.dispose();
        }
        ((PreviewAuctionPresenter2) getPresenter()).release();
        super.onDestroy();
    }

    /**
     * Called after a payment. Both loads run again so deposit state and prices refresh, and
     * CateRefreshEvent carries cateId so the list screen can refresh too.
     */
    public void onPayResult(String message) {
        ((PreviewAuctionPresenter2) getPresenter()).loadDetails(auctionItemId);
        ((PreviewAuctionPresenter2) getPresenter()).loadPaidRecord(auctionItemId);
        hideLoading();
        getViewDelegate().showToast(message);

        // 更新展拍列表
        EventBus.getDefault().post(new CateRefreshEvent(cateId));
    }

    /**
     * Called by the presenter with the follow state after toggleAttention.
     */
    public void setAttentionSelected(boolean selected){
        attentionTv.setSelected(selected);
    }

    /**
     * Fills the screen from the details response and stores the tokens, status, prices and names
     * that bidding, sharing and showPaidRecord later read. It can run more than once (after login
     * or payment), so the lists are cleared and the views rebuilt each time.
     */
    public void showDetails(PreviewAutionDetailsResults results) {
        String img = "";
        if (!AppUtils.isEmpty(results.getData().getImgUrl())){
            img = results.getData().getImgUrl().get(0);
        }

        // Summary for the chat screen: name, item number, start price in whole yuan, introduction,
        // and the first image or an empty string.
        orderInfo = new HuanxinOrderInfo(results.getData().getName(), results.getData().getAuctionItemNo(), "￥" + (results.getData().getStartPrice()) / 100, results.getData().getIntroduction(), img);


        PreviewAutionDetailsResults.DataBean data = results.getData();
        depositeInfo = data.getDepositeInfo();
        auctionToken = data.getAuctionToken();
        biddableToken = data.getBiddableToken();
        auctionId = data.getAuctionId() + "";
        status = data.getStatus();
        itemToken = data.getItemToken();
        categoryName = data.getCateName();
        auctionName = data.getName();
        attentionTv.setSelected(data.isAttention());

        if (!AppUtils.isEmpty(data.getImgUrl())) {
            shareImageUrl = data.getImgUrl().get(0);
        }

        // Both lists are cleared first so a reload does not add the images a second time.
        imageUrlList.clear();
        bannerImages.clear();
        // Each image is requested at the banner's 3:2 size. A null image list leaves the banner
        // empty.
        for (int i = 0; data.getImgUrl() != null && i < data.getImgUrl().size(); i++) {
            int height = ScreenUtils.screenWidth * 2 / 3;
            int width = ScreenUtils.screenWidth;
            bannerImages.add(AppUtils.resizeImageUrl(data.getImgUrl().get(i),width,height));
        }
        if (data.getImgUrl() != null) {
            imageUrlList.addAll(data.getImgUrl());
        }

        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerImages);
        banner.start();

        tv_auction_time_pre.setText(data.getStartTime());

        tvAuctionNo.setText("拍品编号【" + data.getAuctionItemNo() + "】");
        if (!TextUtils.isEmpty(data.getName())) {
            tvAuctionName.setText(data.getName());
        }
        tvPriceStart.setText("￥" + data.getStartPrice() / 100);
        this.startPrice = data.getStartPrice();
        // A total price of -1 means there is no cap, so the cap row is hidden and maxPrice stays
        // -1.
        if (data.getTotalPrice() != -1) {
            tvMaxPrice.setText("￥" + data.getTotalPrice() / 100);
            this.maxPrice = data.getTotalPrice();
        } else {
            layoutMaxPrice.setVisibility(View.GONE);
        }

        this.introduction = data.getIntroduction();
        tvAuctionIntroduction.setText(introduction);
        addPropertyViews(data.getPropertieslist(), ll_item_layout);

        // The extra-fee tab is shown only when at least one fee exists.
        if (data.getExtraFeeDtos()!=null && data.getExtraFeeDtos().size()>0){
            rl_extra_fee.setVisibility(View.VISIBLE);
            addExtraFeeViews(data.getExtraFeeDtos(),ll_item_extra_fee_layout);
        }

        tvHeat.setText("围观数：" + data.getItemViewNum() + "人");

        // Watcher avatars go in a 9-column grid. A new adapter is made on each call, so the rows
        // come from the newest response.
        if (data.getItemViews() != null) {
            headImageAdapter = new HeadImageAdapter(context);
            rvWatchPeople.gridLayoutManager(context, 9);

            // At most 46 avatars are shown. With 60 watchers, only the first 46 go to the adapter;
            // with 30, the list is passed as is.
            if (data.getItemViews().size() < 46) {
                headImageAdapter.setData(data.getItemViews());
            } else {

                List list = new ArrayList<>();
                for (int i = 0; i < 46; i++) {
                    list.add(data.getItemViews().get(i));
                }
                headImageAdapter.setData(list);
            }

            rvWatchPeople.setAdapter(headImageAdapter);
        }


        // Without an end time, the countdown is not set.
        if (data.getEndTime() != null) {

            Date curDate = new Date();
            // Subtracts the current epoch milliseconds from the end time and passes the difference
            // to the timer. beginRun is only called when the timer is not already running, so a
            // reload only updates the remaining time.
            long second = data.getEndTime() - curDate.getTime();
            tvCountDown.setTimes(second);
            if (!tvCountDown.isRunning()) {
                tvCountDown.beginRun();
            }
        }
        hideLoading();
    }

    /**
     * Shows prices and the bid list from the paid record and stores it for the bid flows. The
     * branch on status uses the value showDetails last stored.
     */
    public void showPaidRecord(PaidRecordResults results) {
        hideLoading();

        // The arrow drawable must be an AnimationDrawable in the layout, or this cast fails.
        arrowAnim = (AnimationDrawable) arrawAnimIv.getDrawable();
        arrowAnim.start();

        PaidRecordResults.DataBean data = results.getData();
        this.paidRecord = data;
        // A latest price of 0 means no bid yet. It shows as dashes and latestPrice keeps its
        // earlier value, so the share text leaves out the current price.
        if (data.getLatestBidPrice() != 0) {
            latestPrice = data.getLatestBidPrice();
            tvNowPrice.setText("￥" + data.getLatestBidPrice() / 100);
        } else {
            tvNowPrice.setText("￥--");
        }
        // Statuses 0 and 1 show the next bid price, 2 shows the winner and the ended panel, and 3
        // hides the price and shows the bid count. Any other value changes none of these views.
        switch (status) {
            case 0:
            case 1:
                tvBidBase.setText("下次竞拍价格：￥" + data.getNextBidPrice() / 100);
                break;
            // The first item is taken as the winner, so the list is expected to put the winning
            // bid first.
            case 2:
                if (data.getItems() != null && data.getItems().size() > 0) {
                    tvBidBase.setText("中标人：" + data.getItems().get(0).getBidderName());
                }
                state_ll_end.setVisibility(View.VISIBLE);
                layoutCountDown.setVisibility(View.GONE);
                TextView tv_auction_time_show = state_ll_end.findViewById(R.id.tv_auction_time_end);
                tv_auction_time_show.setText("拍卖已结束，拍品已拍卖");
                break;
            // Status 3 replaces the watcher count text in tvHeat with the number of bids.
            case 3:
                tvNowPrice.setText("￥--");
                tvHeat.setText("出价次数：" + (data.getItems() != null ? data.getItems().size() : 0));
                state_ll_end.setVisibility(View.VISIBLE);
                layoutCountDown.setVisibility(View.GONE);
                break;
        }

        if (data.getItems()!=null){
            tv_bid_num.setText("出价记录" + "("+data.getItems().size()+")");
        }

        // An empty list hides the bid section. A non-empty list builds a new adapter each call
        // with the new items.
        if (data.getItems() != null) {
            int datasize = data.getItems().size();
            if (datasize == 0) {
                ll_bid_list.setVisibility(View.GONE);
            } else {
                ll_bid_list.setVisibility(View.VISIBLE);
                bidArrowAnim = (AnimationDrawable) arrawAnimIv2.getDrawable();
                bidArrowAnim.start();
                bidLv.verticalLayoutManager(this);
                // Sets the adapter's row limit: 10 or more bids give 9 rows (for example, 12 gives
                // 9 and 10 gives 9), and fewer bids show them all (7 gives 7).
                int recordCount = datasize >= 10 ? 9 : datasize;
                bidListAdapter = new BidListAdapter(this, recordCount);
                bidLv.setAdapter(bidListAdapter);
                // Status 2 marks the auction as ended for the adapter.
                bidListAdapter.setAuctionEnded(status == 2);
                bidListAdapter.setData(data.getItems());
            }
        }
    }


    /**
     * Gives the concrete presenter type that the casts in this class rely on.
     */
    public PreviewAuctionPresenter2 newPresenter() {
        return new PreviewAuctionPresenter2();
    }

    /**
     * Starts the screen with the item id and category id, using detailRequestCode so the caller
     * can pick out its result.
     */
    public static void start(Activity context, long auctionItemId, int cateId) {
        ActivityNavigator.newIntent(context).to(PreviewAuctionDetailsActivity.class).putLong("auctionItemId", auctionItemId)
                .putInt("cateId",cateId).requestCode(detailRequestCode).launch();
    }

    /**
     * Static nested class, so it holds no hidden reference to the activity. Each callback first
     * checks that the weakly held activity still exists before showing a toast.
     */
    private static class ShareCallback implements UMShareListener {

        /**
         * Cleared once the activity is collected. Every callback then returns without doing
         * anything.
         */
        private WeakReference<PreviewAuctionDetailsActivity> activityRef;

        private ShareCallback(PreviewAuctionDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * WEIXIN_FAVORITE is matched by enum name and gets a saved-to-favourites toast. The listed
         * platforms get no toast, and every other platform gets a success toast.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            PreviewAuctionDetailsActivity activity = activityRef.get();
            if (activity == null) return;
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                activity.getViewDelegate().showToast("收藏成功啦");
            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL || platform == SHARE_MEDIA.FLICKR || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.GOOGLEPLUS || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                activity.getViewDelegate().showToast("分享成功啦");
            }
        }

        /**
         * The same listed platforms fail silently; the rest get a failure toast.
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            PreviewAuctionDetailsActivity activity = activityRef.get();
            if (activity == null) return;
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL || platform == SHARE_MEDIA.FLICKR || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.GOOGLEPLUS || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                activity.getViewDelegate().showToast("分享失败啦");
            }
        }

        /**
         * Every platform gets the cancel toast.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            PreviewAuctionDetailsActivity activity = activityRef.get();
            if (activity == null) return;
            activity.getViewDelegate().showToast("分享取消了");
        }
    }

    /**
     * Rebuilds the property rows from scratch, one inflated row per property in list order. The
     * list must not be null, since size() is called on it directly.
     */
    private void addPropertyViews(List<PreviewAutionDetailsResults.DataBean.PropertieslistBean> properties, LinearLayout propertyViewsContainer) {
        propertyViewsContainer.removeAllViews();
        int size = properties.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.collection_detail_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            // The rows are inflated without a parent, so layout params are set here: -1 is
            // MATCH_PARENT width and -2 is WRAP_CONTENT height.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            view.setTag(i);

            tvName.setText(properties.get(i).getName());

            String value = properties.get(i).getValue();
            // Semicolons in a value become line breaks, so "a;b" shows on two lines.
            if (!TextUtils.isEmpty(value) && value.contains(";")) {
                value = value.replace(";", "\n");
            }

            tvValue.setText(value);
            propertyViewsContainer.addView(view);
        }
    }

    /**
     * Rebuilds the extra-fee rows the same way as the property rows, with the fee name on the left
     * and its formatted price on the right.
     */
    private void addExtraFeeViews(List<PreviewAutionDetailsResults.DataBean.ExtraFeelistBean> fees, LinearLayout feesViewContainer) {
        feesViewContainer.removeAllViews();
        int size = fees.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_extra_fee, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            view.setTag(i);

            tvName.setText(fees.get(i).getName());
            tvValue.setText("\u00a5" + StringUtils.formatPrice(fees.get(i).getPrice()));
            feesViewContainer.addView(view);
        }
    }

    /**
     * Builds a simple list of bid rows in the given order, with name, formatted bid time and
     * whole-yuan price.
     */
    private void addBidViews(List<PaidRecordResults.DataBean.ItemsBean> items, LinearLayout bidViewsContainer) {
        bidViewsContainer.removeAllViews();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.bid_item_layout, null);
            TextView tv_bid_name = (TextView) view.findViewById(R.id.tv_bid_name);
            TextView tv_bid_time = (TextView) view.findViewById(R.id.tv_bid_time);
            TextView tv_bid_price = (TextView) view.findViewById(R.id.tv_bid_price);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            view.setTag(i);

            String bidTime = DateUtils.formatDateTime(items.get(i).getBidTime());

            // Only the first row, the newest or winning bid as ordered by the server, uses the
            // highlight color; the rest are grey.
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
            tv_bid_time.setText(bidTime);
            tv_bid_price.setText("￥ " + items.get(i).getBidPrice() / 100);

            bidViewsContainer.addView(view);
        }
    }


    /**
     * Loads the auction rules into the shared TextView. The HTML is fetched once and cached in
     * introductionHtml, so later taps on the rules tab reuse it without a request.
     */
    private void loadIntroduction(){
        if (!TextUtils.isEmpty(introductionHtml)){
            tvAuctionIntroduction.setText(introductionHtml);
        }else {
            showLoading("");
            // Retrofit runs the callbacks on Android's main thread, so the TextView can be updated
            // there directly.
            ApiClient.getInstance().getAuctionRules().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideLoading();
                    // An empty body leaves the cache null, so the next tap on the rules tab
                    // fetches again.
                    if (response.body() == null) {
                        return;
                    }
                    introductionHtml = Html.fromHtml(response.body());
                    tvAuctionIntroduction.setText(introductionHtml);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideLoading();
                }
            });
        }
    }
}
