/*
 * Binds Tencent IM messages to text rows. The list passed in is kept, not copied; addMessage
 * appends to it and animates only the new row. setCurrentAmount stores the leading price and
 * redraws every row, because each bid row's lead or out label depends on that price. Each row is
 * built by walking the message's elements. A custom element is decoded from UTF-8 JSON with Gson
 * into a bid, while text and face elements build the chat text.
 */
package com.galbeto.auction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.TimBidModel;
import com.galbeto.auction.util.FaceUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;
import java.util.List;

/**
 * The Tencent room's message list: a bid row (custom element) shows the bidder, the price and
 * whether it still leads (its price is the current amount); a chat row shows the sender and its
 * text and faces.
 */
public class MessageAdapter2 extends RecyclerView.Adapter<MessageAdapter2.ViewHolder> {

    private static final Gson GSON = new Gson();

    private final List<TIMMessage> messages;
    /**
     * The price that now leads; it is 0 until setCurrentAmount is first called.
     */
    private long currentAmount;

    public MessageAdapter2(List<TIMMessage> messages) {
        this.messages = messages;
    }

    public void addMessage(TIMMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    public void setCurrentAmount(long currentAmount) {
        this.currentAmount = currentAmount;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tim_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TIMMessage message = messages.get(position);
        StringBuilder text = new StringBuilder();
        TimBidModel bid = null;
        // Elements are read in order. If a message holds more than one custom element, the bid is
        // the last one decoded. A face whose index is past the end of the FaceUtil table adds
        // nothing.
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMCustomElem) {
                bid = GSON.fromJson(new String(((TIMCustomElem) elem).getData(), Charset.forName("UTF-8")), TimBidModel.class);
            } else if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMFaceElem) {
                int index = ((TIMFaceElem) elem).getIndex();
                text.append(index < FaceUtil.faces.length ? FaceUtil.faces[index] : "");
            }
        }
        // A bid takes the place of any text in the same message. The price is divided by 100 for
        // display, but the lead check compares the undivided price with currentAmount. Every bid
        // row whose price equals that amount reads 领先.
        if (bid != null) {
            holder.contentTv.setText(bid.getInfo() + " 出价 ¥" + bid.getPrice() / 100);
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText(bid.getPrice() == currentAmount ? "领先" : "出局");
        } else {
            // Own messages are labelled 我, and a null sender drops the name prefix so only the
            // text shows.
            String sender = message.isSelf() ? "我" : message.getSender();
            holder.contentTv.setText((sender == null ? "" : sender + "：") + text);
            holder.stateTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        TextView stateTv;

        ViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.txt_tim_content);
            stateTv = (TextView) itemView.findViewById(R.id.txt_tim_bid_state);
        }
    }
}
