/*
 * Builds a six-box password entry row driven by an on-screen digit keypad. The constructor
 * inflates the layout, builds the key list, binds the six text and dot-image boxes, and only then
 * attaches the adapter and click handling, because those read the list and arrays. Digit taps fill
 * the boxes left to right through the shared inputIndex cursor and hide each digit behind a dot,
 * and backspace moves the cursor back. reset clears every box and the cursor, and setOnFinishInput
 * reports the six concatenated digits when the last box receives a character.
 */
package com.normelor.library.pswkeyboard.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelor.library.R;
import com.normelor.library.pswkeyboard.OnPasswordFinishListener;
import com.normelor.library.pswkeyboard.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 底部弹出的 支付时输入密码 的界面Layout布局
 */
public class PasswordView extends RelativeLayout {
    private TextView[] passTextViews;
    private ImageView[] passImageViews;
    private VirtualKeyboardView keyboardView;
    private GridView gridView;
    private TextView payTypeText, amountText, feeText, forgetPwdText;
    private ArrayList<Map<String, String>> keyData;
    /**
     * Index of the last filled box: -1 means empty and 5 means all six are filled. The digit and
     * backspace handling keep it within -1 to 5.
     */
    private int inputIndex = -1;
    Context context;
    private ImageView cancelImage;

    public TextView getTxtPayType() {
        return payTypeText;
    }

    public TextView getTxtAmount() {
        return amountText;
    }

    public TextView getTxtFee() {
        return feeText;
    }

    public TextView getTxtForgetPwd() {
        return forgetPwdText;
    }

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.layout_popup_bottom, null);
        keyboardView = (VirtualKeyboardView) view.findViewById(R.id.virtualKeyboardView);
        cancelImage = (ImageView) view.findViewById(R.id.img_cancel);
        gridView = keyboardView.getGridView();
        payTypeText = (TextView) view.findViewById(R.id.txt_pay_type);
        amountText = (TextView) view.findViewById(R.id.txt_amount);
        feeText = (TextView) view.findViewById(R.id.txt_fee);
        forgetPwdText = (TextView) view.findViewById(R.id.txt_forgetPwd);
        initKeyData();
        bindViews(view);
        initKeyboard();
        addView(view);
    }

    private void bindViews(View view) {
        // Six boxes are fixed, and index i pairs the digit holder passTextViews[i] with its dot
        // passImageViews[i].
        passTextViews = new TextView[6];
        passImageViews = new ImageView[6];
        passTextViews[0] = (TextView) view.findViewById(R.id.tv_pass1);
        passTextViews[1] = (TextView) view.findViewById(R.id.tv_pass2);
        passTextViews[2] = (TextView) view.findViewById(R.id.tv_pass3);
        passTextViews[3] = (TextView) view.findViewById(R.id.tv_pass4);
        passTextViews[4] = (TextView) view.findViewById(R.id.tv_pass5);
        passTextViews[5] = (TextView) view.findViewById(R.id.tv_pass6);

        passImageViews[0] = (ImageView) view.findViewById(R.id.img_pass1);
        passImageViews[1] = (ImageView) view.findViewById(R.id.img_pass2);
        passImageViews[2] = (ImageView) view.findViewById(R.id.img_pass3);
        passImageViews[3] = (ImageView) view.findViewById(R.id.img_pass4);
        passImageViews[4] = (ImageView) view.findViewById(R.id.img_pass5);
        passImageViews[5] = (ImageView) view.findViewById(R.id.img_pass6);
    }

    /**
     * 初始化按键数据
     */

    private void initKeyData() {
        keyData = new ArrayList<>();
        // Builds 12 entries in grid order: indices 0-8 hold "1" to "9", index 9 is blank, index 10
        // holds "0", and index 11 is blank and acts as backspace. For example, i=11 produces "0"
        // at index 10.
        for (int i = 1; i < 13; i++) {
            Map<String, String> itemData = new HashMap<>();
            if (i < 10) {
                itemData.put("name", String.valueOf(i));
            } else if (i == 10) {
                itemData.put("name", "");
            } else if (i == 11) {
                itemData.put("name", String.valueOf(0));
            } else if (i == 12) {
                itemData.put("name", "");
            }
            keyData.add(itemData);
        }
    }

    /**
     * 初始化 自定义的键盘
     */
    private void initKeyboard() {

        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(context, keyData);
        gridView.setAdapter(keyboardAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0-8 and 10 are digits. Position 9 falls to the else branch and does
                // nothing there, since it is not 11.
                if (position < 11 && position != 9) {    //点击0~9按钮

                    // Advances only while fewer than six boxes are filled. From -1, a tap on
                    // position 10 moves inputIndex to 0 and stores "0" in the first box; at 5,
                    // further digits are ignored.
                    if (inputIndex >= -1 && inputIndex < 5) {    //判断输入位置————要小心数组越界
                        inputIndex++;
                        passTextViews[inputIndex].setText(keyData.get(position).get("name"));
                        // The digit stays in the text view so it can be read later, but it is
                        // hidden and the dot image is shown in its place.
                        passTextViews[inputIndex].setVisibility(INVISIBLE);
                        passImageViews[inputIndex].setVisibility(VISIBLE);
                    }
                } else {
                    if (position == 11) {      //点击退格键
                        //条件小于0就不能再减了
                        if (inputIndex - 1 >= -1) {
                            //输入空串并把该位置TextView显示，隐藏圆点图片
                            passTextViews[inputIndex].setText("");
                            passTextViews[inputIndex].setVisibility(VISIBLE);
                            passImageViews[inputIndex].setVisibility(INVISIBLE);
                            // Decrements last, so the box just cleared is the one the cursor
                            // pointed at. From 0 this returns to the empty state -1.
                            inputIndex--;
                        }
                    }
                }
            }
        });
    }

    /**
     * 清除密码格子中已输入的文字
     */
    public void reset() {
        // Setting "" on the last box does not trigger the finish watcher, which needs a length of
        // 1.
        for (TextView textView : passTextViews) {
            textView.setText("");
            textView.setVisibility(VISIBLE);
        }
        // 初始化位置信息
        inputIndex = -1;
        for (ImageView imageView : passImageViews) {
            imageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置监听器，在第6个密码框里面输入文字后就触发
     *
     * @param listener 接口回调，
     */
    public void setOnFinishInput(final OnPasswordFinishListener listener) {
        // Each call adds another watcher to the sixth box rather than replacing an earlier one.
        passTextViews[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fires only when the last box holds exactly one character, meaning the sixth
                // digit has been entered. Clearing it by backspace or reset gives length 0, which
                // is ignored.
                if (s.toString().length() == 1) {
                    String pass = "";
                    // Joins all six boxes in order; for example, taps 1, 2, 3, 4, 5, 6 give
                    // "123456".
                    for (int i = 0; i < 6; i++) {
                        pass += passTextViews[i].getText().toString().trim();
                    }
                    listener.onFinish(pass);
                }
            }
        });
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboardView;
    }

    public ImageView getImgCancel() {
        return cancelImage;
    }
}
