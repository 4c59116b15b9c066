/*
 * Runs the screen for one live auction room: it loads the room's live data, fills the item, price,
 * deposit and proxy-bid panels, then logs into the Hyphenate chat client and joins the chat room
 * whose id came with that data. Control flows initData → loadLiveInfo, then onLiveLoaded →
 * applyLiveData → loginHuanxin → initChatRoom → joinChatRoom2, whose success step calls
 * loadLocalHistory and then setupMessageList. Command messages from the room move to the main
 * thread in onCmdMessageReceived and rewrite the same fields that the panels and onViewClicked
 * read: currentAuctionItemId, lastPrice, nextPrice, proxyPrice, entrustActive, needDeposit and
 * hasAuctionItem. Before a bid or proxy-bid dialog opens, the click handler checks login, then the
 * deposit, then that a current item exists. Several RxJava timers hide panels or raise a popup
 * later, and onDestroy disposes all four timer fields.
 */
package com.galbeto.auction.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.IdleEvent;
import com.galbeto.auction.event.LiveReloadEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.model.DepositeStatusResults;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.model.ProrxyBidStatusResults;
import com.galbeto.auction.presenter.LiveChatPresenter;
import com.galbeto.auction.ui.activity.login.LoginActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.CarrierUtil;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.CountdownDialog;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.auction.widget.popupwindow.MenuPopup;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.CheckUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements EMMessageListener so chat messages reach onMessageReceived and onCmdMessageReceived
 * once onResume registers the fragment with the chat manager; onDestroy removes that registration.
 */
public class EaseChatFragment extends BaseLiveFragment implements EMMessageListener {

