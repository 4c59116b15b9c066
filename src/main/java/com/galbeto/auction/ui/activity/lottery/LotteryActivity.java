/*
 * Shows lottery items one at a time, with a banner, name, market price, description, ticket
 * counts, progress and properties. The item list grows as pages arrive through showLotteryData.
 * Previous and next move currentPosition within the loaded items, and Next on the last loaded item
 * asks the presenter for the following page. showItem sets the arrow visibility from the position,
 * the page count and the last page loaded. Submit checks the recreation balance against the shown
 * item's price before opening the confirm screen, and onResume reloads from page one so the
 * balance and counts refresh on return.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.presenter.lottery.LotteryPresenter;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.LotteryResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.CollapsibleTextView;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐抽奖
 */
public class LotteryActivity extends BaseActivity<LotteryPresenter> {
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_lottery_name)
    TextView txtLotteryName;
    @BindView(R.id.txt_market_price)
    TextView txtMarketPrice;
    @BindView(R.id.layout_lottery_attr)
    LinearLayout layoutLotteryAttr;
    @BindView(R.id.ctxt_desc)
    CollapsibleTextView ctxtDesc;
    @BindView(R.id.txt_lottery_ticket_info)
    TextView txtLotteryTicketInfo;
    @BindView(R.id.txt_lottery_surplus_ticket_no)
    TextView txtLotterySurplusTicketNo;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_lottery_details)
    LinearLayout layoutLotteryDetails;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.txt_recreation_balance)
    TextView txtRecreationBalance;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_last)
    TextView txtLast;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.see_lottery_tv)
    TextView seeLotteryTv;
    /**
     * Every item loaded so far, page after page in arrival order; currentPosition indexes into
     * this list.
     */
    private List<LotteryResults.DataBean.LottoItemsBean> lottoItems = new ArrayList<>();
    private long lottoId = 0;
    /**
     * Index of the item on screen; it survives reloads, so showLotteryData can show the same item
     * again.
     */
    private int currentPosition = 0;
    /**
     * Page count from the last response; showItem hides Next when this equals currentPage and the
     * last item is shown.
     */
    private int totalPage = 0;
    /**
     * Balance from the last response; submit compares it with price.
     */
    private long recreationBalance = 0L;
    /**
     * The last page loaded. showLotteryData sets it when a page arrives.
     */
    private int currentPage = 1;
    /**
     * Unit price of the item on screen, set by showItem; it stays 0 until an item is shown.
     */
    private long price = 0;

    @Override
    public LotteryPresenter createPresenter() {
        return new LotteryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner height is two thirds of the screen width minus the x36 margin, e.g. a 1080 px
        // screen with a 36 px margin gives (1080 - 36) * 2 / 3 = 696.
        layoutParams.height = ((ScreenUtils.screenWidth - getResources().getDimensionPixelOffset(R.dimen.x36)) * 2 / 3);
        layoutParams.width = ScreenUtils.screenWidth;
        banner.setLayoutParams(layoutParams);

        // The right title button opens the win records, just as the see-records view does.
        if (titlebar != null) {
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View view) {
                    LotteryRecordActivity.start(context);
                }
            });
        }
    }

    public void showError(String error) {
        getViewDelegate().showToast(error);
    }

    public void showLotteryData(int page, LotteryResults.DataBean data) {
        // data.getLottoItems() must not be null, because addAll throws on a null collection.
        lottoItems.addAll(data.getLottoItems());
        // The balance is both displayed and kept for the submit check.
        txtRecreationBalance.setText(data.getRecreationBalance() + "");
        recreationBalance = data.getRecreationBalance();
        totalPage = data.getTotalPage();
        currentPage = page;

        // Keeps the user on the same position after a reload. A position past the end shows the
        // first item.
        if (currentPosition > 0 && currentPosition < lottoItems.size()) {
            showItem(currentPosition);
        } else {
            showItem(0);
        }
    }

    @OnClick({R.id.txt_next, R.id.txt_submit, R.id.see_lottery_tv, R.id.txt_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // Example: with 10 items loaded and currentPosition 9, this test fails and the
                // next one holds, so page currentPage + 1 is requested. The position stays at 9
                // when that page arrives, and another tap on Next moves to item 10.
                if ((currentPosition + 1) < lottoItems.size()) {
                    showItem(++currentPosition);
                } else {
                    if (lottoItems.size() - 1 == currentPosition) {
                        getPresenter().loadLottery(currentPage + 1);
                    }
                }
                break;
            case R.id.txt_submit:
                // The balance only has to cover one ticket at the shown item's price; the count is
                // chosen on the confirm screen.
                if (recreationBalance < price) {
                    getViewDelegate().showToast(getString(R.string.toast_recreation_insufficient_balance));
                    return;
                }
                // Guards a tap before any page has arrived, when the list is empty.
                if (lottoItems.size() > currentPosition) {
                    ConfirmLotteryActivity.start(context, lottoItems.get(currentPosition));
                }
                break;
            case R.id.see_lottery_tv://中奖记录

                LotteryRecordActivity.start(context);
                break;
            case R.id.txt_last:
                // Going back drops no page; earlier items stay loaded.
                if (currentPosition > 0) {
                    showItem(--currentPosition);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so balance and counts are fetched again. The
        // list is emptied first because showLotteryData appends, and paging restarts from page one.
        lottoItems = new ArrayList<>();
        currentPage = 1;
        getPresenter().loadLottery(currentPage);
    }

    /**
     * Rebuilds the container from scratch with one row per property, tagged with its index. A
     * semicolon in a value becomes a line break, so a;b shows on two lines.
     */
    private void fillProperties(List<LotteryResults.DataBean.LottoItemsBean.Properties> properties, LinearLayout layoutParams) {
        layoutParams.removeAllViews();
        int size = properties.size();
        for (int i = 0; i < size; i++) {
            // The row is inflated without a parent, so its width and height are set by hand on the
            // next line.
            View childView = LayoutInflater.from(context).inflate(R.layout.collection_detail_item, null);
            TextView tvName = (TextView) childView.findViewById(R.id.tv_name);
            TextView tvValue = (TextView) childView.findViewById(R.id.tv_value);
            childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            childView.setTag(i);
            tvName.setText(properties.get(i).getName());
            String strValue = properties.get(i).getValue();
            if (!TextUtils.isEmpty(strValue) && strValue.contains(";")) {
                strValue = strValue.replace(";", "\n");
            }
            tvValue.setText(strValue);
            layoutParams.addView(childView);
        }
    }

    private void showItem(int position) {
        // A position outside the loaded list changes nothing.
        if (lottoItems.size() > position) {
            currentPosition = position;
            if (position > 0) {
                txtLast.setVisibility(View.VISIBLE);
            } else {
                txtLast.setVisibility(View.GONE);
            }

            // Example: with totalPage 3, currentPage 3 and 25 items loaded, position 24 hides Next
            // and position 23 shows it.
            if (totalPage == currentPage && (position + 1) == lottoItems.size()) {
                txtNext.setVisibility(View.GONE);
            } else {
                txtNext.setVisibility(View.VISIBLE);
            }

            LotteryResults.DataBean.LottoItemsBean lottoItemsBean = lottoItems.get(position);
            lottoId = lottoItemsBean.getLottoId();
            price = lottoItemsBean.getPrice();
            // A null image list leaves the banner on the previous item's images.
            if (lottoItemsBean.getImgUrl() != null) {
                banner.setImageLoader(new BannerImageLoader());
                banner.setImages(lottoItemsBean.getImgUrl());
                banner.start();
            }


            txtLotteryName.setText(lottoItemsBean.getName());
            // The market price is divided by 100 before display after the ￥ sign.
            txtMarketPrice.setText("￥" + lottoItemsBean.getMarketPrice() / 100);
            ctxtDesc.setDesc(lottoItemsBean.getIntroduction());

            txtLotteryTicketInfo.setText(String.format(getString(R.string.txt_lottery_ticket_info), lottoItemsBean.getNum(), lottoItemsBean.getPrice()));
            txtLotterySurplusTicketNo.setText(String.format(getString(R.string.txt_lottery_surplus_ticket_no), lottoItemsBean.getSurplusNum()));
            // Progress shows tickets sold, e.g. 100 tickets with 30 remaining show 70 of 100.
            progressBar.setMax(lottoItemsBean.getNum());
            progressBar.setProgress(lottoItemsBean.getNum() - lottoItemsBean.getSurplusNum());

            // A null property list leaves the previous item's rows in place.
            if (lottoItemsBean.getProperties() != null) {
                fillProperties(lottoItemsBean.getProperties(), layoutLotteryAttr);
            }
        }
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(LotteryActivity.class)
                .launch();
    }

}
