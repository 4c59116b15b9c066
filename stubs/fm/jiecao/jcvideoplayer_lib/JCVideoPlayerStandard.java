/*
 * A stub standard player built on JCVideoPlayer that adds a full-size thumbnail under the start
 * button and a top bar with back, title, share and phone controls. The three buttons report to the
 * CustomerBtnClickListener if one is set. setUp shows its first extra object as the title. The
 * thumbnail is hidden only while the player is playing or paused.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for JCVideoPlayer, the fork this app calls (not served by any reachable registry; the
 * served 5.5.4 has another API): own code written from
 * its callers. The standard player: a thumbnail shown until playback starts, a top
 * bar with back, title, share and phone buttons (the fork's custom buttons, reported to
 * {@link CustomerBtnClickListener}), over {@link JCVideoPlayer}.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /** The fork's custom top-bar buttons. */
    public interface CustomerBtnClickListener {
        void onBackClick();

        void onShareClick();

        void onPhoneClick();
    }

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView phoneButton;
    private CustomerBtnClickListener customerBtnClickListener;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, indexOfChild(startButton),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = icon(context, android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        titleTextView.setSingleLine(true);
        shareButton = icon(context, android.R.drawable.ic_menu_share);
        phoneButton = icon(context, android.R.drawable.ic_menu_call);
        topBar.addView(backButton);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(shareButton);
        topBar.addView(phoneButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerBtnClickListener != null) {
                    customerBtnClickListener.onBackClick();
                }
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerBtnClickListener != null) {
                    customerBtnClickListener.onShareClick();
                }
            }
        });
        phoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerBtnClickListener != null) {
                    customerBtnClickListener.onPhoneClick();
                }
            }
        });
        setState(currentState);
    }

    private static ImageView icon(Context context, int res) {
        ImageView v = new ImageView(context);
        v.setImageResource(res);
        return v;
    }

    /** Sets the URL; the first object, if any, is the title. */
    @Override
    public boolean setUp(String url, Object... objects) {
        boolean ok = super.setUp(url, objects);
        if (titleTextView != null) {
            titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null
                    ? objects[0].toString() : "");
        }
        return ok;
    }

    public void setCustomerBtnClickListener(CustomerBtnClickListener listener) {
        this.customerBtnClickListener = listener;
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (thumbImageView != null) {
            thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                    ? GONE : VISIBLE);
        }
    }
}
