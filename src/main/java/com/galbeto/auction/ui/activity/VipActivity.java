/*
 * Member profile screen: initView reads avatar URL, type name, account name, phone and type id
 * from stored preferences and shows them, with a large icon and label chosen by type id, and loads
 * a bundled agreement page into the web view. It also subscribes to the app event bus and finishes
 * when an event of type 3 arrives, which VipUpActivity posts after a paid upgrade; onDestroy
 * disposes that subscription. Only a txtVip2 tap acts, opening VipUpActivity for types below the
 * top one.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.router.ActivityNavigator;

public class VipActivity extends BaseActivity {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_vip)
    TextView txtVip;
    @BindView(R.id.txt_vip2)
    TextView txtVip2;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Handle for the bus subscription; disposing it in onDestroy stops events from reaching a
     * finished activity.
     */
    private Disposable busDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {

        // close this screen once the upgrade has been paid
        busDisposable = EventBus.getDefault()
                .toObservable(BusEvent.class)
                .subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent betEvent) throws Exception {
                        if (betEvent.getType() == 3) {
                            VipActivity.this.finish();
                        }
                    }
                });

        //头像
        String headImgUrl = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("headImgUrl", "");
        // No avatar is loaded when no URL is stored, so the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(headImgUrl)) {
            // The dimension is converted to pixels and used for both width and height, so the
            // image URL asks for a square avatar.
            int size = (int) context.getResources().getDimension(R.dimen.x75);
            ImageLoader2.getInstance().loadImage(imgAvatar,
                    AppUtils.fitImageUrl(headImgUrl, size, size),
                    new ImageOptions.Builder(R.mipmap.ico_avatar_default, R.mipmap.ico_avatar_default, 2));
        }
        //会员类型
        String typeName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("typeName", "");
        if (typeName != null) {
            txtVip.setText(typeName);
        }

        //加载本地的网页用assets文件路径。  格式为：file:///android_asset/xxx/xxx.html
        webview.loadUrl("file:///android_asset/registration_agreement.htm");

        //会员账号
        String userName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("userName", "");
        txtName.setText(userName);

        //手机号
        String name = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", "");
        txtPhone.setText(name);
        // Defaults to 0 when no type is stored; 0 or any value other than 1, 2 or 3 matches no
        // branch below, so txtVip keeps the stored type name and gets no icon.
        int typeId = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("typeId", 0);

        Drawable drawable = null;

        if (typeId == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ico_register_member_big);
            txtVip.setText("大众会员");
            txtVip2.setText("大众会员");
        } else if (typeId == 2) {
            txtVip.setText("白金会员");
            drawable = ContextCompat.getDrawable(context, R.mipmap.ico_platinum_big);
            txtVip2.setText("白金会员");
        } else if (typeId == 3) {
            txtVip2.setText("钻石会员");
            // Only the top type clears the icons on txtVip2.
            txtVip2.setCompoundDrawables(null, null, null, null);
            drawable = ContextCompat.getDrawable(context, R.mipmap.ico_diamond_big);
            txtVip.setText("钻石会员");
        }
        if (drawable != null) {
            // Bounds are set here because setCompoundDrawables draws using the drawable's current
            // bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtVip.setCompoundDrawables(null, drawable, null, null);
        }

    }

    @Override
    protected void onDestroy() {
        // busDisposable is null if initView never ran, hence the check.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_vip;
    }

    @Override
    public Object createPresenter() {

        // No presenter: everything here comes from preferences and local assets.
        return null;
    }

    @OnClick({R.id.img_avatar, R.id.txt_vip, R.id.txt_vip2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_vip2:
                int typeId = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("typeId", 0);
                // Types 1 and 2, or any other nonzero type but 3, open the upgrade screen; type 0
                // and type 3 only show a toast.
                if (typeId != 0 && typeId != 3) {
                    VipUpActivity.start(this);
                } else if (typeId == 0) {
                    getViewDelegate().showToast("会员类型不存在！");
                } else if (typeId == 3) {
                    getViewDelegate().showToast("您已是最高级会员！");
                }

                break;
        }
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(VipActivity.class)
                .launch();
    }

}
