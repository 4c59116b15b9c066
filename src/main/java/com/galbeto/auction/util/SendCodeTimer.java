package com.galbeto.auction.util;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.galbeto.auction.R;

/**
 * 验证码控制时间
 */
public class SendCodeTimer extends CountDownTimer {

    private TextView textView;
    private long millisLeft;

    /**
     * @param millisInFuture 总的时间
     * @param countDownInterval 倒数的时间间隔
     */
    public SendCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * The time still left on the running countdown, in ms (0 once it finished). The register
     * screen hands it back to login, which goes on counting down from it.
     */
    public long getElapsedTime() {
        return millisLeft;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        // The view stays disabled for the whole countdown, and onFinish re-enables it.
        textView.setEnabled(false);
        // Integer division rounds down, so 59,999 ms remaining shows "59S".
        String text = millisUntilFinished / 1000 + "S";
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_ff9b9b9b));
        textView.setText(text);
    }

    @Override
    public void onFinish() {
        millisLeft = 0;
        // Restores the clickable state and colour, and replaces the countdown with the resend
        // label.
        textView.setEnabled(true);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_ffd89f55));
        textView.setText("重新发送");
    }
}
