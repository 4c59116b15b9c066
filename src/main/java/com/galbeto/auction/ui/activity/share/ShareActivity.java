/*
 * Shows the user's invite QR code and lets them share it. initData asks the presenter for the
 * invite code and the user type, sets the title bar to open a share board, and offers to save the
 * QR code on long press. Shares to SDK platforms send a snapshot of the share layout through the
 * Umeng share SDK. The two added board buttons instead hand a link to another app by URL scheme,
 * and onActivityResult reads that app's reply. showQrCode and applyUserType take the invite-code
 * and user-type results, and the stored userType and partnerToken then decide which recommend
 * screen the recommend text opens.
 */
package com.galbeto.auction.ui.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.presenter2.SharePresenter;
import com.galbeto.auction.util.ImageUtils;
import com.galbeto.auction.util.QrCodeUtil;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.model.InviteCodeResults;
import com.galbeto.auction.model.UserTypeResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.router.ActivityNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.txt_recommend)
    TextView txtRecommend;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    /**
     * Built in initData and reused for every platform share, so all SDK share callbacks land in
     * ShareResultListener.
     */
    private UMShareListener shareListener;
    private ShareAction shareAction;
    /**
     * Image link placed in the URI handed to the scheme-based app; the SDK platforms get a layout
     * snapshot instead.
     */
    private String shareImageUrl = "http://images.example/2Icon-60@2x.png";
    /**
     * Stays -1 until applyUserType runs, and while it is -1 a click on the recommend text does
     * nothing.
     */
    private int userType = -1;
    private String partnerToken;

    @Override
    public Object createPresenter() {
        // initData casts getPresenter() to SharePresenter, so this must keep returning one.
        return createSharePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((SharePresenter) getPresenter()).getInviteCode();
        ((SharePresenter) getPresenter()).getUserType();
        // The listener holds the activity weakly, so pending SDK callbacks cannot keep a destroyed
        // activity alive.
        shareListener = new ShareResultListener(this);
        // The board lists four SDK platforms plus two custom buttons whose keyword is the first
        // addButton argument; the click callback below tells them apart by that keyword.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .addButton("umeng_sharebutton_zx_chat", "umeng_sharebutton_zx_chat", "ico_zx_log", "ico_zx_log")
                .addButton("umeng_sharebutton_zx_moments", "umeng_sharebutton_zx_moments", "ico_zx_log", "ico_zx_log")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                        // Custom buttons map to a shareType: the chat button gives 0 and the
                        // moments button gives 1.
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_chat")) {
                            shareToZxApp(0);
                        } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_zx_moments")) {
                            shareToZxApp(1);
                        } else {
                            // For SDK platforms the share layout is rendered into its drawing
                            // cache, and that bitmap is shared to the chosen platform; a null
                            // cache ends in a failure toast.
                            layoutShare.setDrawingCacheEnabled(true);
                            Bitmap b = layoutShare.getDrawingCache();
                            if (b != null) {
                                UMImage image = new UMImage(ShareActivity.this, b);
                                new ShareAction(ShareActivity.this).withMedia(image).setPlatform(platform)
                                        .setCallback(shareListener).share();
                            } else {
                                getViewDelegate().toastLong("分享失败啦");
                            }
                        }
                    }
                });
        // The title bar's right button only opens the board configured above.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                shareAction.open();
            }
        });
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The confirm dialog is built on the first long press and reused afterwards, so
                // its listener is set once.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmPopupWindow(context);
                    confirmDialog.setTitle("保存二维码");
                    confirmDialog.setMessage("您确定要保存当前二维码？");
                    confirmDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Saving reads the QR image from the view's drawing cache and writes
                            // it under the /auction folder through ImageUtils.saveBitmap; a false
                            // return shows a failure toast, and the cache is turned off again
                            // afterwards.
                            codeIv.setDrawingCacheEnabled(true);
                            Bitmap bitmap = codeIv.getDrawingCache();
                            if (!ImageUtils.saveBitmap(context, bitmap, "/auction")) {
                                getViewDelegate().toastLong("保存失败！");
                            }
                            bitmap.recycle();
                            codeIv.setDrawingCacheEnabled(false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                confirmDialog.show();
                return false;
            }
        });
    }

    // Hands the invite link to the partner art app through its URL scheme
    private void shareToZxApp(int shareType) {
        // The link carries the stored inviterToken as a query parameter, or an empty string when
        // none is saved.
        Map<String, String> params = new HashMap<>();
        params.put("inviterToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", ""));
        String url = AppUtils.appendParams("http://app.example/html/share/share.html", params);
        StringBuilder builder = new StringBuilder();
        // The scheme URI carries the share type, an app name, a title, shareImageUrl and the
        // invite link; for the moments button it contains ZXARTtype=1.
        Uri uri = Uri.parse(builder.append("zxart://")
                .append("ZXARTshare")
                .append("?")
                .append("ZXARTtype").append("=").append(shareType)
                .append("&")
                .append("ZXARTschemes").append("=").append("std")
                .append("&")
                .append("ZXARTappName").append("=").append("示例应用")
                .append("&")
                .append("ZXARTtitle").append("=").append("我的二维码")
                .append("&")
                .append("ZXARTimageURL").append("=").append(shareImageUrl)
                .append("&")
                .append("ZXARTlinkURL").append("=").append(url).toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed app handles the scheme, so the launch is
        // skipped and a toast says the app is missing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SHARE);
        } else {
            getViewDelegate().toastLong("没有安装所需应用");
        }
    }


    /**
     * Request code used for the scheme launch and matched in onActivityResult.
     */
    public static final int REQUEST_SHARE = 0x01;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI so the SDK can complete its own platform
        // shares.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_SHARE that has data is read. ZXErrCode 0 means success and
        // 3 means cancel; any other value, including the -1 used when the extra is absent, shows
        // failure.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SHARE) {
            if (data != null) {
                int errCode = data.getIntExtra("ZXErrCode", -1);
                switch (errCode) {
                    case 0:
                        getViewDelegate().showToast("分享成功！");
                        break;
                    case 3:
                        getViewDelegate().showToast("分享取消！");
                        break;
                    default:
                        getViewDelegate().showToast("分享失败！");
                        break;
                }
            }
        }
    }


    /**
     * Turns SDK share outcomes into toasts on the activity; each callback returns silently once
     * the activity has been collected.
     */
    private static class ShareResultListener implements UMShareListener {
        private WeakReference<ShareActivity> activityRef;

        private ShareResultListener(ShareActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShareActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The favourite case is matched by enum name and gets its own toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                activity.getViewDelegate().toastLong("收藏成功啦");
            } else {
                // Platforms in this list get no success toast; every other platform does,
                // including the four shown on the board.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS  && platform != SHARE_MEDIA.EMAIL  && platform != SHARE_MEDIA.FLICKR  && platform != SHARE_MEDIA.FOURSQUARE  && platform != SHARE_MEDIA.TUMBLR  && platform != SHARE_MEDIA.POCKET  && platform != SHARE_MEDIA.PINTEREST  && platform != SHARE_MEDIA.INSTAGRAM  && platform != SHARE_MEDIA.GOOGLEPLUS  && platform != SHARE_MEDIA.YNOTE &&  platform != SHARE_MEDIA.EVERNOTE) {
                    activity.getViewDelegate().toastLong("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShareActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The same exclusion list suppresses the failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS  && platform != SHARE_MEDIA.EMAIL  && platform != SHARE_MEDIA.FLICKR  && platform != SHARE_MEDIA.FOURSQUARE  && platform != SHARE_MEDIA.TUMBLR  && platform != SHARE_MEDIA.POCKET  && platform != SHARE_MEDIA.PINTEREST  && platform != SHARE_MEDIA.INSTAGRAM  && platform != SHARE_MEDIA.GOOGLEPLUS  && platform != SHARE_MEDIA.YNOTE &&  platform != SHARE_MEDIA.EVERNOTE) {
                activity.getViewDelegate().toastLong("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShareActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cancel is toasted for every platform, with no exclusion list.
            activity.getViewDelegate().toastLong("分享取消了");

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    public SharePresenter createSharePresenter() {
        return new SharePresenter();
    }

    /**
     * Starts this screen from the given activity through ActivityNavigator, with no extras.
     */
    public static void launch(Activity from) {
        ActivityNavigator.newIntent(from)
                .to(ShareActivity.class)
                .launch();
    }

    @OnClick({R.id.code_iv, R.id.txt_recommend})
    public void onViewClicked(View view) {
        // On the recommend text, type 0 opens RecommendActivity, and types 1, 2 and 10 open
        // RecommendActivity2 with the partner token; any other value, such as the initial -1, does
        // nothing. A click on the QR code is bound but does nothing here.
        switch (view.getId()) {
            case R.id.txt_recommend:
                if (userType == 0) {
                    RecommendActivity.start(context);
                } else if (userType == 1 || userType == 2 || userType == 10) {
                    RecommendActivity2.start(this, userType, partnerToken);
                }
                break;
            case R.id.code_iv:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls release on the share SDK for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    public void showToast(String msg) {
        getViewDelegate().toastLong(msg);
    }

    public void showQrCode(InviteCodeResults results) {
        // The QR code is drawn only when the result carries a URL; it is square, using the x170
        // dimension for both sides, and the app logo bitmap is passed to QrCodeUtil with it.
        if (results.getData().getUrl() != null) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ico_log, opt);
            int size = getResources().getDimensionPixelSize(R.dimen.x170);
            Bitmap bitmap = QrCodeUtil.createQrCode(results.getData().getUrl(), size, size, logo);
            codeIv.setImageBitmap(bitmap);
        }
    }


    public void applyUserType(UserTypeResults.DataBean resultsData) {
        // These stored values decide which recommend screen onViewClicked opens.
        userType = resultsData.getType();
        partnerToken = resultsData.getPartnerToken();
    }

    /**
     * Created lazily by the QR long-press handler.
     */
    ConfirmPopupWindow confirmDialog;
}
