/*
 * Builds, in createContentView, a dimmed full-size frame with a rounded white card centred in it,
 * holding a title, a message, a one-pixel rule and two equal buttons. The view fields stay null
 * until createContentView runs, so every accessor and setter calls getPopupView() before touching
 * them. getAnimatedView hands BasePopup the card rather than the whole frame. Either button
 * dismisses the popup, then calls onCancel or onConfirm on whatever callback is stored at tap
 * time.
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
 * A confirm popup over the screen: a title, a message and two buttons, 取消 (left) and 确定
 * (right). A button closes the popup, then tells the listener (onCancel / onConfirm).
 */
public class ConfirmPopupWindow extends BasePopup {

    private FrameLayout root;
    private LinearLayout card;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ConfirmCallback callback;

    public ConfirmPopupWindow(Activity context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Relies on the popup's context being an Activity, which the only constructor requires.
        Activity context = (Activity) getContext();
        int dp12 = DensityUtils.dp2px(context, 12);
        root = new FrameLayout(context);
        // Alpha 0x80 over black dims the screen behind the card by about half.
        root.setBackgroundColor(0x80000000);

        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 6));
        card.setBackground(background);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(dp12, dp12 * 2, dp12, 0);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Top padding is half the bottom padding because the title, shown by default, already pads
        // the space above it.
        messageView.setPadding(dp12 * 2, dp12, dp12 * 2, dp12 * 2);
        card.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = makeButton(context, "取消", Color.DKGRAY);
        confirmButton = makeButton(context, "确定", 0xffd89f55);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // 40dp on each side makes the card the frame width less 80dp; for example, a 1080px frame
        // at density 3 leaves 840px.
        cardParams.leftMargin = cardParams.rightMargin = DensityUtils.dp2px(context, 40);
        root.addView(card, cardParams);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs; with a null callback the tap only closes the
                // popup.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        return root;
    }

    private static TextView makeButton(Activity context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    @Override
    public View getAnimatedView() {
        // The return value is discarded; the call is made so the views exist before card is read.
        getPopupView();
        return card;
    }

    @Override
    public View getContentView() {
        getPopupView();
        // Returns the dimming frame, not the card, as the popup's content.
        return root;
    }

    @Override
    public Animator getHideAnimator() {
        // No custom hide animation; the base class default is used.
        return getDefaultHideAnimator();
    }

    public void setTitle(String title) {
        getPopupView();
        titleView.setText(title);
        // Null or empty text hides the title row; until this is called, the title row is shown
        // with no text.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        getPopupView();
        messageView.setText(message);
    }

    public TextView getMessageView() {
        getPopupView();
        // Returns the live view, so changes made on it show in the popup.
        return messageView;
    }

    /** The left button, 取消. */
    public TextView getCancelButton() {
        getPopupView();
        return cancelButton;
    }

    /** The right button, 确定. */
    public TextView getConfirmButton() {
        getPopupView();
        return confirmButton;
    }

    public void setConfirmListener(ConfirmCallback callback) {
        // The callback is read at tap time, so it can be set before or after the popup is shown.
        this.callback = callback;
    }

    /** Told which button closed the popup. */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /** A ConfirmCallback that may take the confirm click as confirm() instead of onConfirm(). */
    public interface ConfirmListener extends ConfirmCallback {
        /**
         * onConfirm forwards to confirm(), so an implementer may override either one.
         */
        @Override
        default void onConfirm() {
            confirm();
        }

        /**
         * With onConfirm given a default, onCancel is the only abstract method. A lambda given as
         * a ConfirmListener therefore implements onCancel, and a confirm tap then runs this empty
         * body.
         */
        default void confirm() {
        }
    }
}
