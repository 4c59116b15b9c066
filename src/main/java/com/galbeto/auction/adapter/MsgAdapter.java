/*
 * Shows stored Message records as item_message rows. bindView reads the Message at the position,
 * sets the visibility of the action area from its type and picks the action label from its typeId.
 * styleMessage then chooses the title icon, the action text colour and the arrow, and the time,
 * title and content texts are set last. Row taps report action code 1 and taps on the action label
 * report code 0 to the shared item click listener.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.greendao.model.Message;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.kit.ViewInjector;

public class MsgAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ViewHolder) holder, position);
    }

    public MsgAdapter(Context context) {
        super(context);
    }


    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    public void bindView(ViewHolder holder, final int position) {
        // mData elements must be Message objects. The same instance is captured by both click
        // listeners.
        final Message message = (Message) mData.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, message, 1, holder);
                }
            }
        });
        // Type 100 hides the action area and any other type shows it here, but styleMessage later
        // hides it again for type 1. Because rows are reused, visibility is set explicitly on
        // every bind.
        if (message.getType() == 100) {
            holder.layoutMsgDispose.setVisibility(View.GONE);
        } else {
            holder.layoutMsgDispose.setVisibility(View.VISIBLE);
        }

        // typeId picks the action label: 0 uses btn_to_pay; 1, 3 and 20 use btn_to_look; 2 uses
        // btn_to_dispose; 10 and 11 use btn_to_live. Any other typeId sets no text here.
        switch (message.getTypeId()) {
            case 0:
                holder.txtDispose.setText(getString(R.string.btn_to_pay));
                break;
            case 1:
                holder.txtDispose.setText(getString(R.string.btn_to_look));
                break;
            case 2:
                holder.txtDispose.setText(getString(R.string.btn_to_dispose));
                break;
            case 3:
                holder.txtDispose.setText(getString(R.string.btn_to_look));
                break;
            case 10:
                holder.txtDispose.setText(getString(R.string.btn_to_live));
                break;
            case 11:
                holder.txtDispose.setText(getString(R.string.btn_to_live));
                break;
            case 20:
                holder.txtDispose.setText(getString(R.string.btn_to_look));
                break;
        }


        // Styling runs after the visibility choice above, because for type 1 it overrides that
        // choice to GONE.
        styleMessage(holder, message);
        holder.txtDispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, message, 0, holder);
                }
            }
        });
        // Time, title and content are shown exactly as Message returns them, without formatting.
        holder.txtMsgTime.setText(message.getCreateTime());
        holder.txtMsgTitle.setText(message.getTitle());
        holder.txtMsgContent.setText(message.getContent());

    }

    /**
     * Sets the action text colour and the compound drawables for one message, with the yellow
     * right arrow as the default. Type 0 with typeId 2 switches to the orange arrow, the
     * color_ffe86433 text colour and the overdue icon. Other type 0 messages keep the yellow
     * arrow, with color_ff2a421 and the success icon. Type 1 gets the settings icon and hides the
     * action area, and all other types get the auction icon. Only type 0 changes the text colour,
     * so other types keep the colour the TextView already had.
     */
    private void styleMessage(ViewHolder holder, Message message) {

        Drawable drawable_px = ContextCompat.getDrawable(mContext, R.mipmap.ico_arrows_right_yellow);
        Drawable img_title;

        if (message.getType() == 0) {
            if (message.getTypeId() == 2) {
                holder.txtDispose.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffe86433));
                //图标
                drawable_px = ContextCompat.getDrawable(mContext, R.mipmap.ico_arrows_right_orange);
                img_title = ContextCompat.getDrawable(mContext, R.mipmap.ico_msg_order_overdue);
            } else {
                holder.txtDispose.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2a421));
                img_title = ContextCompat.getDrawable(mContext, R.mipmap.ico_msg_order_success);
            }

        } else if (message.getType() == 1) {
            img_title = ContextCompat.getDrawable(mContext, R.mipmap.ico_msg_setting);
            holder.layoutMsgDispose.setVisibility(View.GONE);

        } else {
            //拍卖大厅
            img_title = ContextCompat.getDrawable(mContext, R.mipmap.ico_msg_auction);
        }

        // setCompoundDrawables draws a drawable only within its bounds, so both drawables are
        // first sized to their own minimum width and height.
        img_title.setBounds(0, 0, img_title.getMinimumWidth(), img_title.getMinimumHeight());
        drawable_px.setBounds(0, 0, drawable_px.getMinimumWidth(), drawable_px.getMinimumHeight());
        holder.txtDispose.setCompoundDrawables(null, null, drawable_px, null);
        holder.txtMsgTitle.setCompoundDrawables(img_title, null, null, null);
    }


    /**
     * Holds the five views of one message row, bound from itemView in the constructor before
     * bindView fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_msg_title)
        TextView txtMsgTitle;
        @BindView(R.id.txt_msg_time)
        TextView txtMsgTime;
        @BindView(R.id.txt_msg_content)
        TextView txtMsgContent;
        @BindView(R.id.txt_dispose)
        TextView txtDispose;
        @BindView(R.id.layout_msg_dispose)
        LinearLayout layoutMsgDispose;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);

        }
    }
}
