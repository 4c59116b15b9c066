/*
 * Form for adding a new delivery address, or editing one passed in the intent; the presence of
 * that Parcelable decides which. The province view opens an area picker that fills the province
 * and county texts. A save tap checks the fields in a fixed order, stops at the first failure with
 * a toast, and then asks AddressEditPresenter to save in mode 1 for add or 2 for edit.
 * onSaveSuccess returns the saved id under "result" with RESULT_OK and closes the screen.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.model.City;
import com.galbeto.auction.model.UpdateAddressResults;
import com.galbeto.auction.presenter2.AddressEditPresenter;
import com.galbeto.auction.util.AreaPickerDialog;
import com.galbeto.auction.util.CarrierUtil;
import com.galbeto.auction.widget.SwitchButton;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class AddressEditActivity extends BaseActivity<AddressEditPresenter> {

    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_province)
    TextView txtProvince;
    @BindView(R.id.txt_county)
    TextView txtCounty;
    @BindView(R.id.edt_detail)
    EditText edtDetail;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.setting_message_switch)
    SwitchButton switchBtn;

    private AddressListResults.DataBean.ListBean address;

    /**
     * AddressActivity matches these codes in onActivityResult and reloads its first page after
     * either one succeeds.
     */
    public static final int REQUEST_ADD = 274;
    public static final int REQUEST_EDIT = 275;

    public static final String EXTRA_ADDRESS = "key";//传递对象的key值

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtName.requestFocus();
        // A null address means add mode with empty fields. Otherwise every field is prefilled, and
        // city and area are joined into the single county text.
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        if (address == null) {
            titlebar.setTitleText(getString(R.string.txt_address_add_title));
        } else {
            titlebar.setTitleText(getString(R.string.txt_address_edit_title));
            edtName.setText(address.getConsignee());
            edtPhone.setText(address.getTelephone());
            txtProvince.setText(address.getProvince());
            txtCounty.setText(address.getCity() + address.getArea());
            edtDetail.setText(address.getStreet());
            // The switch mirrors the stored state; save sends it back as 1 when on and 0 when off.
            switchBtn.setSwitchStatues(address.isState());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    public AddressEditPresenter newPresenter() {
        return new AddressEditPresenter();
    }

    public static void start(Activity from) {
        ActivityNavigator.newIntent(from)
                .to(AddressEditActivity.class)
                .requestCode(REQUEST_ADD)
                .launch();
    }

    public static void startEdit(Activity from, AddressListResults.DataBean.ListBean model) {
        ActivityNavigator.newIntent(from)
                .to(AddressEditActivity.class)
                .putParcelable(EXTRA_ADDRESS, model)
                .requestCode(REQUEST_EDIT)
                .launch();
    }

    public void showMessage(String info) {
        getViewDelegate().showToast(info);
    }


    /**
     * A null reply still finishes with RESULT_OK but sends result 0, which AddressActivity's
     * REQUEST_ADDRESS branch treats as nothing to reload.
     */
    public void onSaveSuccess(UpdateAddressResults bean) {
        long addressId = 0;
        if (bean != null) {
            addressId = bean.getData().getAddressId();
        }

        Intent i = new Intent();
        i.putExtra("result", addressId);
        setResult(RESULT_OK, i);
        finish();
    }

    @OnClick({R.id.txt_province, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_province:
                showCityPicker();
                break;
            case R.id.txt_save:
                String name = edtName.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                String province = txtProvince.getText().toString().trim();
                String county = txtCounty.getText().toString().trim();
                String detail = edtDetail.getText().toString().trim();
                int state = switchBtn.getSwitchStatues() ? 1 : 0;
                // The checks run in order and only the first failure is shown: name, phone
                // present, phone format, province, county, then detail length.
                if (TextUtils.isEmpty(name)) {
                    getViewDelegate().showToast("请输入收货人");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    getViewDelegate().showToast("请输入手机号");
                    break;
                }
                if (!CarrierUtil.isMobileNumber(phone)) {
                    getViewDelegate().showToast("手机号码格式不正确");
                    break;
                }
                if (TextUtils.isEmpty(province)) {
                    getViewDelegate().showToast("请选择省市");
                    break;
                }
                if (TextUtils.isEmpty(county)) {
                    getViewDelegate().showToast("请选择区县");
                    break;
                }
                // The detail must have at least 5 characters after trimming, so a 4-character
                // street is rejected.
                if (detail.length() < 5) {
                    getViewDelegate().showToast("详细地址大于5个字哦");
                    break;
                }

                // Mode 1 creates the address with id 0; mode 2 updates the existing address id.
                // The two empty strings are passed through unchanged.
                if (address == null) {
                    getP().updateAddress(1, state, 0L, name, "", phone, province, "", county, detail);
                } else {
                    getP().updateAddress(2, state, address.getAddressId(), name, "", phone, province, "", county, detail);
                }
                break;
        }
    }

    private AreaPickerDialog cityPicker;
    private AreaPickerDialog secondaryPicker;

    /**
     * The dialog and its listener are created on first use and reused, so later opens show the
     * same dialog instance.
     */
    private void showCityPicker() {
        if (cityPicker == null) {
            cityPicker = new AreaPickerDialog(this);
            cityPicker.setOnAreaSelectedListener(new AreaPickerDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelected(City area, String city) {
                    // Walks up the cSuper chain, inserting each parent at the front so the list
                    // runs from top to bottom. For example, picking C under B under level-1 A
                    // gives [A, B, C], which sets the province to "A" and the county to "BC".
                    List<City> list = new ArrayList<>();
                    if (area != null) {
                        list.add(area);
                        while (area != null && area.cSuper != null) {
                            area = area.cSuper;
                            list.add(0, area);
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for (City city1 : list) {
                        if (city1.level == 1) {
                            txtProvince.setText(city1.name);
                        } else {
                            // Entries named "市辖区" or "县" are left out of the joined county text;
                            // every other name below level 1 is appended.
                            if (!"市辖区".equals(city1.name) && !"县".equals(city1.name)) {
                                sb.append(city1.name);
                            }
                        }
                    }
                    // Always overwritten, so a null selection clears the county and leaves the
                    // province unchanged.
                    txtCounty.setText(sb.toString());
                }
            });
        }
        cityPicker.show();
    }
}
