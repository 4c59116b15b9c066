/*
 * A row of single-digit boxes that takes a numeric code one box at a time and reports to a
 * listener when the code is complete or a digit is removed. Construction reads the styled
 * attributes and inflates the container, and onFinishInflate then builds four EditText boxes and
 * attaches one shared TextWatcher. The watcher moves focus forward by making the next box
 * focusable and the filled one unfocusable, and it moves the underline highlight to the new box.
 * setText, deleteLast and clearAll drive the same boxes from outside, and they keep the highlight
 * in step.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.auction.R;

public class IdentifyingCodeUnderlineView extends RelativeLayout {
    /**
     * Number of boxes; getEditNumber and setupWatchers address indices 0 to 3 directly, so they
     * rely on this staying 4.
     */
    private int textCount = 4;
    private int boxWidth;
    private Drawable dividerDrawable;
    private float textSize;

    private LinearLayout container;
    private EditText[] editTexts;
    private int textColor;
    private Drawable selectedBackground;
    private Drawable normalBackground;

    private InputCompleteListener inputCompleteListener;

    /**
     * Flag written by setMovedBack and read by isActive; nothing else in this class reads it.
     */
    boolean active = true;

    Context context;

    public boolean isActive() {
        return active;
    }

    public void setMovedBack(boolean active) {
        this.active = active;
    }

    public IdentifyingCodeUnderlineView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeUnderlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeUnderlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The inflated layout must contain a LinearLayout with id container_et, which receives the
        // boxes later.
        LayoutInflater.from(context).inflate(R.layout.layout_identifying_underline_code, this);
        container = (LinearLayout) findViewById(R.id.container_et);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IdentifyingCodeView, defStyleAttr, 0);

        // The fallback is 42 raw pixels, because getDimensionPixelSize returns pixels and its
        // default is taken as-is.
        boxWidth = a.getDimensionPixelSize(R.styleable.IdentifyingCodeView_icv_box_width, 42);
        dividerDrawable = a.getDrawable(R.styleable.IdentifyingCodeView_icv_divider);
        // The fallback converts 16sp to pixels with the current display metrics, so on a density
        // of 2 with font scale 1 it is 32px, matching the COMPLEX_UNIT_PX used when the boxes
        // apply it.
        textSize = a.getDimension(R.styleable.IdentifyingCodeView_icv_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textColor = a.getColor(R.styleable.IdentifyingCodeView_icv_text_color, Color.WHITE);
        selectedBackground = a.getDrawable(R.styleable.IdentifyingCodeView_icv_underline_focus);
        normalBackground = a.getDrawable(R.styleable.IdentifyingCodeView_icv_underline_normal);

        // The TypedArray must be recycled once every attribute has been read, so any new attribute
        // read belongs above this call.
        a.recycle();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        // Each call replaces the Resources configuration with defaults (for example font scale
        // 1.0) before returning it, so anything reading this view's resources sees default
        // settings rather than the user's.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return resources;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // editTexts is created only here, and Android calls onFinishInflate only for XML
        // inflation, so every public method that touches the boxes needs inflation to have
        // finished.
        setupEditTexts(getContext(), textCount, boxWidth, dividerDrawable, textSize, textColor);
        addEditTexts(editTexts);
        setupWatchers();
    }

    private void setupEditTexts(Context context, int textCount, int boxWidth, Drawable divider, float textSize, int textColor) {
        if (divider != null) {
            // Bounds are set to the drawable's minimum size so the container can draw the divider
            // at that size between boxes.
            divider.setBounds(0, 0, divider.getMinimumWidth(), divider.getMinimumHeight());
            container.setDividerDrawable(divider);
        }

        editTexts = new EditText[textCount];
        for (int i = 0; i < editTexts.length; i++) {
            EditText et = new EditText(context);
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Together with number input and centred gravity, this keeps each box sized for one
            // digit.
            et.setMaxEms(1);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setTextColor(textColor);
            et.setWidth(boxWidth);
            // Only the first box starts with the focus underline, marking it as where input
            // begins.
            if (i == 0) {
                et.setBackgroundDrawable(selectedBackground);
            } else {
                et.setBackgroundDrawable(normalBackground);
            }
            et.setGravity(Gravity.CENTER);
            editTexts[i] = et;
        }
    }

    private void addEditTexts(EditText[] editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            container.addView(editTexts[i]);
        }
    }

    /**
     * Concatenates boxes 0 to 3 in order, so digits 1, 2, blank, 4 give "124". Unlike
     * getTextContent, it does not trim.
     */
    public String getEditNumber() {
        String number = editTexts[0].getText().toString() + editTexts[1].getText().toString();
        number += editTexts[2].getText().toString() +editTexts[3].getText().toString() ;
        return number;
    }

    public EditText[] getmEditTexts() {
        return editTexts;
    }

    /**
     * Gives exactly one box, the one at index mSelected, the focus underline. An index outside
     * 0..3 leaves every box with the normal underline.
     */
    public void setmEtBackground(int mSelected){
        for (int i = 0; i < editTexts.length; i++) {
            if (mSelected == i) {
                editTexts[i].setBackgroundDrawable(selectedBackground);
            } else {
                editTexts[i].setBackgroundDrawable(normalBackground);
            }
        }
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                if (editTexts[0].isFocusable()) {
                    editTexts[1].setFocusable(true);
                    editTexts[1].setFocusableInTouchMode(true);

                } else if (editTexts[1].isFocusable()) {
                    editTexts[2].setFocusable(true);
                    editTexts[2].setFocusableInTouchMode(true);
                } else if (editTexts[2].isFocusable()) {
                    editTexts[3].setFocusable(true);
                    editTexts[3].setFocusableInTouchMode(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 1) {
                if (editTexts[0].isFocused()) {
                    editTexts[0].setFocusable(false);
                    //设置第一个不能输入
                    editTexts[1].requestFocus();
                    setmEtBackground(1);
                } else if (editTexts[1].isFocused()) {
                    editTexts[1].setFocusable(false);
                    editTexts[2].requestFocus();
                    setmEtBackground(2);
                } else if (editTexts[2].isFocused()) {
                    editTexts[2].setFocusable(false);
                    editTexts[3].requestFocus();
                    setmEtBackground(3);
                } else if (editTexts[3].isFocused()) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTexts[3].getWindowToken(), 0); //强制隐藏键盘

                    getEditNumber();
                    if (inputCompleteListener != null) {
                        //自定义接口

                        inputCompleteListener.onInputComplete();
                    }

                }
            }
        }
    };

    private void setupWatchers() {
        // Spaces are removed first, so a box holding only spaces counts as empty here.
        String etnumber1=editTexts[0].getText().toString().replace(" ", "");
        String etnumber2=editTexts[1].getText().toString().replace(" ", "");
        String etnumber3=editTexts[2].getText().toString().replace(" ", "");
        String etnumber4=editTexts[3].getText().toString().replace(" ", "");

        if(etnumber1.length()==0&&etnumber2.length()==0&&etnumber3.length()==0&&etnumber4.length()==0){
            // When all boxes are empty, only the first can take focus, which makes the watcher's
            // forward chain start at box 0.
            editTexts[0].setFocusable(true);
            editTexts[1].setFocusable(false);
            editTexts[2].setFocusable(false);
            editTexts[3].setFocusable(false);
        }


        // One watcher instance serves every box. It finds the box that changed from focus state,
        // not from the Editable it receives.
        editTexts[0].addTextChangedListener(textWatcher);
        editTexts[1].addTextChangedListener(textWatcher);
        editTexts[2].addTextChangedListener(textWatcher);
        editTexts[3].addTextChangedListener(textWatcher);
     }

    /**
     * Puts text into the first empty (after trim) box and stops there, so repeated calls fill
     * boxes left to right. The listener's onInputComplete is called on every fill, not only the
     * last, and the underline moves to the next box unless the last box was filled.
     */
    public void setText(String text) {
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            String s = editText.getText().toString().trim();
            if (s.equals("")) {
                editText.setText(text);
                editText.setFocusable(true);
                editText.findFocus();
                if (inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete();
                }
                editText.setBackgroundDrawable(normalBackground);
                if (i < textCount - 1)
                    editTexts[i + 1].setBackgroundDrawable(selectedBackground);
                break;
            }
        }
    }

    /**
     * Scans from the end and clears only the last non-empty box. For example, with boxes
     * "1","2","",""" it clears box 1, calls onInputDelete, underlines box 1 and resets box 2.
     * Nothing happens when all boxes are empty.
     */
    public void deleteLast() {
        for (int i = editTexts.length - 1; i >= 0; i--) {
            EditText editText = editTexts[i];
            String s = editText.getText().toString().trim();
            if (!s.equals("")) {
                editText.setText("");

                if (inputCompleteListener != null)
                    inputCompleteListener.onInputDelete();
                editText.setBackgroundDrawable(selectedBackground);
                if (i < textCount - 1)
                    editTexts[i + 1].setBackgroundDrawable(normalBackground);
                break;
            }
        }
    }

    public String getTextContent() {
        // Joins the trimmed text of every box in order. Empty boxes add nothing, so the result can
        // be shorter than textCount.
        StringBuffer content = new StringBuffer();
        for (EditText editText : editTexts) {
            String s = editText.getText().toString().trim();
            content.append(s);
        }
        return content.toString();
    }

    public void clearAll() {
        for (int i = 0; i < editTexts.length; i++) {
            if (i == 0) {
                editTexts[i].setBackgroundDrawable(selectedBackground);
                // Setting touch-mode focusability also makes the first box focusable again,
                // undoing the lock the watcher applied after it was filled.
                editTexts[i].setFocusableInTouchMode(true);
            } else {
                editTexts[i].setBackgroundDrawable(normalBackground);
                editTexts[i].setFocusable(false);
            }
            // Clearing fires the shared watcher with length 0, which it ignores, so no focus moves
            // or listener calls come from this loop.
            editTexts[i].setText("");
        }
        // Focus returns to box 0, so the next digit typed restarts the watcher's chain from the
        // beginning.
        editTexts[0].requestFocus();
    }


    public int getTextCount() {
        return textCount;
    }


    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * onInputComplete fires when the last box receives a digit through the watcher and on each
     * setText fill. onInputDelete fires on each deleteLast that clears a box.
     */
    public interface InputCompleteListener {
        void onInputComplete();

        void onInputDelete();
    }


}
