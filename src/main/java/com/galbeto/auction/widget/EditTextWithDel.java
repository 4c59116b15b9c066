/*
 * An EditText that puts a system clear icon in its right compound drawable slot. updateIcon
 * decides whether the icon shows and runs at construction, after every text change and on every
 * focus change. onTouchEvent clears the text when a release lands over the icon's strip.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear icon at its right end while it has focus and text; tapping the icon
 * empties the field.
 */
public class EditTextWithDel extends EditText {

    private Drawable deleteIcon;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteIcon != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set here: 1.2 times
            // the text size in pixels, e.g. 48px for 40px text.
            int size = (int) (getTextSize() * 1.2f);
            deleteIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // Sets the first state, for text already given before any edit or focus change.
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release counts, only while the icon is shown, and only in the rightmost strip
        // as wide as the icon inside the right padding. Returning true keeps the release from the
        // normal EditText handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            // Clearing the text fires the watcher, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The other three compound drawables are kept as they are; only the right slot changes. For
     * example, focusing and typing "a" shows the icon, and deleting it hides it.
     */
    private void updateIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = deleteIcon != null && isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }
}
