/*
 * Real-name verification form. If preferences hold no stored real name, initViews makes the form
 * editable. The name and ID-card watchers and the bank card listener all run the same check in
 * afterTextChanged, which enables submit only when every field passes; an AuthStatusEvent
 * subscription closes the screen on status 2. Otherwise the stored name and ID card are shown
 * read-only, and the submit button, bank card section and phone section are hidden. Submitting
 * opens a confirm popup whose confirm starts a loading state and hands the four field values to
 * the presenter; goToConfirm and onError end that loading state.
 */
package com.galbeto.auction.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.galbeto.auction.R;
import com.galbeto.auction.event.AuthStatusEvent;
import com.galbeto.auction.presenter.RealNamePresenter;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.ConfirmRealNameActivity;
import com.galbeto.auction.widget.BandCardEditText;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

public class RealNameActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.txt_error_card)
    TextView txtErrorCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_number)
    BandCardEditText etNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.txt_real)
    TextView txtReal;
    @BindView(R.id.layout_band_card)
    LinearLayout layoutBandCard;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;

    /**
     * Created only in the editable branch, so it stays null when a name is already stored;
     * onDestroy disposes it when present.
     */
    private Disposable authStatusDisposable;

    @Override
    public Object createPresenter() {
        // The cast in the submit confirm callback relies on this returning a RealNamePresenter.
        return newPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String name = PreferenceHelper.getInstance(context).getString("realName", "");
        String idCard = PreferenceHelper.getInstance(context).getString("idCardNo", "");
        if (CheckUtils.EmptyChecker.isEmpty(name)) {
            etName.addTextChangedListener(this);
            // The phone field is prefilled from the preference stored under the key "name", which
            // may be empty.
            etPhone.setText(PreferenceHelper.getInstance(context).getString("name", ""));
            etIdCard.addTextChangedListener(this);
            // The card field has no text watcher, so its changes reach validation only through
            // this listener.
            etNumber.setBankCardListener(new BandCardEditText.BankCardListener() {
                @Override
                public void onCardValid(String cardNumber) {
                    // Validation ignores its argument and reads every field itself, so passing
                    // null is enough to recheck the whole form.
                    afterTextChanged(null);
                }

                @Override
                public void onCardInvalid() {
                    txtReal.setEnabled(false);
                    showErrorTip(getString(R.string.txt_bank_right_number));
                }
            });
            authStatusDisposable = EventBus.getDefault().toObservable(AuthStatusEvent.class).subscribe(new Consumer<AuthStatusEvent>() {
                @Override
                public void accept(AuthStatusEvent event) throws Exception {
                    // Any other status is ignored and the form stays open.
                    if (event.getStatus() == 2) {
                        finish();
                    }

                }
            });
        } else {
            // Read-only branch: the stored values are shown but cannot be edited or resubmitted,
            // because the submit button is hidden.
            etName.setText(name);
            etName.setEnabled(false);
            etIdCard.setText(idCard);
            etIdCard.setEnabled(false);
            txtReal.setVisibility(View.GONE);
            layoutBandCard.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authStatusDisposable != null) {
            authStatusDisposable.dispose();
        }
    }

    public void goToConfirm(String message) {
        hideLoading();
        ConfirmRealNameActivity.start(context, message);
    }

    public void onError(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }

    private void showErrorTip(String tip) {
        // A null tip keeps the previous message but still makes the error line visible.
        if (tip != null) {
            this.txtErrorCard.setText(tip);
        }

        this.txtErrorCard.setVisibility(View.VISIBLE);
    }

    public RealNamePresenter newPresenter() {
        return new RealNamePresenter();
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(RealNameActivity.class).launch();
    }

    @OnClick(R.id.txt_real)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_real:
                ConfirmPopupWindow dialog = new ConfirmPopupWindow(this);
                dialog.setTitle("实名认证");
                dialog.setMessage("您确定提交实名认证信息？");
                dialog.setConfirmListener(new ConfirmPopupWindow.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The loading indicator stays up until goToConfirm or onError hides it.
                        showLoading("提交中...");
                        ((RealNamePresenter) getPresenter()).submitRealName(etName.getText().toString(), etIdCard.getText().toString(), etNumber.getBankCardText(), etPhone.getText().toString());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks run in order and only the first failure is reported. For example, with a name
        // filled in but an ID card of "123" that fails StringUtils.isValidIdCard, the ID-card hint
        // is shown and submit is disabled, whatever the card field holds.
        if (CheckUtils.EmptyChecker.isEmpty(etName.getText().toString())) {
            showErrorTip(getString(R.string.hint_bank_owner));
            txtReal.setEnabled(false);
        } else if (!StringUtils.isValidIdCard(etIdCard.getText().toString())) {
            showErrorTip(getString(R.string.hint_true_id_card));
            txtReal.setEnabled(false);
        } else if (CheckUtils.EmptyChecker.isEmpty(etNumber.getText().toString())) {
            showErrorTip(getString(R.string.hint_bank_number));
            txtReal.setEnabled(false);
        } else {
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift as errors come and go.
            this.txtErrorCard.setVisibility(View.INVISIBLE);
            txtReal.setEnabled(true);
        }

    }
}
