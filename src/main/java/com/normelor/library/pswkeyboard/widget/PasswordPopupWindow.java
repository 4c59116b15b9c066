/*
 * Hosts a PasswordView in a full-width, content-height popup window. The constructor inflates the
 * popup layout, pulls out the password view, and wires three dismiss paths: filling the sixth
 * digit, tapping the cancel image, and tapping the keyboard's back layout. Callers reach the inner
 * view through getPasswordView to fill its texts or add their own handlers.
 */
package com.normelor.library.pswkeyboard.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.normelor.library.R;
import com.normelor.library.pswkeyboard.OnPasswordFinishListener;

/**
 * 父类是PopupWindow, 弹出的就是窗口
 */
public class PasswordPopupWindow extends PopupWindow{
    private PasswordView passwordView;
    private Context context;
    private View contentView;

    public PasswordView getPasswordView() {
        return passwordView;
    }

    public PasswordPopupWindow(Context context) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout root's own size parameters are ignored and the
        // size comes from setWidth and setHeight below.
        contentView = inflater.inflate(R.layout.pop_enter_password, null);
        passwordView = (PasswordView) contentView.findViewById(R.id.pwd_view);

        // This is added as a text watcher on the last digit box. If a caller calls
        // setOnFinishInput again, a second watcher is added, so both this dismiss and the caller's
        // callback run.
        passwordView.setOnFinishInput(new OnPasswordFinishListener() {
            @Override
            public void onFinish(String pass) {
                dismiss();
            }
        });

        passwordView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        passwordView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        //给PopupWindow填充一个半透明的背景，这样点击外部就可以使得PopupWindow消失
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

}
