/*
 * Shows a feedback text box with a live count of the characters left out of MAX_LENGTH. Tapping
 * submit shows a success toast and closes the screen. The screen has no presenter, because
 * createPresenter returns null.
 */
package com.galbeto.auction.ui.activity;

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
import com.galbeto.auction.widget.MultiLineNoteEditText;
import com.galbeto.mvp.router.ActivityNavigator;

public class FeedbackActivity extends BaseActivity {

    /**
     * Starting value of the remaining-character count. For example, after 12 typed characters the
     * label shows 288.
     */
    private static final int MAX_LENGTH = 300;

    @BindView(R.id.edt_content)
    MultiLineNoteEditText edtContent;
    @BindView(R.id.txt_surplus)
    TextView txtSurplus;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Html.fromHtml renders markup from the string resource. The count starts at the full
        // limit because the editor begins empty.
        txtSurplus.setText(Html.fromHtml(getString(R.string.txt_feedback_surplus, MAX_LENGTH)));
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the editor's current length instead of the callback arguments, so pasting
                // or deleting several characters at once still gives the right count.
                txtSurplus.setText(Html.fromHtml(getString(R.string.txt_feedback_surplus, MAX_LENGTH - edtContent.getText().length())));
            }

            @Override
            public void afterTextChanged(Editable editable) {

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

        ActivityNavigator.newIntent(activity)
                .to(FeedbackActivity.class)
                .launch();
    }
    /**
     * Only txt_submit is bound to this handler. The switch still checks the id before it closes
     * the screen.
     */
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
