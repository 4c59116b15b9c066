/*
 * Supplies auction message rows to a list view from the list passed to the constructor. Count,
 * item and id lookups read that list by position. getView inflates a row layout once, keeps its
 * radio button in a holder stored as the view's tag, and reuses both when the list hands back a
 * recycled view.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.galbeto.auction.R;
import com.galbeto.auction.model.AuctionMsgListResults;

import java.util.List;

/***
 * 拍卖消息列表Adapter
 */

public class AuctionMsgAdapter extends BaseAdapter {

    private Context context;//上下文引用

    /**
     * Holds the reference passed in, so later changes the caller makes to that list show up in
     * getCount and getItem, and a null list makes getCount throw.
     */
    private List<AuctionMsgListResults> items;

    public AuctionMsgAdapter(Context context, List<AuctionMsgListResults> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 记录了所选中的选项的下标
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AuctionMsgViewHolder viewHolder = null;

        if (view == null) {
            viewHolder = new AuctionMsgViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_auction_msg_item, null);

            viewHolder.radioButton = (RadioButton)view.findViewById(R.id.rb_light);

            view.setTag(viewHolder);
        } else {
            viewHolder = (AuctionMsgViewHolder)view.getTag();
        }
        return view;
    }

    private RadioSexAdapter.RadioSexSelectListener listener;

    class AuctionMsgViewHolder {
        RadioButton radioButton;
    }

}
