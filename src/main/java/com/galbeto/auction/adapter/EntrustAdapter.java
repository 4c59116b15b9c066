/*
 * Shows entrust entries in a RecyclerView, one item_entrust row per EntryBean held in mData.
 * getLayoutId names the row layout, and createViewHolder wraps a row view in a ViewHolder whose
 * constructor binds the annotated fields. onBindViewHolder casts the holder and calls bindView,
 * which fills the image and text fields from the entry at that position. It also routes taps to
 * the shared item click listener, with action code 0 for the row and 1 for the delete button.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.EntrustResults;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class EntrustAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindView((ViewHolder) holder, position);
    }

    public EntrustAdapter(Context context) {
        super(context);
    }
    public ViewHolder newViewHolder(View itemView){
        return new ViewHolder(itemView);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_entrust;
    }
    public void bindView(ViewHolder holder, final int position){
        // mData must hold EntryBean objects at every bound position; any other element type fails
        // this cast.
        final EntrustResults.DataBean.EntryBean item = (EntrustResults.DataBean.EntryBean)mData.get(position);

        // With no image URL the default icon is set directly, so a reused row does not keep the
        // previous entry's picture.
        if(!TextUtils.isEmpty(item.getImg())){

            // The target size comes from the x165 and y146 dimension resources, converted to
            // pixels and truncated to int, and is passed to fitImageUrl with the URL. The default
            // icon fills both ImageOptions.Builder arguments.
            int width = (int)mContext.getResources().getDimension(R.dimen.x165);
            int height = (int)mContext.getResources().getDimension(R.dimen.y146);

            ImageLoader2.getInstance().loadImage(holder.ivMain ,
                    AppUtils.fitImageUrl(item.getImg(),width,height),
                    new ImageOptions.Builder(R.mipmap.ico_default,R.mipmap.ico_default));

        } else {
            holder.ivMain.setImageResource(R.mipmap.ico_default);
        }

        holder.txtAuctionNo.setText("第" + item.getAuctionNo() +"场");
        holder.txtAuctionName.setText(item.getAuctionItemName());
        holder.txtAuctionType.setText(item.getAuctionTypeName());
        // The proxy price is divided by 100L. With an integral price the remainder is dropped, so
        // a proxyPrice of 123456 shows as ￥1234.
        holder.txtEntrustPrice.setText("￥" + (item.getProxyPrice() / 100L));
        holder.txtEntrustTime.setText(DateUtils.formatDateHourMinuteOfMillis(item.getProxyDate()));
        holder.txtStartTime.setText(item.getStartTime());
        holder.txtPeopleCounting.setText("出价次数：" + item.getBidTimes() +"次");

        // Both listeners pass the bound position, the entry and the holder. The third argument
        // tells the caller which view was tapped: 0 for the row, 1 for the delete button. Nothing
        // happens while no listener is set.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemClickListener() != null){
                    getOnItemClickListener().onItemClick(position, item, 0,holder);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemClickListener() != null){
                    getOnItemClickListener().onItemClick(position, item, 1,holder);
                }
            }
        });



    }



    /**
     * Holds the views of one entrust row; the constructor binds the annotated fields from
     * itemView, so they are set before bindView uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_view)
        LinearLayout layoutView;
        @BindView(R.id.txt_auction_no)
        TextView txtAuctionNo;
        @BindView(R.id.txt_auction_type)
        TextView txtAuctionType;
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.txt_entrust_price)
        TextView txtEntrustPrice;
        @BindView(R.id.txt_entrust_time)
        TextView txtEntrustTime;
        @BindView(R.id.txt_people_counting)
        TextView txtPeopleCounting;
        @BindView(R.id.txt_auction_name)
        TextView txtAuctionName;
        @BindView(R.id.txt_start_time)
        TextView txtStartTime;
        @BindView(R.id.btn_delete)
        Button btnDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this ,itemView);
        }


    }
}
