package com.galbeto.auction.ui.activity.previewauction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.presenter.previewauction.PreviewAuctionPresenter;
import com.galbeto.auction.presenter.view.AuctionView;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.model.PreviewAuctionResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.previewAuction.PreviewAuctionFragment;
import com.galbeto.auction.widget.CollapsibleTextView;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * @description :预展拍场详情页
 */
public class PreviewAuctionActivity extends BaseActivity implements AuctionView {

    /**
     * These views are set by PreviewAuctionActivity_ViewBinding from their ids, and nulled again
     * by its unbind.
     */
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout tabLayout;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.tv_auctionDesc)
    CollapsibleTextView collapsibleTextView;
    @BindView(R.id.top_iv)
    ImageView topIv;

    /**
     * Starts from the "model" item or the "auctionId" extra; a data URI with an auctionId query
     * parameter overrides it. 0 means no auction, and sharing is refused.
     */
    private long auctionId;
    /**
     * The "cateId" extra of a start by id (a chosen category, or 0 for all); 0 when started from
     * the "model" item. The detail request and share parameters send it, and the tab of that
     * category opens first.
     */
    private int cateId=0;

    /**
     * The auction shown in the header: the "model" extra, an item built from the id extras, or an
     * empty item when the start carries no extras.
     */
    MainInfoResult.Item item;
    /**
     * The auction name from the loaded detail; it stays null until showAuctionDetail runs and
     * fills the template of each Umeng share title.
     */
    private String itemName;

    private String title;
    private String videoUrl;
    /**
     * Used both as the Umeng share thumbnail and as the image URL sent to the zxart app.
     */
    private String shareImageUrl="http://images.example/2Icon-60@2x.png";
    /**
     * Replaced by a random template on each Umeng board share, so shareToZxart sends this default
     * until such a share has happened.
     */
    private String shareTitle = "云拍APP拍品列表";
    private String shareContent= "将拍卖放进客户的口袋里";
    /**
     * Cleared and refilled on each detail result, one page per category, paired by index with
     * titles.
     */
    List<Fragment> fragments=new ArrayList<>();
    TabPagerAdapter pagerAdapter;
    String[] titles;

    // 视频播放;
    private JCVideoPlayerStandard videoPlayer;

    private ShareAction shareAction;
    private UMShareListener shareListener;

    /**
     * Starts true and becomes false when the video player reports an error.
     */
    private boolean playing=true;

    /**
     * Request code of the zxart share; onActivityResult reads the share outcome only for this
     * code.
     */
    public static final int REQUEST_CODE_SHARE = 0x001;

    /**
     * One of these four templates is picked at random for each Umeng share and formatted with
     * itemName.
     */
    private int[] shareTitleIds = new int[]{R.string.share_paichang_title_1, R.string.share_paichang_title_2,R.string.share_paichang_title_3, R.string.share_paichang_title_4};

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_auction;
    }

    @Override
    public Object newPresenter() {
        // The presenter comes from createPresenter, so it is a PreviewAuctionPresenter; initViews
        // relies on this when it casts getPresenter().
        return createPresenter();
    }

    public PreviewAuctionPresenter createPresenter() {
        return new PreviewAuctionPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Keeps the top image at 5:3 width to height. With integer division, a 1080-pixel-wide
        // screen gives a height of 1080*3/5 = 648.
        ViewGroup.LayoutParams linearParams = topIv.getLayoutParams(); //取顶部图片当前的布局参数
        linearParams.height = (ScreenUtils.screenWidth * 3)/5;
        topIv.setLayoutParams(linearParams);

        if (getIntent().getExtras() != null) {
            // The rest of this method reads item: the "model" extra put by start(Activity, Item), or
            // one made from the id extras of the other start methods.
            item = (MainInfoResult.Item) getIntent().getSerializableExtra("model");
            if (item == null) {
                // Started by id (session list, categories): the header comes from the id and title.
                item = new MainInfoResult.Item();
                item.setId(getIntent().getLongExtra("auctionId", 0L));
                item.setName(getIntent().getStringExtra("title"));
                cateId = getIntent().getIntExtra("cateId", 0);
            }
            // auctionId is 0 when the "auctionId" extra is missing, and stays 0 unless the data
            // URI supplies one.
            auctionId = item.getId();
            // Item type 2 gets the preview title resource; every other type gets the fixed text.
            if(item.getItemType()==2){
               title = getResources().getString(R.string.title_preview_auction);
            }else{
                title = "藏家限时拍场";
            }
            setTitle(item.getName());
        }
        if (item == null) item = new MainInfoResult.Item(); // a ?auctionId= link carries no extras
        // The titlebar right button and imgShare both open the same share board, which is built
        // further down.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                shareAction.open();
            }
        });

        nameTv.setText(item.getName());
        // A deadline is shown only for a positive overTime; 0 or a negative value hides the row.
        if(item.getOverTime()>0){
            timeTv.setText("截拍时间"+ CheckUtils.DateFormatter.formatDate(item.getOverTime()));
            timeTv.setVisibility(View.VISIBLE);
        }else{
            timeTv.setVisibility(View.GONE);
        }
        collapsibleTextView.setDesc(item.getIntroduce());

        // Only the first image of the split list goes to the header, and url is null when the
        // split gives no array.
        String[] imgs = StringUtils.split(item.getImgList());
        String url = imgs == null ? null : imgs[0];
        ImageLoader2.getInstance().loadImage(topIv,url);

        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            String uriString = intentUri.toString();

            String uriScheme = intentUri.getScheme();
            String uriHost = intentUri.getHost();
            int uriPort = intentUri.getPort();
            String uriPath = intentUri.getPath();
            List<String> uriPathSegments = intentUri.getPathSegments();

            String uriQuery = intentUri.getQuery();

            // A non-empty auctionId query parameter replaces the id from the extras. A value that
            // is not a long, such as ?auctionId=abc, is logged and leaves the earlier id in place.
            String id = intentUri.getQueryParameter("auctionId");
            if(!CheckUtils.EmptyChecker.isEmpty(id)){
                try{
                    auctionId = Long.parseLong(id);
                }catch (Exception e){
                    e.printStackTrace();
                }
             }
        }

        // The loading indicator stays up until showError or showAuctionDetail hides it.
        showLoading("正在加载中...");

        shareListener = new PreviewAuctionActivity.ShareListener(this);
        // Four platforms and two custom buttons; onclick tells the custom buttons apart by their
        // keyword and sends them to the zxart app instead of Umeng.
        shareAction=new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ).addButton("umeng_sharebutton_zx_chat", "umeng_sharebutton_zx_chat", "ico_zx_log", "ico_zx_log").
                addButton("umeng_sharebutton_zx_moments", "umeng_sharebutton_zx_moments", "ico_zx_log", "ico_zx_log").
                setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform boardItem, SHARE_MEDIA shareMedia) {
                        // While no id came from the extras or the URI, every share is refused with
                        // a failure toast.
                        if(auctionId==0){
                            getViewDelegate().showToast("分享失败啦");
                            return;
                        }
                        // The chat button shares with zxart type 0, and the moments button with
                        // type 1.
                        if (boardItem.mKeyword.equals("umeng_sharebutton_zx_chat")) {
                            shareToZxart(0);
                            return;
                        } else if (boardItem.mKeyword.equals("umeng_sharebutton_zx_moments")) {
                            shareToZxart(1);
                            return;
                        }

                        HashMap<String,String> params=new HashMap<>();
                        params.put("auctionId",""+auctionId);
                        params.put("cateId"   ,""+cateId);
                        params.put("pageNumber","1");
                        params.put("pageSize","10");
                        params.put("inviterToken",PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken",""));

                        // The shared link is the openid address with the URL-encoded shareurl
                        // appended. shareurl is the zplbfxy string formatted with auctionId and
                        // the encoded inviterToken.
                        String openid="http://app.example/node/getopenid?url=";
                        Context ctx = PreviewAuctionActivity.this;
                        //创建分享缩略图，参数为上下文和网络图片地址
                        UMImage thumb = new UMImage( context ,shareImageUrl);
                        //创建分享链接对象
                        String shareurl = String.format(ctx.getResources().getString(R.string.zplbfxy), "" + auctionId, URLEncoder.encode(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken","")));
                        UMWeb webMedia = new UMWeb(openid+URLEncoder.encode(shareurl));

                        Random random = new Random();

                        // nextInt(4) gives 0 to 3. For example, i = 2 picks
                        // share_paichang_title_3.
                        int i = random.nextInt(shareTitleIds.length);

                        // The result is kept in the field, so a later zxart share reuses this
                        // title.
                        shareTitle = String.format(ctx.getResources().getString(shareTitleIds[i]), itemName);
                        webMedia.setTitle(shareTitle);
                        webMedia.setThumb(thumb);
                        webMedia.setDescription(shareContent);//描述
                        // Each share gets its own ShareAction for the chosen platform, and
                        // shareListener receives its outcome.
                        new ShareAction(PreviewAuctionActivity.this).withMedia(webMedia).
                                setPlatform(shareMedia).setCallback(shareListener).share();
                    }
                });
        // The player is created in code rather than from the layout; showAuctionDetail gives it a
        // URL.
        videoPlayer = new JCVideoPlayerStandard(context);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction.open();
            }
        });

        // The request sends cateId (0 for a "model" start), page 1 and auctionId, which may have
        // come from the URI.
        PreviewAuctionPresenter presenter = (PreviewAuctionPresenter) getPresenter();
        presenter.loadAuctionDetail(cateId, 1, auctionId);

    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        // Releases every JCVideoPlayer video once the activity is destroyed, so playback started
        // in showAuctionDetail stops.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Acts on the shared JCMediaManager player: 0 mutes both channels and 1 restores full volume,
     * for whatever video is loaded.
     */
    public void setVolumeMuted(boolean mute) {
        if (mute) {
            fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.setVolume(0f, 0f);
        } else {
            fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.setVolume(1f, 1f);
        }
    }

    /**
     * shareType is 0 for chat and 1 for moments. The link is the list_share page with the auction
     * params appended, URL-encoded as one value. The title and image are sent as currently held.
     */
    private void shareToZxart(int shareType) {
        HashMap<String,String> params=new HashMap<>();
        params.put("auctionId",""+auctionId);
        params.put("cateId"   ,""+cateId);
        params.put("pageNumber","1");
        params.put("pageSize","10");
        Uri uri= Uri.parse("zxart://ZXARTshare"
                +"?ZXARTtype="+shareType
                +"&ZXARTschemes=std"
                +"&ZXARTappName=云拍拍卖"
                +"&ZXARTtitle="+shareTitle
                +"&ZXARTimageURL="+shareImageUrl
                +"&ZXARTlinkURL="+URLEncoder.encode(AppUtils.appendParams("http://app.example/html/ppshare/list_share.html", params)));
        Intent intent = new Intent(
                Intent.ACTION_VIEW, uri);
        if(intent.resolveActivity(getPackageManager())!=null) {
            startActivityForResult(intent,REQUEST_CODE_SHARE);
        }else{
            getViewDelegate().showToast("没有安装所需应用");
        }
    }

    /**
     * Starts by id without a title, so the header shows no name; the tab whose category equals
     * cateId opens first.
     */
    public static void start(Activity activity, long auctionId,int cateId) {
        ActivityNavigator.newIntent(activity)
                .to(PreviewAuctionActivity.class)
                .putLong("auctionId", auctionId).putInt("cateId",cateId)
                .launch();
    }

    /**
     * Like the id start, but itemName becomes the header name and the window title.
     */
    public static void start(Activity activity, long auctionId,int cateId,String itemName) {
        ActivityNavigator.newIntent(activity)
                .to(PreviewAuctionActivity.class)
                .putLong("auctionId", auctionId).putString("title",itemName).putInt("cateId",cateId)
                .launch();
    }

    /**
     * Passes the whole item; cateId then stays 0, so the first tab opens unless a category has id
     * 0.
     */
    public static void start(Activity activity,MainInfoResult.Item item) {
        ActivityNavigator.newIntent(activity)
                .to(PreviewAuctionActivity.class)
                .putSerializable("model", item)
                .launch();
    }

    @Override
    public void showError(String result) {
        // Ends the loading started in initViews after showing the message.
        getViewDelegate().showToast(result);
        hideLoading();
    }

    @Override
    public void onDataLoaded(int who, BaseResults model) {
        // Every result is treated as PreviewAuctionResults.
        showAuctionDetail(who,(PreviewAuctionResults)model);
    }

    public void showAuctionDetail(int who,final PreviewAuctionResults model) {
    hideLoading();

    // Without auctionInfo, itemName stays null and no video is set up.
    if (model.getData().getAuctionInfo() != null) {
        itemName = model.getData().getAuctionInfo().getName();

        videoUrl = model.getData().getAuctionInfo().getVideoUrl();
        // A null or empty URL skips the video entirely.
        if (!CheckUtils.EmptyChecker.isEmpty(videoUrl)) {
            videoPlayer.setUp(videoUrl, new Object[]{""});
            // Clicking the start button begins playback right after setUp; on completion and on
            // auto-completion the listener clicks it again.
            videoPlayer.startButton.performClick();
            videoPlayer.setListener(new fm.jiecao.jcvideoplayer_lib.JCMediaManager.JCMediaPlayerListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onAutoCompletion() {
                    videoPlayer.startButton.performClick();
                }

                @Override
                public void onCompletion() {
                    videoPlayer.startButton.performClick();
                }

                @Override
                public void onBufferingUpdate(int value) {

                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onError(int what, int extra) {
                   // On a player error the titlebar right button switches to the off icon.
                   titlebar.setRightButtonImage(PreviewAuctionActivity.this.getResources().getDrawable(R.mipmap.ico_preview_off));
                    playing=false;
                }

                @Override
                public void onInfo(int first, int second) {

                }

                @Override
                public void onVideoSizeChanged() {

                }

                @Override
                public void onBackFullscreen() {

                }
            });
        }

    }

    // Tabs are rebuilt only for a non-empty category list; otherwise the pages already shown stay
    // as they are.
    if (model.getData().getItemCates() != null&&model.getData().getItemCates().size()>0) {
        fragments.clear();
        titles=new String [model.getData().getItemCates().size()];
        // currentItem ends at the last index whose category equals cateId, and stays 0 when none
        // matches. For example, cateId 7 with categories [0, 5, 7] gives 2, and cateId 3 gives 0.
        int currentItem=0;
        for(int i=0;i<model.getData().getItemCates().size();i++) {
            fragments.add(PreviewAuctionFragment.newInstance(model.getData().getItemCates().get(i).getCateId(),auctionId));
            titles[i]=model.getData().getItemCates().get(i).getCateName();
            if(cateId==model.getData().getItemCates().get(i).getCateId()){
                currentItem=i;
            }
        }
        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),fragments,titles);
        // Returning true consumes every touch on the pager, so pages cannot be swiped and change
        // only through the tab strip.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every category page stays alive.
        viewPager.setOffscreenPageLimit(model.getData().getItemCates().size());
        // setupWithViewPager takes its selected tab from the pager, so the current item is set
        // first.
        viewPager.setCurrentItem(currentItem);
        tabLayout.setupWithViewPager(viewPager);
    }
}

    @Override
    public LifecycleTransformer<PreviewAuctionResults> lifecycleProvider() {
        // Ties the presenter's PreviewAuctionResults stream to this activity's lifecycle.
        return bindToLifecycle();
    }

    /**
     * Holds the activity only weakly, so the share SDK keeping this listener does not keep the
     * activity alive; once the activity is gone, each callback does nothing.
     */
    private static class ShareListener implements UMShareListener {
        private WeakReference<PreviewAuctionActivity> activityRef;

        private ShareListener(PreviewAuctionActivity appMainActivity) {
            activityRef  = new WeakReference<>(appMainActivity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            PreviewAuctionActivity activity = activityRef.get();
            if (activity == null) return;
            // WEIXIN_FAVORITE is matched by enum name and gets its own toast; any other platform
            // outside the twelve listed below gets the success toast.
            if(share_media.name().equals("WEIXIN_FAVORITE")){
                activity.getViewDelegate().showToast("收藏成功啦");
            }else if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                activity.getViewDelegate().showToast("分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            PreviewAuctionActivity activity = activityRef.get();
            if (activity == null) return;
            // The same twelve platforms are excluded from the failure toast.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                activity.getViewDelegate().showToast("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            PreviewAuctionActivity activity = activityRef.get();
            if (activity == null) return;
            // A cancel always shows a toast, whatever the platform.
            activity.getViewDelegate().showToast("分享取消了");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the zxart share request is read, and a null data intent ends
        // the handling.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SHARE) {
                if(data==null)
                    return;
                // A missing ZXErrCode defaults to -1 and counts as a failure.
                int mErrCode = data.getIntExtra("ZXErrCode", -1);
                // 0 为分享成功，3 为分享取消，其余为分享失败
                if (mErrCode == 0) {
                    getViewDelegate().showToast("分享成功！");
                } else if (mErrCode == 3) {
                    getViewDelegate().showToast("分享取消！");
                } else {
                    getViewDelegate().showToast("分享失败！");
                }
            }
        }
    }
}
