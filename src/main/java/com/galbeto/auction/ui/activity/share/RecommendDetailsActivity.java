/*
 * Shows one invited member's details. A header holds summary text and a prize list, and the order
 * list sits below it. initData reads the entry, token and invite type from the intent, wires both
 * adapters and the header, and starts a refresh. On refresh the presenter loads details for the
 * entry's user id. bindDetails fills the header and both lists and keeps the phone and inviteToken
 * used by the upgrade dialog. When the invite type is 1, the identity label shows the inviter's
 * phone and does not open the dialog.
 */
package com.galbeto.auction.ui.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.RecommendDetailsAdapter;
import com.galbeto.auction.adapter.RecommendPrizeDetailsAdapter;
import com.galbeto.auction.presenter.activity.RecommendDetailsPresenter;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.PartnerInviteDetailsResults;
import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.FullyLinearLayoutManager;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.router.ActivityNavigator;

public class RecommendDetailsActivity extends BaseActivity<RecommendDetailsPresenter> {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Comes from the "entryBean" parcelable extra. When it is null, a refresh sends no request.
     */
    private PartnerInviteListResults.DataBean.EntryBean entryBean;
    RecommendDetailsAdapter detailsAdapter;
    RecommendPrizeDetailsAdapter prizeAdapter;
    TextView levelText, totalPeopleText, diamondTotalText, platinumTotalText, awardTotalText;
    TextView identityText;
    XRecyclerView prizeList;
    private String partnerToken;
    private int inviteType = 0; //邀请类型（默认0）
    /**
     * Created on the first tap of the identity label and reused afterwards.
     */
    private ConfirmPopupWindow identityDialog;
    /**
     * Both values are set by bindDetails, so they are only available after details have loaded.
     */
    private String phone;
    private String inviteToken;


