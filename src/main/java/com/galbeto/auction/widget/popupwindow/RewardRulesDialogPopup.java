/*
 * Builds a popup showing the reward rules: a dimmed full-window layer with a card fixed at half
 * the screen height. The card stacks a title, the rules text from string resources inside a scroll
 * view, and a 知道了 text button that dismisses the popup. Because the card's height is fixed, long
 * rules scroll inside it while the button stays in place. Taps on the layer outside the card also
 * dismiss it while it is cancelable.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.DensityUtils;
import com.galbeto.auction.widget.popupwindow.base.BasePopup;

/**
 * The rules of the bidding reward (red packet) of a preview item; 知道了 or a tap around it
 * closes it.
 */
public class RewardRulesDialogPopup extends BasePopup {

    private FrameLayout root;
    private LinearLayout card;

    public RewardRulesDialogPopup(Activity context) {
        super(context);
    }

    @Override
    public View createContentView() {
        Activity context = (Activity) getContext();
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
        // Title and rules both come from string resources, so the text is changed there, not in
        // this code.
        titleView.setText(R.string.title_reward_rules);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        card.addView(titleView);

        ScrollView scrollView = new ScrollView(context);
        TextView rulesView = new TextView(context);
        rulesView.setText(R.string.txt_reward_rules);
        rulesView.setTextColor(Color.DKGRAY);
        rulesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rulesView.setPadding(0, dp12, 0, dp12);
        scrollView.addView(rulesView);
        // Height 0 with weight 1 makes the scroll view take whatever height remains after the
        // title and the button, so the button is never pushed out of the half-screen card.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        card.addView(scrollView, scrollParams);

        TextView okButton = new TextView(context);
        okButton.setText("知道了");
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextColor(0xffd89f55);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // No bottom padding, because the card's own 24dp padding already spaces the button from
        // the card's edge.
        okButton.setPadding(dp12, dp12 / 2, dp12, 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same dismiss path as a tap outside the card, so the card fades before
                // the window closes.
                dismiss();
            }
        });
        card.addView(okButton);

        // The card height is half the display height in pixels; for example, 1920 pixels gives
        // 960. The card is centred, with 40dp margins at the sides.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2, Gravity.CENTER);
        cardParams.leftMargin = cardParams.rightMargin = DensityUtils.dp2px(context, 40);
        root.addView(card, cardParams);
        return root;
    }

    @Override
    public View getAnimatedView() {
        // Calling getPopupView first ensures card has been built before it is returned for
        // animation.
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
        // Fades the card out over 200 ms.
        return getDefaultHideAnimator();
    }
}
