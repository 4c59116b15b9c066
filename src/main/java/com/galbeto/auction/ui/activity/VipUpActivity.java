/*
 * Member upgrade screen: shows the current member type from stored preferences, asks
 * VipUpPresenter for the available levels and lists them as single-choice rows. Tapping txt_add
 * sends an upgrade request for the selected row's grade id. The presenter answers through
 * openPayment, which starts PayActivity with the returned payment number. A RESULT_OK coming back
 * posts a type 3 bus event, which closes VipActivity, and finishes this screen too.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.VipAdapter;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.model.MemberUpgradeResults;
import com.galbeto.auction.model.VipResults;
import com.galbeto.auction.presenter2.VipUpPresenter;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.List;

public class VipUpActivity extends BaseActivity {

    @BindView(R.id.lv_radiobutton)
    ListView lv_radiobutton;
    @BindView(R.id.txt_vip)
    TextView txtVip;
    @BindView(R.id.txt_add)
    TextView txtAdd;

    private VipAdapter levelAdapter;
    /**
     * Index of the chosen row in vipList and the adapter; both row listeners update it together
     * with the adapter's highlight.
     */
    private int selectedPosition = 0;
    /**
     * Set only by showVipList, at the same time txtAdd is made visible.
     */
    private List<VipResults.DataBean.ListBean> vipList;
    private long selectedGradeId;

    @Override
    public Object createPresenter() {

        return setupTitlebar();
    }

    public VipUpPresenter setupTitlebar() {
        return new VipUpPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_up;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starting grade id; each txt_add tap replaces it with the selected row's grade id before
        // the request.
        selectedGradeId = 2;
        Drawable drawable;
        int typeId = PreferenceHelper.getInstance(MyApplication.getAppContext()).getInt("typeId", 0);
        // Type 0 or any value outside 1 to 3 leaves txtVip as the layout sets it, with no icon.
        if (typeId == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ico_register_member_big);
            txtVip.setText("大众会员");
        } else if (typeId == 2) {
            txtVip.setText("白金会员");
            drawable = ContextCompat.getDrawable(context, R.mipmap.ico_platinum_big);
        } else if (typeId == 3) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ico_diamond_big);
            txtVip.setText("钻石会员");
        } else {
            drawable = null;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtVip.setCompoundDrawables(null, drawable, null, null);
        }

        // The null check keeps the adapter and its listeners from being created a second time.
        if (levelAdapter == null) {
            levelAdapter = new VipAdapter(context);
            lv_radiobutton.setAdapter(levelAdapter);
            levelAdapter.setOnSelectListener(new VipAdapter.VipSelectListener() {
                @Override
                public void onSelect(int pos) {
                    // notifyDataSetChanged redraws every row so only the newly chosen one shows as
                    // selected; the list item click below does the same, so a tap on the row or on
                    // its radio control both count.
                    levelAdapter.setSelectedPosition(pos);
                    levelAdapter.notifyDataSetChanged();
                    selectedPosition = pos;
                }
            });
            lv_radiobutton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    levelAdapter.setSelectedPosition(pos);
                    levelAdapter.notifyDataSetChanged();
                    selectedPosition = pos;
                }
            });
        }
        // requested once the adapter that shows the list exists
        ((VipUpPresenter) getPresenter()).loadVipInfo();
    }

    public void showToast(String message) {
        getViewDelegate().showToast(message);
    }


    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(VipUpActivity.class)
                .launch();
    }

    @OnClick({R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                // Example: with row 1 chosen, that row's grade id is stored and sent as the
                // upgrade target.
                if (vipList.get(selectedPosition) != null) {
                    selectedGradeId = vipList.get(selectedPosition).getGradeId();
                    ((VipUpPresenter) getPresenter()).loadMemberUpgrade(selectedGradeId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK returned to this screen counts as a
        // finished upgrade.
        if (resultCode == Activity.RESULT_OK) {
            // tell the member screen to close as well
            EventBus.getDefault().post(new BusEvent(3));
            finish();
        }
    }

    public void openPayment(MemberUpgradeResults.DataBean addBean) {
        // A null result starts no payment.
        if (addBean != null) {
            PayActivity.start(context, addBean.getPaymentNo(), PayActivity.PAY_TYPE_DEFAULT);
        }
    }

    public void showVipList(VipResults vipResults) {
        txtAdd.setVisibility(View.VISIBLE);
        levelAdapter.setData(vipResults.getData().getList());
        // New data always starts with the first row highlighted in the adapter.
        levelAdapter.setSelectedPosition(0);
        vipList = vipResults.getData().getList();
    }

}
