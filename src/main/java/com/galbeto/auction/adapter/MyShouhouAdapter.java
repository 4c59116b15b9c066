/*
 * Shows after-sale return records as item_my_shouhou rows, binding each ReturnData from the
 * inherited data list into a ViewHolder. The base adapter calls createViewHolder and getLayoutId
 * to build rows, and onBindViewHolder hands each position to bindItem. Two row buttons report the
 * record's order number to an optional ShouhouActionListener: check on every row, and cancel only
 * on rows whose return status is 10 or 11.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.MyshouhouListResult;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.ViewInjector;

public class MyShouhouAdapter extends BaseRecyclerAdapter<MyshouhouListResult.ReturnData, MyShouhouAdapter.ViewHolder> {
    private ShouhouActionListener clickListener;

    public interface ShouhouActionListener {
        void onCheckClick(String orderNo);

        void onCancelClick(String orderNo);
    }


    public MyShouhouAdapter(Context context) {
        super(context);
    }

    /**
     * Goes through the public newViewHolder, so a subclass can override that one method to supply
     * a different holder.
     */
    @Override
    public ViewHolder createViewHolder(View v) {
        return newViewHolder(v);
    }

    public ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_shouhou;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setShouhouActionListener(ShouhouActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindItem(ViewHolder holder, int position) {
        final MyshouhouListResult.ReturnData item = data.get(position);
        // Only the first image URL is loaded. With no images, the view shows the default picture.
        if (!AppUtils.isEmpty(item.getmImgUrl())) {
            ImageLoader2.getInstance().loadImage(holder.picIv, item.getmImgUrl().get(0));
        } else {
            holder.picIv.setImageResource(R.mipmap.ico_default);
        }
        holder.nameTv.setText(item.getAuctionItemNo());
        holder.goodsNameTv.setText(item.getAuctionItemName());
        holder.timeTv.setText("落锤时间:" + item.getCountTime());
        holder.priceTv.setText("￥" + StringUtils.formatPrice(item.getPrice()));

        // Cancel is shown only for status 10 or 11. The else branch hides it, which matters
        // because rows are recycled and could otherwise keep the button from an earlier record.
        if (item.getReturnStatus() == 11 || item.getReturnStatus() == 10) {
            holder.cancleShouhouTv.setVisibility(View.VISIBLE);
            holder.cancleShouhouTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onCancelClick(item.getOrderNo());
                    }
                }
            });
        } else {
            holder.cancleShouhouTv.setVisibility(View.GONE);
        }

        // A status outside 10 to 14 leaves the text empty, which also clears any label left on a
        // recycled row.
        String status = "";
        switch (item.getReturnStatus()) {
            case 10:
                status = "待审核";
                break;
            case 11:
                status = "退货中";
                break;
            case 12:
                status = "已退货";
                break;
            case 13:
                status = "退货失败";
                break;
            case 14:
                status = "已取消";
                break;
        }

        holder.statusTv.setText(status);

        // The check button gets a new listener on every bind that captures this row's item, so the
        // order number sent belongs to the record now shown.
        holder.checkShouhouTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCheckClick(item.getOrderNo());
                }
            }
        });
    }

    /**
     * Its field ids match those looked up in MyShouhouAdapter$ViewHolder_ViewBinding, so a renamed
     * id must change in both places and in the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.goods_name_tv)
        TextView goodsNameTv;
        @BindView(R.id.goods_des_tv)
        TextView goodsDesTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.check_shouhou_tv)
        TextView checkShouhouTv;
        @BindView(R.id.cancle_shouhou_tv)
        TextView cancleShouhouTv;
        @BindView(R.id.status_tv)
        TextView statusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }
}
