/*
 * Builds a horizontal bar in code from four children: a back text, a title that takes the
 * remaining width, a right text and a right image, the last two hidden until given content. The
 * title and right text can come from the layout's Titlebar attributes or from the setters. Taps go
 * through fixed click handlers that forward to whatever the listener fields hold at that moment,
 * so listeners may be set or replaced at any point. The back button stays hidden until a non-null
 * back listener is set.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.auction.R;

/**
 * A screen's title bar: a back button on the left, the title, and an optional right button
 * (text or image). The title can come from the layout (app:titleText) or setTitleText. The back
 * button shows only once a listener is set, so a bar whose tap would do nothing shows none.
 */
public class Titlebar extends LinearLayout {

    private final TextView backButton;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightImage;
    private OnButtonClickListener buttonListener;
    private OnRightButtonClickListener rightListener;

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new TextView(context);
        // Fixed ids from the app's resources let each child be looked up by id inside the bar.
        backButton.setId(R.id.titlebar_back);
        backButton.setText(R.string.titlebar_back);
        backButton.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setId(R.id.titlebar_title);
        titleView.setGravity(Gravity.CENTER);
        rightText = new TextView(context);
        rightText.setId(R.id.titlebar_right_text);
        rightText.setVisibility(GONE);
        rightImage = new ImageView(context);
        rightImage.setId(R.id.titlebar_right_image);
        rightImage.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the width the other three children leave, so
        // its centred text sits between the side buttons.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Titlebar);
            titleView.setText(a.getString(R.styleable.Titlebar_titleText));
            String right = a.getString(R.styleable.Titlebar_rightText);
            // Only a right text given in the layout makes that button visible; with none it stays
            // hidden.
            if (right != null) setRightText(right);
            a.recycle();
        }
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick();
                }
            }
        });
        // One handler serves both right views and passes on the tapped one, so the listener can
        // tell text from image by the view it receives.
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onRightButtonClick(v);
                }
            }
        };
        rightText.setOnClickListener(right);
        rightImage.setOnClickListener(right);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Text and image are independent, so setting both shows both side by side.
     */
    public void setRightButtonImage(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
        rightImage.setVisibility(VISIBLE);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
        // Passing null clears the listener and hides the back button again.
        backButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        this.rightListener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }
}
