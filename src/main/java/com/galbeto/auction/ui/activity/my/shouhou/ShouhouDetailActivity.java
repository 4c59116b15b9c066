/*
 * Shows one Shouhou record. initContent reads the order number from the intent and asks the
 * presenter to load its detail. onDetailLoaded then fills the status, remark and upload time, a
 * feedback block whose content depends on the status code, and a three-column picture grid. start
 * and initContent share ORDER_NO_KEY for the extra.
 */
package com.galbeto.auction.ui.activity.my.shouhou;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.adapter.ShouhouDetailPicAdapter;
import com.galbeto.auction.presenter.my.ShouhouPresenter;
import com.galbeto.auction.model.ShouhouDetailResult;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 售后详情
 */
public class ShouhouDetailActivity extends BaseShouhouActivity {

    private static final String ORDER_NO_KEY = "orderNo";
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.reson_tv)
    TextView resonTv;
    @BindView(R.id.pic_lv)
    RecyclerView picLv;
    @BindView(R.id.upload_tv)
    TextView uploadTv;
    @BindView(R.id.backmsg_tv)
    TextView backmsgTv;
    @BindView(R.id.check_tv)
    TextView checkTv;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    private ShouhouDetailPicAdapter picAdapter;
    //售后订单号
    private String orderNo;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shouhou_detail;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra(ORDER_NO_KEY);
        ((ShouhouPresenter) getP()).loadDetail(orderNo);

    }

    @Override
    public void onDetailLoaded(ShouhouDetailResult.DataBean bean) {
        super.onDetailLoaded(bean);
        // Status codes 0 and 10 to 15 map to text; any other code shows an empty string.
        statusTv.setText(getStatusText(bean.getReturnStatus()));
        resonTv.setText(bean.getRemark());
        uploadTv.setText("上传时间:" + bean.getUploadTime());

        // Status 10 hides the feedback block. Status 13 shows it with the reason and check time.
        // Statuses 11 and 12 fill the message with seller, address and phone but leave visibility
        // unchanged. Other codes touch neither.
        if (bean.getReturnStatus() == 10) {
            feedbackLl.setVisibility(View.GONE);
        } else if (bean.getReturnStatus() == 13) {//退货失败
            feedbackLl.setVisibility(View.VISIBLE);
            backmsgTv.setText(bean.getReason());
            checkTv.setText("审核时间:" + bean.getCheckTime());
        } else if (bean.getReturnStatus() == 11 || bean.getReturnStatus() == 12) {
            backmsgTv.setText("收货人：" + bean.getSeller() + "\n地址：" + bean.getAddress() + "\n电话：" + bean.getTelephone());
        }
        // The grid and its adapter are created on the first detail only; later calls just replace
        // the pictures.
        if (picAdapter == null) {
            picLv.setLayoutManager(new GridLayoutManager(this, 3));
            picAdapter = new ShouhouDetailPicAdapter(this);
            picLv.setAdapter(picAdapter);
        }
        picAdapter.setData(bean.getAcc());
    }

    public static void start(Activity activity, String orderNo) {
        ActivityNavigator.newIntent(activity).putString(ORDER_NO_KEY, orderNo).to(ShouhouDetailActivity.class).launch();
    }

    /**
     * For example, 11 returns its own label, while 16 or -1 fall through the switch to the empty
     * string.
     */
    private String getStatusText(int returnStatus) {
        switch (returnStatus) {
            case 0:
                return "待退货";
            case 10:
                return "待审核";
            case 11:
                return "退货中";
            case 12:
                return "已退货";
            case 13:
                return "退货失败";
            case 14:
                return "取消退货";
            case 15:
                return "退货过期";

        }

        return "";
    }
}
