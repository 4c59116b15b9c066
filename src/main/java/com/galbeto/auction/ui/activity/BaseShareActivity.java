/*
 * Base activity that opens a share board for an auction. openShare builds the board once, with
 * four platforms and two custom buttons. Picking a custom button launches an external app through
 * a zxart URI, and picking any other platform shares a web link that carries auctionId and
 * inviterToken. setAuctionId2 must be called before a platform is chosen, and outcomes of platform
 * shares are reported as toasts by shareListener.
 */
package com.galbeto.auction.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.mvp.BasePresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.net.URLEncoder;
import java.util.HashMap;

public abstract class BaseShareActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Request code used when starting the external share app for a result.
     */
    public static final int REQUEST_CODE_SHARE = 1;

    protected ShareAction shareAction;

    /**
     * The defaults here apply until the setters replace them; fields are read at click time, so
     * setters still take effect after the board is built.
     */
    private String shareImageUrl = "http://images.example/2Icon-60@2x.png";
    private String shareTitle = "示例拍卖APP直播中...";
    private String shareContent = "将拍卖放进客户的口袋里";
    private String auctionId;


    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * The only way to set auctionId, which the board requires; the exception message calls it
     * setAuctionId.
     */
    public void setAuctionId2(String auctionId2) {
        this.auctionId = auctionId2;
    }

    public void openShare() {
        // Built once and reused by later openShare calls.
        if (shareAction == null) {
            initShareAction();
        }
        shareAction.open();
    }

    private void initShareAction() {
        shareAction = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ
        ).addButton("umeng_sharebutton_zx_chat", "umeng_sharebutton_zx_chat", "ico_zx_log", "ico_zx_log").
                addButton("umeng_sharebutton_zx_moments", "umeng_sharebutton_zx_moments", "ico_zx_log", "ico_zx_log")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                        // A null or empty auctionId shows a failure toast and then throws from
                        // inside the click callback.
                        if (TextUtils.isEmpty(auctionId)) {
                            getViewDelegate().showToast("分享失败啦");
                            throw new RuntimeException("call setAuctionId() before startShare() ");
                        }
                        // mKeyword matches the first argument given to addButton: the chat button
                        // maps to type 0 and the moments button to type 1.
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_chat")) {
                            shareToApp(0);
                        } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_moments")) {
                            shareToApp(1);
                        } else {
                            HashMap<String, String> shareParams = new HashMap<>();
                            shareParams.put("auctionId", auctionId);
                            // The inviter token is read from preferences at click time and
                            // defaults to an empty string.
                            shareParams.put("inviterToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", ""));
                            UMImage image = new UMImage(context, shareImageUrl);

                            // The share endpoint is URL-encoded into the url parameter of the
                            // openid page, and appendParams then adds auctionId and inviterToken.
                            String targetUrl = AppUtils.appendParams("http://app.example/node/getopenid?url="
                                    + URLEncoder.encode("http://app.example/web-app-facade/shop/app/api/v1/share/auctionlive"), shareParams);
                            UMWeb web = new UMWeb(targetUrl);
                            web.setTitle(shareTitle);
                            web.setThumb(image);
                            web.setDescription(shareContent);

                            // A separate ShareAction, apart from the board, sends the web page to
                            // the chosen platform, with results going to shareListener.
                            new ShareAction(context)
                                    .withMedia(web)
                                    .setPlatform(platform)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }
                });
    }

    private void shareToApp(int shareType) {
        HashMap<String, String> shareParams = new HashMap<>();
        // Reached only after the empty check in the board callback, so auctionId is not null here.
        shareParams.put("auctionId", "" + auctionId);
        shareParams.put("inviterToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", ""));
        // Only the link URL is encoded; the image URL and title are inserted into the URI as they
        // are.
        Uri url = Uri.parse("zxart://ZXARTshare?ZXARTtype=" + shareType +
                "&ZXARTschemes=std&ZXARTappName=com.galbeto.auction&ZXARTtitle=直播&ZXARTimageURL="
                + shareImageUrl
                + "&ZXARTlinkURL="
                + URLEncoder.encode(AppUtils.appendParams("http://app.example/web-app-facade/shop/app/api/v1/share/auctionlive", shareParams)));

        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        // resolveActivity returns null when no installed app handles the zxart scheme, and the
        // user then gets a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_SHARE);
        } else {
            getViewDelegate().showToast("没有安装所需应用");
        }
    }


    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A WeChat favorite gets its own toast instead of the share-success one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                showToast("收藏成功啦");
            } else {
                // Platforms in this list get no success toast.
                if(platform!=SHARE_MEDIA.MORE&&platform!=SHARE_MEDIA.SMS
                        &&platform!=SHARE_MEDIA.EMAIL&&platform!=SHARE_MEDIA.FLICKR
                        &&platform!=SHARE_MEDIA.FOURSQUARE&&platform!=SHARE_MEDIA.TUMBLR
                        &&platform!=SHARE_MEDIA.POCKET&&platform!=SHARE_MEDIA.PINTEREST&&platform!=SHARE_MEDIA.INSTAGRAM
                        &&platform!=SHARE_MEDIA.GOOGLEPLUS&&platform!=SHARE_MEDIA.YNOTE&&platform!=SHARE_MEDIA.EVERNOTE)
                    showToast("分享成功啦");
            }
        }

        /**
         * @param platform 平台类型
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same exclusion list suppresses the failure toast.
            if(platform!=SHARE_MEDIA.MORE&&platform!=SHARE_MEDIA.SMS
                    &&platform!=SHARE_MEDIA.EMAIL&&platform!=SHARE_MEDIA.FLICKR
                    &&platform!=SHARE_MEDIA.FOURSQUARE&&platform!=SHARE_MEDIA.TUMBLR
                    &&platform!=SHARE_MEDIA.POCKET&&platform!=SHARE_MEDIA.PINTEREST&&platform!=SHARE_MEDIA.INSTAGRAM
                    &&platform!=SHARE_MEDIA.GOOGLEPLUS&&platform!=SHARE_MEDIA.YNOTE&&platform!=SHARE_MEDIA.EVERNOTE)
                showToast("分享失败啦");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation is reported for every platform, with no exclusions.
            showToast("分享取消了");
        }
    };
}
