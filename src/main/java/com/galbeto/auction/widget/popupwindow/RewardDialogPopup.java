/*
 * Builds a popup that reports a credited reward: a dimmed full-window layer with a centred card
 * holding a title, a message and a 知道了 button that dismisses it. The message depends on the type
 * given to the constructor and is fixed when the view is first built, because createContentView
 * runs only once. Taps on the layer outside the card also dismiss it while it is cancelable, and
 * hiding fades the card.
 */
package com.galbeto.auction.widget.popupwindow;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.auction.util.DensityUtils;
import com.galbeto.auction.widget.popupwindow.base.BasePopup;

/**
 * Tells the user a reward was credited (type 0: the new user's login reward); 知道了 closes it.
 */
public class RewardDialogPopup extends BasePopup {

    /**
     * Read only in createContentView; 0 selects the new-user message, and any other value selects
     * the general one.
     */
    private final int type;
    private FrameLayout root;
    private LinearLayout card;

    public RewardDialogPopup(Activity context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View createContentView() {
        Activity context = (Activity) getContext();
        // Base spacing unit; the message gets 12dp above and 24dp below it to separate it from the
        // button.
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
        titleView.setText("恭喜您");
        titleView.setTextColor(0xffe86433);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        card.addView(titleView);

        TextView messageView = new TextView(context);
        // For example, type 0 shows 新用户登录奖励已发放到您的账户, while type 1 or 2 show 奖励已发放到您的账户.
        messageView.setText(type == 0 ? "新用户登录奖励已发放到您的账户" : "奖励已发放到您的账户");
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(0, dp12, 0, dp12 * 2);
        card.addView(messageView);

        TextView okButton = new TextView(context);
        okButton.setText("知道了");
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextColor(Color.WHITE);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(0xffd89f55);
        buttonBackground.setCornerRadius(DensityUtils.dp2px(context, 20));
        okButton.setBackground(buttonBackground);
        okButton.setPadding(dp12 * 3, dp12 / 2, dp12 * 3, dp12 / 2);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through BasePopup.dismiss, so the card fades first; further taps during the
                // fade are ignored because of the dismissing flag.
                dismiss();
            }
        });
        card.addView(okButton);

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The card spans the width minus 40dp on each side and wraps its height.
        cardParams.leftMargin = cardParams.rightMargin = DensityUtils.dp2px(context, 40);
        root.addView(card, cardParams);
        return root;
    }

    @Override
    public View getAnimatedView() {
        // getPopupView builds the views on the first call, so card is not null when BasePopup
        // animates it.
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
        // Fades the card out over 200 ms before the window closes.
        return getDefaultHideAnimator();
    }
}
