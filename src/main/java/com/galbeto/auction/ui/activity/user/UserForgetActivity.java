/*
 * Runs the first step of a password-recovery screen: a send button that starts a 60-second
 * countdown, and a code field that enables the next button. A Timer ticks once per second on its
 * own thread and posts a message to handler. The handler updates the send button on the thread
 * that created it, and cancels the timer when the count reaches zero.
 */
package com.galbeto.auction.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回登陆密码
 */
public class UserForgetActivity extends BaseActivity {


    @BindView(R.id.ll_first_tv_send)
    TextView ll_first_tv_send;
    @BindView(R.id.ll_first_et_code)
    EditText ll_first_et_code;
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.ll_first_btn_next)
    Button ll_first_btn_next;

    private Timer timer;
    /**
     * Seconds shown on the send button. Each press resets it to 60, and each tick lowers it by
     * one.
     */
    private int countdown = 60;

    /**
     * The Timer thread must not touch views, so each tick is posted here and the views are updated
     * on the thread that created this handler.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Ticks show 60 down to 1, one per second. The next tick finds 0, cancels the
                // timer and makes the button clickable again with the resend label.
                if (countdown > 0) {
                    ll_first_tv_send.setClickable(false);
                    ll_first_tv_send.setText(countdown + "");
                    ll_first_tv_send.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                    countdown--;
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    ll_first_tv_send.setTextColor(getResources().getColor(R.color.color_ffd89f55));
                    ll_first_tv_send.setClickable(true);
                    ll_first_tv_send.setText("重发");
                }
            }
        }
    };

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(UserForgetActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ll_first_et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The next button is enabled only while the code field is non-empty.
                if (editable.toString().length() > 0) {
                    ll_first_btn_next.setEnabled(true);
                } else {
                    ll_first_btn_next.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_forget;
    }

    @Override
    public Object newPresenter() {
        // The screen runs without a presenter.
        return null;
    }


    @OnClick({R.id.ll_first_tv_send, R.id.ll_first_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first_tv_send://发送验证码

                // Cancelling the previous timer first keeps a repeat press from running two timers
                // that would both decrement countdown.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                countdown = 60;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, 0, 1000);
                break;
            case R.id.ll_first_btn_next://下一步
                // Next only hides the first step's layout.
                ll_first.setVisibility(View.GONE);
                break;
        }
    }
}
