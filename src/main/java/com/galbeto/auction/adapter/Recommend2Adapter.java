/*
 * Fills each row of an invite list with one entry's nickname, a phone number or user id, the
 * invite time and a bracketed 1-based position. The base adapter holds dataList and the item-click
 * listener. This class gives it the row layout and builds holders for its rows. The mode passed to
 * the constructor decides whether the second text shows the phone or the user id.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * @Package com.galbeto.auction.adapter 推荐列表
 **/
public class Recommend2Adapter extends BaseRecyclerAdapter<PartnerInviteListResults.DataBean.EntryBean, Recommend2Adapter.ViewHolder> {

    // 0：显示手机号；1：显示用户Id
    private int viewType = 0;

    /**
     * viewType stays fixed for the adapter's life. With a value other than 0 or 1, the second text
     * keeps whatever getPhone returned.
     */
    public Recommend2Adapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend2;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read once for the texts. The click handler reads dataList again when the row is clicked.
        final PartnerInviteListResults.DataBean.EntryBean data = dataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched at click time, so one set after binding still gets the
                // click. The third argument is 0 for every row.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, dataList.get(position), 0, holder);
                }
            }
        });
        // An empty name or time clears the view's text, so nothing is left from
        // a recycled row.
        if (data != null && !TextUtils.isEmpty(data.getNickName())) {
            holder.txtName.setText(data.getNickName());
        } else {
            holder.txtName.setText("");
        }
        // The phone is set first in every mode. In mode 0 with an empty phone, this value is the
        // one that stays.
        holder.txtPhone.setText(data.getPhone());
        if (viewType == 0) {
            if (data != null && !TextUtils.isEmpty(data.getPhone())) {
                holder.txtPhone.setText(data.getPhone());
            }
        } else if (viewType == 1) {
            // Mode 1 overwrites the phone with a label and the id, so a user id of 42 shows
            // 用户Id:42.
            holder.txtPhone.setText("用户Id:" + data.getUserId());
        }


        if (data != null && !TextUtils.isEmpty(data.getInviterTime())) {
            holder.txtTime.setText(data.getInviterTime());
        } else {
            holder.txtTime.setText("");
        }

        // Position 0 shows 【1】 and position 4 shows 【5】, so the number follows list order and not
        // any field of the entry.
        holder.txtId.setText("【" + (position + 1) + "】");

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_id)
        TextView txtId;
        @BindView(R.id.ll_item_layout)
        LinearLayout ll_item_layout;
        @BindView(R.id.ll_item_title)
        LinearLayout ll_item_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row view, so they are set before any bind uses
            // them.
            ButterKnife.bind(this, itemView);
        }


        @BindView(R.id.txt_phone)
        TextView txtPhone;

    }


}
