package com.tencent.qcloud.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.presentation.viewfeatures.ChatView;

/**
 * Stand-in for the Tencent IM demo UI module (not served by any reachable registry): own code written from
 * its callers. A text field with a send button: typing calls
 * {@link ChatView#sending()}, the send button (or the keyboard's send action) calls
 * {@link ChatView#sendText()}. The face button opens the emoticon panel; a face picked there is
 * typed as its index digits under an image span (the demo's emoticons, {@link #EMOTICON_COUNT}).
 */
public class ChatInput extends LinearLayout {

    private final EditText editText;
    private final Button sendButton;
    /** The emoticons the panel offers, indexes 0..EMOTICON_COUNT-1. */
    public static final int EMOTICON_COUNT = 16;
    private final LinearLayout emoticonPanel;
    private ChatView chatView;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setSingleLine(true);
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setEnabled(false);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button faceButton = new Button(context);
        faceButton.setText("表情");
        addView(faceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emoticonPanel = new LinearLayout(context);
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emoticonPanel.setVisibility(emoticonPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        for (int i = 0; i < EMOTICON_COUNT; i++) {
            final String index = String.valueOf(i);
            TextView face = new TextView(context);
            face.setText("[" + index + "]");
            face.setPadding(8, 8, 8, 8);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorDrawable image = new ColorDrawable(0xFFFFC107);
                    image.setBounds(0, 0, 40, 40);
                    SpannableString str = new SpannableString(index);
                    str.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BASELINE), 0, index.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editText.append(str);
                }
            });
            emoticonPanel.addView(face);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(s.length() > 0);
                if (chatView != null && s.length() > 0) {
                    chatView.sending();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.sendText();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND && chatView != null) {
                    chatView.sendText();
                    return true;
                }
                return false;
            }
        });
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }
}
