package com.galbeto.auction.widget.popupwindow.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: a PopupWindow over the activity whose view a subclass builds in
 * createContentView. show() puts it in the middle of the screen (showAsDropDown under a view),
 * then calls onShow, plays the show animation on the animated view and focuses the input view,
 * if any. dismiss() plays the hide animator first. Tapping the subclass's content view (the
 * area around the animated view) dismisses the popup while it is cancelable.
 */
public abstract class BasePopup {

    private final Activity context;
    private final int width;
    private final int height;
    private View popupView;
    private PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;
    private boolean cancelable = true;
    private boolean dismissing;
    private OnDismissListener onDismissListener;

    /** A popup covering the whole window. */
    public BasePopup(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopup(Activity context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** Builds the popup's view; called once, on first use. */
    public abstract View createContentView();

    /** The view the show and hide animations move, or null. */
    public abstract View getAnimatedView();

    /** The view whose taps dismiss the popup, or null. */
    public View getContentView() {
        return null;
    }

    /** The field that takes focus and the keyboard when the popup shows, or null. */
    public EditText getInputView() {
        return null;
    }

    /** Animation of the animated view on show; when null, getShowAnimator is played. */
    protected Animation getShowAnimation() {
        return null;
    }

    /** Animator played on show when there is no show animation, or null. */
    public Animator getShowAnimator() {
        return null;
    }

    /** Animator played before the window goes away, or null. */
    public Animator getHideAnimator() {
        return null;
    }

    /** Called each time the popup has been shown (also when show() is called while showing). */
    public void onShow() {
    }

    /** Fades the animated view out in 200 ms; null without an animated view. */
    protected Animator getDefaultHideAnimator() {
        View animated = getAnimatedView();
        if (animated == null) {
            return null;
        }
        return ObjectAnimator.ofFloat(animated, "alpha", 1f, 0f).setDuration(200);
    }

    public Context getContext() {
        return context;
    }

    /** The popup's view, built on first call. */
    public View getPopupView() {
        if (popupView == null) {
            popupView = createContentView();
            popupWindow = new PopupWindow(popupView, width, height, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
            View content = getContentView();
            if (content != null) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelable) {
                            dismiss();
                        }
                    }
                });
                View animated = getAnimatedView();
                if (animated != null && animated != content) {
                    // Taps inside the animated view must not reach the content view.
                    animated.setClickable(true);
                }
            }
        }
        return popupView;
    }

    public View findViewById(int id) {
        return getPopupView().findViewById(id);
    }

    public View inflateView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Height the popup's view wants, measured without limits. */
    public int getPopupViewHeight() {
        View view = getPopupView();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Whether taps around the popup and the back key dismiss it (default true). */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        getPopupView();
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.setFocusable(cancelable || getInputView() != null);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show() {
        getPopupView();
        if (popupWindow.isShowing()) {
            onShow();
            return;
        }
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, offsetX, offsetY);
        afterShow();
    }

    public void showAsDropDown(View anchor) {
        getPopupView();
        if (popupWindow.isShowing()) {
            onShow();
            return;
        }
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        afterShow();
    }

    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animator hide = getHideAnimator();
        if (hide == null) {
            closeWindow();
            return;
        }
        dismissing = true;
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                closeWindow();
            }
        });
        hide.start();
    }

    private void afterShow() {
        onShow();
        View animated = getAnimatedView();
        Animation animation = getShowAnimation();
        if (animation != null && animated != null) {
            animated.startAnimation(animation);
        } else {
            Animator animator = getShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
        final EditText input = getInputView();
        if (input != null && input.isShown()) {
            input.requestFocus();
            input.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    private void closeWindow() {
        dismissing = false;
        EditText input = getInputView();
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
        popupWindow.dismiss();
        // The hide animation leaves the view faded; the next show starts from its normal look.
        View animated = getAnimatedView();
        if (animated != null) {
            animated.setAlpha(1f);
            animated.setTranslationY(0f);
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
