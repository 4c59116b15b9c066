/*
 * A wrap-content popup menu of six question entries, placed with offsets computed from its
 * anchor's screen position and its own height. A click on any entry sends that entry's text to the
 * listener and then dismisses the menu.
 */
package com.galbeto.auction.widget.popupwindow;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.popupwindow.base.BasePopup;
import com.galbeto.mvp.kit.ViewInjector;

public class MenuPopup extends BasePopup {

    private OnMenuItemClickListener listener;

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public MenuPopup(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getHideAnimator() {
        return getDefaultHideAnimator();
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The vertical offset is the anchor's top on screen minus the popup's height: an anchor at
        // y = 1200 with a 400-pixel popup gives 800. The horizontal offset is the x4 dimension,
        // truncated to whole pixels.
        setOffsetY(location[1] - getPopupViewHeight());
        setOffsetX((int) getContext().getResources().getDimension(R.dimen.x4));
        super.showAsDropDown(anchor);
    }

    @Override
    public View getContentView() {
        return null;
    }

    public interface OnMenuItemClickListener {
        void onItemSelected(String item);
    }

    @Override
    public View createContentView() {
        View rootView = inflateView(R.layout.popup_menu);
        ViewInjector.bind(this, rootView);
        return rootView;

    }

    @Override
    public View getAnimatedView() {
        // Looked up by id inside the popup's own view rather than in the activity.
        return getPopupView().findViewById(R.id.popup_contianer);
    }

    @OnClick({R.id.txt_question1, R.id.txt_question2, R.id.txt_question3, R.id.txt_question4, R.id.txt_question5, R.id.txt_question6})
    public void onViewClicked(View view) {
        if (listener != null) {
            // The clicked view is cast to TextView, and its text is sent before dismiss() runs.
            listener.onItemSelected(((TextView) view).getText().toString());
        }
        dismiss();
        switch (view.getId()) {
            case R.id.txt_question1:
                break;
            case R.id.txt_question2:
                break;
            case R.id.txt_question3:
                break;
            case R.id.txt_question4:
                break;
            case R.id.txt_question5:
                break;
            case R.id.txt_question6:
                break;
        }
    }
}
