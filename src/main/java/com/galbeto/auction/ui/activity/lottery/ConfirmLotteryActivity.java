/*
 * Confirms buying tickets for one lottery item that arrives as a parcelable intent extra, showing
 * its first image, name, ticket info and remaining count, and recomputing the total price as the
 * user types a ticket count. Submitting checks the count against the item's remaining tickets,
 * shows a loader and hands the total, the count and the lotto id to the presenter. showError and
 * navigateToPay are the public entry points that hide that loader before showing a message or
 * opening payment. A FinishEvent on the shared event bus closes the screen; that subscription is
 * made in initData and disposed in onDestroy.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.galbeto.auction.R;
import com.galbeto.auction.event.FinishEvent;
import com.galbeto.auction.presenter.lottery.ConfirmLotteryPresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.model.LotteryResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 确认乐抽奖
 */

public class ConfirmLotteryActivity extends BaseActivity<ConfirmLotteryPresenter> {
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_surplus_ticket)
    TextView txtSurplusTicket;
    @BindView(R.id.txt_pay_price)
    TextView txtPayPrice;
    @BindView(R.id.et_ticket_no)
    EditText etTicketNo;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.img_prize)
    ImageView imgPrize;
    @BindView(R.id.txt_prize_desc)
    TextView txtPrizeDesc;
    /**
     * Item being bought, read once from the intent in initData; when the extra is missing it stays
     * null, the item labels stay unset and submit does nothing.
     */
    LotteryResults.DataBean.LottoItemsBean lottoItem;

    /**
     * Kept so onDestroy can dispose the subscription, which stops a destroyed activity from still
     * reacting to FinishEvent.
     */
    private Disposable finishDisposable;

    @Override
    public ConfirmLotteryPresenter createPresenter() {
        return new ConfirmLotteryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_lottery;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lottoItem = getIntent().getParcelableExtra("lottoItemsBean");
        if (lottoItem != null) {
            // Only the first image URL is shown, sized to the x165 by y146 dimensions; a null or
            // empty list leaves the image view untouched.
            if (lottoItem.getImgUrl() != null && lottoItem.getImgUrl().size() > 0) {
                int w = (int) getResources().getDimension(R.dimen.x165);
                int h = (int) getResources().getDimension(R.dimen.y146);
                ImageLoader2.getInstance().loadImage(imgPrize, AppUtils.fitImageUrl(lottoItem.getImgUrl().get(0), w, h),
                        new ImageOptions.Options(-1, R.mipmap.ico_default));
            }
            txtPrizeDesc.setText(lottoItem.getName());
            txtPrice.setText(String.format(getString(R.string.txt_lottery_ticket_info), lottoItem.getNum(), lottoItem.getPrice()));
            txtSurplusTicket.setText(String.format(getString(R.string.txt_lottery_surplus_ticket_no), lottoItem.getSurplusNum()));
        }
        // The total starts at 0 and changes only once the field parses as an integer.
        txtTotalPrice.setText(String.format(getString(R.string.txt_total_price), 0));
        etTicketNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit re-parses the whole field. Empty or non-numeric text throws, so
                    // the total keeps its last value; clearing the field does not reset it to 0.
                    // Example: typing 3 with a price of 5 shows a total of 15.
                    int value = Integer.parseInt(s.toString());
                    if (lottoItem != null) {
                        txtTotalPrice.setText(String.format(getString(R.string.txt_total_price), value * lottoItem.getPrice()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        finishDisposable = EventBus.getDefault().toObservable(FinishEvent.class).subscribe(new Consumer<FinishEvent>() {
            @Override
            public void accept(FinishEvent event) throws Exception {
                finish();
            }

        });
    }

    /**
     * Checks run in order: unparseable text, a count below 1, then a count above the remaining
     * tickets. Each shows a toast and returns before any loader appears.
     */
    @OnClick(R.id.txt_submit)
    public void onViewClicked() {
        if (lottoItem != null) {
            int number = -1;
            try {
                number = Integer.parseInt(etTicketNo.getText().toString());
            } catch (Exception e) {
                getViewDelegate().showToast(getString(R.string.et_input_quantity_error));
                return;
            }
            if (number < 1) {
                getViewDelegate().showToast(getString(R.string.et_input_quantity_error));
                return;
            }

            if (number > lottoItem.getSurplusNum()) {
                getViewDelegate().showToast(getString(R.string.et_input_quantity_greater_than_error));
                return;
            }


            showLoading(null);
            // The amount sent is the count times the unit price, e.g. 4 tickets at price 10 send
            // 40, the same figure the total showed while typing.
            getPresenter().createOrder(number * lottoItem.getPrice(), number, lottoItem.getLottoId());
        }
    }

    public void showError(String error) {
        hideLoading();
        getViewDelegate().showToast(error);

    }

    public void navigateToPay(String outTradeNo) {
        hideLoading();
        // This screen is not finished here; it stays under the payment screen until a FinishEvent
        // arrives or the user leaves it.
        PayActivity.start(ConfirmLotteryActivity.this.context, outTradeNo, PayActivity.PAY_TYPE_RECREATION);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initData never subscribed.
        if (finishDisposable != null) {
            finishDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The extra key must match the one initData reads, or lottoItem arrives as null.
     */
    public static void start(Activity activity, LotteryResults.DataBean.LottoItemsBean lottoItemsBean) {
        ActivityNavigator.newIntent(activity)
                .putParcelable("lottoItemsBean", lottoItemsBean)
                .to(ConfirmLotteryActivity.class)
                .launch();
    }
}
