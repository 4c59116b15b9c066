/*
 * Fetches chat account credentials and visitor details from the app's API with a stored access
 * token, then logs into the helpdesk ChatClient unless it is already logged in, then opens
 * ChatActivity and finishes. loginPending is set when a login starts and cleared if the progress
 * dialog is cancelled; it decides whether the login callbacks still act. dataBean and
 * serviceImNumber are filled from the API result and read later by enterChat and buildVisitorInfo,
 * so those must run only after the result has arrived. An API failure, or a login error while
 * still pending, finishes the activity.
 */
package com.galbeto.auction.ui.activity.kefu;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.model.HuanxinInfoResult;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.net.HttpUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LoginActivity extends RxAppCompatActivity {
    private static final String TAG = "LoginActivity";

    private boolean loginPending;
    private ProgressDialog progressDialog;
    private String serviceImNumber;

    HuanxinInfoResult.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The token is read from preferences and falls back to the given default when none is
        // stored.
        String access =  PreferenceHelper.getInstance(this).getString("accessToken", "");
        // The response passes through the API and scheduler transformers; success reaches onNext
        // and failure reaches onFail, which closes this screen.
        ApiClient.getMainApi().getHuanxinInfo(access)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((HuanxinInfoResult) response);
                    }
                    @Override
                    protected void onFail(ApiException ex) {
                        finish();
                    }

                    public void handleResult(HuanxinInfoResult results) {
                        dataBean = results.getData();
                        // The chat account, IM account and user message parts of the result are
                        // used without null checks.
                        String huanxinName = dataBean.getChattingAcctInfo().getHuanxinUser();
                        String huanxinPwd = dataBean.getChattingAcctInfo().getHuanxinPass();
                        serviceImNumber = dataBean.getImAccount().getImAccount();
                        //already login before
                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            progressDialog = getProgressDialog();
                            progressDialog.setMessage("登录中");
                            progressDialog.show();
                            enterChat();
                        } else {
                            loginHuanxin(huanxinName, huanxinPwd);
                        }
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushing here and popping in onPause keeps this activity registered with UIProvider only
        // while it is in the foreground.
        UIProvider.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIProvider.getInstance().popActivity(this);
    }

    /**
     * The dialog is created once and reused. Outside taps cannot cancel it, but a cancel by other
     * means clears loginPending, so a later login success no longer opens the chat.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    loginPending = false;
                }
            });
        }
        return progressDialog;
    }

    private void loginHuanxin(String serviceName, String servicePwd) {
        // This is set before the login call so that the callbacks proceed unless the dialog is
        // cancelled in between.
        loginPending = true;
        progressDialog = getProgressDialog();
        progressDialog.setMessage("登录");
        // The check prevents show from being called on a dialog that is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        ChatClient.getInstance().login(serviceName, servicePwd, new Callback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "demo login success!");
                if (loginPending) {
                    // enterChat moves to the UI thread itself, so it can be called from this
                    // callback.
                    enterChat();
                }

            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "login fail,code:" + i + ",error:" + s);
                if (loginPending) {
                    // The dismiss and finish calls are posted to the UI thread, because this
                    // callback is not assumed to run there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void enterChat() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed only while the activity is not finishing.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                Bundle bundle = new Bundle();
                // The launch extras are copied into the bundle given to the builder, so data the
                // caller put on this intent is forwarded to the chat screen.
                bundle.putAll(getIntent().getExtras());

                ChatClient.getInstance().chatManager().getConversation("xxxxxx");

                Intent intent = new IntentBuilder(LoginActivity.this)
                        .setTargetClass(ChatActivity.class)
                        .setVisitorInfo(buildVisitorInfo())
                        .setServiceIMNumber(serviceImNumber)
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();
                startActivity(intent);

                // Finishing after the start keeps this login screen out of the back stack.
                finish();

            }
        });
    }

    /**
     * Builds the visitor profile from the user message in dataBean, leaving qq, company name and
     * email empty; it requires handleResult to have set dataBean first.
     */
    public VisitorInfo buildVisitorInfo() {

        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(dataBean.getUserMsg().getUserName())
                .name(dataBean.getUserMsg().getRealName())
                .qq("")
                .phone(dataBean.getUserMsg().getPhone())
                .companyName("")
                .description(dataBean.getUserMsg().getDescription())
                .email("");

        return visitorInfo;
    }
}
