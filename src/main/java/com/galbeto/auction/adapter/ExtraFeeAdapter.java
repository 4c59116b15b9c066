/*
 * Lists extra fees in item_extrafee rows as a check box labelled with the fee name, next to a "¥"
 * price. The checked state lives on each fee item, not on the view. Binding copies that state into
 * the box, and user toggles write it back and then notify the base class's item listener. Items
 * that report isConstraint are forced to checked and their box is disabled.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.OrderSettingDetailsResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

public class ExtraFeeAdapter extends BaseRecyclerAdapter<OrderSettingDetailsResults.DataBean.ExtraFeelistBean, ExtraFeeAdapter.ViewHolder> {

    public ExtraFeeAdapter(Context context) {
        super(context);
    }

    @Override
    public ExtraFeeAdapter.ViewHolder newViewHolder(View view) {
        return new ExtraFeeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExtraFeeAdapter.ViewHolder holder, final int position) {
        final OrderSettingDetailsResults.DataBean.ExtraFeelistBean feeItem = data.get(position);
        // This changes the data item itself, so once bound, a constraint fee also reads as checked
        // to any code that later scans the list.
        if (feeItem.isConstraint()) {//默认选中
            feeItem.setChecked(true);
        }
        holder.chkExtraFee.setText(feeItem.getName());
        // The old listener is removed first. Otherwise setChecked on a recycled holder would fire
        // the listener left from the item it showed before, and write this state into that other
        // item.
        holder.chkExtraFee.setOnCheckedChangeListener(null);
        holder.chkExtraFee.setChecked(feeItem.isChecked());
        // A disabled box can't be toggled by the user, so a constraint fee stays checked.
        holder.chkExtraFee.setEnabled(!feeItem.isConstraint());
        holder.chkExtraFee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is updated before the listener runs, so the listener sees the new state
                // when it reads the item.
                feeItem.setChecked(isChecked);
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, feeItem, 0, holder);
                }
            }
        });
        holder.txtFee.setText("¥" + StringUtils.formatPrice(feeItem.getPrice()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_extrafee;
    }

    /**
     * ButterKnife.bind in the constructor fills the two annotated fields through the generated
     * ExtraFeeAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chk_extra_fee)
        CheckBox chkExtraFee;
        @BindView(R.id.txt_fee)
        TextView txtFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