    protected static final String TAG = "EaseChatFragment";
    /** 消息ListView */
    protected ListView chatListView;
    /**
     * Read once in initData from getArguments(), so the fragment must be created with an arguments
     * Bundle or initData throws on the first getInt.
     */
    protected Bundle arguments;
    protected SwipeRefreshLayout refreshLayout;
    protected InputMethodManager inputMethodManager2;
    /**
     * 1 is treated as single chat, 2 as GroupChat and 3 as ChatRoom by convertHistoryMessages and
     * sendMessage2. Only 3 leaves the chat room on back and in onDestroy.
     */
    protected int chatType;
    /**
     * Set from the room info in onLiveLoaded and null until then; sending, joining, the history
     * load and the room-event filters all compare against or use this id.
     */
    protected String chatRoomId;
    /**
     * Created in loadLocalHistory after a successful join; setupRefresh and onMessageReceived
     * dereference it, so both depend on the join having completed first.
     */
    protected EMConversation conversation;
    protected boolean loadingHistory;
    /**
     * Goes false once a history page returns fewer than pageSize messages; after that a
     * pull-to-refresh only shows the "no more messages" toast.
     */
    protected boolean hasMoreHistory = true;
    /**
     * Number of messages per page, used both to top up the first local load and for each
     * pull-to-refresh page.
     */
    protected int pageSize = 20;
    /**
     * Kept so initChatRoom can unregister the previous listener before adding a new one, leaving
     * one listener per fragment even across reloads.
     */
    protected ChatRoomEventListener chatRoomListener;
    @BindView(R.id.titlebar)
    Titlebar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_auction_details)
    FrameLayout layoutAuctionDetails;
    @BindView(R.id.txt_entrust)
    TextView txtEntrust;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.img_hide)
    ImageView imgHide;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.layout_live)
    RelativeLayout layoutLive;
    @BindView(R.id.img_question)
    ImageView imgQuestion;
    @BindView(R.id.layout_dropping)
    FrameLayout layoutDropping;
    @BindView(R.id.img_dropping)
    ImageView imgDropping;
    @BindView(R.id.layout_top_hint)
    LinearLayout layoutTopHint;
    @BindView(R.id.img_dropping_bottom)
    ImageView imgDroppingBottom;
    @BindView(R.id.txt_dropping_hint)
    TextView txtDroppingHint;
    @BindView(R.id.txt_auction_no)
    TextView txtAuctionNo;
    @BindView(R.id.txt_auction_name)
    TextView txtAuctionName;
    @BindView(R.id.txt_auction_count)
    TextView txtAuctionCount;
    @BindView(R.id.txt_auction_price)
    TextView txtAuctionPrice;
    @BindView(R.id.img_auction)
    ImageView imgAuction;
    @BindView(R.id.txt_online_number)
    TextView txtOnlineNumber;
    @BindView(R.id.txt_deposit)
    TextView txtDeposit;
    @BindView(R.id.txt_deposit_hint)
    TextView txtDepositHint;
    @BindView(R.id.layout_deposit)
    LinearLayout layoutDeposit;
    @BindView(R.id.txt_user)
    TextView txtUser;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_base)
    TextView txtBase;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.input_chat_menu)
    EaseChatInputMenu inputMenu;
    @BindView(R.id.message_list)
    EaseChatMessageList messageList;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;

    /**
     * Built lazily on the first tap of the item image. The pages come from auctionItems as it
     * stands at that moment, and the null check stops them being rebuilt after a later reload.
     */
    TabPagerAdapter pagerAdapter;
    /** 落槌页面 延时关闭 */
    io.reactivex.disposables.Disposable droppingTimer;
    /** 顶部提示 20秒后隐藏 */
    io.reactivex.disposables.Disposable countdownTimer;
    /** 隐藏input定时器 */
    io.reactivex.disposables.Disposable inputHideTimer;
    /** 在线检测 10秒内无在线人数消息则提示 */
    io.reactivex.disposables.Disposable onlineCheckTimer;

    /**
     * Set true only at the end of setupMessageList. Every messageList.refresh call checks it,
     * because the list is not initialised until the chat room join succeeds.
     */
    private boolean messageListReady;
    /**
     * initData replaces this default with the "auctionId" argument, or "0" when that is absent.
     * The item-image click parses it with Long.parseLong, so it has to be numeric there.
     */
    private String auctionId = "";
    private String videoAddress = "";
    List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Cleared and refilled by applyLiveData while keeping the same list instance; showAuctionItem
     * searches it by auction item id.
     */
    private List<LiveResults.DataBean.ItemsBean> auctionItems = new ArrayList<>();
    /**
     * Index in auctionItems of the item last shown, used as the ViewPager page when the item
     * details are opened.
     */
    private int currentItemIndex = 0;
    /**
     * Comes from live info and is overwritten by any command carrying an "auctionItemId"
     * attribute; a "select_new_item" command shows whatever item this holds.
     */
    private long currentAuctionItemId;
    /**
     * Starts true, so the bid and proxy-bid buttons open the deposit dialog until applyLiveData or
     * onDepositStatus clears it.
     */
    private boolean needDeposit = true;
    /**
     * Online count from the latest "ping" command. The label shows this plus memberCount, e.g. a
     * ping of 30 with 6 members displays "36".
     */
    private int onlineUserCount = 0;
    /**
     * Seeded from the room's member count after joining, then raised or lowered by the listener's
     * join and exit events.
     */
    private int memberCount = 0;
    /** 是否有当前拍品 */
    private boolean hasAuctionItem = true;
    /**
     * Token of the item last shown by showAuctionItem; the bid dialogs capture it when they open
     * and pass it to bidLive or proxyBidLive.
     */
    private String itemToken;
    /**
     * Comes from the live data, and from onDepositStatus once the deposit is paid; sent with every
     * bid and proxy bid.
     */
    private String biddableToken;
    /**
     * Stored in onLiveLoaded and used for deposit status checks and for requesting a payment
     * number.
     */
    private String auctionToken;
    // 当前价格 和 下一价格
    private long lastPrice;
    /**
     * Prices are held in hundredths of the displayed amount and divided by 100 with integer
     * division for display, e.g. 12399 shows as 123.
     */
    private long nextPrice;

    /**
     * Set for video auctions; closing the item details panel only re-tints the status bar when
     * this is false.
     */
    private boolean isVideoAuction = false;
    /**
     * Prefix of the deposit dialog message, chosen by auction type id 1 or 2. Other ids leave it
     * unchanged.
     */
    private String auctionTypeHint;

    /**
     * One popup shared by login failure, join failure, the online watchdog and the "closed"
     * command. It is created once, and its confirm listener, which calls onBackAction, is attached
     * only at creation.
     */
    private ConfirmPopupWindow authPopup;
    @BindView(R.id.txt_call)
    TextView txtCall;

    /************** 委托出价**************/
    private boolean entrustActive = false;
    /**
     * proxyId identifies the active proxy bid for cancelBid; proxyPrice is its ceiling, compared
     * against nextPrice as new prices arrive.
     */
    private long proxyId;
    private long proxyPrice;

    /**
     * Optional hook supplied through setChatCallback; with null, avatar and bubble taps do
     * nothing, outgoing messages get no extra attributes and the list uses no custom row provider.
     */
    protected ChatEventCallback chatCallback;
    /**
     * Built at the end of initData and opened from both the title bar's right button and the share
     * icon.
     */
    private ShareAction shareAction;
    /**
     * Deposit in hundredths, stored by applyLiveData and shown by showDepositDialog divided by
     * 100.
     */
    private long depositAmount = 0;

    /**
     * Starts with a fixed image; replaced by the first image of the first item when live data
     * loads, then by the current item's first image.
     */
    private String shareImageUrl = "http://www.auction.example/userfiles//%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20170801111406.png";
    private String shareTitle = "示例拍卖APP直播中...";
    private String shareContent = "将拍卖放进客户的口袋里";

    /**
     * WEIXIN_FAVORITE is matched by its enum name and always toasts on result. For other
     * platforms, result and error toast unless the platform is in the listed set; a cancel always
     * toasts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // 分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum's name() string, so a renamed constant would silently fall into
            // the else branch.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_LONG).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public Object createPresenter() {
        // Delegates to the public newPresenter, so a subclass can supply a different presenter by
        // overriding that method alone.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        arguments = getArguments();
        // Defaults to 1 (single chat) when the caller passed no chat type.
        chatType = arguments.getInt("chatType", 1);
        auctionId = arguments.getString("auctionId", "0");

        // Runs before the load starts, so the message list, refresh layout and input menu exist by
        // the time any later chat setup uses them.
        initChatViews();

        // The loading dialog stays up until applyLiveData finds no account info, the chat room
        // join succeeds, or an error path calls hideLoading.
        showLoading("直播室初始化中...");
        ((LiveChatPresenter) getPresenter()).loadLiveInfo(auctionId);

        // Each LiveReloadEvent reloads the live info for the same auction; bindToLifecycle ends
        // the subscription with the fragment's lifecycle.
        EventBus.getDefault().toObservable(LiveReloadEvent.class).compose(this.<LiveReloadEvent>bindToLifecycle())
                .subscribe(new Consumer<LiveReloadEvent>() {
                    @Override
                    public void accept(LiveReloadEvent liveReloadEvent) throws Exception {
                        ((LiveChatPresenter) getPresenter()).loadLiveInfo(auctionId);
                    }
                });

        // An IdleEvent re-checks the deposit status with the current auctionToken, which is null
        // until live data has loaded.
        EventBus.getDefault().toObservable(IdleEvent.class).compose(this.<IdleEvent>bindToLifecycle())
                .subscribe(new Consumer<IdleEvent>() {
                    @Override
                    public void accept(IdleEvent idleEvent) throws Exception {
                        ((LiveChatPresenter) getPresenter()).loadDepositStatus(auctionToken);
                    }
                });

        //上面 LAYOUT 20秒后 退去
        countdownTimer = Observable.timer(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs on the main thread through observeOn; the hint's close button can
                        // hide the same layout earlier.
                        layoutTopHint.setVisibility(View.GONE);
                    }

                });
        // Registered after initChatViews set an empty right-button listener. shareAction is still
        // null here, but it is assigned a few lines below, before any tap can arrive.
        if (titleBar != null) {
            titleBar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    if (shareAction != null) {
                        shareAction.open();
                    }
                }
            });
        }
        // The board offers four platforms; each tap builds a fresh ShareAction for the chosen
        // platform rather than reusing this one.
        shareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // With no auction id there is nothing to link to, so the share is aborted after a
                // toast.
                if (CheckUtils.Check.isEmpty(auctionId)) {
                    getViewDelegate().showToast("");
                    return;
                }

                // The share link carries the auction id and the stored inviter token, which is an
                // empty string when none has been saved.
                HashMap<String, String> params = new HashMap<>();
                params.put("auctionId", auctionId);
                // 取出邀请人token
                params.put("inviterToken", PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("inviterToken", ""));

                UMImage image = new UMImage(activity, shareImageUrl);

                UMWeb web = new UMWeb(AppUtils.appendParams("http://app.auction.example/web-app-facade/demo/app/api/v1/share/auctionlive", params));
                web.setTitle(shareTitle);
                web.setThumb(image);
                web.setDescription(shareContent);

                new ShareAction(activity).withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(shareListener)
                        .share();
            }
        });
    }

    /**
     * Room events arrive on the chat SDK's thread. Each handler re-emits the value with
     * Observable.just and observeOn(mainThread) to touch views safely, and bindToLifecycle drops
     * events after the fragment's lifecycle ends.
     */
    class ChatRoomEventListener extends EaseChatRoomListener {

        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
            Observable.just(roomId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<String>bindToLifecycle())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String roomId) throws Exception {

                            // Events for other rooms are ignored; only the current room's
                            // destruction closes the activity.
                            if (roomId.equals(chatRoomId)) {
                                getViewDelegate().showToast(EaseChatFragment.this.getString(R.string.the_current_chat_room_destroyed));
                                Activity activity = getActivity();
                                // Skips finish() when the activity is already gone or finishing.
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                            }
                        }
                    });
        }

        @Override
        public void onRemovedFromChatRoom(String roomId, String roomName, String participant) {
            Observable.just(roomId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<String>bindToLifecycle())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String roomId) throws Exception {
                            if (roomId.equals(chatRoomId)) {
                                getViewDelegate().showToast(EaseChatFragment.this.getString(R.string.quiting_the_chat_room));
                                Activity activity = getActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                            }
                        }

                    });
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
            // memberCount changes for every join event delivered to this listener; only an event
            // for the current room refreshes the label.
            memberCount++;
            if (roomId.equals(chatRoomId)) {
                Observable.just(memberCount).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<Integer>bindToLifecycle())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer count) throws Exception {
                                // The emitted count is not used; the label reads both fields when
                                // it runs, e.g. 30 online plus 7 members shows "37".
                                txtOnlineNumber.setText(onlineUserCount + memberCount + "");
                            }
                        });
            }

        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            // Mirrors onMemberJoined: the decrement happens before the room check, and only the
            // current room refreshes the label.
            memberCount--;
            if (roomId.equals(chatRoomId)) {
                Observable.just(memberCount).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<Integer>bindToLifecycle())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer count) throws Exception {
                                txtOnlineNumber.setText(onlineUserCount + memberCount + "");
                            }
                        });
            }
        }

    }

    /**
     * Stores chatRoomId and auctionToken before applyLiveData runs, because the login and join it
     * starts read chatRoomId, and the deposit dialog's confirm reads auctionToken. Missing room or
     * auction info keeps the previous values.
     */
    public void onLiveLoaded(LiveResults.DataBean data) {

        if (data.getRoomInfo() != null) {
            chatRoomId = data.getRoomInfo().getLiveChattingRoom();
        }
        if (data.getAuctionInfo() != null) {
            auctionToken = data.getAuctionInfo().getAuctionToken();
        }
        applyLiveData(data);

    }

    public void showLoadError(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }

    public void showMessage(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }

    /**
     * Records the new proxy bid's id and ceiling first, so the cancel dialog and the
     * price-overtaken check have them as soon as the button switches state.
     */
    public void startProxyBid(String message, long proxyId, long proxyPrice) {

        this.proxyId = proxyId;
        this.proxyPrice = proxyPrice;
        hideLoading();
        // 激活委托
        setEntrustActive(true);
        getViewDelegate().showToast(message);
    }

    /**
     * The flag decides whether txt_entrust opens the cancel dialog or the input dialog, and
     * whether an incoming nextPrice can switch the proxy bid off.
     */
    private void setEntrustActive(boolean active) {

        entrustActive = active;

        if (active) {
            txtEntrust.setText(getString(R.string.btn_cancel_entrust));
            txtEntrust.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fff2a421));
        } else {
            txtEntrust.setText(getString(R.string.btn_entrust));
            txtEntrust.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
        }

    }

    /**
     * Zeroes proxyPrice but keeps proxyId; with entrustActive false, the old id is not read until
     * a new proxy bid replaces it.
     */
    public void onEntrustCancelled(String message) {

        proxyPrice = 0;
        setEntrustActive(false);
        hideLoading();
        getViewDelegate().showToast(message);

    }

    /**
     * Only a cancelable status copies price and id; the button state follows isCancelable either
     * way, and a non-cancelable status leaves the old values in the fields.
     */
    public void onProxyBidStatus(ProrxyBidStatusResults.DataBean dataBean) {
        if (dataBean.isCancelable()) {
            proxyPrice = dataBean.getPrice();
            proxyId = dataBean.getProxyId();
        }
        setEntrustActive(dataBean.isCancelable());
        hideLoading();
    }

    public void openPayPage(String paymentNo) {
        PayActivity.start(activity, paymentNo, PayActivity.PAY_TYPE_DEPOSIT);
        hideLoading();
    }

    /**
     * Only a paid status changes anything: it disables the deposit button, clears needDeposit and
     * takes the new biddable token. An unpaid status leaves all three as they were.
     */
    public void onDepositStatus(DepositeStatusResults.DataBean data) {
        if (data.isPaid()) {
            // 已经支付 更新UI
            txtDeposit.setText("");
            txtDeposit.setClickable(false);
            needDeposit = false;
            biddableToken = data.getBiddableToken();
        }
    }

    /**
     * Sets up the message list, pull-to-refresh colours, keyboard handling, title bar buttons and
     * the input menu's send, voice and emoji callbacks. None of it touches the chat room, which is
     * joined later.
     */
    protected void initChatViews() {

        setStatusBarTint(true);
        //两种方式获取控件
        messageList = ((EaseChatMessageList) getView().findViewById(R.id.message_list));
        if (chatType != 1) {  // 非单聊时显示昵称
            messageList.setShowUserNick(true);
        }
        chatListView = messageList.getListView();

        // The refresh layout comes from inside the message list; setupRefresh later attaches the
        // history-paging listener to this same instance.
        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        inputMethodManager2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens, so the chat input does not grab
        // focus over the auction panels.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        titleBar.setOnButtonClickListener(new Titlebar.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                onBackAction();
            }
        });

        // Left empty here; initData registers the share listener on the same button afterwards.
        titleBar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
            }
        });

        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            // After sending, the keyboard and input bar are hidden and the bid menu comes back,
            // matching what the 5-second auto-hide timer does.
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
                hideKeyboard();
                inputMenu.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
            }

            //按住说话-发送语音
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles the press-and-hold gesture and reports the recorded
                // file and its length, which are sent as a voice message to the room.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onToggleHammerBtnClicked() {
                inputMenu.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

        });

        // Touching the text field cancels the 5-second auto-hide started by the question button.
        // Returning false lets the touch still reach the field.
        inputMenu.getPrimaryMenu().getEditText().setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (inputHideTimer != null) {
                            inputHideTimer.dispose();
                        }
                        return false;
                    }
                }
        );
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ease_fragment_chat;
    }

    public LiveChatPresenter newPresenter() {
        return new LiveChatPresenter();
    }

    /**
     * Scans auctionItems for the given id and fills the image, token, position, number, name and
     * start price from the match. With no match nothing changes, itemToken included; if two items
     * share the id, the loop keeps going and the last match wins.
     */
    private void showAuctionItem(long auctionItemId) {

        for (int i = 0; i < auctionItems.size(); i++) {

            LiveResults.DataBean.ItemsBean item = auctionItems.get(i);

            if (item != null && auctionItemId == item.getAuctionItemId()) {

                currentItemIndex = i;

                if (!TextUtils.isEmpty(item.getImgUrls())) {
                    // Only the first image of the split list is used, both for sharing and for the
                    // thumbnail.
                    String[] imgs = StringUtils.split(item.getImgUrls());
                    if (imgs != null) {

                        //分享用图片
                        shareImageUrl = imgs[0];

                        // The image URL is sized to the thumbnail's dimension resources, so the
                        // server can return a picture fitted to the view.
                        int viewWidth = (int) activity.getResources().getDimension(R.dimen.x165);
                        int viewHeight = (int) activity.getResources().getDimension(R.dimen.y146);
                        String fitImageUrl = AppUtils.fitImageUrl(imgs[0], viewWidth, viewHeight);
                        ImageLoader2.getInstance().loadImage(imgAuction, fitImageUrl, new ImageOptions.Builder(-1, R.mipmap.ico_default));
                    }
                }

                itemToken = item.getItemToken();

                // 设置拍品序号
                String position = "" + (i + 1) + "</font>/" + auctionItems.size();
                // Shows the item's 1-based position over the total, e.g. index 2 of 5 items
                // produces "3</font>/5", which Html renders as 3/5.
                txtAuctionCount.setText(Html.fromHtml(position));

                //设置标题
                txtAuctionNo.setText("" + item.getAuctionItemNo() + "");
                txtAuctionName.setText(item.getName());

                //设置拍品价格
                String price = "起拍价格：<font color=\"#E86433\">¥" + (item.getStartPrice() / 100L) + "</font>";
                // The start price is shown divided by 100, e.g. 150000 appears as ¥1500 inside the
                // coloured font tag.
                txtAuctionPrice.setText(Html.fromHtml(price));

            }

        }

    }

    /**
     * Applies a loaded live snapshot step by step: current price and item, item list, proxy state,
     * auction type, deposit, share text, video, and finally chat history plus login. Each section
     * only overwrites the fields its part of the data supplies.
     */
    protected void applyLiveData(LiveResults.DataBean data) {

        biddableToken = data.getBiddableToken();

        if (data.getLiveInfo() != null) {

            // These three come only from live info; without it they keep the values from the
            // previous load or from command messages.
            currentAuctionItemId = data.getLiveInfo().getAuctionItemId();
            lastPrice = data.getLiveInfo().getLastPrice();
            nextPrice = data.getLiveInfo().getNextPrice();

            txtUser.setText(data.getLiveInfo().getLastBidderName());

            txtPrice.setText(data.getLiveInfo().getLastPrice() / 100L + "");
            String nextPrice = data.getLiveInfo().getNextPrice() / 100L + "</font>";
            txtBase.setText(Html.fromHtml(nextPrice));
            // Live info present means an item is under the hammer, which the bid buttons require;
            // without it they toast and stop.
            hasAuctionItem = true;
        } else {
            hasAuctionItem = false;
            txtAuctionNo.setText("当前无正在拍卖的艺术品");
            txtAuctionName.setText("等待主持人选择下一件艺术品");
        }

        if (data.getItems() != null) {

            // The list is replaced, not merged, so items dropped on the server disappear here too.
            // The pager pages built earlier are not rebuilt.
            auctionItems.clear();
            auctionItems.addAll(data.getItems());

            // The first item's image becomes the share picture; showAuctionItem below replaces it
            // with the current item's image when live info exists.
            if (auctionItems.size() > 0 && !TextUtils.isEmpty(auctionItems.get(0).getImgUrls())) {

                String[] imgs = StringUtils.split(auctionItems.get(0).getImgUrls());

                if (imgs != null) {
                    shareImageUrl = imgs[0];
                }

            }

            if (data.getLiveInfo() != null) {
                showAuctionItem(currentAuctionItemId);
            }
        }

        // 检查委托出价状态
        if (data.getProxyInfo() != null && data.getProxyInfo().isCancelable()) {
            // A cancelable proxy bid on the server restores the local id, ceiling and button
            // state; anything else switches the proxy button off.
            proxyId = data.getProxyInfo().getProxyId();
            proxyPrice = data.getProxyInfo().getPrice();
            setEntrustActive(true);
        } else {
            setEntrustActive(false);
        }

        if (data.getAuctionInfo() != null) {

            if (data.getAuctionInfo().getAuctionTypeId() == 1) {
                auctionTypeHint = "";
            } else if (data.getAuctionInfo().getAuctionTypeId() == 2) {
                auctionTypeHint = "";
            }
        }

        // 检查是否需要缴纳保证金
        if (data.getDepositeInfo() == null) {
            // With no deposit info, needDeposit is forced true while the deposit panel stays
            // hidden, so the bid buttons open the deposit dialog.
            needDeposit = true;
            layoutDeposit.setVisibility(View.GONE);
        } else if (data.getDepositeInfo().isDepositeNeed()) {

            layoutDeposit.setVisibility(View.VISIBLE);

            // Stored before the dialog may open, because showDepositDialog builds its message from
            // depositAmount, e.g. 500000 shows as 5000.
            depositAmount = data.getDepositeInfo().getDepositeAmount();
            txtDepositHint.setText((data.getDepositeInfo().getDepositeAmount() / 100L) + "");

            // A paid deposit disables the pay button and lets bidding through; an unpaid one opens
            // the deposit dialog right away.
            if (data.getDepositeInfo().isDepositePaid()) {

                txtDeposit.setText("");
                txtDeposit.setClickable(false);
                needDeposit = false;

            } else {

                // 显示保证金对话框
                showDepositDialog();
            }

        } else {
            // No deposit required: bidding is allowed and the deposit panel hidden.
            needDeposit = false;
            layoutDeposit.setVisibility(View.GONE);
        }

        // 更新分享内容
        if (data.getAuctionInfo() != null) {
            // The share description becomes the auction number followed by the in-progress suffix,
            // replacing the default text.
            shareContent = data.getAuctionInfo().getAuctionNo() + "场（竞拍中）";
        }

        // 检查是否视频拍卖并设置播放地址
        if (data.getAuctionInfo() != null && data.getAuctionInfo().isVedio()) {

            if (titleBar != null) {
                titleBar.setTitleText(data.getAuctionInfo().getAuctionNo() + "场（竞拍中）");
            }

            isVideoAuction = true;
            // getVedioInfo() is dereferenced without a null check, so a video auction's data must
            // carry video info.
            videoAddress = data.getVedioInfo().getLiveVedioAddress();
            titleBar.setVisibility(View.GONE);
            layoutLive.setVisibility(View.VISIBLE);
            // The player is set up with the address and started by simulating a tap on its start
            // button, so playback begins without user action.
            videoplayer.setUp(videoAddress, "");
            // 自动播放
            videoplayer.startButton.performClick();
        } else {
            titleBar.setVisibility(View.VISIBLE);
            layoutLive.setVisibility(View.GONE);
        }

        // Re-applies the status bar tint after the title bar or the live layout has been shown or
        // hidden above.
        setStatusBarTint(true);

        // Chat only starts when account info is present: history is imported first, then the
        // login. Without account info the loading dialog is dismissed here and no chat room is
        // joined.
        if (data.getAcctInfo() != null) {

            if (data.getHistoryMsgBean() != null) {
                //添加历史消息
                EMClient.getInstance().chatManager().importMessages(convertHistoryMessages(data.getHistoryMsgBean(), data.getAcctInfo().getHuanxinUser()));
            }

            loginHuanxin(data.getAcctInfo().getHuanxinUser(), data.getAcctInfo().getHuanxinPass());

        } else {
            hideLoading();
        }
    }

    /**
     * Reuses the existing chat session when the same user is already logged in; otherwise it stops
     * the online watchdog and logs in. Both paths end in initChatRoom on the main thread.
     */
    private void loginHuanxin(String huanxinId, final String password) {

        String currentUser = EMClient.getInstance().getCurrentUser();

        // The account id is lowercased before comparison, e.g. "User01" matches a current user
        // "user01" and skips a second login.
        if (EMClient.getInstance().isLoggedInBefore() && huanxinId.toLowerCase().equals(currentUser)) {
            initChatRoom();
        } else {

            if (onlineCheckTimer != null) {
                onlineCheckTimer.dispose();
            }

            // The login callbacks run on the SDK's thread, so both are re-emitted onto the main
            // thread before touching views or joining the room.
            EMClient.getInstance().login(huanxinId, password, new EMCallBack() {

                @Override
                public void onSuccess() {

                    Observable.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<Integer>bindToLifecycle())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer code) throws Exception {
                                    // 初始化环信聊天室
                                    initChatRoom();
                                }
                            });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(final int code, final String message) {
                    Observable.just(code).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<Integer>bindToLifecycle())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer code) throws Exception {

                                    // 已在别处登录时先登出
                                    if (code == 200) {
                                        // Only error code 200 triggers a logout before the popup;
                                        // other codes leave the client's login state as it is.
                                        EMClient.getInstance().logout(false);
                                    }

                                    hideLoading();
                                    // Created on first failure and reused afterwards; confirming
                                    // calls onBackAction, and cancelling just closes it.
                                    if (authPopup == null) {
                                        authPopup = new ConfirmPopupWindow(activity);
                                        authPopup.setTitle("");
                                        authPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {

                                            @Override
                                            public void onConfirm() {
                                                onBackAction();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                    }

                                    authPopup.setMessage("");
                                    authPopup.show();
                                }
                            });

                }

            });

        }

    }

    /**
     * The old listener is removed first, because this runs again on every reload that reaches
     * login; without the removal, events would be delivered twice.
     */
    private void initChatRoom() {
        // 加入聊天室
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
        chatRoomListener = new ChatRoomEventListener();
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
        joinChatRoom2();
        setupRefresh();
    }

    /**
     * Opens (creating if needed) the conversation for chatRoomId and marks it read. If memory
     * holds fewer messages than the database and fewer than a page, it loads the rest of the page
     * from the database, older than the first message in memory.
     */
    protected void loadLocalHistory() {

        conversation = EMClient.getInstance().chatManager().getConversation(chatRoomId, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        int count = 0;
        // get all messages in conversation
        List<EMMessage> messages = conversation.getAllMessages();
        if (messages != null) {
            count = messages.size();
        }
        // Example: 5 messages in memory, 100 stored, page size 20, so the call loads 15 messages
        // older than the first one.
        if (count < conversation.getAllMsgCount() && count < pageSize) {
            // With nothing in memory the id stays null, which is passed as the starting point for
            // the page.
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - count);
        }
    }

    protected void setupMessageList() {

        // The callback's row provider is read only here, so setChatCallback must run before the
        // join succeeds for custom rows to apply.
        messageList.init(chatRoomId, chatType, chatCallback != null ? chatCallback.getChatRowProvider() : null);
        setMessageItemListener();

        // Touching the list hides the keyboard and extend menu; returning false keeps scrolling
        // and item clicks working.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        messageListReady = true;

    }

    /**
     * Each tap is forwarded to chatCallback when one is set; with none, a bubble click returns
     * false.
     */
    protected void setMessageItemListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                if (chatCallback != null) {
                    chatCallback.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatCallback != null) {
                    chatCallback.onAvatarLongClick(username);
                }
            }

            @Override
            public void onResendClick(final EMMessage message) {
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatCallback != null) {
                    chatCallback.onBubbleLongClick2(message);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                if (chatCallback != null) {
                    return chatCallback.onBubbleClick2(message);
                }
                return false;
            }
        });
    }

    /**
     * Pull-to-refresh waits 600 ms, then loads up to pageSize messages older than the first one in
     * the list.
     */
    protected void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Paging only runs when the list is at its top and more history may exist;
                        // otherwise the pull just shows the "no more messages" toast.
                        if (chatListView.getFirstVisiblePosition() == 0
                                && !loadingHistory && hasMoreHistory) {
                            List<EMMessage> messages;
                            // Any exception, such as getItem(0) on an empty list, just stops the
                            // spinner without changing the paging flags.
                            try {
                                if (chatType == 1) {
                                    messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pageSize);
                                } else {
                                    messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pageSize);
                                }
                            } catch (Exception e1) {
                                refreshLayout.setRefreshing(false);
                                return;
                            }
                            // Example: a page of 12 with pageSize 20 seeks the list to position 11
                            // and sets hasMoreHistory false; a full page of 20 leaves paging open.
                            if (messages.size() > 0) {
                                messageList.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pageSize) {
                                    hasMoreHistory = false;
                                }
                            } else {
                                hasMoreHistory = false;
                            }
                            loadingHistory = false;
                        } else {
                            getViewDelegate().showToast(EaseChatFragment.this.getString(R.string.no_more_messages));
                        }
                        refreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    /**
     * The list is refreshed only after setupMessageList has run. The fragment registers as message
     * listener here, and onDestroy removes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (messageListReady)
            messageList.refresh();
        EaseUI.getInstance().pushActivity(getActivity());
        // 注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with pushActivity in onResume, so EaseUI tracks this activity only while the
        // fragment is visible.
        EaseUI.getInstance().popActivity(getActivity());

    }

    /**
     * Unregisters the room listener, leaves the room for chat type 3, removes the message listener
     * and disposes all four timers, so no callback touches views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面关闭 移除聊天室监听
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        }
        //还是要移除监听
        EMClient.getInstance().chatManager().removeMessageListener(this);
        // 停止所有定时器
        if (droppingTimer != null) {
            droppingTimer.dispose();
        }

        if (countdownTimer != null) {
            countdownTimer.dispose();
        }

        if (inputHideTimer != null) {
            inputHideTimer.dispose();
        }

        if (onlineCheckTimer != null) {
            onlineCheckTimer.dispose();
        }
    }

    /**
     * 处理返回事件
     */
    public void onBackAction() {

        // The fragment acts only when inputMenu.onBackPressed returns true. The item details panel
        // closes first, then the input bar, and only then does the activity finish.
        if (inputMenu.onBackPressed()) {

            if (layoutAuctionDetails.getVisibility() == View.VISIBLE) {
                layoutAuctionDetails.setVisibility(View.GONE);
            } else {
                if (inputMenu.getVisibility() == View.VISIBLE) {
                    inputMenu.setVisibility(View.GONE);
                    layoutMenu.setVisibility(View.VISIBLE);
                } else {
                    // Finishing also releases every video player and, for chat type 3, leaves the
                    // chat room.
                    getActivity().finish();
                    JCVideoPlayer.releaseAllVideos();

                    if (chatType == 3) {
                        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
                    }
                }
            }
        }

    }

    /**
     * 加入聊天室,在主线程处理
     */
    protected void joinChatRoom2() {

        // Joins chatRoomId; success and failure both hop to the main thread before any view or
        // list work.
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack() {

            @Override
            public void onSuccess(Object object) {
                onJoinSuccess((EMChatRoom) object);
            }

            public void onJoinSuccess(final EMChatRoom value) {
                Observable.just(value).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<EMChatRoom>bindToLifecycle())
                        .subscribe(new Consumer<EMChatRoom>() {
                            @Override
                            public void accept(EMChatRoom value) {
                                // The result is used only while the activity is alive and the
                                // joined room is still the current chatRoomId, which a reload may
                                // have changed.
                                if (!getActivity().isFinishing() && chatRoomId.equals(value.getId())) {
                                    hideLoading();
                                    EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(chatRoomId);
                                    if (room != null) {
                                        EMLog.d(TAG, "join room success : " + room.getName());
                                        // Seeds memberCount from the room as the client holds it;
                                        // join and exit events then adjust it.
                                        memberCount = room.getMemberCount();
                                    }
                                    // History is loaded into the conversation before the list is
                                    // initialised, so the first display already holds up to a
                                    // page.
                                    loadLocalHistory();
                                    setupMessageList();
                                }
                            }
                        });
            }

            @Override
            public void onError(final int error, String errorMsg) {
                // A join failure shows the shared auth popup, with confirm leading to onBackAction
                // like the login error.
                Observable.just(error).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(EaseChatFragment.this.<Integer>bindToLifecycle())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) throws Exception {
                                hideLoading();
                                if (authPopup == null) {
                                    authPopup = new ConfirmPopupWindow(activity);
                                    authPopup.setTitle("");
                                    authPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {

                                        @Override
                                        public void onConfirm() {
                                            onBackAction();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                                }

                                authPopup.setMessage("");
                                authPopup.show();
                            }
                        });

            }
        });
    }

    /**
     * Walks the batch in order and stops at the first received message flagged isUser=1 (the flag
     * sendMessage2 sets), so later messages in that batch are not handled. Messages for this room
     * vibrate and are marked read; others go to the notifier.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {

        for (EMMessage message : messages) {

            // 收到用户发出的消息时停止处理
            if (message.direct() == EMMessage.Direct.RECEIVE && message.getIntAttribute("isUser", 0) == 1) {
                break;
            }

            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                // For group and room messages the conversation id is the recipient; for single
                // chat it is the sender.
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }

            // The list is refreshed for each handled message, including ones that belong to
            // another conversation.
            messageList.refreshSelectLast();
            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(chatRoomId)
                    || message.getTo().equals(chatRoomId)) {

                // 声音和震动提示有新消息
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                conversation.markMessageAsRead(message.getMsgId());

            } else {
                // 如果消息不是和当前聊天ID的消息
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }

    }

    /**
     * Each command is re-emitted on the main thread on its own. Price and item attributes are read
     * first with -1 meaning "absent", then the action string selects what else changes; the action
     * checks are separate ifs on distinct strings.
     */
    @Override
    public void onCmdMessageReceived(final List<EMMessage> messages) {

        for (final EMMessage message : messages) {

            Observable.just(message).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<EMMessage>bindToLifecycle())
                    .subscribe(new Consumer<EMMessage>() {

                        @Override
                        public void accept(EMMessage message) throws Exception {

                            EMCmdMessageBody cmdMessage = (EMCmdMessageBody) message.getBody();

                            // 更新 当前拍品ID
                            long itemId = message.getLongAttribute("auctionItemId", -1);
                            // Updating the id first lets a "select_new_item" in the same message
                            // show the new item.
                            if (itemId != -1) {
                                currentAuctionItemId = itemId;
                            }

                            // 更新 当前出价
                            long price = message.getLongAttribute("nowPrice", -1) ;
                            if (price != -1) {
                                lastPrice = price;
                                // The bid price label updates at once, e.g. nowPrice 250000 shows
                                // "2500".
                                txtPrice.setText("" + (lastPrice / 100L));
                            }

                            // 更新 下次加价
                            long million = message.getLongAttribute("nextPrice", -1);
                            if(million != -1) {

                                nextPrice = million;

                                // Example: proxy ceiling 300000 and a new nextPrice of 310000
                                // turns the proxy bid off with a toast; a nextPrice equal to the
                                // ceiling keeps it.
                                if (entrustActive && (nextPrice > proxyPrice)) {
                                    setEntrustActive(false);
                                    getViewDelegate().showToast("当前竞价已超过您的委托出价！");
                                }

                                // The local string shadows the field, so the field is reached
                                // through EaseChatFragment.this.
                                String nextPrice = "" + (EaseChatFragment.this.nextPrice / 100L) + "</font>";
                                txtBase.setText(Html.fromHtml(nextPrice));
                            }

                            //有人出价
                            if ("".equals(cmdMessage.action())) {
                                // 更新 用户 昵称
                                txtUser.setText(message.getStringAttribute("userName", ""));
                            }

                            //倒计时 响铃
                           if ("countdown".equals(cmdMessage.action())) {
                               // setText declares reflection exceptions, which are only printed
                               // here.
                               CountdownDialog dialog = new CountdownDialog(activity);
                               dialog.setDelay(0);
                               dialog.setAnimStyle(R.style.anim_view);
                               try {
                                   dialog.setText(message.getIntAttribute("num", 0) + "");
                               } catch (InvocationTargetException e) {
                                   e.printStackTrace();
                               } catch (IllegalAccessException e) {
                                   e.printStackTrace();
                               }
                            }

                            //消息提醒  落槌
                            if ("dropping".equals(cmdMessage.action())) {

                                // Hammer drop: the proxy bid is switched off, the item panel and
                                // price labels are cleared, and bidding is blocked until a new
                                // item is selected.
                                setEntrustActive(false);

                                String droppingHtml = "";
                                txtAuctionNo.setText("当前无正在拍卖的艺术品");
                                txtAuctionName.setText("等待主持人选择下一件艺术品");
                                txtAuctionCount.setText("");
                                imgAuction.setImageResource(R.mipmap.ico_default);
                                // The sold price shown in the item panel is the last price, e.g.
                                // 300000 appears as 3000.
                                String priceHtml = "" + (lastPrice / 100L) + "</font>";
                                txtAuctionPrice.setText(Html.fromHtml(priceHtml));
                                txtUser.setText("");
                                txtPrice.setText("");
                                txtBase.setText("");

                                hasAuctionItem = false;

                                String nickName = message.getStringAttribute("nickName", "");

                                layoutDropping.setVisibility(View.VISIBLE);

                                // An empty winner name shows the abortive-auction image without
                                // the animation; a name shows the congratulation text and starts
                                // the hammer animation.
                                if (CheckUtils.Check.isEmpty(nickName)) {
                                    imgDroppingBottom.setImageResource(R.mipmap.ico_abortive_auction);
                                    imgDropping.setVisibility(View.GONE);
                                } else {
                                    droppingHtml = "恭喜用户:<font color=\"#B62C2C\">" + nickName + "</font><br>"
                                            + "成功竞得此拍品！";
                                    imgDropping.setVisibility(View.VISIBLE);
                                    imgDropping.setImageResource(R.drawable.anim_dropping);
                                    imgDroppingBottom.setImageResource(R.mipmap.ico_dropping_bottom);

                                    // Kept in a field so the delayed timer can stop the same
                                    // animation when it hides the overlay.
                                    dropAnimation = (AnimationDrawable) imgDropping.getDrawable();
                                    dropAnimation.start();
                                }

                                //延时关闭 落槌页面
                                droppingTimer = Observable.timer(5500, TimeUnit.MILLISECONDS)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .compose(EaseChatFragment.this.<Long>bindToLifecycle())
                                        .subscribe(new Consumer<Long>() {

                                            @Override
                                            public void accept(Long aLong) throws Exception {

                                                // After 5.5 seconds the overlay is hidden and the
                                                // animation stopped, provided the view reference is
                                                // still set.
                                                if (layoutDropping != null) {
                                                    layoutDropping.setVisibility(View.GONE);

                                                    if (dropAnimation != null) {
                                                        dropAnimation.stop();
                                                    }

                                                }

                                            }

                                        });

                                // Set after the timer is scheduled; it stays empty when there was
                                // no winner.
                                txtDroppingHint.setText(Html.fromHtml(droppingHtml));
                            }

                            //下一拍品
                            if ("select_new_item".equals(cmdMessage.action())) {

                                // New item: proxy off, bidding allowed, last bidder cleared and
                                // lastPrice zeroed, then the item whose id the command carried, or
                                // the previous one, is shown.
                                setEntrustActive(false);

                                hasAuctionItem = true;

                                txtUser.setText("");
                                lastPrice = 0;

                                // 展示新拍品
                                showAuctionItem(currentAuctionItemId);

                            }

                            //在线人数
                            if ("ping".equals(cmdMessage.action())) {

                                // Falls back to 168 when the ping has no "num" attribute; the
                                // label then shows this plus memberCount.
                                onlineUserCount = message.getIntAttribute("num", 168);
                                txtOnlineNumber.setText((onlineUserCount + memberCount) + "");

                                // Each ping restarts a 10-second watchdog; if no further ping
                                // arrives in time, the shared auth popup opens with confirm
                                // leading to onBackAction.
                                if (onlineCheckTimer != null) {
                                    onlineCheckTimer.dispose();
                                }

                                // 10秒内未再收到在线人数消息时提示
                                 onlineCheckTimer = Observable.timer(10, TimeUnit.SECONDS)
                                         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                         .compose(EaseChatFragment.this.<Long>bindToLifecycle())
                                         .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                         .subscribe(new Consumer<Long>() {

                                             @Override
                                             public void accept(Long shot) throws Exception {

                                                 if (authPopup == null) {
                                                     authPopup = new ConfirmPopupWindow(activity);
                                                     authPopup.setTitle("");
                                                     authPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {

                                                         @Override
                                                         public void onConfirm() {
                                                             onBackAction();
                                                         }

                                                         @Override
                                                         public void onCancel() {

                                                         }
                                                     });

                                                 }

                                                 authPopup.setMessage("");
                                                 authPopup.show();

                                             }

                                         });

                            }

                            //拍场结束
                            if ("closed".equals(cmdMessage.action())) {

                                // Closing the auction stops the watchdog, shows the shared popup
                                // with its message view hidden, and posts RefreshEvent on the
                                // app's event bus.
                                if (onlineCheckTimer != null) {
                                    onlineCheckTimer.dispose();
                                }

                                if (authPopup == null) {
                                    authPopup = new ConfirmPopupWindow(activity);
                                    authPopup.setTitle("");
                                    authPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {

                                        @Override
                                        public void onConfirm() {
                                            onBackAction();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                                }

                                authPopup.setMessage("当前拍场已经结束，请您退出当前拍场！");
                                authPopup.getMessageView().setVisibility(View.GONE);
                                authPopup.show();

                                EventBus.getDefault().post(new RefreshEvent());
                            }

                        }

                    });

        }

    }

    /**
     * Read, delivered and changed notifications only refresh the list once it has been
     * initialised.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (messageListReady)
            messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (messageListReady)
            messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (messageListReady)
            messageList.refresh();
    }

    /**
     * 发送文字消息
     *
     * @param content
     */
    protected void sendTextMessage(String content) {
        // Text is addressed to the room id; sendMessage2 adds the chat type and sender attributes.
        sendMessage2(EMMessage.createTxtSendMessage(content, chatRoomId));
    }

    /**
     * Rebuilds server-side history as text messages: an entry from the given chat id becomes a
     * sent message, any other a received one. Chat type follows chatType, with 1 keeping the SDK
     * default, and "type" and "nickName" are copied when present.
     */
    private List<EMMessage> convertHistoryMessages(List<LiveResults.DataBean.HistoryMsgBean> messages, String huanxinId) {

        List<EMMessage> historyMessages = new ArrayList<>();
        for (LiveResults.DataBean.HistoryMsgBean temp : messages) {
            EMMessage message;
            // Unlike loginHuanxin, this comparison is exact, so ids differing only in case become
            // received messages.
            if (temp.getFrom().equals(huanxinId)) {
                message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            } else {
                message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            }
            message.addBody(new EMTextMessageBody(temp.getMessage()));
            message.setFrom(temp.getFrom());
            message.setTo(temp.getTo());
            if (chatType == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            } else if (chatType == 3) {
                message.setChatType(EMMessage.ChatType.ChatRoom);
            }
            if (temp.getExpand() != null) {
                if (temp.getExpand().getType() != null) {
                    message.setAttribute("type", temp.getExpand().getType());
                }
                if (temp.getExpand().getNickName() != null) {
                    message.setAttribute("nickName", temp.getExpand().getNickName());
                }
            }
            // Marked SUCCESS with the server time, so imported entries show as delivered in time
            // order. An entry from "u1" at time 1000 gets the id "u1-1000".
            message.setStatus(EMMessage.Status.SUCCESS);
            message.setMsgTime(temp.getTime());
            // The same history entry keeps the same id, so importing it again adds no copy.
            message.setMsgId(temp.getFrom() + "-" + temp.getTime());
            historyMessages.add(message);

        }

        return historyMessages;
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // The recorder's file path and length in seconds go straight into a voice message for the
        // room.
        sendMessage2(EMMessage.createVoiceSendMessage(filePath, length, chatRoomId));
    }

    /**
     * 发送表情消息
     */
    protected void sendExpressionMessage(String emojiconValue, String emojiconIdentityCode) {
        sendMessage2(EaseCommonUtils.createExpressionMessage(chatRoomId, emojiconValue, emojiconIdentityCode));
    }

    /**
     * 发送消息方法
     *
     * @param message
     */
    protected void sendMessage2(EMMessage message) {

        if (message == null) {
            return;
        }

        if (chatCallback != null) {
            //设置扩展属性
            chatCallback.onMessageSend(message);
        }

        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Marks every message sent from this screen; onMessageReceived stops processing at the
        // first received message carrying this flag.
        message.setAttribute("isUser", 1);
        /* The nickname's mask, its pattern hidden: as written it throws ("$1" names no group), so
           a phone number is masked by CarrierUtil.maskPhoneNumber below instead, and a name that
           is no phone number is sent as it is.
        message.setAttribute("nickName", PreferenceHelper.getInstance(activity).getString("name", "").replaceAll("", "$1****$2"));
        */
        String nickName = PreferenceHelper.getInstance(activity).getString("name", "");
        // The masked form is sent when maskPhoneNumber returns non-null; otherwise the stored name
        // goes out unchanged.
        String maskedName = CarrierUtil.maskPhoneNumber(nickName);
        message.setAttribute("nickName", maskedName != null ? maskedName : nickName);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

        if (messageListReady)
            messageList.refreshSelectLast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must be set before the join succeeds for the row provider to apply; the other hooks are read
     * whenever they fire.
     */
    public void setChatCallback(ChatEventCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    /**
     * 设置参数，根据chatFragment中的情况自己写实现方法
     */
    public interface ChatEventCallback {

        void onChatReady();

        /**
         * Runs before sendMessage2 sets the chat type, isUser and nickName on the message.
         */
        void onMessageSend(EMMessage message);

        void onAvatarClick(String username);

        boolean onExtendMenuItemClick(int itemId, View view);

        void onAvatarLongClick(String username);

        boolean onBubbleClick2(EMMessage message);

        void onBubbleLongClick2(EMMessage message);

        EaseCustomChatRowProvider getChatRowProvider();

    }

    private AnimationDrawable dropAnimation;

    /**
     * A successful deposit payment rechecks the deposit status. Request code 1001 is the one the
     * login screen is started with above, and a successful login reloads the whole live room.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PayActivity.REQUEST_WEB && resultCode == Activity.RESULT_OK) {
            ((LiveChatPresenter) getPresenter()).loadDepositStatus(auctionToken);
        }

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            showLoading("直播室初始化中...");
            ((LiveChatPresenter) getPresenter()).loadLiveInfo(auctionId);

        }

    }

    private MenuPopup menuPopup;

    private DialogPopup dialogPopup;

    private ConfirmPopupWindow depositPopup;

    /**
     * The popup and its message are built once, from depositAmount and auctionTypeHint as they are
     * then, e.g. 500000 shows 5000. The listener is reattached on each show, and confirm requests
     * a payment number for auctionToken.
     */
    private void showDepositDialog() {

        if (depositPopup == null) {
            depositPopup = new ConfirmPopupWindow(activity);
            depositPopup.setTitle("");

            String message = "" + auctionTypeHint + "" + (depositAmount / 100L) + "</font>保证金，方可进行竞拍，谢谢！";

            depositPopup.setMessage(message);
            depositPopup.getMessageView().setText("");
            depositPopup.getConfirmButton().setText("");

        }

        depositPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading("");
                ((LiveChatPresenter) getPresenter()).loadPaymentNo(auctionToken);
            }

            @Override
            public void onCancel() {

            }
        });

        depositPopup.show();
    }

    @Override
    public boolean shouldKeepState() {
        return true;
    }

    @OnClick({2131689968, 2131689620, 2131689970, 2131689969, 2131689681, 2131689639, 2131689983, 2131689608,
            2131689852, 2131689964, 2131689965, 2131689966, 2131689622, 2131689984})
    public void onViewClicked(View view) {

        // Every handled click first hides the keyboard and the input menu's extend panel.
        hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        switch (view.getId()) {
            // Bidding checks login, then the deposit, then that an item is current; any failed
            // check opens the login screen, the deposit dialog or a toast instead.
            case R.id.txt_add:

                // 登录判断
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(activity).getString("accessToken", ""))) {
                    LoginActivity.start(activity, 1001);
                    return;
                }

                // 检查保证金
                if (needDeposit) {
                    showDepositDialog();
                    return;
                }

                // 检测是否有拍品
                if (!hasAuctionItem) {
                    getViewDelegate().showToast("等待主持人选择新拍品");
                    return;
                }

                if (dialogPopup == null) {
                    dialogPopup = new DialogPopup.Builder(getActivity()).build();
                }

                // Price and token are captured when the dialog opens, so confirming bids exactly
                // what was shown even if a newer nextPrice arrives meanwhile; e.g. 310000 is shown
                // as 3100.
                final long price = nextPrice;
                final String itemTokenValue = itemToken;

                dialogPopup.setAddPrice(price / 100L + "");
                dialogPopup.setPrice(lastPrice / 100L + "");
                dialogPopup.setListener(new DialogPopup.DialogListener() {
                    @Override
                    public void onConfirm() {
                        dialogPopup.dismiss();
                        showLoading("");
                        ((LiveChatPresenter) getPresenter()).bidLive(
                                biddableToken,
                                itemTokenValue,
                                price
                        );
                    }

                    @Override
                    public void onCancel() {
                        dialogPopup.dismiss();
                    }
                });

                dialogPopup.setMode(1);
                dialogPopup.show();
                break;

            case R.id.img_share:

                if (shareAction != null) {
                    shareAction.open();
                }
                break;

            case R.id.img_question:

                // Interaction needs a login and a stored typeId other than 1; a missing typeId
                // defaults to 1 and is refused.
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity, 1001);
                    return;
                }

                // 检查用户等级 白金以上用户可评论
                if (PreferenceHelper.getInstance(activity).getInt("typeId", 1) == 1) {
                    getViewDelegate().showToast("白金及以上用户可以与主持人嘉宾互动！");
                    return;
                }

                inputMenu.setVisibility(View.VISIBLE);
                layoutMenu.setVisibility(View.GONE);
                // The input bar auto-hides after 5 seconds unless the text field is touched, which
                // disposes this timer.
                inputHideTimer = Observable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(this.<Long>bindToLifecycle())
                        .subscribe(new Consumer<Long>() {

                            @Override
                            public void accept(Long shot) throws Exception {
                                if (inputMenu != null) {
                                    inputMenu.hideExtendMenuContainer();
                                    inputMenu.setVisibility(View.GONE);
                                    layoutMenu.setVisibility(View.VISIBLE);
                                }

                            }

                        });

                break;

            case R.id.img_live_top_hint_close:
                layoutTopHint.setVisibility(View.GONE);
                break;

            case R.id.txt_call:
                AppUtils.dialPhone(activity, "");
                break;

            case R.id.img_hide:

                // Toggles the video player's visibility and swaps the icon to match the new state.
                if (videoplayer.getVisibility() == View.VISIBLE) {
                    videoplayer.setVisibility(View.GONE);
                    imgHide.setImageResource(R.mipmap.ico_open);
                } else {
                    imgHide.setImageResource(R.mipmap.ico_hide);
                    videoplayer.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.txt_deposit:

                // Paying the deposit needs a login; otherwise a payment number is requested, and
                // the presenter's result opens the pay page.
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(activity).getString("accessToken", ""))) {
                    LoginActivity.start(activity, 1001);
                    return;
                }

                showLoading("");
                ((LiveChatPresenter) getPresenter()).loadPaymentNo(auctionToken);
                break;
            case R.id.img_auction:

                if (auctionItems != null) {

                    // Pages are numbered from 1 and each receives the item, the total and the
                    // numeric auction id. The offscreen limit equals the item count, so every page
                    // stays alive.
                    if (pagerAdapter == null) {
                        pageFragments.clear();
                        int i = 1;
                        for (LiveResults.DataBean.ItemsBean item : auctionItems) {
                            Bundle bundleInfo = new Bundle();
                            bundleInfo.putParcelable("itemsBean", item);
                            bundleInfo.putInt("page", i);
                            bundleInfo.putInt("totalPage", auctionItems.size());
                            bundleInfo.putLong("auctionId", Long.parseLong(auctionId));
                            Fragment fragment = LiveAuctionFragment.newInstance();
                            fragment.setArguments(bundleInfo);
                            pageFragments.add(fragment);

                            i++;
                        }

                        pagerAdapter = new TabPagerAdapter(
                                getFragmentManager(),
                                pageFragments,
                                null
                        );

                        viewpager.setAdapter(pagerAdapter);
                        viewpager.setOffscreenPageLimit(auctionItems.size());
                    }

                    // 显示当前拍品页
                    viewpager.setCurrentItem(currentItemIndex);
                    // The details panel opens on the page of the item last shown by
                    // showAuctionItem.
                    layoutAuctionDetails.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.layout_auction_details:

                // Only non-video auctions re-tint the status bar when the details panel closes.
                if (!isVideoAuction) {
                    setStatusBarTint(true);
                }

                layoutAuctionDetails.setVisibility(View.GONE);

                break;
            case R.id.txt_entrust:
                // 登录判断
                if (CheckUtils.Check.isEmpty(PreferenceHelper.getInstance(activity).getString("accessToken", ""))) {
                    LoginActivity.start(activity, 1001);
                    return;
                }

                // 检查保证金
                if (needDeposit) {
                    showDepositDialog();
                    return;
                }

                // 检测是否有拍品
                if (!hasAuctionItem) {
                    getViewDelegate().showToast("等待主持人选择新拍品");
                    return;
                }

                if (dialogPopup == null) {
                    dialogPopup = new DialogPopup.Builder(getActivity()).build();
                }

                // An active proxy bid opens the cancel dialog (mode 2) showing its ceiling;
                // otherwise the input dialog (mode 0) opens with an empty field.
                if (entrustActive) {
                    dialogPopup.setListener(new DialogPopup.DialogListener() {
                        @Override
                        public void onConfirm() {
                            dialogPopup.dismiss();
                            showLoading("");
                            ((LiveChatPresenter) getPresenter()).cancelBid(proxyId);
                        }

                        @Override
                        public void onCancel() {
                            dialogPopup.dismiss();
                        }
                    });

                    dialogPopup.setEntrustPrice("" + (proxyPrice / 100L));
                    dialogPopup.setMode(2);
                } else {

                    final String itemToken2 = itemToken;
                    dialogPopup.setListener(new DialogPopup.DialogListener() {
                        @Override
                        public void onConfirm() {
                            // The entered amount is in display units and multiplied by 100. It
                            // must exceed nextPrice: with nextPrice 310000, "3200" passes and
                            // "3100" is refused.
                            String input = dialogPopup.getInputView().getText().toString().trim();
                            if (CheckUtils.Check.isEmpty(input)) {
                                getViewDelegate().showToast("请输入正确的出价！");
                            } else {
                                long price = Long.parseLong(input) * 100L;
                                if (price > nextPrice) {
                                    showLoading("");
                                    ((LiveChatPresenter) getPresenter()).proxyBidLive(biddableToken, itemToken2, price);
                                    dialogPopup.dismiss();
                                } else {
                                    getViewDelegate().showToast("委托出价金额需大于下一次竞价金额！");

                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            dialogPopup.dismiss();
                        }
                    });
                    dialogPopup.setMode(0);
                    dialogPopup.getInputView().setText("");
                }
                dialogPopup.show();
                break;

            // The back icon goes through the same step-by-step back handling as the title bar
            // button.
            case R.id.img_back:
                onBackAction();
                break;

            default:
                break;
        }

    }

}
