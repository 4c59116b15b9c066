/*
 * Shows the registration rules. initData shows a loading indicator and fetches the rules text
 * asynchronously through ApiClient, then renders the body as HTML into rule_tv. Both callbacks
 * hide the loading indicator; a failed call shows a network-error toast, and an unsuccessful
 * response or null body leaves the text empty.
 */
package com.galbeto.auction.ui.activity.login;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegiestRuleActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading("");
        ApiClient.getInstance().fetchRegisterRule().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    // Html.fromHtml turns tags in the body into styled text rather than showing
                    // them literally.
                    tv.setText(Html.fromHtml(response.body()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoading();
                getViewDelegate().showToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regiest_rule;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @BindView(R.id.rule_tv)
    TextView tv;

}
