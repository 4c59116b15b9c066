/*
 * Shows and edits the signed-in user's profile, filling its views from values stored in
 * PreferenceHelper. initViews reads the user id, builds the two-entry sex list and renders through
 * showUserInfo, which runs again for bus events of type 2. A tap on the avatar opens an image
 * picker. A picker result with code 1004 starts an upload through UserPresenter, and
 * onUpdateAvatarResult then stores the new URL and renders again. Choosing a sex passes the list
 * position to the presenter and records it in selectedSex, which onModifySexResult later writes to
 * preferences.
 */
package com.galbeto.auction.ui.activity;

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

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.imagepicker.bean.ImageItem;
import com.normelor.library.imagepicker.ImagePicker;
import com.normelor.library.imagepicker.ui.ImageGridActivity;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.RadioSexAdapter;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.RadioSex;
import com.galbeto.auction.model.UpdateAvatarResults;
import com.galbeto.auction.presenter2.UserPresenter;
import com.galbeto.auction.ui.activity.user.RealNameActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.widget.ListDialog;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class UserActivity extends BaseActivity<UserPresenter> {

    @BindView(R.id.l_choose_head)
    RelativeLayout lChooseHead;
    @BindView(R.id.l_choose_sex)
    RelativeLayout lChooseSex;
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

    @BindView(R.id.lv_radiobutton)
    ListView lv_radiobutton;

    /**
     * Filled by initSexData with ids 0 and 1 at positions 0 and 1, so a list position is used
     * directly as the sex value.
     */
    private List<RadioSex> sexList = new ArrayList<>();
    private RadioSexAdapter sexAdapter;
    /**
     * 5 matches neither option. It stays 5 until showUserInfo finds a stored gender of 0 or 1, or
     * a row is picked. onModifySexResult with 5 leaves the sex text unchanged but still stores 5.
     */
    private int selectedSex = 5;

    /**
     * Stored as an int and widened to long here. It is 0 when no id has been saved.
     */
    long userId;

    /**
     * The camera and album launches share this code, so onActivityResult handles both results the
     * same way.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1;

    ArrayList<ImageItem> selectedImages = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read before any upload, since onActivityResult passes this id to uploadAvatar.
        userId = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("userId",0);

        // initSexData must run before the adapter is built from sexList. It appends entries, so a
        // second initViews call would duplicate the two options.
        initSexData();

        sexAdapter=new RadioSexAdapter(context,sexList);
        lv_radiobutton.setAdapter(sexAdapter);
        //条目选中事件1
        sexAdapter.setOnSelectListener(new RadioSexAdapter.RadioSexSelectListener() {
            @Override
            public void onSelect(int position) {
                sexAdapter.setSelectedPosition(position);
                sexAdapter.notifyDataSetChanged();
                getPresenter().resetUserState(position);
                selectedSex = position;
            }
        });
        //条目选中事件2
        lv_radiobutton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setSelectedPosition(position);
                sexAdapter.notifyDataSetChanged();
                getPresenter().resetUserState(position);
                selectedSex = position;
            }
        });

        // bindToLifecycle ties the subscription to this activity's lifecycle. Only type 2 is
        // handled, so the type 1 event posted by onUpdateAvatarResult does not trigger a render
        // here.
        EventBus.getDefault().toObservable(BusEvent.class).compose(this.<BusEvent>bindToLifecycle()).subscribe(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent event) throws Exception {
                if (event.getType() == 2) {
                    showUserInfo();
                }
            }
        });
        // First render of the stored profile values, before any bus event arrives.
        showUserInfo();

        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View rightButton) {
                // The right title-bar button places a call to a fixed number through
                // AppUtils.dialPhone.
                AppUtils.dialPhone(context, "05550000000");
            }
        });
    }


    /**
     * 基础信息
     */
    public void showUserInfo() {
        //头像
        final String headImgUrl = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("headImgUrl", "");
        // When the stored URL is empty, the load is skipped and imgAvatar keeps whatever image it
        // already shows.
        if (!TextUtils.isEmpty(headImgUrl)) {
            // Width and height both come from x75, so AppUtils.fitImageUrl is asked for a square
            // image. The default avatar is given as both the placeholder and the error image.
            int w = (int) context.getResources().getDimension(R.dimen.x75);
            int h = (int) context.getResources().getDimension(R.dimen.x75);

            ImageLoader2.getInstance().loadImage(imgAvatar, AppUtils.fitImageUrl(headImgUrl, w, h),
                    new ImageOptions.Builder(R.mipmap.ico_avatar_default, R.mipmap.ico_avatar_default, 2));
        }

        final String userName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("typeName", "");
        if (userName != null) {
            txtType.setText(userName);
        }

        // Both name views read the "userName" key. Both phone views read the "name" key.
        txtName.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("userName", ""));
        txtName2.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("userName", ""));

        txtPhone.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", ""));
        txtPhone2.setText(PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", ""));
        final String realName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("realName", "");
        // An empty stored real name gives the unverified texts in one color. Any other value gives
        // the verified texts in the other color, on both state views.
        if(CheckUtils.Check.isEmpty(realName)){
            txtState.setText("未实名认证");
            txtState2.setText("未认证");
            txtState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
            txtState2.setTextColor(getResources().getColor(R.color.color_ffee6d46));
        }else{
            txtState.setText("已实名认证");
            txtState2.setText("已认证");
            txtState.setTextColor(getResources().getColor(R.color.color_23b37d));
            txtState2.setTextColor(getResources().getColor(R.color.color_23b37d));
        }

        //性别
        int gender = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("gender", -1);
        // The default of -1, or any value other than 0 or 1, leaves selectedSex and txtSex as they
        // were.
        if (gender == 0) {
            selectedSex = 0;
            txtSex.setText("男");
        } else if (gender == 1) {
            selectedSex = 1;
            txtSex.setText("女");
        }
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter();
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(UserActivity.class).launch();
    }

    /**
     * txt_address is bound only for clicks. Taps on txt_name2 and txt_phone2 reach this method but
     * match no case, so they do nothing.
     */
    @OnClick({R.id.img_avatar, R.id.txt_name2, R.id.txt_state2, R.id.txt_phone2, R.id.txt_modify_pwd, R.id.txt_sex, R.id.txt_address, R.id.l_choose_sex, R.id.l_choose_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the avatar or sex panel itself hides it again.
            case R.id.l_choose_head:
                lChooseHead.setVisibility(View.GONE);
                break;
            case R.id.l_choose_sex:
                lChooseSex.setVisibility(View.GONE);
                break;
            case R.id.txt_address:
                AddressActivity.start(context);
                break;
            case R.id.img_avatar:
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                // Dialog position 0 adds the "TAKE" extra to the picker intent. Position 1
                // switches the picker to single selection. Both results come back under
                // REQUEST_CODE_PICK_IMAGE.
                showPickDialog(new ListDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: //拍照
                                Intent intent = new Intent(context, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                                break;
                            case 1: //相册
                                Intent intent1 = new Intent(context, ImageGridActivity.class);
                                ImagePicker.getInstance().setMultiMode(false);
                                startActivityForResult(intent1, REQUEST_CODE_PICK_IMAGE);
                                break;
                            default:
                                break;
                        }
                    }
                },list);
                break;
            case R.id.txt_state2:
                RealNameActivity.start(this);
                break;
            case R.id.txt_modify_pwd:
                //修改密码
                UserPasswordActivity.start(this);
                break;
            case R.id.txt_sex:
                //修改性别
                lChooseSex.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showMessage(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * The result object is not read. The text shown and the value stored both come from
     * selectedSex as set by the last list selection.
     */
    public void onModifySexResult(CommenBooleanResults commenBooleanResults) {
        if (selectedSex == 0) {
            txtSex.setText("男");
        } else if (selectedSex == 1) {
            txtSex.setText("女");
        }
        PreferenceHelper.getInstance(MyApplication.getAppContext()).putInt("gender", selectedSex);
        getViewDelegate().showToast("修改性别成功！");
        lChooseSex.setVisibility(View.GONE);
    }

    /**
     * hideLoading closes the dialog opened by showLoading in onActivityResult. The bus event goes
     * to other subscribers, so showUserInfo is called directly to redraw the avatar from the new
     * URL.
     */
    public void onUpdateAvatarResult(UpdateAvatarResults results) {
        hideLoading();
        PreferenceHelper.getInstance(context).putString("headImgUrl", results.getData().getHeadImgUrl());
        EventBus.getDefault().post(new BusEvent(1));
        showUserInfo();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports with result code 1004, not RESULT_OK. The last item is uploaded: for
        // three items, index 2.
        if (resultCode == 1004 && data != null) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    showLoading("上传中...");
                    getPresenter().uploadAvatar(userId, selectedImages.get(selectedImages.size() - 1).path);
                }
            }
        }

          // This switch runs after the picker block. RESULT_OK is -1, so a picker result with code
          // 1004 never matches here.
          switch (resultCode) {
            case RESULT_OK:
              switch (requestCode) {
                case UserNicknameActivity.REQUEST_NICKNAME:
                  if (data != null && data.hasExtra("nickname")) {
                    // The extra is read as a Serializable and cast to String.
                    String nickname = (String)data.getSerializableExtra("nickname");
                    txtName.setText(nickname);
                    txtName2.setText(nickname);
                  }
                  // The activity finishes after a nickname result, whether or not the nickname
                  // extra was present.
                  finish();
                  break;
                case 288:
                  finish();
                  break;
              }
              break;
          }
    }

    /**
     * 弹出框数据选择 Dialog
     */
    private ListDialog showPickDialog(ListDialog.ItemClickListener mListener, List<String> datas) {
        ListDialog mList = new ListDialog(UserActivity.this,
                R.style.transparentFrameWindowStyle, mListener, datas);
        // The dialog is shown only while the activity is not finishing, so no window opens for an
        // activity that is going away. The dialog is returned either way.
        if (!isFinishing()) {
            mList.show();
        }

        return mList;
    }

    /**
     * Ids 0 and 1 are set to equal their list positions, which the select listeners rely on.
     */
    private void initSexData() {
        RadioSex s1 = new RadioSex();
        s1.setId(0);
        s1.setName("男");
        RadioSex s2 = new RadioSex();
        s2.setId(1);
        s2.setName("女");
        sexList.add(s1);
        sexList.add(s2);
    }
}
