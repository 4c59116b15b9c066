/*
 * Fills each row of today's preview list with a header and a nested list of the auction's first
 * lots. The header holds the auction number, type and start time. bindItem builds a fresh child
 * adapter for the row on every bind and feeds it at most three lots. It routes each lot click to
 * the listener registered on this adapter, passing the parent row's item and holder rather than
 * the lot. Nothing here writes to auctionDeposit.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.kit.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class PreviewTodayAdapter extends BaseRecyclerAdapter<PreviewListResults.DataBean.ListBean, PreviewTodayAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.auction_num)
        TextView auctionNum;
        @BindView(R.id.auction_type)
        TextView auctionType;
        @BindView(R.id.auction_deposit)
        TextView auctionDeposit;
        @BindView(R.id.tv_auction_time_sell)
        TextView tvAuctionTimeSell;
        @BindView(R.id.list)
        XRecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }

    public PreviewTodayAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_today_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Needs position to be inside items and the item's lot list to be non-null, because size() and
     * get() are called on it directly.
     */
    public void bindItem(final ViewHolder holder, int position) {
        final PreviewListResults.DataBean.ListBean item = items.get(position);
        // Holder and position are stored as view tags, so code that has only the row view can
        // recover them.
        holder.itemView.setTag(R.id.tag_holder, holder);
        holder.itemView.setTag(R.id.tag_position, position);
        // A new child adapter per bind means a recycled row never keeps the lots or the click
        // listener of the item it showed before.
        AuctionChildrenItemAdapter adapter = new AuctionChildrenItemAdapter(context);
        adapter.setOnItemClickListener(new OnItemClickListener<PreviewListResults.DataBean.ListBean.ItemsBean, AuctionChildrenItemAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int ParentPosition, PreviewListResults.DataBean.ListBean.ItemsBean bean, int childPosition, AuctionChildrenItemAdapter.ViewHolder childHolder) {
                super.onItemClick(ParentPosition, bean, childPosition, childHolder);
                // a click on a lot is reported as a click on the whole auction row
                if (PreviewTodayAdapter.this.getOnItemClickListener() != null){
                    // Sends the parent's item and holder with the child position, so the listener
                    // learns which row and which lot index were tapped without getting the lot
                    // bean itself.
                    PreviewTodayAdapter.this.getOnItemClickListener().onItemClick(ParentPosition, item, childPosition, holder);
                }
            }
        });
        List<PreviewListResults.DataBean.ListBean.ItemsBean> list = new ArrayList<>();
        // the preview shows at most three lots
        if (item.getItems().size() > 3) {
            for (int i = 0; i <3 ; i++) {
                PreviewListResults.DataBean.ListBean.ItemsBean itemsBean = item.getItems().get(i);
                list.add(itemsBean);
            }
            adapter.setData(list);
        }else{
            adapter.setData(item.getItems());
        }
        // Attaches the child adapter to the nested list through the chained layout-manager call,
        // replacing whatever adapter the recycled row had.
        holder.list.verticalLayoutManager(context).setAdapter(adapter);
        // Auction number 12 is shown as 第12场.
        holder.auctionNum.setText("第"+item.getAuctionNo()+"场");
        holder.auctionType.setText(item.getAuctionType());
        holder.tvAuctionTimeSell.setText("" + DateUtils.prefixWithTime("", item.getStartTime()));
    }

}
