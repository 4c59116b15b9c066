package com.galbeto.auction.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.greendao.DaoFactory;
import com.galbeto.auction.greendao.Messageable;
import com.galbeto.auction.model.AuctionMsgListResults;
import com.galbeto.auction.ui.activity.message.SystemMessageActivity;
import com.galbeto.auction.widget.BadgeView;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息Fragment
 *
 */

public class Tab3Fragment extends BaseFragment {
    private static final String TAG = "Tab3Fragment";

    @BindView(R.id.rl_system)
    RelativeLayout rl_system;
    @BindView(R.id.rl_paid)
    RelativeLayout rl_paid;
    @BindView(R.id.rl_auction)
    RelativeLayout rl_auction;
    @BindView(R.id.badge_system)
    BadgeView badgeSystem;
    @BindView(R.id.badge_paid)
    BadgeView badgePaid;
    @BindView(R.id.badge_auction)
    BadgeView badgeAuction;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.view_status)
    View viewStatus;

    /**
     * Fetched on the first refreshBadges call and reused afterwards.
     */
    Messageable messageDb;

    List<AuctionMsgListResults> messages = new ArrayList<>();


    public static Tab3Fragment newInstance() {
        Bundle args = new Bundle();
        Tab3Fragment fragment = new Tab3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab3;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getActivity());
        viewStatus.setLayoutParams(params);

        for (int i = 0; i < 5; i++) {
            messages.add(new AuctionMsgListResults());
        }

        // The right title button dials the same number as the home tab's call button.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                AppUtils.dialPhone(context, "05550000000");
            }
        });
        // Badges are filled once here and again on every MutableEvent.
        refreshBadges();

        EventBus.getDefault().toObservable(MutableEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<MutableEvent>() {
            @Override
            public void accept(MutableEvent messageEvent) throws Exception {
                refreshBadges();
            }
        });
    }

    /**
     * Type codes are 1 for system, 0 for payment and 2 for auction, and they must match the codes
     * onViewClicked passes to SystemMessageActivity. Each badge null-check covers events that
     * arrive after unbind has cleared the bound views. A count of zero hides the badge, and any
     * other count is shown as text.
     */
    private void refreshBadges() {
        if (messageDb == null) {
            messageDb = DaoFactory.getInstance().getMessageDB();
        }
        long systemMsgCount = messageDb.findMessageCountByType(1);
        if (badgeSystem != null) {
            if (systemMsgCount > 0) {
                badgeSystem.setVisibility(View.VISIBLE);
                badgeSystem.setText(systemMsgCount + "");
            } else {
                badgeSystem.setVisibility(View.GONE);
            }
        }
        long payMsgCount = messageDb.findMessageCountByType(0);
        if (badgePaid != null) {
            if (payMsgCount > 0) {
                badgePaid.setVisibility(View.VISIBLE);
                badgePaid.setText(payMsgCount + "");
            } else {
                badgePaid.setVisibility(View.GONE);
            }
        }
        long auctionMsgCount = messageDb.findMessageCountByType(2);
        if (badgeAuction != null) {
            if (auctionMsgCount > 0) {
                badgeAuction.setVisibility(View.VISIBLE);
                badgeAuction.setText(auctionMsgCount + "");
            } else {
                badgeAuction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * Each row opens the message list with the same type code its badge counts.
     */
    @OnClick({R.id.rl_system, R.id.rl_paid, R.id.rl_auction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_system:
                SystemMessageActivity.startWithType(getActivity(), 1);
                break;
            case R.id.rl_paid:
                SystemMessageActivity.startWithType(getActivity(), 0);
                break;
            case R.id.rl_auction:
                SystemMessageActivity.startWithType(getActivity(), 2);
                break;
        }
    }

}
