/*
 * Runs the screen of one live auction: it shows the current lot with its prices, a video player, a
 * chat list and a chat input, and it sends bids. AuctionPresenter is asked for the auction data
 * and receives bids, display choices, history requests and group system messages. Public methods
 * such as showAuctionData, joinChatRoom, showHistory, onNewItem and onItemFinished update the
 * screen from outside. IM messages reach update through the MessageEvent and RefreshEvent
 * singletons. Prices are kept as whole numbers and shown divided by 100.
 */
package com.galbeto.auction.ui.activity.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.galbeto.auction.R;
import com.galbeto.auction.adapter.MessageAdapter2;
import com.galbeto.auction.presenter.AuctionPresenter;
import com.galbeto.auction.util.FaceUtil;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.auction.util.PhoneUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.model.LotteryInfoResults;
import com.galbeto.auction.ui.activity.BaseShareActivity;
import com.galbeto.auction.ui.fragment.live.LiveItemDetailFragment;
import com.galbeto.auction.widget.ToastUtil;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.auction.widget.popupwindow.LotteryDialogPopup;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;
import com.galbeto.auction.widget.popupwindow.ConfirmDialog;
import com.galbeto.auction.widget.ptrrecycleview.RefreshLoadListener;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.ui.ChatInput;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TimChatActivity extends BaseShareActivity implements ChatView, Observer {
    /**
     * Mode value the fixed-step bid dialog passes to the shared bidDialog; showFreePriceDialog
     * passes 0 for its free-input mode instead.
     */
    public final static int TYPE_PRICE = 1;

    @BindView(R.id.lv)
    PtrRecycleView lv;
    @BindView(R.id.item_iv)
    ImageView itemIv;
    @BindView(R.id.item_name_tv)
    TextView itemNameTv;
    @BindView(R.id.auction_count_tv)
    TextView auctionCountTv;
    @BindView(R.id.item_no_tv)
    TextView itemNoTv;
    @BindView(R.id.now_price_tv)
    TextView nowPriceTv;
    @BindView(R.id.price_user_fl)
    FrameLayout priceUserFl;
    @BindView(R.id.txt_user)
    TextView txtUser;
    @BindView(R.id.txt_add)
    TextView addPriceTv;
    @BindView(R.id.next_price_tv)
    TextView nextPriceTv;
    @BindView(R.id.chatinput_view)
    ChatInput chatInputView;
    @BindView(R.id.img_dropping)
    ImageView imgDropping;
    @BindView(R.id.txt_dropping_hint)
    TextView txtDroppingHint;
    @BindView(R.id.img_dropping_bottom)
    ImageView imgDroppingBottom;
    @BindView(R.id.layout_dropping)
    FrameLayout layoutDropping;
    @BindView(R.id.detail_vp)
    ViewPager detailVp;
    @BindView(R.id.layout_auction_details)
    FrameLayout layoutAuctionDetails;
    @BindView(R.id.txt_online_number)
    TextView txtOnlineNumber;
    @BindView(R.id.item_detail_rl)
    RelativeLayout itemDetailRl;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.vedio_fl)
    FrameLayout vedioFl;
    @BindView(R.id.img_hide)
    ImageView imgHide;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.to_chat_iv)
    ImageView toChatIv;

    /**
     * Auction id read from the "auctionId" extra in initData; showItemDetails parses it with
     * Long.parseLong, so it must hold only digits.
     */
    private String auctionId2;
    /**
     * Starts empty and is replaced by the auction's item list in showItem; currentItemIndex
     * indexes into it.
     */
    private List<LiveResults.DataBean.ItemsBean> auctionItems = new ArrayList<>();//拍卖会下拍品
    /**
     * Group conversation of the lot, set only after joinChatRoom has joined the group; sendText
     * and loadMoreHistory both need it.
     */
    TIMConversation conversation;
    /**
     * Next fixed-step price, kept at 100 times the shown amount; showPrices sets it, and both bid
     * dialogs read it.
     */
    private long nextPrice;
    /**
     * Token of the current lot, copied from its item in showItem and sent with every bid.
     */
    private String itemToken;
    /**
     * Bid token copied from the live data in showItem; while it is null, a free bid is refused
     * with a toast.
     */
    private String biddableToken;
    /**
     * Current price at 100 times the shown amount; onNewItem resets it to 0, and onItemFinished
     * shows it as the final price.
     */
    private long nowPrice;
    LiveResults.DataBean liveData;
    /**
     * Index of the current lot in auctionItems; findItemIndex falls back to 0 when the id is not
     * found.
     */
    private int currentItemIndex;
    private long currentItemId;
    /**
     * Set once a lot is shown and cleared by showAuctionData when there is no live lot; while
     * false, both bid buttons only show a wait toast.
     */
    private boolean itemLoaded;
    InputMethodManager inputMethodManager;
    private String videoAddress;
    AnimationDrawable dropAnimation;
    Disposable dropTimer;
    /**
     * Only the newest hide timer may fire, because resetHideInputTimer disposes the old one before
     * creating another.
     */
    Disposable hideInputTimer;
    /**
     * Lets only one history request run at a time; both callbacks of loadMoreHistory clear it.
     */
    private boolean loadingHistory;
    /**
     * Reversed copy of the last list passed to showMessage(List).
     */
    List<TIMMessage> messages;
    private MessageAdapter2 messageAdapter;
    List<Fragment> detailFragments = new ArrayList<>();
    TabPagerAdapter detailPagerAdapter;
    private boolean videoHidden;
    /**
     * Backing list of messageAdapter, created once; older pages are inserted at its front, and new
     * messages are added through the adapter.
     */
    private List<TIMMessage> messageList = new ArrayList<>();
    /**
     * One popup serves both the fixed and the free bid dialog, so each show method sets its own
     * listener and mode again before showing it.
     */
    private DialogPopup bidDialog;
    LotteryDialogPopup lotteryDialog;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    /**
     * Fills the shared dialog with the next price and the current price divided by 100, using
     * integer division, so 12345 shows as "123". Confirm bids exactly nextPrice with the stored
     * tokens. The loading indicator it starts is hidden by showError, among other places.
     */
    private void showPriceDialog() {
        if (bidDialog == null) {
            bidDialog = new DialogPopup.Builder(this).build();
        }
        bidDialog.setAddPrice(nextPrice / 100 + "");
        bidDialog.setPrice(nowPrice / 100 + "");
        bidDialog.setListener(new DialogPopup.DialogListener() {
            @Override
            public void onConfirm() {
                bidDialog.dismiss();
                showLoading("出价中...");
                ((AuctionPresenter) getPresenter()).
                        bid(biddableToken, itemToken, nextPrice);
            }

            @Override
            public void onCancel() {
                bidDialog.dismiss();
            }
        });
        bidDialog.setMode(TYPE_PRICE);
        bidDialog.show();
    }

    private void showFreePriceDialog() {
        if (bidDialog == null) {
            bidDialog = new DialogPopup.Builder(context).build();
        }
        bidDialog.setListener(new DialogPopup.DialogListener() {
            @Override
            public void onConfirm() {
                // The entry is multiplied by 100 to match the stored units, so it must be a
                // multiple of 100 on screen. "300" gives 30000, and 30000 % 10000 is 0, so it
                // passes. "250" gives 25000, the remainder is 5000, and the dialog stays open with
                // a toast.
                String price = bidDialog.getInputView().getText().toString().trim();
                if (CheckUtils.EmptyChecker.isEmpty(price)) {
                    getViewDelegate().showToast("请输入正确的出价！");
                } else {
                    long freePrice = Long.parseLong(price) * 100;
                    if (freePrice % 10000 != 0) {
                        getViewDelegate().showToast("自由出价只能输入一百的整数倍！");
                        return;
                    } else if (freePrice > nowPrice) {
                        showLoading("出价中...");
                        if (biddableToken != null) {
                            ((AuctionPresenter) getPresenter()).
                                    bid(biddableToken, itemToken, freePrice);
                        } else {
                            getViewDelegate().showToast("您当前无法自由出价！");
                            hideLoading();
                        }
                        bidDialog.dismiss();
                    } else {
                        getViewDelegate().showToast("自由出价金额需大于下一次竞价金额！");
                        return;
                    }
                }
            }

            @Override
            public void onCancel() {
                bidDialog.dismiss();
            }
        });
        // Mode 0 selects the free-input layout, and the field is cleared so an earlier amount does
        // not reappear.
        bidDialog.setMode(0);
        bidDialog.getInputView().setText("");
        bidDialog.show();
    }

    /**
     * Launches this screen with the auction id under the same "auctionId" key that initData reads
     * back.
     */
    public static void start(Activity activity, String auctionId) {
        ActivityNavigator.newIntent(activity)
                .putString("auctionId", auctionId)
                .to(TimChatActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedState) {

        // Without extras, auctionId2 stays null and getLiveData receives null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            auctionId2 = bundle.getString("auctionId");
            setAuctionId2(auctionId2);
        }
        lv.initLayout(1, false);

        // Registers for IM message and refresh events; onDestroy removes both registrations.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        // Returning false leaves the touch to ChatInput itself, and each touch only restarts the
        // five-second hide timer.
        chatInputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                resetHideInputTimer();
                return false;
            }
        });
        videoplayer.setCustomerBtnClickListener(new JCVideoPlayerStandard.CustomerBtnClickListener() {
            @Override
            public void onBackClick() {
                //返回键
                TimChatActivity.this.onBackPressed();
            }

            @Override
            public void onShareClick() {
                //分享键
                openShare();
            }

            @Override
            public void onPhoneClick() {
                PhoneUtils.dial(context, "05550100100");
            }
        });
        // Kept in a field for hideKeyboard, which runs after each sent text.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Makes this activity the ChatView of the input, so sendText and sending here serve its
        // actions.
        chatInputView.setChatView(this);

        ((AuctionPresenter) getPresenter()).getLiveData(auctionId2, 1);
    }

    /**
     * Disposes any running timer, then starts a new five-second one that hides chatInputView on
     * the main thread. bindToLifecycle ties the timer to the activity's lifecycle. For example, a
     * touch at 0 s and another at 3 s hide the input at 8 s.
     */
    private void resetHideInputTimer() {
        if (hideInputTimer != null) {
            hideInputTimer.dispose();
            hideInputTimer = null;
        }
        hideInputTimer = io.reactivex.Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        chatInputView.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_timchat;
    }

    public AuctionPresenter newPresenter() {
        return new AuctionPresenter();
    }

    /**
     * Logs in with the given id and signature, then applies to join the group named by itemToken.
     * On success it takes that group's conversation and asks the presenter to load history from
     * liveData, so showAuctionData must have set liveData before. A login error closes the screen.
     * Among join errors, only code 10013 also sets the conversation and loads history; any other
     * code just hides the loading indicator.
     */
    public void joinChatRoom(String chatId, String sig, final String itemToken) {
        showLoading("登入聊天室");
        TIMManager.getInstance().login(chatId, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String des) {
                hideLoading();
                showToast("聊天室登入失败，请重新进入");
                finish();
            }

            @Override
            public void onSuccess() {
                TIMGroupManager.getInstance().applyJoinGroup(itemToken, "", new TIMCallBack() {
                    @Override
                    public void onError(int code, String error) {
                        hideLoading();
                        if (code == 10013) {
                            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, itemToken);
                            ((AuctionPresenter) getPresenter()).
                                    loadHistory(liveData.getHistoryMsgBean());
                        }
                    }

                    @Override
                    public void onSuccess() {
                        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, itemToken);
                        ((AuctionPresenter) getPresenter()).
                                loadHistory(liveData.getHistoryMsgBean());
                        hideLoading();
                    }
                });
            }
        });
    }

    public void showAuctionData(LiveResults.DataBean data) {

        // With an account status of zero or below, the user picks how their bids are labelled: the
        // left button sends display type 0 for this auction, and the right button sends 1.
        if (data.getAcctInfo().getStatus()<=0){
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("选择举牌号还是昵称在加价中显示?");
            confirmDialog.setLeftButtonText("举牌号");
            confirmDialog.setRightButtonText("昵称");
            confirmDialog.setListeners(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick() {
                    ((AuctionPresenter) getPresenter()).
                            setDisplayType(auctionId2, 0);
                }
            }, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick() {
                    ((AuctionPresenter) getPresenter()).
                            setDisplayType(auctionId2, 1);
                }
            });
            confirmDialog.show();
        }
        // Stored before the branches because findItemIndex and showItem both read liveData.
        liveData = data;
        setShareContent(liveData.getAuctionInfo().getAuctionNo() + "场");

        // With no live lot, placeholders are shown and itemLoaded blocks bidding. Otherwise the
        // index is found first, because showItem reads currentItemIndex rather than its id
        // argument.
        if (liveData.getLiveInfo() == null) {
            itemLoaded = false;
            itemNoTv.setText("当前无正在拍卖的艺术品");
            itemNameTv.setText("等待主持人选择下一件艺术品");
        } else {
            currentItemIndex = findItemIndex(liveData.getLiveInfo().getAuctionItemId());
            showPrices(liveData.getLiveInfo().getInfo(), liveData.getLiveInfo().getLastPrice(), liveData.getLiveInfo().getNextPrice());
            showItem(data.getLiveInfo().getAuctionItemId());
        }

        // Set before playBroadcast, which passes videoAddress to the player.
        videoAddress = data.getVedioInfo().getLiveVedioAddress();

        playBroadcast(data.getAuctionInfo());
    }

    public void showHistory(List<TIMMessage> messages) {
        // As in showMessage(List), the list and adapter are created only once. Any later call is ignored.
        if (messageAdapter == null) {
            // Pull-to-refresh asks for the page before the oldest row shown, or for the newest
            // page when the list is empty.
            messageList.addAll(messages);
            messageAdapter = new MessageAdapter2(messageList);
            lv.setAdapter(messageAdapter);
            lv.setRefreshLoadListener(new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMoreHistory(messageList.isEmpty() ? null : messageList.get(0));
                }
            }, null);
            lv.scrollToBottom();
        }
    }

    /**
     * Picks the lot by currentItemIndex, so findItemIndex must have run first; id is only stored.
     * The counter shows index + 1 over the item count; for example, index 2 of 5 items gives "3/5"
     * with the 3 coloured. The image is the first entry that StringUtils.split returns from the
     * item's imgUrls. Both bid tokens are refreshed here.
     */
    private void showItem(long id) {
        auctionItems = liveData.getItems();
        currentItemId = id;

        itemLoaded = true;

        String count = "<font color=\"#E86433\">" + (currentItemIndex + 1) + "</font>" + "/" + auctionItems.size();
        auctionCountTv.setText(Html.fromHtml(count));

        ImageLoader2.getInstance().loadImage(itemIv, StringUtils.split(auctionItems.get(currentItemIndex).getImgUrls())[0]);

        itemNoTv.setText("拍品编号【" + auctionItems.get(currentItemIndex).getAuctionItemNo() + "】");
        itemNameTv.setText(auctionItems.get(currentItemIndex).getName());

        itemToken = auctionItems.get(currentItemIndex).getItemToken();
        biddableToken = liveData.getBiddableToken();
    }

    /**
     * An empty userName leaves the leader text unchanged. Both prices are shown divided by 100 and
     * stored for the bid dialogs.
     */
    public void showPrices(String userName, long nowPrice, long nextPrice) {


        if (!TextUtils.isEmpty(userName)) {
            txtUser.setText("当前领先:" + userName);
        }
        nowPriceTv.setText("¥" + nowPrice / 100);
        String nextPrices = "下次竞价金额：" + "<font color=\"#E86433\">" + "¥" + nextPrice / 100 + "</font>";
        nextPriceTv.setText(Html.fromHtml(nextPrices));
        this.nextPrice = nextPrice;
        this.nowPrice = nowPrice;

    }

    /**
     * Only a broadcast flag of 1 sets the player up with videoAddress, and it then clicks the
     * start button to begin playback without the user.
     */
    private void playBroadcast(LiveResults.DataBean.AuctionInfoBean auctionInfoBean) {
        if (auctionInfoBean.getBroadcast() == 1) {
            videoplayer.setUp(videoAddress, "");
            videoplayer.startButton.performClick();
        }

    }

    /**
     * Linear search by auction item id. A match also makes that item's first image URL the share
     * image. An unknown id returns 0, leaving the share image as it was, so the first lot is
     * shown.
     */
    private int findItemIndex(long itemId) {
        List<LiveResults.DataBean.ItemsBean> items = liveData.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (itemId == items.get(i).getAuctionItemId()) {
                setShareImageUrl(StringUtils.split(items.get(i).getImgUrls())[0]);
                return i;
            }
        }
        return 0;
    }

    @OnClick({R.id.txt_entrust, R.id.txt_add, R.id.item_iv, R.id.to_chat_iv,
            R.id.img_hide, R.id.layout_auction_details})
    public void onViewClick(View view) {
        // Both bid buttons need itemLoaded. img_hide toggles the player's visibility and its icon.
        // The item image opens the detail pager, to_chat_iv shows the input and starts its hide
        // timer, and a tap on the detail overlay closes it.
        switch (view.getId()) {
            case R.id.txt_entrust:
                if (!itemLoaded){
                    showToast("等待主持人选择新拍品");
                    return;
                }
                showFreePriceDialog();
                break;
            case R.id.txt_add:
                if (!itemLoaded){
                    showToast("等待主持人选择新拍品");
                    return;
                }
                showPriceDialog();
                break;
            case R.id.img_hide:
                if (!videoHidden) {
                    videoplayer.setVisibility(View.GONE);
                    imgHide.setImageResource(R.mipmap.ico_hide);
                } else {
                    videoplayer.setVisibility(View.VISIBLE);
                    imgHide.setImageResource(R.mipmap.ico_close);
                }
                videoHidden = !videoHidden;
                break;
            case R.id.item_iv://当前拍品展示
                showItemDetails();
                break;
            case R.id.to_chat_iv:
                chatInputView.setVisibility(View.VISIBLE);
                resetHideInputTimer();
                break;
            case R.id.layout_auction_details:
                hideItemDetails();
                break;
        }
    }


    /**
     * On the first open, this builds one LiveItemDetailFragment per lot with a 1-based page
     * number, the total count and the auction id. Later calls only move the pager to
     * currentItemIndex and show the overlay, because the adapter is created once.
     */
    private void showItemDetails() {
        if (auctionItems != null) {

            if (detailPagerAdapter == null) {
                detailFragments.clear();
                int i = 1;
                for (LiveResults.DataBean.ItemsBean bean : auctionItems) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("itemsBean", bean);
                    bundle.putInt("page", i);
                    bundle.putInt("totalPage", auctionItems.size());
                    bundle.putLong("auctionId", Long.parseLong(auctionId2));
                    Fragment fragment = LiveItemDetailFragment.newInstance();
                    fragment.setArguments(bundle);
                    detailFragments.add(fragment);
                    i++;
                }

                detailPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),detailFragments,null);
                detailVp.setAdapter(detailPagerAdapter);
                detailVp.setOffscreenPageLimit(2);
            }

            detailVp.setCurrentItem(currentItemIndex);
            layoutAuctionDetails.setVisibility(View.VISIBLE);
        }

    }

    private void hideItemDetails() {
        layoutAuctionDetails.setVisibility(View.GONE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // MessageEvent data is dispatched by type: a TIMMessage goes to showMessage, and a locator
        // goes to showRevokeMessage. Any RefreshEvent asks loadMoreHistory for the newest page.
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) data;
                if (message != null)
                    showMessage(message);
            } else if (data instanceof TIMMessageLocator) {
                showRevokeMessage((TIMMessageLocator) data);
            } else if (data == null) {
                TIMMessage message = (TIMMessage) data;
                if (message != null)
                    showMessage(message);
            }
        } else if (observable instanceof RefreshEvent) {
            loadMoreHistory(null);
        }
    }

    @Override
    public void showMessage(TIMMessage msg) {

        // Walks every element of the message. Custom elements are added to the chat list, but only
        // once the adapter exists; before that they are dropped. GroupSystem elements carry user
        // data that is decoded as UTF-8 and handed to the presenter as JSON.
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {

            } else if (type == TIMElemType.Custom) {
                if (messageAdapter != null) {

                    messageAdapter.addMessage(msg);
                    // Posting the scroll lets it run after the adapter change has been handled, so
                    // the new row is there to scroll to.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            lv.scrollToBottom();
                        }
                    });

                }
            } else if (type == TIMElemType.GroupSystem) {
                TIMGroupSystemElem sysElem = (TIMGroupSystemElem) elem;
                try {
                    String jsonData = new String(sysElem.getUserData(), "UTF-8");
                    Log.e("xxxx", jsonData);
                    ((AuctionPresenter) getPresenter()).handleSystemMessage(jsonData);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the number as text in a long toast built by ToastUtil.
     */
    public void showNumberToast(int number) {
        Toast toast = ToastUtil.makeToast(context, number + "", Toast.LENGTH_LONG);
        ToastUtil.show(toast, 10000);
    }


    //拍品结束，等待主持人选择下一件拍品
    public void onItemFinished(String winner) {
        // Replaces the lot info with placeholders and shows the last nowPrice as the final price
        // of the lot. The overlay then shows either the no-sale image when the winner is empty, or
        // the winner's name with an animation. The name is HTML-encoded, so markup in it is shown
        // as plain text by Html.fromHtml.
        itemNoTv.setText("当前无正在拍卖的艺术品");
        itemNameTv.setText("等待主持人选择下一件艺术品");
        auctionCountTv.setText("");
        itemIv.setImageResource(R.mipmap.ico_default);

        String nextPrices = "上件拍品成交价格：" + "<font color=\"#E86433\">" + "¥" + nowPrice / 100 + "</font>";
        nextPriceTv.setText(Html.fromHtml(nextPrices));

        txtUser.setText("");
        nowPriceTv.setText("");

        String dropping = "<font color=\"#B62C2C\"> 该拍品流拍！</font>";
        layoutDropping.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(winner)) {
            imgDroppingBottom.setImageResource(R.mipmap.ico_abortive_auction);
            imgDropping.setVisibility(View.GONE);
        } else {
            dropping = "恭喜用户:" + "<font color=\"#B62C2C\">" + TextUtils.htmlEncode(winner) + "</font>" + "<br>" + "成功竞得此拍品！";
            imgDropping.setVisibility(View.VISIBLE);
            imgDropping.setImageResource(R.drawable.anim_dropping);
            imgDroppingBottom.setImageResource(R.mipmap.ico_dropping_bottom);
            dropAnimation = (AnimationDrawable) imgDropping.getDrawable();
            dropAnimation.start();
        }

        // Hides the overlay and stops the animation ten seconds later; bindToLifecycle ties the
        // timer to the activity, and the null check skips views that are gone.
        dropTimer = io.reactivex.Observable.timer(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //延时关闭成交提示
                        if (layoutDropping != null) {
                            layoutDropping.setVisibility(View.GONE);
                            if (dropAnimation != null) {
                                dropAnimation.stop();
                            }
                        }
                    }
                });
        txtDroppingHint.setText(Html.fromHtml(dropping));
    }


    /**
     * 新一件拍品
     * nextMinPrice 下一次竞价金额
     */
    public void onNewItem(long itemId, long nextMinPrice) {

        // The index is found before showItem needs it. The leader is cleared and the current price
        // resets to 0. For example, nextMinPrice 50000 shows a next bid of ¥500 and a current
        // price of ¥0.
        currentItemIndex = findItemIndex(itemId);
        txtUser.setText("");
        nowPrice = 0;
        showPrices("", nowPrice, nextMinPrice);
        showItem(itemId);

    }

    /**
     * The three lottery methods share lotteryDialog; whichever runs first creates it with a
     * listener that calls requestLottery. Each call sets new data and shows the dialog only if it
     * is hidden.
     */
    public void showLotteryPending(LotteryInfoResults.DataBean data) {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialogPopup(context);
            // The bid listener is attached when the dialog is first created.
            lotteryDialog.setOnLotteryListener(new LotteryDialogPopup.OnLotteryListener() {
                @Override
                public void onLottery() {
                    ((AuctionPresenter) getPresenter()).requestLottery();
                }
            });
        }
        lotteryDialog.setData(data);
        if (!lotteryDialog.isShowing()) {
            lotteryDialog.show();
        }

        // Passes a fixed string to the rolling display after the dialog is shown.
        lotteryDialog.setRollingNumber("000000");
    }

    /**
     * Builds the same dialog as showLotteryPending does inline: confirming asks the presenter for
     * requestLottery.
     */
    private LotteryDialogPopup newLotteryDialog() {
        LotteryDialogPopup dialog = new LotteryDialogPopup(context);
        dialog.setOnLotteryListener(new LotteryDialogPopup.OnLotteryListener() {
            @Override
            public void onLottery() {
                ((AuctionPresenter) getPresenter()).requestLottery();
            }
        });
        return dialog;
    }

    public void showLotteryDrawing(LotteryInfoResults.DataBean data) {
        if (lotteryDialog == null) {
            lotteryDialog = newLotteryDialog();
        }

        lotteryDialog.setData(data);

        if (!lotteryDialog.isShowing()) {
            lotteryDialog.show();
        }
        // Passes a fixed string as the luck number.
        lotteryDialog.setLuckNumber("123456");
    }

    /**
     * Shows the drawn number and the lucky user, both taken from data.
     */
    public void showLuckyResult(LotteryInfoResults.DataBean data) {
        if (lotteryDialog == null) {
            lotteryDialog = newLotteryDialog();
        }
        lotteryDialog.setData(data);
        if (!lotteryDialog.isShowing()) {
            lotteryDialog.show();
        }
        lotteryDialog.setLuckNumber(data.getLuckNum());
        lotteryDialog.showLuckyUser(data.getLuckNum(), data.getLuckUser());
    }

    /**
     * Lets outside code close the screen.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The event singletons outlive the room: a left room must not take a later room's
        // messages (its presenter has no view any more).
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // While lotteryDialog.isShowing() is true, back calls dismiss() and the activity stays open.
        if (lotteryDialog != null && lotteryDialog.isShowing()) {
            lotteryDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showMessage(List<TIMMessage> data) {
        // Reverses the input; for example, [m3, m2, m1] becomes [m1, m2, m3]. The adapter and
        // backing list are filled only on the first call, so the reversed copy is unused on later
        // calls.
        messages = new ArrayList<>();
        for (int i = data.size() - 1; i >= 0; i--) {
            messages.add(data.get(i));
        }
        if (messageAdapter == null) {
            messageList.addAll(messages);
            messageAdapter = new MessageAdapter2(messageList);
            lv.setAdapter(messageAdapter);
            lv.setRefreshLoadListener(new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMoreHistory(messageList.isEmpty() ? null : messageList.get(0));
                }
            }, null);
            lv.scrollToBottom();
        }
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int status, String desc, TIMMessage message) {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendText() {
        //获取到单个编辑框的内容
        Editable text = chatInputView.getText();
        // Builds one message by cutting the text at each ImageSpan. For example, "hi", a face
        // span, then "!" give a text element "hi", a face element and a text element "!". Nothing
        // is sent for empty text.
        if (!TextUtils.isEmpty(text.toString())) {
            TIMMessage message = new TIMMessage();
            //获取所有span
            ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
            // The spans are sorted by start position so the elements follow the order of the text.
            List<ImageSpan> spanList = sortSpans(text, spans);
            int start = 0;
            for (ImageSpan span : spanList) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                //span前面是文字
                if (start < spanStart) {
                    TIMTextElem timTextElem = new TIMTextElem();
                    timTextElem.setText(text.subSequence(start, spanStart).toString());
                    message.addElement(timTextElem);
                }
                //span中的图片
                TIMFaceElem timFaceElem = new TIMFaceElem();
                // The face index is parsed from the characters under the span, so they must be
                // digits. The face data is attached only when the index lies inside
                // FaceUtil.faces.
                int index = Integer.parseInt(text.subSequence(spanStart, spanEnd).toString());
                timFaceElem.setIndex(index);
                if (index < FaceUtil.faces.length)
                    timFaceElem.setData(FaceUtil.faces[index].getBytes(Charset.forName("UTF-8")));
                message.addElement(timFaceElem);
                start = spanEnd;
            }

            //尾部文字
            if (start < text.length()) {
                TIMTextElem timTextElem = new TIMTextElem();
                timTextElem.setText(text.subSequence(start, text.length()).toString());
                message.addElement(timTextElem);
            }

            // The keyboard is hidden and the input cleared before sending. The conversation must
            // already be set by joinChatRoom.
            hideKeyboard();
            chatInputView.setText("");


            new JSONObject();

            // On success, the message the SDK returns is appended and the list scrolls to it;
            // errors are only logged, so the text is not restored.
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String error) {
                    Log.e("min", "发送消息" + code + "--------" + error);
                }

                @Override
                public void onSuccess(TIMMessage message) {
                    messageAdapter.addMessage(message);
                    lv.scrollToBottom();
                }
            });
        }
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and
     * some view has focus, since the focused view's window token is needed.
     */
    protected void hideKeyboard() {

        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void sendFile() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void sendVideo(String s) {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sending() {
        // Each send restarts the five-second timer, so the input stays open while the user keeps
        // chatting.
        resetHideInputTimer();
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void videoAction() {

    }

    /**
     * Keeps the base toast; ChatView requires this method.
     */
    @Override
    public void showToast(String s) {
        super.showToast(s);
    }

    /**
     * A request while one is pending is ignored. On an error, or on success with a null
     * lastMessage, only the refresh indicator completes; pages are inserted only when both an
     * anchor and the adapter exist.
     */
    public void loadMoreHistory(@Nullable final TIMMessage lastMessage) {
        if (!loadingHistory) {
            loadingHistory = true;
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);

            // Requests up to 20 messages before lastMessage; a null lastMessage starts from the
            // newest.
            conversationExt.getMessage(20, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String error) {
                    loadingHistory = false;
                    lv.refreshComplete();
                }

                @Override
                public void onSuccess(List<TIMMessage> data) {
                    // A page older than the first row shown goes in front of it. The page
                    // arrives newest first, so each message goes in front of the last.
                    if (messageAdapter != null && lastMessage != null) {
                        // Each insert at index 0 pushes the earlier ones back. With messageList
                        // [x, y] and a page [b, a], the result is [a, b, x, y].
                        for (TIMMessage message : data) {
                            messageList.add(0, message);
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                    lv.refreshComplete();
                    loadingHistory = false;
                }
            });
        }
    }

    /**
     * Shows the error as a toast and ends any loading indicator, such as the one started by a bid.
     */
    public void showError(String error) {
        getViewDelegate().showToast(error);
        hideLoading();
    }

    /**
     * messageAdapter must already exist, which means showHistory or showMessage(List) has run.
     */
    public void updateCurrentAmount(long currentAmount) {

        messageAdapter.setCurrentAmount(currentAmount);
    }

    /**
     * 根据文字位置对span进行排序
     */
    private List<ImageSpan> sortSpans(final Editable text, ImageSpan[] spans) {
        List<ImageSpan> spanList = new ArrayList<>();
        for (ImageSpan span : spans) {
            spanList.add(span);
        }
        Collections.sort(spanList, new Comparator() {
            @Override
            public int compare(Object span1, Object span2) {
                return compareSpans((ImageSpan) span1, (ImageSpan) span2);
            }

            //比较两个span在文字中的位置
            public int compareSpans(ImageSpan span1, ImageSpan span2) {

                return text.getSpanStart(span1) - text.getSpanStart(span2);
            }
        });
        return spanList;
    }
}