    @Override
    public RecommendDetailsPresenter createPresenter() {
        return new RecommendDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        entryBean = getIntent().getParcelableExtra("entryBean");
        partnerToken = getIntent().getStringExtra("partnerToken");
        inviteType = getIntent().getIntExtra("type", 0);
        contentLayout.getRecyclerView().setLayoutManager(new FullyLinearLayoutManager(context));

        if (detailsAdapter == null) {
            detailsAdapter = new RecommendDetailsAdapter(context);
        }
        if (prizeAdapter == null) {
            prizeAdapter = new RecommendPrizeDetailsAdapter(context);
        }

        // Only refresh loads data. Load-more does nothing, because the details arrive in one
        // response.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (entryBean != null) {
                    getPresenter().loadDetails(partnerToken, entryBean.getUserId(), inviteType);
                }
            }

            @Override
            public void onLoadMore(int page) {

            }
        });

        // The header holds the summary text views and the prize list. Adding it as a header lets
        // it scroll with the order list.
        View heardView = View.inflate(context, R.layout.layout_recommend_details_head, null);

        levelText = (TextView) heardView.findViewById(R.id.txt_level);
        identityText = (TextView) heardView.findViewById(R.id.txt_identity);
        identityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the invite type is 1, the label shows the inviter instead of an upgrade
                // action, so taps are ignored.
                if (inviteType == 1) {
                    return;
                }
                if (identityDialog == null) {
                    identityDialog = new ConfirmPopupWindow(context);
                    identityDialog.setTitle("升级经纪人");
                    // The message is built when the dialog is first created, using the phone value
                    // at that moment.
                    identityDialog.setMessage("您确定将手机号码为:" + phone + "的会员升级为您的经纪人？");
                    identityDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // inviteToken is read when the user confirms, so the request uses the
                            // value from the latest bindDetails.
                            getPresenter().upgradeBroker(inviteToken);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                identityDialog.show();

            }
        });
        totalPeopleText = (TextView) heardView.findViewById(R.id.txt_total_people);
        diamondTotalText = (TextView) heardView.findViewById(R.id.txt_diamond_total_people);
        platinumTotalText = (TextView) heardView.findViewById(R.id.txt_platinum_total_people);
        awardTotalText = (TextView) heardView.findViewById(R.id.txt_award_total);
        prizeList = (XRecyclerView) heardView.findViewById(R.id.rv_prize);

        prizeList.verticalLayoutManager(context);
        prizeList.setAdapter(prizeAdapter);
        contentLayout.getRecyclerView().setAdapter(detailsAdapter);
        contentLayout.getRecyclerView().addHeaderView(heardView);
        contentLayout.getRecyclerView().refreshData();
    }

    public void showMessage(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * After an action such as the upgrade, refreshing the list reloads the details.
     */
    public void showMessageAndRefresh(String msg) {
        getViewDelegate().showToast(msg);
        contentLayout.getRecyclerView().refreshData();
    }

    public void bindDetails(PartnerInviteDetailsResults.DataBean dataBean) {
        phone = dataBean.getDetailsDto().getPhone();
        inviteToken = dataBean.getInviteToken();
        String userType = "";
        // brokerType 0, 1 and 10 each pick a label prefix. Any other value leaves the prefix
        // empty.
        if (dataBean.getDetailsDto().getBrokerType() == 0) {
            userType = "会员";
        } else if (dataBean.getDetailsDto().getBrokerType() == 1) {
            userType = "合伙人";
        } else if (dataBean.getDetailsDto().getBrokerType() == 10) {
            userType = "经纪人";
        }
        // Starts with the same label as type 1, so a type other than 1, 2 or 3 still shows the
        // type 1 label.
        String level = "大众会员";
        if (dataBean.getDetailsDto().getType() == 1) {
            level = "大众会员";
        } else if (dataBean.getDetailsDto().getType() == 2) {
            level = "白金会员";
        } else if (dataBean.getDetailsDto().getType() == 3) {
            level = "钻石会员";
        }
        // The upgrade label is shown only for upgradable members and hidden otherwise.
        if ((dataBean.getDetailsDto().getType() == 2 || dataBean.getDetailsDto().getType() == 3) && dataBean.getDetailsDto().getBrokerType() == 0) {
            identityText.setVisibility(View.VISIBLE);
        } else {
            identityText.setVisibility(View.GONE);
        }
        // For invite type 1, this block overrides the visibility set above. The label is always
        // shown, restyled with a plain background and no padding, and gets the inviter's phone as
        // its text.
        if (inviteType == 1) {
            identityText.setVisibility(View.VISIBLE);
            identityText.setBackgroundColor(ContextCompat.getColor(context, R.color.color_trun_0));
            identityText.setTextColor(ContextCompat.getColor(context, R.color.color_fff6a623));
            identityText.setPadding(0, 0, 0, 0);
            identityText.setText("推荐人：" + dataBean.getDetailsDto().getInviterPhone());
        }
        // Each count line is prefixed with the label picked from brokerType. For brokerType 10 the
        // same label text is reused on all three count lines.
        levelText.setText(userType + "级别：" + level);
        totalPeopleText.setText(userType + "邀请总人数：" + dataBean.getDetailsDto().getInviterNum() + "人");
        platinumTotalText.setText(userType + "邀请白金会员：" + dataBean.getDetailsDto().getInviterPlatinumNum() + "人");
        diamondTotalText.setText(userType + "邀请钻石会员：" + dataBean.getDetailsDto().getInviterDiamondNum() + "人");
        // The order price goes through StringUtils.formatPrice before the currency text is added.
        awardTotalText.setText("订单消费总计：¥" + StringUtils.formatPrice(dataBean.getDetailsDto().getOrderPrice()) + "元");

        // When logs or orderlist is null, that adapter keeps its previous data instead of being
        // cleared.
        if (dataBean.getLogs() != null) {
            prizeAdapter.setData(dataBean.getLogs());
        }
        if (dataBean.getOrderlist() != null) {
            detailsAdapter.setData(dataBean.getOrderlist());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_details;
    }

    /**
     * The extra keys here match the ones initData reads. The type value becomes inviteType.
     */
    public static void start(Activity activity, PartnerInviteListResults.DataBean.EntryBean entryBean, String token, int type) {
        ActivityNavigator.newIntent(activity).putParcelable("entryBean", entryBean)
                .putString("partnerToken", token)
                .putInt("type", type)
                .to(RecommendDetailsActivity.class).launch();
    }
}
