/*
 * Hosts the helpdesk chat fragment and, on a fresh start, sends one text message with order
 * content attached, taken from the launching intent. The static instance points at the live
 * activity and is cleared only by that same activity's onDestroy. A new intent for the same
 * service number keeps this screen. A new intent for a different number finishes it and starts a
 * fresh one with that intent.
 */
package com.galbeto.auction.ui.activity.kefu;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.galbeto.auction.R;
import com.galbeto.auction.model.HuanxinOrderInfo;
import com.galbeto.auction.ui.activity.MainActivity;

public class ChatActivity extends BaseActivity {
    private ChatFragment chatFragment;
    String serviceImNumber;

    public static ChatActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_chat);
        instance = this;

        // getExtras() is used without a null check, so the launching intent must carry extras.
        serviceImNumber = getIntent().getExtras().getString("extra_service_im_number");
        //聊天fragment
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("chatFragment");
        // The tag lookup finds a fragment restored after recreation and reuses it; only the fresh
        // case adds a fragment and sends the order message, so the message is not resent on
        // recreation.
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "chatFragment").commit();

            handleOrderExtra();
        }
    }

    private void handleOrderExtra() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("extra_bundle");
        if (bundle != null) {
            HuanxinOrderInfo info = (HuanxinOrderInfo) bundle.getSerializable("info");
            if (info != null) {
                sendOrderMessage(info);
            }
        }
    }

    private void sendOrderMessage(HuanxinOrderInfo info) {
        // Title and name become two lines; for example, title "A" and name "B" give "A\nB", and
        // the structured order content is attached to the same message.
        String str = info.getTitle() + "\n" + info.getName();
        Message msg = Message.createTxtSendMessage(str, serviceImNumber);
        msg.addContent(OrderMessageHelper.createOrderContent(info));
        ChatClient.getInstance().chatManager().sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        // This guard keeps an older instance, destroyed after a newer one was created, from
        // clearing the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String number = getIntent().getStringExtra("extra_service_im_number");
        // equals is called on the stored number, so a null extra in the new intent counts as a
        // different service and leads to a restart.
        if (serviceImNumber.equals(number)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        // When CommonUtils.isSingleActivity reports true, the main screen is started before this
        // one closes.
        if (CommonUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
