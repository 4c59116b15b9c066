/*
 * Shows the user's profile header, four order-count badges and a set of entries that each open
 * another screen. The header is drawn by refreshUserInfo from values held in PreferenceHelper, so
 * saveLoginInfo and updateUserInfo write preferences first and then call it. Badges start hidden
 * in initView, are requested through MinePresenter.loadOrderCount on each onResume while a user is
 * logged in, and are drawn by updateOrderCount. Two event-bus subscriptions tied to the fragment
 * lifecycle redraw the header on RefreshEvent and BusEvent, and the first also hides the badges
 * when no user is logged in.
 */
package com.galbeto.auction.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.presenter.MinePresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.StateOrderCountResults;
import com.galbeto.auction.model.UserInfoResults;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.ui.activity.EntrustActivity;
import com.galbeto.auction.ui.activity.MyAuthenticateActivity;
import com.galbeto.auction.ui.activity.RemindActivity;
import com.galbeto.auction.ui.activity.user.SettingActivity;
import com.galbeto.auction.ui.activity.share.ShareActivity;
import com.galbeto.auction.ui.activity.user.UserActivity;
import com.galbeto.auction.ui.activity.VipActivity;
import com.galbeto.auction.ui.activity.bank.BankActivity;
import com.galbeto.auction.ui.activity.my.MyStoreActivity;
import com.galbeto.auction.ui.activity.order.OrderActivity;
import com.galbeto.auction.ui.activity.wallet.WalletActivity;
import com.galbeto.auction.widget.BadgeView;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.mvp.BaseFragment;

/**
 * 页面，我的，用户信息
 */
