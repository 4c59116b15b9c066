package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. The row of a voice message: a speaker mark and its length in
 * seconds.
 */
public class EaseChatRowVoice extends EaseChatRow {

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        bubbleView.setText("((( " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
        bubbleView.setBackgroundColor(message.direct() == EMMessage.Direct.SEND ? 0xFFB2E281 : 0xFFFFFFFF);
    }
}
