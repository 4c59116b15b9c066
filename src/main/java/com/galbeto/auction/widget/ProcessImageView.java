package com.galbeto.auction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture tile of an upload list. reset() takes the previous picture away before the tile
 * is bound again.
 */
public class ProcessImageView extends ImageView {

    public ProcessImageView(Context context) {
        super(context);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setImageDrawable(null);
    }

    /** Upload progress in percent, shown while showProgress() is in force. */
    private int per;
    private boolean progressShown;

    public void showProgress() {
        progressShown = true;
        invalidate();
    }

    public void hideProgress() {
        progressShown = false;
        invalidate();
    }

    public void setPer(int per) {
        this.per = per;
        invalidate();
    }
}
