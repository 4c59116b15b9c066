package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. One row of the message list: the sender's nick above the
 * message bubble, sent messages to the right. Subclasses fill the bubble in {@link #onSetUpView()}.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected final TextView usernickView;
    protected final TextView bubbleView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        setPadding(pad * 2, pad, pad * 2, pad);
        usernickView = new TextView(context);
        usernickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bubbleView = new TextView(context);
        bubbleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bubbleView.setPadding(pad, pad, pad, pad);
        addView(usernickView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bubbleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setUpView(message, position);
    }

    /** Shows {@code message} (rows are reused by the list). */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        boolean send = message.direct() == EMMessage.Direct.SEND;
        setGravity(send ? Gravity.END : Gravity.START);
        usernickView.setText(message.getStringAttribute("nickName", message.getFrom() == null ? "" : message.getFrom()));
        onSetUpView();
    }

    /** Shows or hides the sender's nick. */
    public void showUserNick(boolean show) {
        usernickView.setVisibility(show ? VISIBLE : GONE);
    }

    public EMMessage getMessage() {
        return message;
    }

    public TextView getBubbleView() {
        return bubbleView;
    }

    public TextView getUserNickView() {
        return usernickView;
    }

    protected abstract void onSetUpView();

    /** The text a message shows. */
    protected static CharSequence textOf(EMMessage message) {
        EMMessageBody body = message.getBody();
        if (body instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) body).getMessage();
        }
        if (body instanceof EMCmdMessageBody) {
            return ((EMCmdMessageBody) body).action();
        }
        return body == null ? "" : body.toString();
    }
}
