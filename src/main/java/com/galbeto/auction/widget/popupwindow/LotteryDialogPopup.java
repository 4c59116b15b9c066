/*
 * Builds the lottery popup: a dimmed full-window layer with a centred white card that holds a
 * title, the lottery number, a winner line and a button whose taps go to the OnLotteryListener.
 * Callers move it between states by calling setRollingNumber (button shown), setLuckNumber (button
 * hidden) and setData or showLuckyUser (winner shown). Each setter first calls getPopupView, so
 * the views exist even before show(). BasePopup makes taps on the dim layer outside the card
 * dismiss the popup while it is cancelable, and fades the card out on hide.
 */
package com.galbeto.auction.widget.popupwindow;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.auction.model.LotteryInfoResults;
import com.galbeto.auction.util.DensityUtils;
import com.galbeto.auction.widget.popupwindow.base.BasePopup;

/**
 * The live room's lottery: the rolling (or drawn) number, a 抽奖 button while the lottery is
 * open, and the winner once drawn.
 */
public class LotteryDialogPopup extends BasePopup {

    /**
     * The full-window layer, returned by getContentView, so BasePopup's click listener on it
     * dismisses the popup when the area around the card is tapped.
     */
    private FrameLayout root;
    private LinearLayout card;
    /**
     * Holds no text until setRollingNumber or setLuckNumber is called.
     */
    private TextView numberView;
    private TextView lotteryButton;
    private TextView luckyUserView;
    /**
     * May stay null, in which case tapping the button does nothing.
     */
    private OnLotteryListener onLotteryListener;

    public LotteryDialogPopup(Activity context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // The cast holds because the only constructor takes an Activity, which BasePopup stores
        // and returns here.
        Activity context = (Activity) getContext();
        // Base spacing unit: the card padding is 24dp, and the button padding is 36dp across and
        // 6dp down (integer halving of the pixel value).
        int dp12 = DensityUtils.dp2px(context, 12);
        root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);

        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp12 * 2, dp12 * 2, dp12 * 2, dp12 * 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 6));
        card.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText("抽奖");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        card.addView(titleView);

        numberView = new TextView(context);
        numberView.setTextColor(0xffe86433);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        numberView.setPadding(0, dp12, 0, dp12);
        card.addView(numberView);

        luckyUserView = new TextView(context);
        luckyUserView.setTextColor(Color.DKGRAY);
        luckyUserView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        luckyUserView.setGravity(Gravity.CENTER);
        // Hidden until there is a winner; showLuckyUser is the only method that reveals it.
        luckyUserView.setVisibility(View.GONE);
        card.addView(luckyUserView);

        lotteryButton = new TextView(context);
        lotteryButton.setText("抽奖");
        lotteryButton.setGravity(Gravity.CENTER);
        lotteryButton.setTextColor(Color.WHITE);
        lotteryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(0xffd89f55);
        buttonBackground.setCornerRadius(DensityUtils.dp2px(context, 20));
        lotteryButton.setBackground(buttonBackground);
        lotteryButton.setPadding(dp12 * 3, dp12 / 2, dp12 * 3, dp12 / 2);
        lotteryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the view is built still
                // receives taps.
                if (onLotteryListener != null) {
                    onLotteryListener.onLottery();
                }
            }
        });
        card.addView(lotteryButton);

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The card spans the width minus 40dp on each side, wraps its height and sits in the
        // centre of the layer.
        cardParams.leftMargin = cardParams.rightMargin = DensityUtils.dp2px(context, 40);
        root.addView(card, cardParams);
        return root;
    }

    @Override
    public View getAnimatedView() {
        // BasePopup itself calls this method from inside getPopupView, and that inner call returns
        // at once because popupView is already assigned, so it does not loop.
        getPopupView();
        return card;
    }

    @Override
    public View getContentView() {
        getPopupView();
        return root;
    }

    @Override
    public Animator getHideAnimator() {
        // Fades the card over 200 ms; BasePopup's closeWindow restores its alpha so the next show
        // starts fully visible.
        return getDefaultHideAnimator();
    }

    public void setOnLotteryListener(OnLotteryListener onLotteryListener) {
        this.onLotteryListener = onLotteryListener;
    }

    /** The lottery's current state; its winner is shown once there is one. */
    public void setData(LotteryInfoResults.DataBean data) {
        // The winner line is hidden when data is null or has no lucky user. The number view and
        // the button are left unchanged either way.
        getPopupView();
        if (data != null && !TextUtils.isEmpty(data.getLuckUser())) {
            showLuckyUser(data.getLuckNum(), data.getLuckUser());
        } else {
            luckyUserView.setVisibility(View.GONE);
        }
    }

    /** The lottery is open: shows the rolling number and the 抽奖 button. */
    public void setRollingNumber(String number) {
        getPopupView();
        numberView.setText(number);
        lotteryButton.setVisibility(View.VISIBLE);
    }

    /** The number is drawn: shows it; the lottery can no longer be entered. */
    public void setLuckNumber(String number) {
        getPopupView();
        numberView.setText(number);
        lotteryButton.setVisibility(View.GONE);
    }

    public void showLuckyUser(String luckNumber, String luckUser) {
        getPopupView();
        // Builds two lines, for example number 8 and user Tom give 中奖号码：8 on the first line and
        // 中奖用户：Tom on the second.
        luckyUserView.setText("中奖号码：" + luckNumber + "\n中奖用户：" + luckUser);
        luckyUserView.setVisibility(View.VISIBLE);
    }

    public interface OnLotteryListener {
        void onLottery();
    }
}
