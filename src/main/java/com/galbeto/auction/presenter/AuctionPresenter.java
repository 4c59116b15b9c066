/*
 * getLiveData loads the room, stores auctionId and the entry price, shows the room and may join
 * its chat. loadHistory then turns earlier messages into TIMMessages and shows the entry price, so
 * it has to follow getLiveData's answer. bid, setDisplayType and requestLottery send requests, and
 * handleSystemMessage routes pushed group notices to the view. New prices reach the screen only
 * through those notices, never through the bid answer. Every request reports a non-200 code or a
 * failure with showError.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.BidingResults;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.model.LotteryInfoResults;
import com.galbeto.auction.model.TimBidModel;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.live.TimChatActivity;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room on Tencent IM: the room's data and chat account, bids, the display choice
 * (paddle number or nickname), the live lottery, and the room's group system notices.
 */
public class AuctionPresenter extends BasePresenter<TimChatActivity> {

    /**
     * Set by getLiveData and read by requestLottery, so getLiveData has to run first or the
     * lottery request goes out with null.
     */
    private String auctionId;
    /** The item's price on entry: the history's bid at it leads. */
    private long lastPrice;

    /**
     * Loads the room; enter == 1 also logs in to the chat and joins the room's group. A visitor
     * (no chat account) can't enter.
     */
    public void getLiveData(String auctionId, final int enter) {
        this.auctionId = auctionId;
        // Every request in this class runs the same three compose steps: scheduler, API
        // transformer, then the view's lifecycle binding.
        ApiClient.getMainApi().getLiveInfo(auctionId, ScreenUtils.resolution)
                .compose(HttpUtil.<LiveResults>getScheduler())
                .compose(HttpUtil.<LiveResults>getApiTransformer())
                .compose(getView().<LiveResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<LiveResults>() {
                    @Override
                    public void onNext(LiveResults results) {
                        // An answer can arrive with a non-200 code; its message is shown and none
                        // of the room data is used.
                        if (results.getCode() != 200) {
                            getView().showError(results.getMsg());
                            return;
                        }
                        LiveResults.DataBean data = results.getData();
                        // No chat account means a visitor, so the screen shows a login prompt and
                        // closes before any room data is displayed.
                        if (data.getAcctInfo() == null) {
                            getView().showError("请先登录");
                            getView().closeActivity();
                            return;
                        }
                        getView().showAuctionData(data);
                        // Without liveInfo the entry price is 0, and loadHistory then shows 0 as
                        // the current amount.
                        lastPrice = data.getLiveInfo() == null ? 0 : data.getLiveInfo().getLastPrice();
                        // Only enter == 1 joins the chat; any other value, for example 0, shows
                        // the room data without logging in to the chat.
                        if (enter == 1) {
                            getView().joinChatRoom(data.getAcctInfo().getHuanxinUser(),
                                    data.getAcctInfo().getHuanxinPass(), data.getRoomInfo().getLiveChattingRoom());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /** The room's earlier bids, oldest first, as the messages the list shows. */
    public void loadHistory(List<LiveResults.DataBean.HistoryMsgBean> history) {
        List<TIMMessage> messages = new ArrayList<>();
        // A null history still shows an empty list and the entry price.
        if (history != null) {
            for (LiveResults.DataBean.HistoryMsgBean bean : history) {
                TIMMessage message = new TIMMessage();
                // A bid row carries its price; a bid told in words (the chat room's own row) stays text.
                if (bean.getExpand() != null && "bid".equals(bean.getExpand().getType())
                        && bean.getMessage().matches("\\d+")) {
                    // matches needs the whole message to be digits, so "1500" becomes a custom bid
                    // element with price 1500, while "bid 1500" or "" stays text.
                    TIMCustomElem elem = new TIMCustomElem();
                    // The bid element's payload is TimBidModel (nickname, price, time) as Gson
                    // JSON in UTF-8 bytes.
                    elem.setData(new Gson().toJson(new TimBidModel(bean.getExpand().getNickName(),
                            Long.parseLong(bean.getMessage()), bean.getTime())).getBytes(Charset.forName("UTF-8")));
                    message.addElement(elem);
                } else {
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(bean.getMessage());
                    message.addElement(elem);
                }
                messages.add(message);
            }
        }
        // Both calls use values from getLiveData's answer, the history list and then lastPrice.
        getView().showHistory(messages);
        getView().updateCurrentAmount(lastPrice);
    }

    /** Bids price (hundredths) on the item; the new price reaches the room as a group notice. */
    public void bid(String biddableToken, String itemToken, long price) {
        // price is sent as given, so the caller must already have it in hundredths, for example
        // 15.00 as 1500.
        ApiClient.getMainApi().placeBid(biddableToken, itemToken, price)
                .compose(HttpUtil.<BidingResults>getScheduler())
                .compose(HttpUtil.<BidingResults>getApiTransformer())
                .compose(getView().<BidingResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<BidingResults>() {
                    @Override
                    public void onNext(BidingResults results) {
                        if (results.getCode() != 200) {
                            getView().showError(results.getMsg());
                        } else {
                            // Success only hides the loading state; the price on screen changes
                            // when the room's "bid" notice reaches handleSystemMessage.
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /** type 0: bids show the user's paddle number; 1: his nickname. */
    public void setDisplayType(String auctionId, int type) {
        // Unlike requestLottery, this takes the auction id as an argument instead of using the
        // stored field.
        ApiClient.getMainApi().setLiveDisplayType(auctionId, type)
                .compose(HttpUtil.<BaseResults>getScheduler())
                .compose(HttpUtil.<BaseResults>getApiTransformer())
                .compose(getView().<BaseResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        // A successful answer changes nothing here; only errors are shown.
                        if (results.getCode() != 200) {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /** Enters the open lottery; the user's number shows for a while. */
    public void requestLottery() {
        ApiClient.getMainApi().drawLiveLottery(auctionId)
                .compose(HttpUtil.<LotteryInfoResults>getScheduler())
                .compose(HttpUtil.<LotteryInfoResults>getApiTransformer())
                .compose(getView().<LotteryInfoResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<LotteryInfoResults>() {
                    @Override
                    public void onNext(LotteryInfoResults results) {
                        if (results.getCode() != 200) {
                            getView().showError(results.getMsg());
                        } else {
                            // luckNum arrives as a string and must be decimal digits in int range,
                            // for example "37" shows 37.
                            getView().showNumberToast(Integer.parseInt(results.getData().getLuckNum()));
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * A group system notice of the room (UTF-8 JSON): "bid" (new price), "item" (next item),
     * "finish" (item closed, winner or none), "lottery" (status 0 open, 1 drawing, 2 drawn),
     * "end" (session over).
     */
    public void handleSystemMessage(String json) throws JSONException {
        // A notice without "type" throws JSONException to the caller; a type not handled below is
        // ignored.
        JSONObject notice = new JSONObject(json);
        String type = notice.getString("type");
        if ("bid".equals(type)) {
            // info is optional and becomes "" when absent, while price and nextPrice are required.
            // For example, {"type":"bid","price":1500,"nextPrice":1600} shows an empty info, 1500
            // and 1600, then sets the current amount to 1500.
            getView().showPrices(notice.optString("info"), notice.getLong("price"), notice.getLong("nextPrice"));
            getView().updateCurrentAmount(notice.getLong("price"));
        } else if ("item".equals(type)) {
            // auctionItemId and nextPrice are both required numbers; a missing one throws
            // JSONException.
            getView().onNewItem(notice.getLong("auctionItemId"), notice.getLong("nextPrice"));
        } else if ("finish".equals(type)) {
            // optString gives "" when winner is absent, the case where no one won.
            getView().onItemFinished(notice.optString("winner"));
        } else if ("lottery".equals(type)) {
            // The notice is copied into a fresh DataBean, so the lottery views get the same type
            // as the requestLottery answer.
            LotteryInfoResults.DataBean data = new LotteryInfoResults.DataBean();
            data.setLuckNum(notice.optString("luckNum"));
            data.setLuckUser(notice.optString("luckUser"));
            // status is required; 0 and 1 each have their own view, and any other value shows the
            // result.
            int status = notice.getInt("status");
            if (status == 0) {
                getView().showLotteryPending(data);
            } else if (status == 1) {
                getView().showLotteryDrawing(data);
            } else {
                getView().showLuckyResult(data);
            }
        } else if ("end".equals(type)) {
            getView().closeActivity();
        }
    }
}
