/*
 * Hosts the live chat for one auction. init stores the auction id from the intent extras and adds
 * a LiveChatFragment, which gets those same extras, into R.id.container. A static instance points
 * at this activity while it lives. A new intent for another auction finishes this screen and
 * starts a fresh one. Back presses, activity results and permission results are handed on to the
 * fragment or to PermissionManager.
 */
package com.galbeto.auction.ui.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hyphenate.util.EasyUtils;
import com.galbeto.auction.R;
import com.galbeto.auction.permission.PermissionManager;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.fragment.live.EaseChatFragment;
import com.galbeto.auction.ui.fragment.live.LiveChatFragment;
import com.galbeto.mvp.router.ActivityNavigator;

public class LiveActivity extends BaseActivity {
    private EaseChatFragment chatFragment;
    /**
     * Set in init and cleared on destroy only while it still points here, so an older instance
     * destroyed late does not wipe the reference to a newer one.
     */
    public static LiveActivity instance;
    android.widget.FrameLayout container;
    /**
     * Holds "0" until init reads the real id; onNewIntent compares against it.
     */
    String auctionId = "0";

    @Override
    public Object createPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("auctionId");
        // Example: while showing auction "12", an intent for "12" keeps this screen, but one for
        // "15" finishes it and starts a new one with that intent. An intent without auctionId
        // gives null, which never matches, so it also restarts.
        if (auctionId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackAction();
        // The fragment handles back first; when this is the only activity in the task,
        // MainActivity is started as well so the user lands on the home screen.
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        instance = this;
        // getExtras() returns null if the activity was started without extras, which would throw
        // here; both start methods always put auctionId and chatType.
        auctionId = getIntent().getExtras().getString("auctionId");
        chatFragment = new LiveChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the add go through even if the activity's state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only once init has created the fragment.
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    /**
     * 打开聊天页子
     */
    public static void start(Activity activity, String auctionId, int type) {
        ActivityNavigator.newIntent(activity)
                .putString("auctionId", auctionId)
                .putInt("chatType", type)
                .to(LiveActivity.class).launch();
    }

    /** The home list also passes the item's bidway; it reaches the chat fragment with the other extras. */
    public static void start(Activity activity, String auctionId, int type, int bidway) {
        ActivityNavigator.newIntent(activity)
                .putString("auctionId", auctionId)
                .putInt("chatType", type)
                .putInt("bidway", bidway)
                .to(LiveActivity.class).launch();
    }


}
