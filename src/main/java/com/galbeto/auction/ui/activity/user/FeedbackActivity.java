/*
 * Feedback screen with a note box and a live count of characters left out of 300. initViews shows
 * the full allowance first. A text watcher then recomputes the remainder on each edit and passes
 * it to a formatted string resource, which is parsed as HTML. The submit button, wired up by the
 * binding class, shows a success toast and closes the screen.
 */
package com.galbeto.auction.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.MultiLineNoteEditText;
import com.galbeto.mvp.router.ActivityNavigator;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.edt_content)
    MultiLineNoteEditText edtContent;
    @BindView(R.id.txt_surplus)
    TextView txtSurplus;
    /**
     * The counter shows this allowance minus the current length, so 12 typed characters display
     * 288.
     */
    private static final int maxLength = 300;

    @Override
    public void initViews(Bundle savedInstanceState) {
        txtSurplus.setText(Html.fromHtml(getString(R.string.txt_feedback_surplus, maxLength)));
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than the changed span, so pastes and
                // deletions are counted the same way.
                txtSurplus.setText(Html.fromHtml(getString(R.string.txt_feedback_surplus, maxLength - edtContent.getText().length())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(FeedbackActivity.class).launch();
    }

    @OnClick(R.id.txt_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                getViewDelegate().showToast("反馈提交成功！");
                finish();
                break;
        }
    }
}
