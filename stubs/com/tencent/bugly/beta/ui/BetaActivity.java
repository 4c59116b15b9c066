package com.tencent.bugly.beta.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Bugly's upgrade prompt (the screen Beta opens when a non-silent check finds a newer
 * version): shows the new version's name. Nothing is downloaded.
 */
public class BetaActivity extends Activity {

    public static final String EXTRA_VERSION_NAME = "versionName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("发现新版本：" + getIntent().getStringExtra(EXTRA_VERSION_NAME));
        setContentView(text);
    }
}
