/*
 * Shows a live auction chat on top of EaseChatFragment, registering itself as the chat event
 * callback when live data is applied and leaving each callback as a no-op. Its row provider gives
 * text messages whose "type" attribute is "bid" a custom EaseChatRowAuction row, typed 2 when
 * received and 1 when sent, while every other message gets type 0 and no custom row.
 */
package com.galbeto.auction.ui.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowAuction;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.galbeto.auction.model.LiveResults;

public class LiveChatFragment extends EaseChatFragment implements
        EaseChatFragment.ChatEventCallback {
    /**
     * Row type ids that the provider returns for sent and received bid messages.
     */
    private static final int BID_SEND_ROW_TYPE = 1;
    private static final int BID_RECEIVE_ROW_TYPE = 2;
    private static final int EXTRA_ROW_TYPE_11 = 11;
    private static final int EXTRA_ROW_TYPE_12 = 12;
    private static final int EXTRA_ROW_TYPE_12_DUPLICATE = 12;
    private static final int EXTRA_ROW_TYPE_13 = 13;
    private static final int EXTRA_ROW_TYPE_14 = 14;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void applyLiveData(LiveResults.DataBean data) {
        // The callback is set before super.applyLiveData runs, so it is already registered while
        // that call executes.
        setChatCallback(this);	//聊天回调
        super.applyLiveData(data);
    }

    @Override
    public void onMessageSend(EMMessage message) {

    }

    @Override
    public void onChatReady() {
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onBubbleClick2(EMMessage message) {
        return false;
    }

    @Override
    public void onBubbleLongClick2(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider getChatRowProvider() {
        return new AuctionChatRowProvider();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final class AuctionChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Reports ten custom row types to the adapter; the types returned below are 0, 1 and
            // 2.
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                // A missing attribute defaults to the empty string, so it never matches; for
                // example a received bid text yields 2, a sent one 1, and an image message 0.
                if ("bid".equals(message.getStringAttribute("type", "")))
                    return message.direct() == EMMessage.Direct.RECEIVE ? BID_RECEIVE_ROW_TYPE : BID_SEND_ROW_TYPE;
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT && "bid".equals(message.getStringAttribute("type", "")))
                return new EaseChatRowAuction(getActivity(), message, position, adapter);
            return null;
        }
    }
}
