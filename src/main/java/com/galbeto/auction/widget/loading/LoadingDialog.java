/*
 * A dialog fragment that shows a loading layout with a spinning view and a GraduallyTextView
 * spelling out its text. onCreateDialog builds the dialog once and keeps it in a field until
 * onDismiss clears it. onResume starts both animations and onPause stops them, while show() and
 * dismiss() are guarded so repeated or late calls do not reach the base implementation.
 */
package com.galbeto.auction.widget.loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {


    Dialog dialog;

    View mouseView;
    /**
     * Read only while the dialog is being built, so setText() must come first; null or empty keeps
     * the layout's own text.
     */
    String text;
    Animation rotateAnimation;

    GraduallyTextView textView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A cached dialog is returned as is, so text set after it was built does not reach it.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.loading_dialog);
            dialog.setContentView(R.layout.view_loading);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);

            // Turns from 360 to 0 degrees about the view's own center, one turn every 2000 ms,
            // repeated without end.
            rotateAnimation = new RotateAnimation(360f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(2000);

            View view = dialog.getWindow().getDecorView();
            mouseView = view.findViewById(R.id.mouse);

            textView = (GraduallyTextView) view.findViewById(R.id.graduallyTextView);
            if (!TextUtils.isEmpty(this.text)) {
                textView.setText(text);
            }
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        mouseView.setAnimation(rotateAnimation);
        textView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        rotateAnimation.reset();
        mouseView.clearAnimation();
        textView.stop();
    }


    public void setText(String text) {
        this.text = text;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Shows only when the fragment is not already added, visible or being removed; an
        // IllegalStateException from showDialog is caught and ignored.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                super.showDialog(manager, tag);
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            // Allowing state loss lets the dismissal go through even after the activity has saved
            // its state.
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cache makes the next onCreateDialog build a fresh dialog.
        this.dialog = null;
        System.gc();
    }
}
