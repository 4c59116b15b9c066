/*
 * Shows the signed-in user's profile screen from values cached in PreferenceHelper, and lets the
 * user change gender, avatar and nickname or open related screens. initData builds the two-entry
 * gender list and wires its selection to UserPresenter.resetUserState. It then subscribes to the
 * app EventBus and calls refreshUserInfo, which repaints the profile views from the stored
 * preferences. The presenter reports back through onSexModified and onAvatarUpdated, and an image
 * picked on the image-grid screen arrives in onActivityResult, which starts uploadAvatar. The
 * field sex carries the picked gender from the selection listeners to onSexModified, and onDestroy
 * disposes the bus subscription.
 */
package com.galbeto.auction.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.normelor.library.imagepicker.ImagePicker;
import com.normelor.library.imagepicker.bean.ImageItem;
import com.normelor.library.imagepicker.ui.ImageGridActivity;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.RadioSexAdapter;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.presenter2.UserPresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.RadioSex;
import com.galbeto.auction.model.UpdateAvatarResults;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.UserNicknameActivity;
import com.galbeto.auction.ui.activity.UserPasswordActivity;
import com.galbeto.auction.widget.ListDialog;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.router.ActivityNavigator;
import com.galbeto.mvp.kit.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity<UserPresenter> {

    /**
     * Request code shared by both avatar sources in the pick dialog, so onActivityResult handles
     * either one through a single branch.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_name2)
    TextView txtName2;
    @BindView(R.id.txt_state2)
    TextView txtState2;
    @BindView(R.id.txt_phone2)
    TextView txtPhone2;
    @BindView(R.id.txt_modify_pwd)
    TextView txtModifyPwd;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.l_choose_head)
    RelativeLayout lChooseHead;
    @BindView(R.id.l_choose_sex)
    RelativeLayout lChooseSex;
    @BindView(R.id.lv_radiobutton)
    ListView lv_radiobutton;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.level_iv)
    ImageView levelIv;
    @BindView(R.id.level_iv1)
    ImageView levelIv1;

    /**
     * Backing list for the gender ListView. initSexList fills it with ids 0 and 1 in that order,
     * so a row position equals the RadioSex id passed to the presenter.
     */
    private RadioSexAdapter radioSexAdapter;
    private List<RadioSex> sexList = new ArrayList<>();

    /**
     * Gender choice carried from the selection listeners to onSexModified. refreshUserInfo
     * overwrites the initial 5 only when the stored gender is 0 or 1.
     */
    private int sex = 5;
    /**
     * Read once in initData from the int preference "userId", which gives 0 when absent, and
     * passed to uploadAvatar.
     */
    long userId;
    /**
     * Last result list from the image grid; only its final item's path is uploaded.
     */
    ArrayList<ImageItem> selectedImages = null;
    /**
     * Subscription to BusEvent, disposed in onDestroy so no refresh runs after the views are
     * released.
     */
    private Disposable busDisposable;

    @Override
    public UserPresenter newPresenter() {
        return new UserPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("userId", 0);
        //设置性别
        initSexList();
        // The adapter is built over sexList, so initSexList must run first or the list starts with
        // no rows.
        radioSexAdapter = new RadioSexAdapter(mContext, sexList);
        lv_radiobutton.setAdapter(radioSexAdapter);
        // The adapter's select callback and the ListView row click do the same four steps: mark
        // the row, redraw, remember the position in sex, and ask the presenter to save it. The
        // presenter answers through onSexModified.
        radioSexAdapter.setOnSelectListener(new RadioSexAdapter.RadioSexSelectListener() {
            @Override
            public void onSelect(int position) {
                radioSexAdapter.setSelectedPosition(position);
                radioSexAdapter.notifyDataSetChanged();
                sex = position;
                getPresenter().resetUserState(position);
            }
        });
        lv_radiobutton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                radioSexAdapter.setSelectedPosition(position);
                radioSexAdapter.notifyDataSetChanged();
                sex = position;
                getPresenter().resetUserState(position);
            }
        });

        // Only type 2 events refresh this screen. onAvatarUpdated posts type 1, so its own post is
        // filtered out here and does not refresh a second time.
        busDisposable = EventBus.getDefault().toObservable(BusEvent.class).subscribe(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent data) throws Exception {
                if (data.getType() == 2) {
                    refreshUserInfo();
                }
            }
        });

        // Initial paint from preferences, done after subscribing so a type 2 event that arrives
        // later still triggers another refresh.
        refreshUserInfo();
        // The title bar's right button dials a fixed number through AppUtils.callPhone.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                AppUtils.callPhone(mContext,"05550000000");
            }
        });

    }

    /**
     * Reads each profile value from PreferenceHelper and writes it into the views. Apart from the
     * sex field it keeps no state, so it can run again whenever the stored values change, as the
     * bus handler and onAvatarUpdated do.
     */
    public void refreshUserInfo(){
        String headImgUrl = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("headImgUrl", "");
        // With an empty URL the avatar view is left as it is and is not reset to the default icon.
        if (!TextUtils.isEmpty(headImgUrl)) {
            // Width and height both come from the x75 dimension, so the adjusted URL asks for a
            // square size; for example, if x75 resolved to 150 px, both arguments would be 150.
            int w = (int)mContext.getResources().getDimension(R.dimen.x75);
            int h = (int)mContext.getResources().getDimension(R.dimen.x75);
            int avatarId = R.mipmap.ico_avatar_default;
            ImageLoader2.getInstance().loadImage(imgAvatar, AppUtils.fitImageUrl(headImgUrl, w, h),
                new ImageLoader2.Options(avatarId, avatarId, 2));
        }

        String typeName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("typeName", "");
        if (typeName != null) {
            txtType.setText(typeName);
        }

        // txtName and txtPhone2 both show "name", and txtPhone and txtNickname both show
        // "nickName", so each pair always holds the same text after a refresh.
        txtName.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", ""));

        txtName2.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("userName", ""));

        txtPhone.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("nickName", ""));

        txtPhone2.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", ""));

        //昵称
        txtNickname.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("nickName", ""));

        // An empty realName selects the not-verified labels and one color for both state views.
        // Any other value selects the verified labels and a second color.
        String realName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("realName", "");
        if (CheckUtils.Strings.isEmpty(realName)) {
            txtState.setText("未实名认证");
            txtState2.setText("未认证");
            txtState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
            txtState2.setTextColor(getResources().getColor(R.color.color_ffee6d46));
        } else {
            txtState.setText("已实名认证");
            txtState2.setText("已认证");
            txtState.setTextColor(getResources().getColor(R.color.color_23b37d));
            txtState2.setTextColor(getResources().getColor(R.color.color_23b37d));
        }

        // The default of -1 matches neither branch, so a missing gender leaves both sex and the
        // label unchanged.
        int gender = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("gender", -1);

        if (gender == 0) {
            sex = 0;
            txtSex.setText("男");
        } else if (gender == 1) {
            sex = 1;
            txtSex.setText("女");
        }

        // Levels above 5 are clamped to 5, and any value below 0 falls to default, which shares
        // case 0. For example, level 8 shows the v5 icon and level -1 shows v0. Both level image
        // views always get the same icon.
        int level = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("level", 0);
        switch (level > 5 ? 5 : level) {
            default:
            case 0:
                levelIv.setImageResource(R.drawable.dj_v0_yellow);
                levelIv1.setImageResource(R.drawable.dj_v0_yellow);
                break;
            case 1:
                levelIv.setImageResource(R.drawable.dj_v1_yellow);
                levelIv1.setImageResource(R.drawable.dj_v1_yellow);
                break;
            case 2:
                levelIv.setImageResource(R.drawable.dj_v2_yellow);
                levelIv1.setImageResource(R.drawable.dj_v2_yellow);
                break;
            case 3:
                levelIv.setImageResource(R.drawable.dj_v3_yellow);
                levelIv1.setImageResource(R.drawable.dj_v3_yellow);
                break;
            case 4:
                levelIv.setImageResource(R.drawable.dj_v4_yellow);
                levelIv1.setImageResource(R.drawable.dj_v4_yellow);
                break;
            case 5:
                levelIv.setImageResource(R.drawable.dj_v5_yellow);
                levelIv1.setImageResource(R.drawable.dj_v5_yellow);
                break;
        }
    }

    /**
     * Called once, from initData. The list is never cleared, so a second call would append
     * duplicate rows.
     */
    private void initSexList() {
        RadioSex radioSex1 = new RadioSex();
        radioSex1.setId(0);
        radioSex1.setName("男");
        RadioSex radioSex2 = new RadioSex();
        radioSex2.setId(1);
        radioSex2.setName("女");

        sexList.add(radioSex1);
        sexList.add(radioSex2);
    }

    @OnClick({R.id.img_avatar, R.id.txt_name2, R.id.txt_phone2, R.id.txt_modify_pwd,
        R.id.txt_sex, R.id.l_choose_head, R.id.l_choose_sex, R.id.txt_address, R.id.txt_nickname, R.id.level_ll,
        R.id.txt_state2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_ll:
                startActivity(new Intent(this, LevelActivity.class));
                break;
            case R.id.txt_address://地址管理
                AddressActivity.start(mContext);
                break;
            case R.id.txt_nickname://昵称
                // The trimmed label text is passed as the starting value. The edited name comes
                // back in onActivityResult under REQUEST_NICKNAME.
                String nickName = txtNickname.getText().toString().trim();
                UserNicknameActivity.start(this, nickName);
                break;
            case R.id.txt_state2://实名认证
                RealNameActivity.start(this);
                break;
            case R.id.img_avatar://头像
                List<String> pages = new ArrayList<>();
                pages.add("拍照");
                pages.add("相册");
                showImagePickDialog(new ListDialog.OnItemPickedListener() {

                    @Override
                    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                                // For position 0 the TAKE extra set to true is the only setting
                                // made here. Both entries return to onActivityResult with
                                // REQUEST_PICK_IMAGE.
                                boolean isTaked = true;
                                intent1.putExtra("TAKE", isTaked);
                                startActivityForResult(intent1, REQUEST_PICK_IMAGE);
                                break;
                            case 1:
                                //打开选择,本次选择的图片
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                boolean isMulti = false;
                                // Single-select mode is set on the shared ImagePicker instance, so
                                // it stays set for any later use of that instance until something
                                // changes it.
                                ImagePicker.getInstance().setMultiMode(isMulti);
                                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                break;
                        }
                    }
                }, pages);
                break;
            case R.id.txt_modify_pwd://修改登录密码
                UserPasswordActivity.start(this);
                break;
            case R.id.txt_sex://选择性别
                // The gender chooser overlay is shown here. It is hidden again by tapping
                // l_choose_sex or by onSexModified.
                lChooseSex.setVisibility(View.VISIBLE);
                break;
            case R.id.l_choose_head:
                // l_choose_head is only ever hidden in this class; nothing here makes it visible.
                lChooseHead.setVisibility(View.GONE);
                break;
            case R.id.l_choose_sex:
                lChooseSex.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lets the presenter show messages through the activity's view delegate.
     */
    public void showToast(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * Called after resetUserState finishes. It reads the sex field set by the selection listener
     * rather than the results object, and stores it as "gender" so a later refreshUserInfo shows
     * the same value. It then closes the chooser.
     */
    public void onSexModified(CommenBooleanResults results) {
        if (sex == 0) {
            txtSex.setText("男");
        } else if (sex == 1) {
            txtSex.setText("女");
        }

        PreferenceHelper.getInstance(MyApplication.getAppContext()).putInt("gender", sex);
        getViewDelegate().showToast("修改性别成功！");
        lChooseSex.setVisibility(View.GONE);
    }

    /**
     * Runs when the upload finishes. It hides the loading shown in onActivityResult, stores the
     * new URL, posts a type 1 bus event for other subscribers and repaints.
     */
    public void onAvatarUpdated(UpdateAvatarResults results) {
        hideLoading();
        // Saved before refreshUserInfo, because that method reads the URL back from PreferenceHelper.
        PreferenceHelper.getInstance(mContext).putString("headImgUrl", results.getData().getHeadImgUrl());
        EventBus.getDefault().post(new BusEvent(1));
        refreshUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker result code
        if (resultCode == 1004 && data != null) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // Only the last item is uploaded; in single-select mode that is the sole pick. A
                // null or empty list uploads nothing and shows no loading.
                selectedImages = (ArrayList<ImageItem>)data.getSerializableExtra(
                    "extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    showLoading("上传中...");
                    getPresenter().uploadAvatar(userId, selectedImages.get(selectedImages.size() - 1).path);
                }
            }
        }
        // RESULT_OK and the picker result code are different values, so at most one of the two
        // blocks acts on any single result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UserNicknameActivity.REQUEST_NICKNAME:
                    if (data != null && data.hasExtra("nickname")) {
                        // The nickname arrives as a serializable extra and is cast to String. Only
                        // the label changes here; nothing is written to preferences.
                        String nickname = (String)data.getSerializableExtra("nickname");
                        txtNickname.setText(nickname);
                    }
                    break;
                case 288:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so the bus cannot call refreshUserInfo on released
        // views. The null check covers a destroy that happens before initData has subscribed.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Launches with no extras, because the screen reads everything it needs from preferences.
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(UserActivity.class).launch();
    }

    private ListDialog showImagePickDialog(ListDialog.OnItemPickedListener listener,
        List<String> pages) {
        //显示选择照片方式对话框
        ListDialog dialog = new ListDialog(this, R.style.transparentFrameWindowStyle,
            listener, pages);
        // The dialog is shown only while the activity is not finishing, but it is built and
        // returned in either case.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
