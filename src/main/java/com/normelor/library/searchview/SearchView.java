package com.normelor.library.searchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar: a back button, a one-line input and a search button. The search button and the
 * keyboard's search key hand the trimmed input to the OnSearchClickListener; the back button calls
 * the OnBackClickListener.
 */
public class SearchView extends LinearLayout {

    private final EditText input;
    private OnSearchClickListener onSearchClickListener;
    private OnBackClickListener onBackClickListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setPadding(dp(12), dp(8), dp(12), dp(8));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBack();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("搜索");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setTextColor(Color.DKGRAY);
        searchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchButton.setPadding(dp(12), dp(8), dp(12), dp(8));
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void search() {
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearch(input.getText().toString().trim());
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnClickSearch(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public void setOnClickBack(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }
}
