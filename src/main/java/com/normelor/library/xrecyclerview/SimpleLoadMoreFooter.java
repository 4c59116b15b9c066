/*
 * Load-more footer view that shows a loading message with a spinner. It hides itself when more
 * data may still load, and otherwise briefly shows a no-more-data message before hiding.
 */
package com.normelor.library.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelor.library.R;

public class SimpleLoadMoreFooter extends RelativeLayout implements LoadMoreFooter {

    TextView messageText;
    ProgressBar progressBar;

    public SimpleLoadMoreFooter(Context context) {
        this(context, null);
    }

    public SimpleLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLoadMoreFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflates with this view as the root, so the layout's children are attached directly and
        // findViewById on this view finds them.
        inflate(getContext(), R.layout.x_view_footer_load_more_simple, this);
        messageText = (TextView) findViewById(R.id.tv_msg);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void onLoading() {
        setVisibility(View.VISIBLE);
        messageText.setText("加载中");
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadFinish(boolean loadMoreEnabled) {
        // True means more pages may follow, so the footer simply disappears until the next
        // onLoading.
        if (loadMoreEnabled) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            messageText.setText("没有更多数据");
            progressBar.setVisibility(View.GONE);
            // Hides the footer again after 1000 ms, so the end-of-data message only flashes
            // briefly.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

}
