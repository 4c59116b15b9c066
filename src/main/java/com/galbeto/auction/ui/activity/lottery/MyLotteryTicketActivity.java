/*
 * Shows a three-column grid of ticket numbers handed over through the launching intent, with one
 * number marked as selected. start writes the list under "onList" and the selected number under
 * "luckNum", and initData reads both keys back, so the two methods must use the same keys. No
 * presenter is used, since createPresenter returns null.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.MylotteryTicketAdapter;
import com.galbeto.auction.presenter.lottery.LotteryPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class MyLotteryTicketActivity extends BaseActivity {
    @BindView(R.id.rv_myticket)
    XRecyclerView rvMyticket;
    MylotteryTicketAdapter adapter;
    List<String> lotteryNumbers = null;
    private String luckNum;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lotteryNumbers = getIntent().getExtras().getStringArrayList("onList");
        luckNum = getIntent().getStringExtra("luckNum");
        // Three columns per row.
        rvMyticket.gridLayoutManager(context, 3);
        adapter = new MylotteryTicketAdapter(context);
        adapter.setData(lotteryNumbers);
        // The selected number is set after the data, so the adapter has both before it is attached
        // below.
        adapter.setSelectedNo(luckNum);
        rvMyticket.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_lottery_ticket;
    }

    public LotteryPresenter createPresenter() {
        // Returning null means getPresenter also yields null for this screen.
        return null;
    }


    public static void start(Activity activity, ArrayList<String> lotteryNumbers, String luckNum) {
        ActivityNavigator.newIntent(activity).putStringArrayList("onList", lotteryNumbers).putString("luckNum", luckNum).to(MyLotteryTicketActivity.class).launch();
    }
}
