/*
 * Lists bank cards in a RecyclerView with one row marked as selected. selectedPosition starts at
 * 0, so the first card is selected until setSelectedPosition changes it and rebinds all rows. Each
 * bind stores the holder and position as tags on the row view. A single shared listener reads
 * those tags back on click and forwards position and item to the base adapter's item click
 * listener.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.model.BankListResults;
import com.galbeto.auction.widget.BandCardEditText;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;

public class BankAdapter extends BaseRecyclerAdapter<BankListResults.DataBean.ListBean, BankAdapter.ViewHolder> {
    /**
     * Index into data of the highlighted row. Any value that matches no position, such as -1,
     * leaves every row unselected.
     */
    private int selectedPosition = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.item_bank;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindData(viewHolder, position);
    }

    public BankAdapter(Context context) {
        super(context);
    }

    /**
     * notifyDataSetChanged rebinds every row, which both highlights the new row and clears the old
     * one.
     */
    public void setSelectedPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    public void bindData(ViewHolder holder, int position) {
        // Disabling the field makes the card number display-only inside the list.
        holder.etNumber.setEnabled(false);
        BankListResults.DataBean.ListBean entriesBean = data.get(position);
        // The shared itemClickListener depends on these two tags, so they must be set before it is
        // attached.
        holder.itemView.setTag(R.id.tag_holder, holder);
        holder.itemView.setTag(R.id.tag_position, position);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.txtBank.setText(entriesBean.getBank());
        holder.etNumber.setText(entriesBean.getBankCardNo());
        // The selected row gets selected state, the selected label and one color. Every other row
        // gets the unselected set. Both branches run so recycled holders are always reset.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.txtState.setText(getString(R.string.txt_bank_selected));
            holder.txtState.setTextColor(context.getResources().getColor(R.color.color_ffe5b577));
        } else {
            holder.itemView.setSelected(false);
            holder.txtState.setText(getString(R.string.txt_bank_unselect));
            holder.txtState.setTextColor(context.getResources().getColor(R.color.color_ff9b9b9b));
        }
        // Both sides use x40, so the requested logo is square. ico_bank_ohter is passed for both
        // Builder arguments.
        int width = (int) context.getResources().getDimension(R.dimen.x40);
        int height = (int) context.getResources().getDimension(R.dimen.x40);
        ImageLoader2.getInstance().loadImage(holder.imgBank, AppUtils.fitImageUrl(entriesBean.getImgUrl(), width, height), new ImageOptions.Builder(R.mipmap.ico_bank_ohter, R.mipmap.ico_bank_ohter));
    }

    /**
     * One listener instance serves all rows. It learns which row was clicked only from the tags
     * written in bindData, and the (int) cast unboxes the stored Integer.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder =  (BankAdapter.ViewHolder) v.getTag(R.id.tag_holder);
            int position = (int) v.getTag(R.id.tag_position);
            if (getOnItemClickListener() != null) {
                // The item is fetched from data at click time using the position recorded at the
                // last bind.
                getOnItemClickListener().onItemClick(position, data.get(position), 0, holder);
            }
        }
    };

    /**
     * Static, so it holds no reference to the adapter. ButterKnife.bind fills its fields through
     * BankAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bank)
        ImageView imgBank;
        @BindView(R.id.txt_bank)
        TextView txtBank;
        @BindView(R.id.txt_state)
        TextView txtState;
        @BindView(R.id.et_number)
        BandCardEditText etNumber;
        @BindView(R.id.layout_details)
        LinearLayout layoutDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
