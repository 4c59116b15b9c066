/*
 * Plays one video passed in by VideoActivity as a parcelable extra and shows its title, number,
 * introduction and praise count. initView fills the player and text views from that bean. Tapping
 * the praise view asks VideoDetailsPresenter to praise it, and onPraiseResult flips the stored
 * flag, adjusts the shown count and sets RESULT_OK so the list screen reloads. Playback is
 * released on pause.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.VideoDetailsPresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.model.VideoListResults;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.router.ActivityNavigator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailsActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    /**
     * Read from the "listBean" extra that start puts in; it is null when the extra is missing, in
     * which case initView fills nothing and praise taps are ignored.
     */
    VideoListResults.DataBean.DtolistBean bean;
    @BindView(R.id.tv_video_content)
    TextView tvVideoContent;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    public Object createPresenter() {
        return setupTitlebar();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bean = getIntent().getParcelableExtra("listBean");
        if (bean != null) {
            videoplayer.setUp(
                    bean.getVideoUrl(),
                    bean.getName(),
                    String.format(getString(R.string.txt_video_num), bean.getIndexx()),
                    bean.getIntroduction());
            // Only the first accessory image is used as the player thumbnail, requested at screen
            // width and height.
            if (bean.getAccessories() != null && bean.getAccessories().size() > 0) {
                int width = ScreenUtils.screenWidth;
                int height = ScreenUtils.screenHeight;
                ImageLoader2.getInstance().loadImage(
                        videoplayer.thumbImageView,
                        AppUtils.resizeImageUrl(bean.getAccessories().get(0), width, height),
                        new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
            setTitle(bean.getName());
            if (!TextUtils.isEmpty(bean.getIntroduction())) {
                tvVideoContent.setText(bean.getIntroduction());
                // Lets the introduction text view scroll its own content when it is longer than
                // the view.
                tvVideoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            setPraiseState(bean.isIsPraise());

            txtNum.setText(String.format(getString(R.string.txt_video_num), bean.getIndexx()));
            txtTitle.setText(bean.getName());
            tvGood.setText(bean.getPraise() + "");
        }
    }

    /**
     * Writes the flag back into bean and swaps the top icon of tvGood to match.
     */
    private void setPraiseState(boolean is) {
        bean.setIsPraise(is);
        if (is) {
            Drawable good2 = ContextCompat.getDrawable(context, R.mipmap.shipin_zan2);
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would not be drawn at its size.
            good2.setBounds(0, 0, good2.getMinimumWidth(), good2.getMinimumHeight());
            tvGood.setCompoundDrawables(null, good2, null, null);
        } else {
            Drawable good1 = ContextCompat.getDrawable(context, R.mipmap.shipin_zan1);
            good1.setBounds(0, 0, good1.getMinimumWidth(), good1.getMinimumHeight());
            tvGood.setCompoundDrawables(null, good1, null, null);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_video_details;
    }

    @OnClick(R.id.tv_good)
    public void onViewClicked() {
        if (bean != null) {
            ((VideoDetailsPresenter) getPresenter()).praiseVideo(bean.getId());
        }
    }

    public void showToast(String message) {
        getViewDelegate().showToast(message);
    }

    public void onPraiseResult(DopraiseResults.DataBean data) {
        // The flag is toggled first, so the check below reads the new state: a count of 12 that
        // was not praised becomes praised and shows 13, while unpraising at 12 shows 11.
        setPraiseState(!bean.isIsPraise());
        // The count is read back from tvGood, which in this class only ever holds the integer text
        // set in initView or here.
        int num = Integer.parseInt(tvGood.getText().toString());
        if (!bean.isIsPraise()) {
            tvGood.setText(--num + "");
        } else {
            tvGood.setText(++num + "");
        }
        // Tells VideoActivity, which reloads its first page on RESULT_OK, that a praise changed.
        setResult(RESULT_OK);
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    public VideoDetailsPresenter setupTitlebar() {
        return new VideoDetailsPresenter();
    }

    /**
     * Started with request code 100 so a result can come back to the caller; the bean travels
     * under the same "listBean" key that initView reads.
     */
    public static void start(Activity activity, VideoListResults.DataBean.DtolistBean item) {
        ActivityNavigator.newIntent(activity)
                .requestCode(100)
                .putParcelable("listBean", item)
                .to(VideoDetailsActivity.class)
                .launch();
    }

}
