/*
 * Collects an invoice title and a content category for the order token passed to start, and
 * returns the created invoice to the caller. The radio group keeps invoiceContent in step with the
 * checked button. The complete button checks that a title was entered, shows a confirmation with
 * both values and, on confirm, asks the presenter to submit. onInvoiceCreated then hands the fee
 * and invoice token back as RESULT_OK and closes the screen, while showErrorMessage reports
 * failures and keeps the screen open.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.SettingInvoicePresenter;
import com.galbeto.auction.model.InvoiceResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 设置发票
 */

public class SettingInvoiceActivity extends BaseActivity<SettingInvoicePresenter> {

    /**
     * Callers match this in onActivityResult to read the invoiceFee and invoiceToken extras.
     */
    public static final int REQUEST_CODE_INVOICE = 1001;

    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.rbtn_art)
    RadioButton rbtnArt;
    @BindView(R.id.rbtn_jewelry)
    RadioButton rbtnJewelry;
    @BindView(R.id.rbtn_service)
    RadioButton rbtnService;
    @BindView(R.id.rg_invoice_content)
    RadioGroup rgInvoiceContent;

    /**
     * Starts as the rbtn_art string, so that value is sent if the checked id never changes.
     */
    private String invoiceContent = "艺术品";
    private String orderToken;
    private ConfirmPopupWindow confirmPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_invoice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderToken = getIntent().getStringExtra("orderToken");
        rgInvoiceContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside the three cases leave invoiceContent unchanged.
                switch (checkedId) {
                    case R.id.rbtn_art: // 艺术品
                        invoiceContent = "艺术品";
                        break;
                    case R.id.rbtn_jewelry:// 珠宝
                        invoiceContent = "珠宝";
                        break;
                    case R.id.rbtn_service:
                        invoiceContent = "其他";
                        break;
                }
            }
        });
        rbtnService.setText("有疑问请联系客服" + getString(R.string.txt_service_tel));
    }

    @Override
    public SettingInvoicePresenter newPresenter() {
        return new SettingInvoicePresenter();
    }

    public void showErrorMessage(String msg) {
        getViewDelegate().showToast(msg);
        hideLoading();
    }

    /**
     * The fee and token are the only extras in the result; the caller receives them under
     * "invoiceFee" and "invoiceToken".
     */
    public void onInvoiceCreated(InvoiceResults.DataBean data) {
        hideLoading();
        Intent data2 = new Intent();
        data2.putExtra("invoiceFee", data.getFee());
        data2.putExtra("invoiceToken", data.getInvoiceToken());
        setResult(Activity.RESULT_OK, data2);
        finish();
    }

    public static void start(Activity context, String orderToken) {
        ActivityNavigator.newIntent(context).putString("orderToken", orderToken).to(SettingInvoiceActivity.class).requestCode(REQUEST_CODE_INVOICE).launch();
    }

    @OnClick(R.id.txt_complete)
    public void onViewClicked() {
        if (CheckUtils.Check.isEmpty(etInvoiceTitle.getText().toString())) {
            getViewDelegate().showToast("请输入发票抬头");
        } else {
            // The popup and its listener are made once; the listener reads the title at confirm
            // time, and the message is rebuilt on every click so it shows the current values.
            if (confirmPopup == null) {
                confirmPopup = new ConfirmPopupWindow(this);
                confirmPopup.setTitle("发票");
                confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showLoading("提交中...");
                        getPresenter().submitInvoice(orderToken, etInvoiceTitle.getText().toString(), invoiceContent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            confirmPopup.setMessage("您确认发票信息\n发票抬头：" + etInvoiceTitle.getText().toString() + "\n发票内容：" + invoiceContent);
            confirmPopup.show();
        }
    }

}