public class Tab4Fragment extends BaseFragment<MinePresenter> {
    private static final String TAG = "Tab4Fragment";
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.txt_share)
    TextView txtShare;
    /**
     * Bound to R.id.txt_vip despite its name; clicking it opens VipActivity through onViewClicked.
     */
    @BindView(R.id.txt_vip)
    TextView txtCollect;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.llayout_title)
    LinearLayout llayoutTitle;
    @BindView(R.id.view_status)
    View viewStatus;

    /**
     * Count badges, each kept GONE until updateOrderCount receives a count of at least 1 for it.
     */
    @BindView(R.id.img_order_pay)
    BadgeView imgOrderPay;
    @BindView(R.id.img_order_deliver)
    BadgeView imgOrderDeliver;
    @BindView(R.id.img_order_receiving)
    BadgeView imgOrderReceiving;
    /**
     * Bound to R.id.img_order_confirm; updateOrderCount feeds it wait_sure_pay_way, while the
     * clickable txt_order_confirm entry opens order index 1.
     */
    @BindView(R.id.img_order_confirm)
    BadgeView imgOrderPickup;

    /**
     * Returns a new MinePresenter on every call; createPresenter delegates here.
     */
    public MinePresenter newPresenter() {
        return new MinePresenter();
    }

    /**
     * The argument Bundle is empty and nothing in this class reads it.
     */
    public static Tab4Fragment newInstance() {

        Bundle args = new Bundle();
        Tab4Fragment fragment = new Tab4Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab4;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Badges are hidden before any count arrives, so no stale number shows until
        // updateOrderCount runs.
        imgOrderPickup.setVisibility(View.GONE);
        imgOrderPay.setVisibility(View.GONE);
        imgOrderDeliver.setVisibility(View.GONE);
        imgOrderReceiving.setVisibility(View.GONE);
        // The header is filled at once from stored preferences, with no network request.
        refreshUserInfo();
        // Gives the spacer view the exact height of the status bar, matching isImmersive returning
        // true.
        viewStatus.getLayoutParams().height = ScreenUtils.getStatusBarHeight(activity);
        // The title bar's right button opens the settings screen.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                SettingActivity.start(activity);
            }
        });
        // 启动注册一个事件总线订阅者用于界面刷新
        EventBus.getDefault().toObservable(RefreshEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<RefreshEvent>() {
                    // observeOn delivers events on the main thread, so views can be touched
                    // directly, and compose(bindToLifecycle()) ends the stream with the fragment's
                    // lifecycle so no event reaches views after they are unbound.
                    @Override
                    public void accept(RefreshEvent event) throws Exception {
                        // Posted on login and logout too. The header is redrawn from preferences;
                        // without a user the order badges are hidden (onResume reloads them after
                        // a login). No request is made here.
                        refreshUserInfo();
                        if (!AppUtils.isLoggedIn((Context) activity)) {
                            imgOrderPickup.setVisibility(View.GONE);
                            imgOrderPay.setVisibility(View.GONE);
                            imgOrderDeliver.setVisibility(View.GONE);
                            imgOrderReceiving.setVisibility(View.GONE);
                        }
                    }
                });

        // 启动注册一个事件总线订阅者，按事件类型刷新
        EventBus.getDefault().toObservable(BusEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        // Types 1 and 2 only redraw from preferences, type 3 goes through the
                        // presenter, and any other type is ignored.
                        switch (busEvent.getType()) {
                            case 1:
                                refreshUserInfo();
                                break;
                            case 2:
                                refreshUserInfo();
                                break;
                            case 3:
                                // Nothing is redrawn here directly; unlike types 1 and 2 the work
                                // is left to MinePresenter.
                                getPresenter().refreshLogin();
                                break;
                        }
                    }
                });
    }

    /**
     * Paired with the status-bar spacer sized in initView.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public MinePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加载各个模块的数量
        if (AppUtils.isLoggedIn((Context) activity)) {
            // Counts are fetched again on every resume, so returning from an order screen
            // refreshes the badges; when logged out no request is made and the badges keep their
            // current visibility.
            getPresenter().loadOrderCount();
        }
    }

    @OnClick({R.id.txt_deposit, R.id.txt_address, R.id.txt_entrust,R.id.img_avatar
            ,R.id.txt_vip,R.id.txt_authenticate,R.id.txt_share
            ,R.id.txt_order,R.id.txt_order_confirm,R.id.txt_order_pay,R.id.txt_order_deliver,R.id.txt_order_receiving,R.id.txt_order_done
            ,R.id.txt_balance,R.id.txt_cost_score,R.id.txt_happy_score,R.id.txt_my_bank,R.id.txt_remind
    })
    public void onViewClicked(View view) {
        // Every id maps to exactly one screen; order entries pass an index from 0 to 5 and wallet
        // entries 0 to 2 to the start methods, so those numbers must stay in step with
        // OrderActivity and WalletActivity.
        switch (view.getId()) {
            case R.id.txt_deposit:
                MyStoreActivity.start(activity);
                break;
            case R.id.txt_address:
                AddressActivity.start(activity);
                break;
            case R.id.txt_entrust:// 委托
                EntrustActivity.start(activity);
                break;
            case R.id.txt_balance://余额
                WalletActivity.start(activity,0);
                break;
            case R.id.txt_cost_score://消费积分
                WalletActivity.start(activity,1);
                break;
            case R.id.txt_happy_score://快乐积分
                WalletActivity.start(activity,2);
                break;
            case R.id.img_avatar://头像
                UserActivity.start(activity);
                break;
            case R.id.txt_my_bank://我的银行卡
                BankActivity.start(activity);
                break;
            case R.id.txt_remind://提醒
                RemindActivity.start(activity);
                break;
            case R.id.txt_vip:// VIP
                VipActivity.start(activity);
                break;
            case R.id.txt_authenticate://实名认证
                MyAuthenticateActivity.start(activity);
                break;
            case R.id.txt_share://分享
                ShareActivity.launch(activity);
                break;


            case R.id.txt_order://全部订单
                OrderActivity.start(activity, 0);
                break;
            case R.id.txt_order_confirm://待确认
                OrderActivity.start(activity, 1);
                break;
            case R.id.txt_order_pay://待付款
                OrderActivity.start(activity, 2);
                break;
            case R.id.txt_order_deliver://待交运
                OrderActivity.start(activity, 3);
                break;
            case R.id.txt_order_receiving://待收货
                OrderActivity.start(activity, 4);
                break;
            case R.id.txt_order_done://已完成
                OrderActivity.start(activity, 5);
                break;
        }
    }

    /**
     * Shows msg as a toast through the view delegate provided by BaseFragment.
     */
    public void showMessage(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * 保存登录数据
     */
    public void saveLoginInfo(LoginResults  data) {
        // Requires data and data.getData() to be non-null, or this throws; of the keys written
        // here, refreshUserInfo reads back userName, name, realName, headImgUrl and typeName.
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("userId",data.getData().getUserId());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("userName",data.getData().getUserName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("name",data.getData().getName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("typeId",data.getData().getTypeId());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("group",data.getData().getGroup());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("mobileMAC",data.getData().getMobileMAC());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("refreshToken",data.getData().getRefreshToken());
        // issuedTime and expiredTime are stored as Long values through Long.valueOf, unlike the
        // other fields.
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("issuedTime",Long.valueOf(data.getData().getIssuedTime()));
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("expiredTime",Long.valueOf(data.getData().getExpiredTime()));
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("accessToken",data.getData().getAccessToken());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("headImgUrl",data.getData().getHeadImgUrl());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("typeName",data.getData().getTypeName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("realName",data.getData().getRealName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("gender",data.getData().getGender());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("nickName",data.getData().getNickName());

        // Only the header is redrawn; the order badges are not reloaded here.
        refreshUserInfo();
    }

    /**
     * 更新订单数量状态
     */
    public void updateOrderCount(StateOrderCountResults data) {
        // A null payload leaves all four badges exactly as they were.
        if (data.getData() != null) {
            StateOrderCountResults.DataBean orderCount = data.getData();
            // Each badge follows the same rule: below 1 it is hidden, above 99 it shows 99+,
            // otherwise the number; for example 0 (or a negative count) hides it, 42 shows 42 and
            // 150 shows 99+.
            if (orderCount.getWait_sure_pay_way() < 1) {
                imgOrderPickup.setVisibility(View.GONE);
            } else if (orderCount.getWait_sure_pay_way() > 99) {
                imgOrderPickup.setVisibility(View.VISIBLE);
                imgOrderPickup.setText("99+");
            } else {
                imgOrderPickup.setVisibility(View.VISIBLE);
                imgOrderPickup.setText(orderCount.getWait_sure_pay_way() + "");
            }
            // wait_pay drives the pay badge, wait_send the deliver badge and wait_take the
            // receiving badge, each with the rule above.
            if (orderCount.getWait_pay() < 1) {
                imgOrderPay.setVisibility(View.GONE);
            } else if (orderCount.getWait_pay() > 99) {
                imgOrderPay.setVisibility(View.VISIBLE);
                imgOrderPay.setText("99+");
            } else {
                imgOrderPay.setVisibility(View.VISIBLE);
                imgOrderPay.setText(orderCount.getWait_pay() + "");
            }
            if (orderCount.getWait_send() < 1) {
                imgOrderDeliver.setVisibility(View.GONE);
            } else if (orderCount.getWait_send() > 99) {
                imgOrderDeliver.setVisibility(View.VISIBLE);
                imgOrderDeliver.setText("99+");
            } else {
                imgOrderDeliver.setVisibility(View.VISIBLE);
                imgOrderDeliver.setText(orderCount.getWait_send() + "");
            }
            if (orderCount.getWait_take() < 1) {
                imgOrderReceiving.setVisibility(View.GONE);
            } else if (orderCount.getWait_take() > 99) {
                imgOrderReceiving.setVisibility(View.VISIBLE);
                imgOrderReceiving.setText("99+");
            } else {
                imgOrderReceiving.setVisibility(View.VISIBLE);
                imgOrderReceiving.setText(orderCount.getWait_take() + "");
            }
        }

    }

    /**
     * 界面刷新,全部使用外部的缓存数据
     */
    public void refreshUserInfo() {

        // Each read falls back to an empty string, so a missing key blanks its view; the key name
        // is shown in txtPhone.
        txtName.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("userName", ""));//用户名
        txtPhone.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", ""));//手机号
        // Verification status comes only from whether the stored realName is empty: empty shows
        // the not-verified text in one color, anything else the verified text in the other.
        if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("realName", ""))) {
            txtState.setText("未实名认证");
            txtState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
        } else {
            txtState.setText("已实名认证");
            txtState.setTextColor(getResources().getColor(R.color.color_23b37d));
        }
        String url = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("headImgUrl", "");//头像
        if (!TextUtils.isEmpty(url)) {
            // Width and height both come from R.dimen.x83, truncated from float pixels to int, so
            // the requested image is square.
            int width = (int) activity.getResources().getDimension(R.dimen.x83);
            int height = (int) activity.getResources().getDimension(R.dimen.x83);
            // The default round avatar serves as the image option here; with an empty URL it is
            // set directly and no load is made.
            ImageLoader2.getInstance().loadImage(imgAvatar, AppUtils.fitImageUrl(url, width, height), new ImageOptions.Builder(R.mipmap.ico_avatar_circle_default, R.mipmap.ico_avatar_circle_default, 1));
        } else {
            imgAvatar.setImageResource(R.mipmap.ico_avatar_circle_default);
        }

        String typeName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("typeName", "");//类型名称
        // A non-null but empty typeName still replaces the shown text with empty text.
        if (typeName != null) {
            txtType.setText(typeName);
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserInfoResults.DataBean data) {
        // The fields shown on the views are also written to preferences, so the final redraw
        // keeps them.
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("name",data.getName());
        // name and realName are written even when empty, so a response without a real name
        // switches the status back to not verified once the final redraw runs.
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("realName",data.getRealName());
        // The URL is stored only when non-empty, so an empty one keeps the previously stored URL,
        // which the closing refreshUserInfo loads again.
        if (!TextUtils.isEmpty(data.getHeadImgUrl())) {
            String url = data.getHeadImgUrl();
            PreferenceHelper.getInstance(MyApplication.getAppContext()).put("headImgUrl",url);
            int width = (int) activity.getResources().getDimension(R.dimen.x83);
            int height = (int) activity.getResources().getDimension(R.dimen.x83);
            // This load uses different image options from refreshUserInfo, and the redraw at the
            // end issues a second load of the same stored URL with the default round-avatar
            // options.
            ImageLoader2.getInstance().loadImage(imgAvatar, AppUtils.fitImageUrl(url, width, height), new ImageOptions.Builder(-1, R.color.color_ffd5a66a));
        }
        // userName is stored and shown only when non-empty; an empty value keeps the stored name.
        if (!TextUtils.isEmpty(data.getUserName())) {
            PreferenceHelper.getInstance(MyApplication.getAppContext()).put("userName",data.getUserName());
            txtName.setText(data.getUserName());
        }
        // name was already stored above unconditionally, so only the direct view update depends on
        // it being non-empty.
        if (!TextUtils.isEmpty(data.getName())) {
            txtPhone.setText(data.getName());
        }

        // Same rule as in refreshUserInfo, which applies it again from the stored realName right
        // after.
        if (!TextUtils.isEmpty(data.getRealName())) {
            txtState.setText("已实名认证");
            txtState.setTextColor(getResources().getColor(R.color.color_23b37d));
        } else {
            txtState.setText("未实名认证");
            txtState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
        }

        // A non-null typeName is stored and shown, so an empty one still replaces the stored type.
        if (data.getTypeName() != null) {
            PreferenceHelper.getInstance(MyApplication.getAppContext()).put("typeName",data.getTypeName());
            txtType.setText(data.getTypeName());
        }

        // Runs last, so every header view ends up with the value held in preferences, which
        // were updated above.
        refreshUserInfo();
    }
}
