/*
 * Builds a rounded white card in code: a title hidden until given non-empty text, a centred
 * message, a one-pixel rule and a row of two equal-width buttons. The window is made transparent
 * and as wide as the screen less 80dp, so only the card's rounded shape shows. Either button
 * dismisses the dialog first, then calls the listener stored for its side by setListeners.
 * Listeners may be set or changed at any time before the tap.
 */
package com.galbeto.auction.widget.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.auction.util.DensityUtils;

/**
 * A confirm dialog: an optional title, a message and two buttons (取消 left, 确定 right). Each
 * button closes the dialog, then runs its own listener.
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    private ConfirmListener leftListener;
    private ConfirmListener rightListener;

    public ConfirmDialog(Activity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shared padding unit: the title uses it on its sides and twice on top, the message twice
        // on every side.
        int dp12 = DensityUtils.dp2px(context, 12);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 6));
        // The rounded background shows only because the window's own background is made
        // transparent below.
        card.setBackground(background);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(dp12, dp12 * 2, dp12, 0);
        titleView.setVisibility(View.GONE);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(dp12 * 2, dp12 * 2, dp12 * 2, dp12 * 2);
        card.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // Height 1 is in raw pixels, not dp, so the rule stays one pixel thick at any density.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // A LinearLayout is horizontal by default, so the two buttons sit side by side; weight 1
        // on zero width splits the row evenly.
        LinearLayout buttons = new LinearLayout(context);
        leftButton = makeButton(context, "取消", Color.DKGRAY);
        rightButton = makeButton(context, "确定", 0xffd89f55);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(card);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example, a 1080px screen at density 3 gives 1080 - 240 = 840px wide.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels
                    - DensityUtils.dp2px(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs; with a null listener the tap only closes the
                // dialog.
                dismiss();
                if (leftListener != null) {
                    leftListener.onClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightListener != null) {
                    rightListener.onClick();
                }
            }
        });
    }

    /**
     * Both buttons share this look and differ only in text and colour.
     */
    private static TextView makeButton(Activity context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // Null or empty text hides the title row, so the message sits at the top of the card.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /** Listeners of the left and the right button; either may be null. */
    public void setListeners(ConfirmListener left, ConfirmListener right) {
        // Replaces both listeners at once; passing null for one side leaves that button only
        // closing the dialog.
        this.leftListener = left;
        this.rightListener = right;
    }

    public interface ConfirmListener {
        void onClick();
    }
}
