package com.galbeto.auction.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The chat row views a {@link com.galbeto.auction.model.tim.Message} fills: the time line, the
 * left (others) and right (own) panels with their bubbles, the sender name, the send state and
 * the description.
 */
public class MessageAdapter {

    public static class ViewHolder {
        public TextView systemMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public TextView senderName;
        public ProgressBar sendingProgress;
        public ImageView sendError;
        public TextView descText;
    }
}
