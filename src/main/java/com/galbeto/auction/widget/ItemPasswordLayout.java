/*
 * The digits field is added after the row of boxes and has the same 45dp height, so in this
 * FrameLayout it lies on top of the boxes and takes their taps. Its text is transparent, with no
 * background and no cursor, so only the dots drawn in the boxes show. Several of these rows can be
 * chained through setEtNext and setEtLast so focus moves from one field to the next.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a 6-digit pay password, a dot in each box typed. The digits go into one hidden
 * field (getEditText). When the six are in, the listener hears onInputComplete and focus moves
 * to the next row's field (setEtNext); fewer digits give onInputIncomplete. Delete in an empty
 * row moves focus back to the previous row's field (setEtLast).
 */
public class ItemPasswordLayout extends FrameLayout {

    /**
     * Sets the number of boxes, the field's length limit and the length that counts as complete.
     */
    private static final int LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private EditText etNext;
    private EditText etLast;
    private InputCompleteListener inputCompleteListener;

    public ItemPasswordLayout(Context context) {
        this(context, null);
    }

    public ItemPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is one dp, truncated to whole pixels: 1px at density 1.5.
            border.setStroke((int) density, Color.LTGRAY);
            box.setBackground(border);
            boxes[i] = box;
            // Zero width with weight 1 shares the row equally, e.g. 60px per box in a 360px row.
            row.addView(box, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter drops a seventh digit, so the completion check meets the full length instead
        // of passing it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (45 * density)));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows a dot while i is below the length, so with 3 digits boxes 0 to 2
                // show dots and 3 to 5 are blank; a deletion blanks the trailing box again.
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // The listener hears onInputComplete before focus moves to the next field.
                if (s.length() == LENGTH) {
                    if (inputCompleteListener != null) {
                        inputCompleteListener.onInputComplete();
                    }
                    if (etNext != null) {
                        etNext.requestFocus();
                    }
                } else if (inputCompleteListener != null) {
                    // Every change that leaves fewer than six digits, including deletions down to
                    // empty, reports incomplete.
                    inputCompleteListener.onInputIncomplete();
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on key-down only moves focus once per press, and only from an empty
                // field; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.length() == 0 && etLast != null) {
                    etLast.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /** The field that holds the digits. */
    public EditText getEditText() {
        return editText;
    }

    public String getStrPassword() {
        // Can hold fewer than six digits; callers check the length or wait for onInputComplete.
        return editText.getText().toString();
    }

    /** The field focus moves to once this row is complete. */
    public void setEtNext(EditText etNext) {
        this.etNext = etNext;
    }

    /** The field focus moves back to on delete in this empty row. */
    public void setEtLast(EditText etLast) {
        this.etLast = etLast;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * onInputComplete fires each time the length reaches six, and onInputIncomplete after any
     * other change.
     */
    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }
}
