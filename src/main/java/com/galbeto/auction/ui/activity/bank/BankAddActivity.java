/*
 * Adds a new bank card or deletes an existing one, depending on whether a card arrives in the
 * intent. In add mode the bind button is enabled only while BandCardEditText reports a valid
 * number. In edit mode the fields are locked and the button deletes the card. Either action is
 * confirmed in a popup, then BankAddPresenter carries it out and answers through onBindSuccess or
 * showError.
 */
package com.galbeto.auction.ui.activity.bank;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.model.BankListResults;
import com.galbeto.auction.presenter.BankAddPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.BandCardEditText;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 添加或删除银行卡的页面
 */

public class BankAddActivity extends BaseActivity {
    private static final String EXTRA_BANK = "key";

    @BindView(R.id.txt_bank)
    EditText etBank;
    @BindView(R.id.txt_number)
    BandCardEditText etNumber;
    @BindView(R.id.txt_owner)
    EditText etOwner;
    @BindView(R.id.txt_bind)
    TextView txtBind;
    @BindView(R.id.txt_error_card)
    TextView txtErrorCard;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;

    private ConfirmPopupWindow confirmDialog;
    /**
     * Null in add mode; in edit mode it holds the parcelable passed by startForEdit.
     */
    private BankListResults.DataBean.ListBean bankItem;

    /**
     * Matches BankActivity.REQUEST_CODE, so that screen reloads its list when this one finishes
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        bankItem = getIntent().getParcelableExtra(EXTRA_BANK);
        // The owner name is filled in from the stored real name in both modes.
        etOwner.setText(PreferenceHelper.getInstance(context).getString("realName", ""));
        if (bankItem != null) {
            setTitle(getString(R.string.txt_bank_modify));
            txtBind.setText(getString(R.string.txt_bank_del));
            layoutBank.setVisibility(View.VISIBLE);
            etBank.setText(bankItem.getBank());
            // Bank and number are read-only in edit mode. The button is enabled at once because a
            // delete needs no valid number.
            etBank.setEnabled(false);
            etNumber.setText(bankItem.getBankCardNo());
            etNumber.setEnabled(false);
            txtBind.setEnabled(true);
        } else {
            etNumber.setBankCardListener(new BandCardEditText.BankCardListener() {
                @Override
                public void onCardValid(String cardNumber) {
                    // A valid number hides the error and enables the button; an invalid one shows
                    // the error text and disables the button again.
                    txtErrorCard.setVisibility(View.INVISIBLE);
                    txtBind.setEnabled(true);
                }

                @Override
                public void onCardInvalid() {
                    showCardError(getString(R.string.txt_bank_right_number));
                }
            });
        }
    }

    private void showCardError(String errorMsg) {
        // With null, the previous error text stays and only the button state and visibility
        // change.
        if (errorMsg != null) txtErrorCard.setText(errorMsg);
        txtBind.setEnabled(false);
        txtErrorCard.setVisibility(View.VISIBLE);
    }

    public void showError(String errorMsg) {
        hideLoading();
        getViewDelegate().showToast(errorMsg);
    }

    public void onBindSuccess(String successMsg) {
        getViewDelegate().showToast(successMsg);
        // RESULT_OK tells BankActivity to reload its list.
        setResult(RESULT_OK);
        hideLoading();
        finish();
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).requestCode(REQUEST_CODE).to(BankAddActivity.class).launch();
    }

    public static void startForEdit(Activity activity, BankListResults.DataBean.ListBean item) {
        ActivityNavigator.newIntent(activity).requestCode(REQUEST_CODE).to(BankAddActivity.class).putParcelable(EXTRA_BANK, item).launch();
    }

    public BankAddPresenter newPresenter() {
        return new BankAddPresenter();
    }

    @OnClick(R.id.txt_bind)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_bind:
                // The popup is created once and reused. Its title, message and listener are set
                // again on every tap, so they reflect the current mode and number.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmPopupWindow(context);
                }
                if (bankItem == null) {
                    confirmDialog.setTitle(getString(R.string.txt_bank_add_title));
                    confirmDialog.setMessage("你确定要添加银行卡？\n\n      卡号：" + etNumber.getText().toString());
                } else {
                    confirmDialog.setTitle(getString(R.string.txt_bank_del));
                    confirmDialog.setMessage("你确定要删除银行卡？\n\n      卡号：" + etNumber.getText().toString());
                }
                confirmDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Add sends the card text from the number field, and delete sends only the
                        // card id. The loading shown here is hidden by onBindSuccess or showError.
                        if (bankItem == null) {
                            showLoading("添加中...");
                            ((BankAddPresenter) getPresenter()).addBank(etNumber.getBankCardText());
                        } else {
                            showLoading("删除中...");
                            ((BankAddPresenter) getPresenter()).deleteBank(bankItem.getBankCardId());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Hidden so the keyboard does not cover the popup.
                hideKeyboard();
                confirmDialog.show();
                break;
        }
    }
}
