package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. The row of an auction (bid) message: the bid text, emphasised.
 */
public class EaseChatRowAuction extends EaseChatRow {

    public EaseChatRowAuction(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        bubbleView.setText(textOf(message));
        bubbleView.setTypeface(Typeface.DEFAULT_BOLD);
        bubbleView.setTextColor(0xFFD0021B);
        bubbleView.setBackgroundColor(0xFFFFF4E0);
    }
}
