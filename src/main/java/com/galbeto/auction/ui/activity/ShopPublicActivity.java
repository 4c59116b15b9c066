/*
 * Shows one auction session as a two-column grid of its items under a header that carries the
 * session's details and a deposit panel. initData reads the auction id from the launch intent,
 * builds the list through initContent and sets up sharing. Results come in through the public
 * methods onDataLoaded, onLoadError, onDepositStatus and startPay. onDataLoaded fills the header,
 * stores the auction token that the deposit calls need, and updates the share image and
 * description. The deposit status is reloaded on each IdleEvent and after a successful payment
 * result.
 */
package com.galbeto.auction.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.common.SearchActivity;
import com.galbeto.auction.adapter.ShopPublicAdapter;
import com.galbeto.auction.event.IdleEvent;
import com.galbeto.auction.model.DepositeStatusResults;
import com.galbeto.auction.model.ShopPublicListResults;
import com.galbeto.auction.presenter.auction.ShopPublicPresenter;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.router.ActivityNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShopPublicActivity extends BaseActivity  {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.txt_seach)
    TextView txtSeach;
    private ShopPublicAdapter adapter;
    /**
     * Never changed in this class, so every loaded response is reported to setPage as page 1.
     */
    private int page = 1;
    private ImageView mainImage;
    private View stateLine;
    private TextView auctionNoText;//拍卖会 第几场
    private TextView auctionTypeText;//拍卖会 类型
    private TextView startTimeText;//拍卖会 开始时间
    private TextView heatText;//拍卖会 人气数
    private TextView descText;//拍卖会 描述
    private TextView depositHintText;
    private Button protectMoneyButton;
    /**
     * Read from the launch intent in initData. A value of 0 means no id was passed, and the share
     * handler refuses to share in that case.
     */
    private long auctionId;

    /**
     * Every cast of getPresenter to ShopPublicPresenter in this class depends on this method
     * returning that type.
     */
    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    /**
     * Only the search box is wired here. The header's deposit button gets its listener in
     * initContent.
     */
    @OnClick(R.id.txt_seach)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_seach:
                SearchActivity.start(this);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the intent carries no auctionId, for example when the screen was not
        // opened through start.
        auctionId=getIntent().getLongExtra("auctionId",0);
        // The overlay stays up until a result method such as onDataLoaded or onLoadError hides it.
        showLoading("正在加载中...");
        initContent();

        shareListener = new ShareCallback(this);

        // The board lists four platforms. Tapping one builds a new ShareAction around a web page
        // assembled at tap time. That page uses whatever image and description onDataLoaded has
        // stored by then, or the field defaults if no data has arrived yet.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        //分享
                        if(auctionId==0){
                            getViewDelegate().showToast("分享失败啦");
                            return;
                        }
                        // Both values become query parameters on the share link. The inviter token
                        // falls back to an empty string when none is saved.
                        HashMap params=new HashMap<>();
                        params.put("auctionId",auctionId+"");
                        params.put("inviterToken"
                                , PreferenceHelper.getInstance(MyApplication.getAppContext())
                                        .getString("inviterToken",""));//邀请人Token

                        UMImage thumb =  new UMImage(context, shareImageUrl);
                        UMWeb web = new UMWeb(AppUtils.appendParams("http://app.auction-house.example/web-app-facade/app/api/v1/share/auction",params));
                        web.setTitle(shareTitle);
                        web.setThumb(thumb);
                        web.setDescription(shareDesc);



                        // Results go to shareListener, which holds this activity only weakly.
                        new ShareAction(ShopPublicActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });

        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                shareAction.open();
            }
        });
    }

    @SuppressLint("NewApi")
    private void initContent() {
        // Sets a two-column grid before the adapter is attached.
        contentLayout.getRecyclerView().gridLayoutManager(context, 2);
        // The adapter is created only when none exists, so a repeated initContent call keeps the
        // same adapter and its item click listener.
        if (adapter == null) {
            adapter = new ShopPublicAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<ShopPublicListResults.DataBean.ItemsBean, ShopPublicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int viewType, ShopPublicListResults.DataBean.ItemsBean data, int position, ShopPublicAdapter.ViewHolder holder) {
                    super.onItemClick(viewType, data, position, holder);
                    // Opens the detail screen for the tapped item, using its auction item id.
                    ShopDetailPreActivity.start(ShopPublicActivity.this,data.getAuctionItemId());
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // A pull to refresh reloads the whole list for the same auction id.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore(int index) {
            }

            @Override
            public void onRefresh() {
                ((ShopPublicPresenter) getPresenter()).loadShopPublicList(auctionId);
            }
        });

        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        // The header is inflated with no parent and added to the list. Every lookup below reads
        // header index 0, so this code assumes the header is the first one the list holds.
        contentLayout.getRecyclerView().addHeaderView(View.inflate(this, R.layout.activity_shop_public_head, null));
        mainImage = (ImageView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.iv_main);
        stateLine = ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.line_title_state);
        auctionNoText = (TextView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.tv_auctionNo);
        auctionTypeText = (TextView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.auctionType);
        startTimeText = (TextView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.tv_startTime);
        heatText = (TextView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.tv_heat);
        descText = (TextView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.tv_auctionDesc);
        depositHintText = (TextView) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.txt_depositHint);
        // protectMoneyLayout is declared further down, with the other state that onDataLoaded
        // writes.
        protectMoneyLayout = (RelativeLayout) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.rl_protect_money);
        protectMoneyButton = (Button) ((View) contentLayout.getRecyclerView().getHeaderViewList().get(0)).findViewById(R.id.btn_protect_money);


        // Each IdleEvent while the screen lives reloads deposit status with auctionToken, which
        // stays null until onDataLoaded has run.
        EventBus.getDefault().toObservable(IdleEvent.class).compose(this.<IdleEvent>bindToLifecycle()).subscribe(new Consumer<IdleEvent>() {
            @Override
            public void accept(IdleEvent idleEvent) throws Exception {
                ((ShopPublicPresenter) getPresenter()).loadDepositeStatus(auctionToken);
            }
        });
        // Uses the token that onDataLoaded stored. When startPay is later called with the payment
        // number, it opens the payment screen and hides this overlay.
        protectMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //支付保证金
                showLoading("缴纳中...");
                ((ShopPublicPresenter) getPresenter()).loadPaymentNo(auctionToken);
            }
        });

        // Runs last, after the adapter, refresh listener and header views exist, because the
        // loaded data is written into those views.
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_public;
    }

    public ShopPublicPresenter newPresenter() {
        return new ShopPublicPresenter();
    }


    /**
     * Static entry point that puts the auction id under the same key that initData reads.
     */
    public static void start(Activity context,long auctionId) {
        ActivityNavigator.newIntent(context)
                .to(ShopPublicActivity.class)
                .putLong("auctionId",auctionId)
                .launch();
    }

    /**
     * Ends both the pull-to-refresh spinner and the overlay, so after a failed load the user can
     * pull to try again.
     */
    public void onLoadError(String error) {
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(error);
        hideLoading();
    }



    /**
     * Null data changes nothing. A paid deposit shows the paid label and makes the button
     * unclickable. An unpaid deposit restores the deposit label and makes it clickable again.
     */
    public void onDepositStatus(DepositeStatusResults depositeStatusResults) {
        hideLoading();
        if (depositeStatusResults.getData() != null) {
            if (depositeStatusResults.getData().isPaid()) {
                protectMoneyButton.setText("已缴纳");
                protectMoneyButton.setClickable(false);
            } else {
                protectMoneyButton.setText("保证金");
                protectMoneyButton.setClickable(true);
            }
        }
    }


    /**
     * Opens the payment screen for this number as a deposit payment, then removes the overlay
     * shown when the button was tapped.
     */
    public void startPay(String paymentNo) {
        PayActivity.start(context, paymentNo, PayActivity.PAY_TYPE_DEPOSIT);
        hideLoading();
    }
    private RelativeLayout protectMoneyLayout;
    private String auctionToken;
    /**
     * Defaults used by the share board until onDataLoaded replaces the image and description. The
     * title is not replaced anywhere in this class.
     */
    private String shareImageUrl="http://www.auction-house.example/images/a_04.png";
    private String shareTitle="示例APP拍卖预展拍品";
    private String shareDesc="将拍卖放进客户的口袋里";

    public void onDataLoaded(ShopPublicListResults shopPublicListResults) {
        hideLoading();

        // Expects the response to carry data, auction info and heat info, since none of them is
        // null-checked here.
        ShopPublicListResults.DataBean.AuctionInfoBean auctionInfo = shopPublicListResults.getData().getAuctionInfo();
        ShopPublicListResults.DataBean.HeatInfoBean heatInfo=shopPublicListResults.getData().getHeatInfo();
        // Stored before the header is filled, so the deposit button, idle events and payment
        // results can all use it.
        auctionToken=auctionInfo.getAuctionToken();
        if(!TextUtils.isEmpty(auctionInfo.getImgUrls())) {
            // split may return null. Only the first URL is used, both for the header image and
            // as the share thumbnail.
            String[] array= StringUtils.split(auctionInfo.getImgUrls());
            if(array!=null){
                shareImageUrl=array[0];
                // The target size for the header image comes from dimension resources and is
                // passed to resizeImageUrl, so the requested image is sized for that view.
                int dimen1 = (int) context.getResources().getDimension(R.dimen.x163);
                int dimen2 = (int) context.getResources().getDimension(R.dimen.y124);
                ImageLoader2.getInstance()
                        .loadImage(this.mainImage
                                , AppUtils.resizeImageUrl(
                                        array[0]
                                                , dimen1
                                                , dimen2)
                                , new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
        // Replaced every time, unlike the description view below, which keeps its old text when
        // the value is empty.
        shareDesc=shopPublicListResults.getData().getAuctionInfo().getAuctionDesc();


        // Status 1 or 2 sets the title, shows the deposit panel and colors the status line. Any
        // other value leaves all three as they were.
        switch (auctionInfo.getStatus()) {
            case 1:
                titlebar.setTitleText("预展中");
                protectMoneyLayout.setVisibility(View.VISIBLE);
                stateLine.setBackgroundResource(R.color.color_ffe5b577);
                break;
            case 2:
                titlebar.setTitleText("拍卖中");
                protectMoneyLayout.setVisibility(View.VISIBLE);
                stateLine.setBackgroundResource(R.color.color_ffe86433);
                break;
        }


        // Runs after the status switch, so missing deposit info hides the panel even for status 1
        // or 2. When no deposit is needed, only the button is hidden, and the hint shows the
        // member type name saved in preferences.
        if (shopPublicListResults.getData().getDepositeInfo() == null) {
            protectMoneyLayout.setVisibility(View.GONE);
        } else {
            depositHintText.setText("普通会员需缴纳" + shopPublicListResults.getData().getDepositeInfo().getDepositeAmount() / 100 + "元保证金");
            if (shopPublicListResults.getData().getDepositeInfo().isDepositeNeed()) {
                //需要缴纳保证金
                depositHintText.setText("普通会员需缴纳" + shopPublicListResults.getData().getDepositeInfo().getDepositeAmount() / 100 + "元保证金");
                if (shopPublicListResults.getData().getDepositeInfo().isDepositePaid()) {
                    protectMoneyButton.setText("已缴纳");
                    protectMoneyButton.setClickable(false);
                } else {
                    protectMoneyButton.setText("保证金");
                    protectMoneyButton.setClickable(true);
                }
            } else {
                //会员不需要缴纳保证金
                depositHintText.setText("您当前是" + PreferenceHelper.getInstance(context).getString("typeName", "") + "无需缴纳保证金");
                protectMoneyButton.setVisibility(View.GONE);

            }
        }


        if (!TextUtils.isEmpty(auctionInfo.getAuctionNo())) {
            auctionNoText.setText("第 " + auctionInfo.getAuctionNo() + " 场");
        }

        if (!TextUtils.isEmpty(auctionInfo.getAuctionType())) {
            auctionTypeText.setText(auctionInfo.getAuctionType());
        }

        // A start time on the current day shows only hour and minute. Other days show month, day
        // and time.
        if (DateUtils.isToday(auctionInfo.getStartTime())) {
            startTimeText.setText(DateUtils.formatHourMinute(auctionInfo.getStartTime()));
        } else {
            startTimeText.setText(DateUtils.formatChineseMonthDayTime(auctionInfo.getStartTime()));
        }

        heatText.setText("围观人数: " + heatInfo.getHeat());
        if (!TextUtils.isEmpty(auctionInfo.getAuctionDesc())) {
            descText.setText(auctionInfo.getAuctionDesc());
        }

        // setPage receives page 1 and the size of this response's item list. An adapter left with
        // no items shows the empty view.
        adapter.setData(shopPublicListResults.getData().getItems());
        contentLayout.getRecyclerView().setPage(page, shopPublicListResults.getData().getItems().size());
        if(adapter.getItemCount()<1){
            contentLayout.showEmpty();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. A payment-page result rechecks the deposit status with
        // the stored token, and request code 4371 reloads the list. The two checks are independent
        // of each other.
        if (resultCode == RESULT_OK) {
            if (requestCode == PayActivity.REQUEST_WEB) {
                ((ShopPublicPresenter) getPresenter()).loadDepositeStatus(auctionToken);
            }

            if(requestCode==4371){
                ((ShopPublicPresenter) getPresenter()).loadShopPublicList(auctionId);
            }
        }
    }


    private UMShareListener shareListener;

    private ShareAction shareAction;


    /*
        友盟分享
         */
    private static class ShareCallback implements UMShareListener {
        /**
         * The class is static and holds the activity only weakly, so this listener keeps no strong
         * reference to the screen. Each callback returns early once the activity is gone.
         */
        private WeakReference<ShopPublicActivity> activityRef;

        private ShareCallback(ShopPublicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShopPublicActivity activity = activityRef.get();
            if (activity == null) return;

            // Favorites are matched by the enum name and get their own toast. Among other
            // platforms, the listed ones get no success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                activity.getViewDelegate().showToast("收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    activity.getViewDelegate().showToast("分享成功啦");

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShopPublicActivity activity = activityRef.get();
            if (activity == null) return;
            // Uses the same exclusion list as onResult: the listed platforms show no failure
            // toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                activity.getViewDelegate().showToast("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShopPublicActivity activity = activityRef.get();
            if (activity == null) return;
            // A cancel shows its toast for every platform, with no exclusions.
            activity.getViewDelegate().showToast("分享取消了");
        }
    }

}
