/*
 * Shows one auction's preview: a header with the auction image, number, type, start time, watcher
 * count, description and deposit state, above a two-column grid of its items loaded through
 * AuctionItemsPresenter. initData takes the auction id from the launching intent or from a view
 * URI's query, builds the share board, then calls initContent, which builds the list and header
 * and starts the first refresh. The presenter answers through showAuctionData, showDepositeStatus,
 * startPay and showError. auctionToken is set only by showAuctionData, so deposit requests made
 * before the first load send null. Share outcomes arrive through WeakShareListener or through
 * onActivityResult.
 */
package com.galbeto.auction.ui.activity.auction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.ShopPublicAdapter;
import com.galbeto.auction.event.FinishEvent;
import com.galbeto.auction.presenter.auction.AuctionItemsPresenter;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.DepositeStatusResults;
import com.galbeto.auction.model.ShopPublicListResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.common.SearchActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * description 公开拍预展拍品企列表
 */
public class AuctionItemsActivity extends BaseActivity {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.txt_seach)
    TextView txtSeach;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    /**
     * Created once in initContent; showAuctionData replaces its whole data set on every load.
     */
    private ShopPublicAdapter adapter;
    private ImageView headerImage;
    private TextView auctionNoText;
    private TextView auctionTypeText;
    private TextView startTimeText;
    private TextView heatText;
    private TextView descText;
    private TextView depositHintText;
    private RelativeLayout protectMoneyLayout;
    private Button protectMoneyButton;

    /**
     * Never changes from 1, so setPage is always told this is the first page.
     */
    private int pageIndex = 1;


    /**
     * Stays 0 when neither the extra nor the URI supplies an id; the share board treats 0 as
     * "cannot share".
     */
    private long auctionId;
    /**
     * Filled from the loaded auction info and sent with every deposit-status and pay request.
     */
    private String auctionToken;
    private RelativeLayout rootLayout;
    private View lineTitleState;

    /**
     * Request code for the custom-scheme share; onActivityResult matches it to read the share
     * outcome.
     */
    public static final int SHARE_REQUEST_CODE = 1;
    private UMShareListener shareListener;
    private ShareAction shareAction;

    //分享信息
    private String shareImageUrl = "http://images.auction.example/2Icon-60@2x.png";
    /**
     * The image URL above and the description below are replaced by the auction's first image and
     * its description once showAuctionData runs; the title is never changed.
     */
    private String shareTitle = "示例APP拍卖预展拍品";
    private String shareDesc = "将拍卖放进客户的口袋里";

    @Override
    public Object createPresenter() {
        // Returns a new AuctionItemsPresenter each time; every getPresenter() call in this class
        // casts to that type.
        return newPresenter();
    }

    @OnClick({R.id.txt_seach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_seach:
                SearchActivity.start(this);
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The extra is read only when extras exist; a missing key still yields 0.
        if (getIntent().getExtras() != null) {
            auctionId = getIntent().getLongExtra("auctionId", 0);
        }

        // A view URI takes precedence: a parsable auctionId query parameter overwrites the id
        // taken from the extras.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String url = uri.toString();
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();

            List<String> parameters = uri.getPathSegments();

            String query = uri.getQuery();// url所有参数（参数名相同也输出）

            String value1 = uri.getQueryParameter("auctionId");// 获取单个参数值

            if (!CheckUtils.EmptyChecker.isEmpty(value1)) {
                try {
                    // On a non-numeric value the exception is printed and auctionId keeps its
                    // earlier value.
                    auctionId = Long.parseLong(value1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The loading indicator stays up until showAuctionData, showError, showDepositeStatus or
        // startPay calls hideLoading.
        showLoading("正在加载中...");
        initContent();
        // A weak reference keeps the share SDK's callback from holding this activity alive after
        // it closes.
        shareListener = new WeakShareListener(this);
        // Four standard platforms plus two custom buttons. The onclick handler tells the custom
        // buttons apart by their keyword strings, so the keywords passed to addButton must match
        // the ones compared there.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .addButton("umeng_sharebutton_zx_chat", "umeng_sharebutton_zx_chat", "ico_zx_log", "ico_zx_log")
                .addButton("umeng_sharebutton_zx_moments", "umeng_sharebutton_zx_moments", "ico_zx_log", "ico_zx_log")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // With id 0 nothing is shared and only a failure toast is shown.
                        if (auctionId == 0) getViewDelegate().showToast("分享失败啦");
                        else if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_chat")) {
                            shareToZxart(0);
                        } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_moments")) {
                            shareToZxart(1);
                        } else {
                            // The page URL comes from a format string resource filled with the
                            // auction id and the URL-encoded inviter token. That whole URL is then
                            // encoded again as the url parameter of the outer link.
                            String shareUrl = String.format(getResources().getString(R.string.yzzfxy), auctionId + "", URLEncoder.encode(
                                    PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", "")));
                            UMImage image = new UMImage(context, shareImageUrl);

                            UMWeb web = new UMWeb("http://app.auction.example/node/getopenid?url=" + URLEncoder.encode(shareUrl));

                            web.setTitle(shareTitle);
                            web.setThumb(image);
                            web.setDescription(shareDesc);
                            // A fresh ShareAction sends the web card to the chosen platform;
                            // results go to shareListener.
                            new ShareAction(AuctionItemsActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                        }
                    }
                });
        // The share board opens only from the titlebar's right button, and only if the titlebar
        // was bound.
        if (titlebar != null) {
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    shareAction.open();
                }
            });
        }
    }

    /**
     * Builds a list-page link (page 1, size 10, auction id, inviter token) and passes it,
     * URL-encoded, inside a custom-scheme URI with the current share image. type is 0 for the chat
     * button and 1 for the moments button.
     */
    private void shareToZxart(int type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNumber", "1");
        hashMap.put("pageSize", "10");
        hashMap.put("auctionId", auctionId + "");
        hashMap.put("inviterToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", ""));
        String shareUrl = AppUtils.appendParams("http://app.auction.example/html/ppshare/list.html", hashMap);

        String adrss = "zxart://ZXARTshare?ZXARTtype=" + type + "&ZXARTschemes=std&ZXARTappName=示例拍卖&ZXARTtitle=预展&ZXARTimageURL=" + shareImageUrl + "&ZXARTlinkURL=" + URLEncoder.encode(shareUrl);
        Uri uri = Uri.parse(adrss);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checking for a handler first avoids ActivityNotFoundException when no app accepts the
        // scheme; the user gets a toast instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        } else {
            getViewDelegate().showToast("没有安装所需应用");
        }
    }

    @SuppressLint("NewApi")
    private void initContent() {
        // Two columns, so each item takes half the screen width.
        contentLayout.getRecyclerView().gridLayoutManager(context, 2);
        if (adapter == null) {
            adapter = new ShopPublicAdapter(context);
            // Tapping an item opens its detail screen by auctionItemId.
            adapter.setOnItemClickListener(new OnItemClickListener<ShopPublicListResults.DataBean.ItemsBean, ShopPublicAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, ShopPublicListResults.DataBean.ItemsBean itemsBean, int viewType, ShopPublicAdapter.ViewHolder holder) {
                    super.onItemClick(position, itemsBean, viewType, holder);
                    AuctionItemsDetailActivity.start(AuctionItemsActivity.this, itemsBean.getAuctionItemId());
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull-to-refresh reloads the entire auction; onLoadMore does nothing.
                AuctionItemsPresenter presenter = (AuctionItemsPresenter) getPresenter();
                presenter.getAuctionItems(auctionId);
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));

        // The header must be added before the lookups below, which all read it as header index 0.
        contentLayout.getRecyclerView().addHeaderView(View.inflate(this, R.layout.activity_shop_public_head, null));
        rootLayout = (RelativeLayout) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.root);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Height is 3/5 of the screen width, computed in integers: a 1080-pixel width gives 3240 /
        // 5 = 648.
        layoutParams.height = ScreenUtils.screenWidth * 3 / 5;
        rootLayout.setLayoutParams(layoutParams);

        headerImage = (ImageView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.iv_main);
        lineTitleState = contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.line_title_state);
        auctionNoText = (TextView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.tv_auctionNo);
        auctionTypeText = (TextView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.auctionType);
        startTimeText = (TextView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.tv_startTime);
        heatText = (TextView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.tv_heat);
        descText = (TextView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.tv_auctionDesc);
        depositHintText = (TextView) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.txt_depositHint);
        protectMoneyLayout = (RelativeLayout) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.rl_protect_money);
        protectMoneyButton = (Button) contentLayout.getRecyclerView().getHeaderViewList().get(0).findViewById(R.id.btn_protect_money);

        // Each FinishEvent re-queries deposit status; bindToLifecycle ends the subscription with
        // the activity's lifecycle.
        EventBus.getDefault().toObservable(FinishEvent.class).compose(this.<FinishEvent>bindToLifecycle()).subscribe(new Consumer<FinishEvent>() {
            @Override
            public void accept(FinishEvent finishEvent) throws Exception {
                AuctionItemsPresenter presenter = (AuctionItemsPresenter) getPresenter();
                presenter.getDepositeStatus(auctionToken);
            }
        });

        // The button can be clicked again only while showAuctionData or showDepositeStatus leaves
        // it clickable.
        protectMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("缴纳中...");
                AuctionItemsPresenter presenter = (AuctionItemsPresenter) getPresenter();
                presenter.payDeposite(auctionToken);
            }
        });
        // Called only after the adapter, loading listener and header views are in place.
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_public;
    }

    public AuctionItemsPresenter newPresenter() {
        return new AuctionItemsPresenter();
    }

    public static void start(Activity context, long auctionId) {
        ActivityNavigator.newIntent(context).to(AuctionItemsActivity.class).putLong("auctionId", auctionId).launch();
    }

    /**
     * Stops the refresh spinner as well as the loading dialog, so a failed load does not leave
     * either showing.
     */
    public void showError(String error) {
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(error);
        hideLoading();
    }

    /**
     * When the result carries no data, the button text and clickability stay unchanged.
     */
    public void showDepositeStatus(DepositeStatusResults depositeStatusResults) {
        hideLoading();
        if(depositeStatusResults.getData()!=null) {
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
     * Hands the token to the payment screen in deposit mode.
     */
    public void startPay(String token) {
        PayActivity.start(context, token, PayActivity.PAY_TYPE_DEPOSIT);
        hideLoading();
    }

    /**
     * 渲染数据
     */
    public void showAuctionData(ShopPublicListResults data) {
        hideLoading();
        // Assumes the response always contains auction info and heat info.
        ShopPublicListResults.DataBean.AuctionInfoBean auctionInfoBean = data.getData().getAuctionInfo();
        ShopPublicListResults.DataBean.HeatInfoBean heatInfoBean = data.getData().getHeatInfo();
        auctionToken = auctionInfoBean.getAuctionToken();
        // imgUrls is split by StringUtils and only its first entry is used, both for the header
        // and as the share image.
        if (!TextUtils.isEmpty(auctionInfoBean.getImgUrls())) {
            String[] imgUrls = StringUtils.split(auctionInfoBean.getImgUrls());
            if (imgUrls != null) {
                shareImageUrl = imgUrls[0];
                // The image is requested at screen width by 2/3 of it: 1080 becomes 1080 x 720.
                int definition = ScreenUtils.screenWidth;
                int height = ScreenUtils.screenWidth * 2 / 3;
                ImageLoader2.getInstance().loadImage(headerImage, AppUtils.resizeImageUrl(imgUrls[0], definition, height),
                        new ImageOptions.Config(-1, R.mipmap.ico_default));
            }
        }
        // The share description follows the auction's own description, even when that is empty.
        shareDesc = data.getData().getAuctionInfo().getAuctionDesc();

        //根据不同状态设置详情显示，1展品列表，2拍卖中，3拍卖结束

        switch (auctionInfoBean.getStatus()) {
            // 1 = exhibit list, 2 = in progress, 3 = ended. Status 3 sets only the title, and any
            // other value leaves both title and colour line unchanged.
            case 1:
                titlebar.setTitleText("展品列表");
                lineTitleState.setBackgroundResource(R.color.color_ffe5b577);
                break;
            case 2:
                titlebar.setTitleText("拍卖中");
                lineTitleState.setBackgroundResource(R.color.color_ffe86433);
                break;
            case 3:
                titlebar.setTitleText("拍卖结束");
                break;
        }
        // No deposit info hides the whole deposit row. Otherwise the hint shows the amount divided
        // by 100 as yuan, and the button reflects whether the deposit is needed and paid.
        if (data.getData().getDepositeInfo() == null) {
            protectMoneyLayout.setVisibility(View.GONE);
        } else {
            depositHintText.setText("普通会员需缴纳" + data.getData().getDepositeInfo().getDepositeAmount() / 100 + "元保证金");
            if (data.getData().getDepositeInfo().isDepositeNeed()) {
                depositHintText.setText("普通会员需缴纳" + data.getData().getDepositeInfo().getDepositeAmount() / 100 + "元保证金");
                if (data.getData().getDepositeInfo().isDepositePaid()) {
                    protectMoneyButton.setText("已缴纳");
                    protectMoneyButton.setClickable(false);
                } else {
                    protectMoneyButton.setText("保证金");
                    protectMoneyButton.setClickable(true);
                }
            } else {
                // When no deposit is needed, the hint shows the membership type name cached under
                // "typeName" and the button is hidden.
                depositHintText.setText("您当前是" + PreferenceHelper.getInstance(context).getString("typeName", "") + "无需缴纳保证金");
                protectMoneyButton.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(auctionInfoBean.getAuctionNo())) {
            auctionNoText.setText("第 " + auctionInfoBean.getAuctionNo() + " 场");
        }
        if (!TextUtils.isEmpty(auctionInfoBean.getAuctionType())) {
            auctionTypeText.setText(auctionInfoBean.getAuctionType());
        }
        // A start time on today's date shows only the time; any other day shows date and time.
        if (DateUtils.isToday(auctionInfoBean.getStartTime())) {
            startTimeText.setText("开拍时间：" + DateUtils.formatTime(auctionInfoBean.getStartTime()));
        } else {
            startTimeText.setText("开拍时间：" + DateUtils.formatDateTime(auctionInfoBean.getStartTime()));
        }

        heatText.setText("围观人数: " + heatInfoBean.getHeat());
        if (!TextUtils.isEmpty(auctionInfoBean.getAuctionDesc())) {
            descText.setText(auctionInfoBean.getAuctionDesc());
        }
        // setPage gets page 1 and this load's item count. An empty result switches the layout to
        // its empty view.
        adapter.setData(data.getData().getItems());
        contentLayout.getRecyclerView().setPage(pageIndex, data.getData().getItems().size());
        if (adapter.getItemCount() < 1) contentLayout.showEmpty();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // Returning from the web payment screen re-checks whether the deposit is now paid.
            if (requestCode == PayActivity.REQUEST_WEB) {
                AuctionItemsPresenter presenter = (AuctionItemsPresenter) getPresenter();
                presenter.getDepositeStatus(auctionToken);
            }
            // A successful result for request code 4371 reloads the auction items.
            if (requestCode == 4371) {
                AuctionItemsPresenter presenter = (AuctionItemsPresenter) getPresenter();
                presenter.getAuctionItems(auctionId);
            }

            if (requestCode == SHARE_REQUEST_CODE) {
                if (data == null) return;
                // A missing ZXErrCode defaults to -1 and counts as failure; 0 means success and 3
                // means cancelled.
                int ZXErrCode = data.getIntExtra("ZXErrCode",
                        -1);
                if (ZXErrCode == 0) {
                    getViewDelegate().toastLong("分享成功！");
                } else if (ZXErrCode == 3) {
                    getViewDelegate().toastLong("分享取消！");
                } else {
                    getViewDelegate().toastLong("分享失败！");
                }
            }
        }
    }

    /**
     * Every callback first fetches the activity and does nothing if it has already been collected.
     */
    private static class WeakShareListener implements UMShareListener {

        private WeakReference<AuctionItemsActivity> activityRef;

        private WeakShareListener(AuctionItemsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            AuctionItemsActivity activity = activityRef.get();
            if (activity == null) return;
            // The favourite target gets its own toast, compared by enum name.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                activity.getViewDelegate().showToast("收藏成功啦");
            } else {
                // Platforms in this exclusion list get no success toast; every other platform
                // does.
                if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                        && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR
                        && share_media != SHARE_MEDIA.FOURSQUARE && share_media != SHARE_MEDIA.TUMBLR
                        && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST

                        && share_media != SHARE_MEDIA.INSTAGRAM && share_media != SHARE_MEDIA.GOOGLEPLUS
                        && share_media != SHARE_MEDIA.YNOTE && share_media != SHARE_MEDIA.EVERNOTE) {
                    activity.getViewDelegate().showToast("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            AuctionItemsActivity activity = activityRef.get();
            if (activity == null) return;
            // The same exclusion list suppresses the failure toast.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE && share_media != SHARE_MEDIA.EVERNOTE) {
                activity.getViewDelegate().showToast("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            AuctionItemsActivity activity = activityRef.get();
            if (activity == null) return;
            // Cancellation toasts for every platform, with no exclusion list.
            activity.getViewDelegate().showToast("分享取消了");
        }
    }
}
