package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. The input row of {@link EaseChatInputMenu}: hammer (bid) button,
 * text field, expression button, press-to-speak button and send button.
 */
public class EaseChatPrimaryMenu extends LinearLayout {

    final Button hammerButton;
    final EditText editText;
    final Button faceButton;
    final Button speakButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hammerButton = button(context, "出价");
        editText = new EditText(context);
        editText.setSingleLine(false);
        editText.setMaxLines(4);
        faceButton = button(context, "表情");
        speakButton = button(context, "按住 说话");
        sendButton = button(context, "发送");
        addView(hammerButton);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(faceButton);
        addView(speakButton);
        addView(sendButton);
    }

    private static Button button(Context context, String text) {
        Button b = new Button(context);
        b.setText(text);
        // as wide as its word, so that the text field takes the rest of the row
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        return b;
    }

    public EditText getEditText() {
        return editText;
    }
}
