/*
 * Shows the locally stored messages of one type (trade, system or auction, taken from the "type"
 * extra) in a paged pull-to-refresh list. The list's loading listener calls loadMessages, which
 * reads one page from the message store, recomputes the page count, marks that page's unread
 * messages as read and clears their push notifications, then hands the page to showMessages. The
 * title bar's right button asks for confirmation and then deletes every message of this type. A
 * MutableEvent carrying the same type reloads the list from the first page, and marking messages
 * read posts MutableEvent(3).
 */
package com.galbeto.auction.ui.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.MsgAdapter;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.greendao.DaoFactory;
import com.galbeto.auction.greendao.Messageable;
import com.galbeto.auction.greendao.model.Message;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.MyAuthenticateActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.ui.activity.order.OrderDetailsActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.List;

/**
 * 类描述：系统通知
 */
public class SystemMessageActivity extends BaseActivity {


    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Fetched lazily from DaoFactory by whichever runs first: the clear confirmation or
     * loadMessages.
     */
    Messageable messageDB;
    private MsgAdapter adapter;
    /**
     * Number of ten-message pages for the current type; it is recomputed on every load and passed
     * to setPage so the list knows when no more pages remain.
     */
    private int totalPage;
    /**
     * Built on the first right-button click and reused after that, so its listener is attached
     * only once.
     */
    private ConfirmPopupWindow clearDialog;

    /**
     * Type codes shared by the "type" extra and Message.getType(); the item click handler compares
     * against the same values 0 and 2 as literals.
     */
    public static final int TYPE_TRADE = 0;
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_AUCTION = 2;

    /**
     * Request code that startWithType launches with, so the caller can receive a result.
     */
    public static final int REQUEST_CODE = 256;
    private int messageType = TYPE_SYSTEM;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //获取类型
        messageType = getIntent().getIntExtra("type",TYPE_SYSTEM);
        // A missing extra falls back to TYPE_SYSTEM; a value outside 0-2 matches no branch and
        // leaves the title unchanged.
        if (messageType == TYPE_SYSTEM) {
            setTitle("系统通知");
        } else if (messageType == TYPE_TRADE) {
            setTitle("交易消息");
        } else if (messageType == TYPE_AUCTION) {
            setTitle("拍卖消息");
        }
        // Without a title bar there is no clear button, but the list below is still set up.
        if(titlebar != null){
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    if(clearDialog == null) {
                        clearDialog = new ConfirmPopupWindow(context);
                        clearDialog.setTitle(getString(R.string.title_clean_msg));
                        clearDialog.setMessage(getString(R.string.hint_clean_msg_list));
                        clearDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // Clearing can happen before any load has created the store, so it
                                // is fetched here as well.
                                if (messageDB == null) {
                                    messageDB = DaoFactory.getInstance().getMessageDB();
                                }
                                // Deletes only this type's messages, then empties the adapter and
                                // shows the empty view directly instead of reloading.
                                messageDB.deleteByType(messageType);
                                adapter.clearData();
                                contentLayout.showEmpty();
                            }
                        });
                    }
                    clearDialog.show();
                }
            });
        }
        // Must run before the clear button can be used, because it creates the adapter that
        // onConfirm clears; it also requests the first refresh.
        setupTitlebar();

        // Events of another type are ignored; a matching event reloads the list from the first
        // page while this screen lives.
        EventBus.getDefault().toObservable(MutableEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<MutableEvent>() {
            @Override
            public void accept(MutableEvent messageEvent) throws Exception {
                if (messageEvent.getType() == messageType) {
                    contentLayout.getRecyclerView().refreshData();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg_layout;
    }

    private void setupTitlebar() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new MsgAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<Message, MsgAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Message data, int action, MsgAdapter.ViewHolder holder) {
                    super.onItemClick(position, data, action, holder);
                    // Only action 0 is handled: auction messages (type 2) open the live screen for
                    // their auction id with mode 3; trade messages (type 0) open the
                    // authentication screen when typeId is 20 and otherwise the order details for
                    // their order number; system messages do nothing.
                    switch (action) {
                        case 0:
                            if (data.getType() == 2) {
                                LiveActivity.start(context,data.getAuctionId(), 3);
                            } else if (data.getType() == 0) {
                                if (data.getTypeId() == 20)
                                    MyAuthenticateActivity.start(context);
                                else
                                    OrderDetailsActivity.start(context,data.getOrderNo());
                            }
                            break;
                        default:
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setBackgroundResource(R.color.color_fff3f3f3);
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Pages here are zero-based: a refresh loads page 0, and load-more passes on the page
        // number that the list supplies.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadMessages(0);
            }

            @Override
            public void onLoadMore(int page) {
                loadMessages(page);
            }
        });

        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view retries by requesting a refresh again.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // Requests the initial refresh only after the adapter, the listener and the loading and
        // empty views are all in place.
        contentLayout.getRecyclerView().refreshData();
    }

    /**
     * Reads the store synchronously on the calling thread; each call also rescans every stored
     * message to count this type.
     */
    private void loadMessages(int page) {
        if (messageDB == null) {
            messageDB = DaoFactory.getInstance().getMessageDB();
        }
        List<Message> messageList = messageDB.findMessageDataByType(messageType, page);
        // Rounds the count of this type's messages up to pages of ten, e.g. 25 messages give
        // (25 + 9) / 10 = 3 pages.
        int typeCount = 0;
        // The count covers all stored messages of this type, not only the current page, so
        // totalPage stays correct as more pages are appended.
        for (Message item : messageDB.findMessageDataAll()) {
            if (item.getType() == messageType) {
                typeCount++;
            }
        }
        // No messages give (0 + 9) / 10 = 0 pages.
        totalPage = (typeCount + 9) / 10;
        // Set when at least one message on this page was unread, so the event is posted only when
        // something actually changed.
        boolean isRead = false;
        for (Message mesaageItem : messageList) {
            if (!mesaageItem.getIsRead()) {
                mesaageItem.setIsRead(true);
                messageDB.updateMessageData(mesaageItem);
                // Removes the matching system notification by the id stored with the message.
                JPushInterface.clearNotificationById(MyApplication.getAppContext(), mesaageItem.getNotificationId());
                isRead = true;
            }
        }
        // Type 3 is none of the three list types, so this screen's own subscriber does not reload
        // itself in a loop.
        if (isRead) {
            //更新UI
            EventBus.getDefault().post(new MutableEvent(3));
        }
        showMessages(page, messageList);
    }

    /**
     * Page 0 replaces the adapter contents and any later page appends to them; the empty view is
     * shown when nothing is left to display.
     */
    public void showMessages(int page, List<Message> messageList) {
        if (page > 0) {
            adapter.addData(messageList);
        } else {
            adapter.setData(messageList);
        }
        contentLayout.getRecyclerView().setPage(page, totalPage);
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * Launches with no "type" extra, so the screen opens as system notifications.
     */
    public static void start(Activity from) {
        ActivityNavigator.newIntent(from)
                .to(SystemMessageActivity.class)
                .launch();
    }

    /**
     * Passes the type as the "type" extra and launches with REQUEST_CODE.
     */
    public static void startWithType(Activity from, int type) {
        ActivityNavigator.newIntent(from)
                .to(SystemMessageActivity.class)
                .putInt("type", type)
                .requestCode(REQUEST_CODE)
                .launch();
    }
}
