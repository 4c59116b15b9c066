/*
 * Lays out the primary menu above a hidden horizontal bar of expression buttons, and the face
 * button toggles that bar. Send clears the field and passes any non-blank text to the listener.
 * init fills the bar with buttons that either type a default emoji code at the cursor or report a
 * big expression to the listener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. The chat input: the primary menu (text, send, press-to-speak,
 * hammer) and an extend container listing the big expressions given to {@link #init(List)}, or
 * EaseUI's default emoji when given none.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onToggleHammerBtnClicked();

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final HorizontalScrollView extendMenuContainer;
    private final LinearLayout expressionBar;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        extendMenuContainer = new HorizontalScrollView(context);
        expressionBar = new LinearLayout(context);
        expressionBar.setOrientation(HORIZONTAL);
        extendMenuContainer.addView(expressionBar);
        extendMenuContainer.setVisibility(GONE);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        primaryMenu.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = primaryMenu.editText.getText();
                String content = text == null ? "" : text.toString();
                if (content.trim().isEmpty()) {
                    return;
                }
                primaryMenu.editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
        primaryMenu.hammerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleHammerBtnClicked();
                }
            }
        });
        primaryMenu.speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        primaryMenu.faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenuContainer.setVisibility(
                        extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    /** EaseUI's default emoji group, offered by init(null): picked, one is typed into the text. */
    static final String[] DEFAULT_EMOJI = {"[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]"};

    /** Sets the big expressions offered (the default emoji group when null; none when empty). */
    public void init(List<EaseEmojicon> emojicons) {
        expressionBar.removeAllViews();
        boolean any = emojicons == null || !emojicons.isEmpty();
        primaryMenu.faceButton.setVisibility(any ? VISIBLE : GONE);
        if (!any) {
            extendMenuContainer.setVisibility(GONE);
            return;
        }
        if (emojicons == null) {
            for (final String emoji : DEFAULT_EMOJI) {
                Button b = new Button(getContext());
                b.setText(emoji);
                b.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        primaryMenu.editText.getText().insert(Math.max(0, primaryMenu.editText.getSelectionStart()), emoji);
                    }
                });
                expressionBar.addView(b);
            }
            return;
        }
        for (final EaseEmojicon e : emojicons) {
            Button b = new Button(getContext());
            b.setText(e.getName());
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(e);
                    }
                }
            });
            expressionBar.addView(b);
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    /**
     * Back pressed: closes the extend container if it is open and returns false (handled);
     * otherwise returns true (the caller handles back).
     */
    public boolean onBackPressed() {
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            extendMenuContainer.setVisibility(GONE);
            return false;
        }
        return true;
    }
}
