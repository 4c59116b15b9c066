/*
 * Shows the user's invite code as a QR image and lets the user share a snapshot of the share
 * layout. createPresenter returns a SharePresenter through setupTitlebar, and initData asks it to
 * load the invite code, which comes back through showInviteCode. initData also builds a share
 * board; choosing a platform captures layoutShare's drawing cache as a bitmap and shares it,
 * reporting through a ShareCallback. onActivityResult and onDestroy forward to UMShareAPI so
 * sharing can complete and release its resources.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.model.InviteCodeResults;
import com.galbeto.auction.presenter2.SharePresenter;
import com.galbeto.auction.ui.activity.share.RecommendActivity;
import com.galbeto.auction.util.QrCodeUtil;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * 分享邀请码
 */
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
     * Built once in initData and opened only from the titlebar's right button.
     */
    private ShareAction shareAction;
    /**
     * Shared by every share that is started from the board.
     */
    private UMShareListener shareListener;
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(ShareActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public Object createPresenter() {
        // The presenter comes from setupTitlebar, which only creates a new SharePresenter.
        return setupTitlebar();
    }

    /**
     * The cast to SharePresenter in the first step depends on createPresenter having returned one.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((SharePresenter) getPresenter()).loadInviteCode();

        shareListener = new ShareCallback(this);
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,  SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform shareBoard, SHARE_MEDIA media) {
                        // Enabling the drawing cache lets getDrawingCache return a bitmap of the
                        // layout as currently drawn; it can be null, for example when the layout
                        // has no size yet, which leads to the toast branch.
                        layoutShare.setDrawingCacheEnabled(true);
                        Bitmap bitmap = layoutShare.getDrawingCache();
                        if (bitmap!=null){
                            UMImage thumb = new UMImage(ShareActivity.this,bitmap);
                            // A new ShareAction is built on each click so that it targets the
                            // chosen media with the fresh bitmap; the board action itself only
                            // lists the four platforms.
                            new ShareAction(ShareActivity.this)
                                    .withMedia(thumb)
                                    .setPlatform(media)
                                    .setCallback(shareListener)
                                    .share();
                        }else {
                            getViewDelegate().showToast("");
                        }
                    }
                });

        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                // Opens the board built above; the actual share starts only from its click
                // callback.
                shareAction.open();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets it finish platform round trips and deliver
        // callbacks to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public SharePresenter setupTitlebar() {

        return new SharePresenter();
    }

    /**
     * Static and holding only a weak reference, so a pending share callback does not keep a
     * destroyed activity alive; each callback returns early if the activity is gone.
     */
    private static class ShareCallback implements UMShareListener {
        private WeakReference<ShareActivity> activityRef;
        private ShareCallback(ShareActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            ShareActivity activity = activityRef.get();
            if (activity == null) return;
            // WEIXIN_FAVORITE is matched by enum name and gets its own toast; any other media
            // shows a toast only when it is outside the listed exclusions.
            if(media.name().equals("WEIXIN_FAVORITE")){
                activity.getViewDelegate().showToast("");
            }else if (media!=SHARE_MEDIA.MORE&&media!=SHARE_MEDIA.SMS&& media!=SHARE_MEDIA.EMAIL
                    &&media!=SHARE_MEDIA.FLICKR&&media!=SHARE_MEDIA.FOURSQUARE&&media!=SHARE_MEDIA.TUMBLR
                    &&media!=SHARE_MEDIA.POCKET&&media!=SHARE_MEDIA.PINTEREST
                    &&media!=SHARE_MEDIA.INSTAGRAM&&media!=SHARE_MEDIA.GOOGLEPLUS
                    &&media!=SHARE_MEDIA.YNOTE&&media!=SHARE_MEDIA.EVERNOTE){

                activity.getViewDelegate().showToast("");
            }
        }
        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            ShareActivity activity = activityRef.get();
            if (activity == null) return;
            // Errors show a toast only for media outside the same exclusion list that onResult
            // uses.
            if (media!=SHARE_MEDIA.MORE&&media!=SHARE_MEDIA.SMS&& media!=SHARE_MEDIA.EMAIL
                    &&media!=SHARE_MEDIA.FLICKR&&media!=SHARE_MEDIA.FOURSQUARE&&media!=SHARE_MEDIA.TUMBLR
                    &&media!=SHARE_MEDIA.POCKET&&media!=SHARE_MEDIA.PINTEREST
                    &&media!=SHARE_MEDIA.INSTAGRAM&&media!=SHARE_MEDIA.GOOGLEPLUS
                    &&media!=SHARE_MEDIA.YNOTE&&media!=SHARE_MEDIA.EVERNOTE){
                activity.getViewDelegate().showToast("");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            ShareActivity activity = activityRef.get();
            if (activity == null) return;
            // A cancel shows a toast for every media, with no exclusions.
            activity.getViewDelegate().showToast("");
        }
    }
    @OnClick({R.id.txt_recommend, R.id.code_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_recommend:
                RecommendActivity.start(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI after the activity's own teardown has run.
        UMShareAPI.get(this).release();
    }

    /**
     * Exposes the view delegate's toast to callers outside the activity.
     */
    public void showToast(String msg){
        getViewDelegate().showToast(msg);
    }

    public void showInviteCode(InviteCodeResults results){
        // Nothing is drawn when the url is null; results and its data must themselves be non-null.
        if (results.getData().getUrl()!=null){
            BitmapFactory.Options options=new BitmapFactory.Options();
            Bitmap logoBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ico_log, options);
            // The QR image is square, with both sides set to the x170 dimension in pixels, and the
            // app icon bitmap is passed in to be drawn as its logo.
            int width = getResources().getDimensionPixelSize(R.dimen.x170);
            Bitmap bm = QrCodeUtil.createQrCode(results.getData().getUrl(), width, width, logoBm);
            codeIv.setImageBitmap(bm);
        }
    }
}
