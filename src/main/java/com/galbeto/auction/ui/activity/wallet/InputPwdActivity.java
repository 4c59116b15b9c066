/*
 * Collects the current wallet password in an ItemPasswordLayout and hands it to UpPwdActivity, or
 * opens ForgetPwdActivity when the user has forgotten it. Next is enabled only while the layout
 * reports a complete entry. The screen closes when the change-password screen returns RESULT_OK.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.ItemPasswordLayout;
import com.galbeto.mvp.router.ActivityNavigator;

public class InputPwdActivity extends BaseActivity {

    @BindView(R.id.layout_input_pwd)
    ItemPasswordLayout layoutInputPwd;
    @BindView(R.id.txt_next)
    TextView txtNext;


    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(InputPwdActivity.class).launch();
    }

    @Override
    public Object newPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        layoutInputPwd.setInputCompleteListener(new ItemPasswordLayout.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // The layout calls these as the entry becomes complete or incomplete, which keeps
                // Next in step with what has been typed.
                txtNext.setEnabled(true);
            }

            @Override
            public void onInputIncomplete() {
                txtNext.setEnabled(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_wallet_pwd;
    }


    @OnClick({R.id.txt_next, R.id.txt_forget_wallet_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // Hands the entered password to UpPwdActivity; Next can only be tapped once input
                // is complete.
                UpPwdActivity.start(context, layoutInputPwd.getStrPassword());
                break;
            case R.id.txt_forget_wallet_pwd:
                ForgetPwdActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes when the change-password screen returns RESULT_OK.
        if (requestCode == UpPwdActivity.REQUEST_CODE_UP_PWD && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
