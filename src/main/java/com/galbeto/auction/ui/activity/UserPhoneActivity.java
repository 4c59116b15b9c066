/*
 * Runs a two-section phone form in one layout: the first section takes a code, then the second
 * section, which has a spinner filled from the phone string array, takes another code. Each
 * section has a send link that starts a 60-step countdown and a next button that is enabled only
 * while its code field has text. Each countdown runs as a Timer task that posts a message every
 * second to a main-thread Handler. The Handler owns the displayed number and restores the link at
 * zero. onDestroy cancels both timers and drops queued messages.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.Timer;
import java.util.TimerTask;

public class UserPhoneActivity extends BaseActivity {
	@BindView(R.id.ll_first_tv_send)
	TextView ll_first_tv_send;
	@BindView(R.id.ll_first_btn_next)
	Button ll_first_btn_next;
	@BindView(R.id.ll_first_et_code)
	EditText ll_first_et_code;
	@BindView(R.id.ll_first)
	LinearLayout ll_first;
	@BindView(R.id.ll_second_spinner)
	Spinner ll_second_spinner;
	@BindView(R.id.ll_second)
	LinearLayout ll_second;
	@BindView(R.id.ll_second_tv_send)
	TextView ll_second_tv_send;
	@BindView(R.id.ll_second_et_code)
	EditText ll_second_et_code;
	@BindView(R.id.ll_second_btn_next)
	Button ll_second_btn_next;
	/**
	 * Timer and counter for the first section, with the second pair mirroring them. The counters
	 * change only in the handlers on the main thread, and each send click resets them.
	 */
	private Timer firstTimer;
	private int firstCountdown = 60;
	private Timer secondTimer;
	private int secondCountdown = 60;
	/**
	 * Each tick shows the current value and then decrements it. A start of 60 shows 60 down to 1
	 * over about 60 seconds, and the next tick, at 0, cancels the timer and makes the link
	 * clickable again.
	 */
	private Handler firstHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0x0) {
				if (firstCountdown > 0) {
					ll_first_tv_send.setClickable(false);
					ll_first_tv_send.setText("" + firstCountdown);
					ll_first_tv_send.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
					firstCountdown--;
				} else {
					// A message queued just before cancel can still arrive; it lands in this
					// branch again and only repeats the same reset.
					if (firstTimer != null) {
						firstTimer.cancel();
					}
					ll_first_tv_send.setTextColor(getResources().getColor(R.color.color_ffd89f55));
					ll_first_tv_send.setClickable(true);
					ll_first_tv_send.setText("重发");
				}
			}
		}
	};
	private Handler secondHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0x0) {
				if (secondCountdown > 0) {
					ll_second_tv_send.setClickable(false);
					ll_second_tv_send.setText("" + secondCountdown);
					ll_second_tv_send.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
					secondCountdown--;
				} else {
					if (secondTimer != null) {
						secondTimer.cancel();
					}
					ll_second_tv_send.setTextColor(getResources().getColor(R.color.color_ffd89f55));
					ll_second_tv_send.setClickable(true);
					ll_second_tv_send.setText("重发");
				}
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_phone;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		ll_first_et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					ll_first_btn_next.setEnabled(true);
				} else {
					ll_first_btn_next.setEnabled(false);
				}
			}
		});
		ll_second_et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					ll_second_btn_next.setEnabled(true);
				} else {
					ll_second_btn_next.setEnabled(false);
				}
			}
		});

		// Spinner entries are added in the order of the R.array.phone resource, drawn with
		// item_spinner_phone and the platform's dropdown row.
		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_phone);
		String[] phones = getResources().getStringArray(R.array.phone);
		for (int i = 0; i < phones.length; i++) {
			mAdapter.add(phones[i]);
		}
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ll_second_spinner.setAdapter(mAdapter);
	}

	@OnClick({R.id.ll_first_tv_send, R.id.ll_first_btn_next, R.id.ll_second_tv_send, R.id.ll_second_btn_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_first_tv_send:
				// Cancelling first and resetting the count to 60 makes a repeat click restart the
				// countdown instead of running two timers against one counter.
				if (firstTimer != null) {
					firstTimer.cancel();
				}
				firstTimer = new Timer();
				firstCountdown = 60;
				// A delay of 0 and a period of 1000 ms make the first tick immediate. The task
				// runs on the Timer's background thread, so it only posts a message and leaves all
				// view changes to the handler.
				firstTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = 0x0;
						firstHandler.sendMessage(msg);
					}
				}, 0, 1000);
				break;
			case R.id.ll_first_btn_next:
				// Switches sections by visibility alone, so the first section keeps its entered
				// code while hidden.
				ll_first.setVisibility(View.GONE);
				ll_second.setVisibility(View.VISIBLE);
				break;
			case R.id.ll_second_tv_send:
				if (secondTimer != null) {
					secondTimer.cancel();
				}
				secondTimer = new Timer();
				secondCountdown = 60;
				secondTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = 0x0;
						secondHandler.sendMessage(msg);
					}
				}, 0, 1000);
				break;
			case R.id.ll_second_btn_next:
				Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		if (firstTimer != null) {
			firstTimer.cancel();
		}
		if (secondTimer != null) {
			secondTimer.cancel();
		}
		// Passing null removes every pending message, so a tick queued before the timers stopped
		// cannot update views of a destroyed activity.
		firstHandler.removeCallbacksAndMessages(null);
		secondHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public Object createPresenter() {
		return null;
	}

	public static void start(Activity context) {
		ActivityNavigator.newIntent(context).to(UserPhoneActivity.class).launch();
	}
}
