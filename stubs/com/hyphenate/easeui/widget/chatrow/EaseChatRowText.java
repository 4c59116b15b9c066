package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. The default row: the message text in a bubble.
 */
public class EaseChatRowText extends EaseChatRow {

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        bubbleView.setText(textOf(message));
        bubbleView.setBackgroundColor(message.direct() == EMMessage.Direct.SEND ? 0xFFB2E281 : 0xFFFFFFFF);
    }
}
