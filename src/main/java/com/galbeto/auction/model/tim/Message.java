/*
 * Base class for chat list items that wraps one TIMMessage and draws it into a
 * MessageAdapter.ViewHolder. getBubbleView sets up the parts every item shares (time line,
 * description, left or right panel and sender name) and returns the bubble container that
 * subclasses fill in showMessage; clearView empties that same container. The hasTime flag is set
 * by setHasTime from the previous message and read by getBubbleView, so it must be set before the
 * row is drawn. checkRevoke replaces both panels with a single system line when the message has
 * been revoked.
 */
package com.galbeto.auction.model.tim;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbeto.auction.adapter.MessageAdapter;
import com.galbeto.auction.util.DateUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageExt;

public abstract class Message {

    protected final String TAG = "Message";
    /**
     * 消息实体
     */
    TIMMessage message;

    /**
     * 描述
     */
    private String desc;

    /**
     * 是否需要时间
     */
    private boolean hasTime;

    /**
     * 获取消息实体
     */
    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 获取消息内容布局
     *
     * @param parent 界面容器
     */

    public RelativeLayout getBubbleView(MessageAdapter.ViewHolder parent) {

        // Sets up the time line, description and side panels, then returns the bubble to fill:
        // rightMessage when message.isSelf() is true, leftMessage otherwise.
        parent.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        // timestamp() is in seconds and is scaled to milliseconds for formatting, so 1000 becomes
        // 1000000; the text is set even when the line is hidden.
        parent.systemMessage.setText(DateUtils.formatTime(message.timestamp() * 1000));
        showDesc(parent);
        if (message.isSelf()) {
            parent.leftPanel.setVisibility(View.GONE);
            parent.rightPanel.setVisibility(View.VISIBLE);
            return parent.rightMessage;
        } else {//对方发的消息
            parent.leftPanel.setVisibility(View.VISIBLE);
            parent.rightPanel.setVisibility(View.GONE);
            //判断聊条类型
            if (message.getConversation().getType() == TIMConversationType.Group) {
                // The sender name is shown only in group conversations. The first non-empty of
                // three sources wins, and message.getSender() comes last.
                parent.senderName.setVisibility(View.VISIBLE);
                String name = "";
                if (message.getSenderGroupMemberProfile() != null) {
                    name = message.getSenderGroupMemberProfile().getNameCard();
                }
                if (name.equals("") && message.getSenderProfile() != null) {
                    name = message.getSenderProfile().getNickName();
                }
                if (name.equals("")) {
                    name = message.getSender();
                }
                parent.senderName.setText(name);
            } else {
                parent.senderName.setVisibility(View.GONE);
            }
            return parent.leftMessage;
        }
    }

    /**
     * 显示消息
     *
     * @param viewHolder 界面样式
     * @param context    显示消息的上下文
     */
    public abstract void showMessage(MessageAdapter.ViewHolder viewHolder, Context context);

    /**
     * 保存消息
     */
    public abstract void save();

    /**
     * 消息发送状态
     *
     * @param viewHolder 界面样式
     */
    public void showStatus(MessageAdapter.ViewHolder viewHolder) {
        // Statuses other than these three leave both indicators as they were, since the switch has
        // no default.
        switch (message.status()) {
            case Sending:
                viewHolder.sendError.setVisibility(View.GONE);
                viewHolder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.sendError.setVisibility(View.GONE);
                viewHolder.sendingProgress.setVisibility(View.GONE);
                break;
            case SendFail:

                viewHolder.sendError.setVisibility(View.VISIBLE);
                viewHolder.sendingProgress.setVisibility(View.GONE);

                // A failed send also hides the left panel, which leaves the right-side layout on
                // its own.
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 判断是否是自己的消息
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 获取撤回提示内容
     */
    String getRevokeSummary() {
        // Returns null for any message that is not revoked, so callers must handle null.
        if (message.status() == TIMMessageStatus.HasRevoked) {
            return getSender() + "撤回了一条消息";
        } else {
            return null;
        }
    }

    /**
     * 删除消息
     */
    public void remove() {
        // Deletion is delegated to the TIMMessageExt wrapper around the same message.
        TIMMessageExt remover = new TIMMessageExt(message);
        remover.remove();
    }

    /**
     * 是否显示时间
     */
    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * 是否需要展示时间
     *
     * @param timMessage 上一条消息，为null时一定展示
     */
    public void setHasTime(TIMMessage timMessage) {
        // With no previous message the time is always shown. Otherwise it shows only when timestamp()
        // exceeds the previous timestamp() by more than 300 (5 * 60): 1000 then 1300 gives 300, hidden;
        // 1000 then 1301 gives 301, shown.
        if (timMessage == null) {
            hasTime = true;
        } else {
            hasTime = message.timestamp() - timMessage.timestamp() > 5 * 60;
        }
    }

    /**
     * 获取消息摘要
     */
    public abstract String getSummary();

    /**
     * 发送失败
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    protected void clearView(MessageAdapter.ViewHolder viewholder) {
        // Each getBubbleView call reruns the whole layout setup; both calls return the same bubble
        // because isSelf() does not change between them.
        getBubbleView(viewholder).removeAllViews();
        getBubbleView(viewholder).setOnClickListener(null);
    }

    boolean checkRevoke(MessageAdapter.ViewHolder holder) {
        // On true the row shows only getSummary() in the system line, overwriting the time text,
        // and the caller is expected to stop drawing the bubble.
        if (message.status() == TIMMessageStatus.HasRevoked) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.GONE);
            holder.systemMessage.setVisibility(View.VISIBLE);
            holder.systemMessage.setText(getSummary());
            return true;
        }
        return false;
    }

    /**
     * 获取消息发送人
     */
    public String getSender() {
        // A null sender becomes an empty string, so the revoke summary never contains the text
        // null.
        return message.getSender() == null ? "" : message.getSender();
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private void showDesc(MessageAdapter.ViewHolder parent) {
        // Null and empty descriptions are treated alike and hide the description view.
        if (desc == null || desc.equals("")) {
            parent.descText.setVisibility(View.GONE);
        } else {
            parent.descText.setVisibility(View.VISIBLE);
            parent.descText.setText(desc);
        }
    }
}
