/*
 * Common-questions screen that downloads an HTML string through the API client during setup and
 * renders it into a bound TextView. The request runs asynchronously through enqueue, so the text
 * stays empty until the response arrives.
 */
package com.galbeto.auction.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 常见问题
 */

public class QuestionActivity extends BaseActivity {
    /**
     * Bound to the view with id webview, which must be a TextView.
     */
    @BindView(R.id.webview)
    TextView tv;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ApiClient.getApi().getQuestionHtml().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, which Retrofit gives for an unsuccessful status, leaves the text
                // untouched; network failures are ignored as well.
                if (response.body() != null) {
                    tv.setText(Html.fromHtml(response.body()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(QuestionActivity.class).launch();
    }
}
