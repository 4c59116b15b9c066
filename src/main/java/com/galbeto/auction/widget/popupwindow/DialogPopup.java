/*
 * A popup with a title, two buttons and one of three bodies chosen by mode. The add body shows a
 * price and the latest bid. The entrust body shows either an input field (setting) or the
 * entrusted price (cancel). Content strings sit in fields set by the setters or the Builder, and
 * refreshView() pushes them into the bound views each time onShow() runs, so changes take effect
 * on the next show. Button clicks go to a DialogListener, and the show animation slides and fades
 * the popup_anima layout in.
 */
package com.galbeto.auction.widget.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.popupwindow.base.BasePopup;
import com.galbeto.mvp.kit.ViewInjector;

public class DialogPopup extends BasePopup {

    /**
     * Receives confirm and cancel clicks; while it is null, clicks do nothing.
     */
    private DialogListener listener;
    //文本内容
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.txt_entrust_price)
    TextView txtEntrustPrice;
    @BindView(R.id.layout_entrust)
    LinearLayout layoutEntrust;
    @BindView(R.id.txt_add_price)
    TextView txtAddPrice;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.popup_anima)
    LinearLayout popupAnima;

    /**
     * Any value other than MODE_ADD or MODE_CANCEL is rendered as MODE_SETTING.
     */
    private int mode = 0;
    public static final int MODE_SETTING = 0;
    public static final int MODE_ADD = 1;
    public static final int MODE_CANCEL = 2;

    //内容文本
    private String title;
    private String desc;
    private String entrustPrice;
    private String addPrice;
    private String price;

    /**
     * These setters change only the fields; the views pick them up on the next onShow().
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddPrice() {
        return addPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public DialogPopup(Activity context) {
        super(context);
    }


    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getHideAnimator() {
        return getDefaultHideAnimator();

    }

    @Override
    public EditText getInputView() {
        getPopupView();
        return etInput;
    }

    @Override
    public View getContentView() {
        return getPopupView();
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshView(this);
    }

    private void refreshView(DialogPopup popup) {
        popup.setListener(popup.listener);
        // Each branch sets both layouts' visibility, so switching mode between shows leaves no
        // stale body visible.
        if (mode == MODE_ADD) {
            popup.txtTitle.setText(getContext().getString(R.string.txt_new_price));
            layoutAdd.setVisibility(View.VISIBLE);
            layoutEntrust.setVisibility(View.GONE);
            // Null or empty strings skip the update, so the view keeps whatever text it had
            // before.
            if (!TextUtils.isEmpty(popup.addPrice)) {
                popup.txtAddPrice.setText("¥" + popup.addPrice);
            }
            if (!TextUtils.isEmpty(popup.price)) {
                popup.txtPrice.setText("最新出价为¥" + popup.price);
            }
        } else {
            layoutAdd.setVisibility(View.GONE);
            layoutEntrust.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(popup.desc)) {
                popup.txtDesc.setText(popup.desc);
            }
            if (mode == MODE_CANCEL) {
                popup.txtTitle.setText(getContext().getString(R.string.txt_cancel_entrust));
                // In cancel mode the input field is hidden and the entrusted price shown in its
                // place; setting mode does the reverse.
                etInput.setVisibility(View.GONE);
                txtEntrustPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(popup.entrustPrice)) {
                    popup.txtEntrustPrice.setText(getContext().getString(R.string.txt_entrust_price) + "¥" + popup.entrustPrice);
                }
            } else {
                popup.txtTitle.setText(getContext().getString(R.string.txt_setting_entrust));
                etInput.setVisibility(View.VISIBLE);
                txtEntrustPrice.setVisibility(View.GONE);
            }
        }
        // Applied last, so a non-empty custom title overrides the mode's default title.
        if (!TextUtils.isEmpty(popup.title)) {
            popup.txtTitle.setText(popup.title);
        }
    }

    @Override
    public View createContentView() {
        // Inflated with the application context and no parent, so the root's own layout_
        // attributes are not applied during inflation.
        View rootView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.popup_dialog, null);
        ViewInjector.bind(this, rootView);
        return rootView;
    }

    @Override
    public View getAnimatedView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public Animator getShowAnimator() {
        AnimatorSet set = null;
        // Below API 11 this returns null; if the animated view is missing, an empty set is
        // returned.
        if (Build.VERSION.SDK_INT >= 11) {
            set = new AnimatorSet();
            if (getAnimatedView() != null) {
                // Both animators run for 100 ms: the view moves up 300px into place while fading
                // in from 40% alpha.
                set.playTogether(
                        ObjectAnimator.ofFloat(getAnimatedView(), "translationY", new float[]{300, 0}).setDuration(100),
                        ObjectAnimator.ofFloat(getAnimatedView(), "alpha", new float[]{0.4f, 1f}).setDuration(100)
                );
            }
        }
        return set;
    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;

            case R.id.txt_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }


    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        /**
         * The Builder writes straight into this one popup's fields, and build() returns that same
         * instance each time it is called.
         */
        private DialogPopup popup;

        public Builder(Activity context) {
            popup = new DialogPopup(context);
        }

        public Builder setMode(int mode) {
            popup.mode = mode;
            return this;
        }

        public Builder setTitle(String title) {
            popup.title = title;
            return this;
        }

        public Builder setAddPrice(String addPrice) {
            popup.addPrice = addPrice;
            return this;
        }

        public Builder setDesc(String desc) {
            popup.desc = desc;
            return this;
        }

        public Builder setEntrustPrice(String entrustPrice) {
            popup.entrustPrice = entrustPrice;
            return this;
        }

        public Builder setPrice(String price) {
            popup.price = price;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            popup.setListener(listener);
            return this;
        }

        public Builder setOnDismissListener(BasePopup.OnDismissListener onDismissListener) {
            popup.setOnDismissListener(onDismissListener);
            return this;
        }

        public DialogPopup build() {
            return popup;
        }
    }
}
