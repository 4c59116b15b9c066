package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. A ListView (inside a SwipeRefreshLayout) over the loaded
 * messages of one conversation of {@code EMClient.getInstance()}; custom rows come from the
 * given provider.
 */
public class EaseChatMessageList extends RelativeLayout {

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EMConversation conversation;
    private EaseCustomChatRowProvider provider;
    private MessageAdapter adapter;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation {@code chatId} (chat type 1 chat, 2 group, 3 room). */
    public void init(String chatId, int chatType, EaseCustomChatRowProvider provider) {
        this.provider = provider;
        this.conversation = EMClient.getInstance().chatManager()
                .getConversation(chatId, EaseCommonUtils.getConversationType(chatType), true);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The message shown at {@code position}, or null. */
    public EMMessage getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    public void refresh() {
        onMain(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    public void refreshSelectLast() {
        onMain(new Runnable() {
            @Override
            public void run() {
                reload();
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

    public void refreshSeekTo(final int position) {
        onMain(new Runnable() {
            @Override
            public void run() {
                reload();
                listView.setSelection(position);
            }
        });
    }

    private void reload() {
        if (adapter != null) {
            adapter.messages = conversation.getAllMessages();
            adapter.notifyDataSetChanged();
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private final class MessageAdapter extends BaseAdapter {

        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // 0 the default row, then the provider's custom rows, then the voice row.
            return 2 + (provider == null ? 0 : Math.max(0, provider.getCustomChatRowTypeCount()));
        }

        @Override
        public int getItemViewType(int position) {
            if (provider != null) {
                int t = provider.getCustomChatRowType(messages.get(position));
                if (t > 0 && t < getViewTypeCount() - 1) {
                    return t;
                }
            }
            return messages.get(position).getType() == EMMessage.Type.VOICE ? getViewTypeCount() - 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = messages.get(position);
            EaseChatRow row = null;
            if (convertView instanceof EaseChatRow) {
                row = (EaseChatRow) convertView;
                row.setUpView(message, position);
            } else {
                int type = getItemViewType(position);
                if (type > 0 && type < getViewTypeCount() - 1) {
                    row = provider.getCustomChatRow(message, position, this);
                }
                if (row == null && type == getViewTypeCount() - 1) {
                    row = new EaseChatRowVoice(getContext(), message, position, this);
                }
                if (row == null) {
                    // Any message that is neither custom nor voice gets this plain text row, which
                    // shows the body's text or its toString(). EaseUI's own list has separate rows
                    // for image, location, file and video messages.
                    row = new EaseChatRowText(getContext(), message, position, this);
                }
            }
            row.showUserNick(showUserNick);
            row.getBubbleView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            row.getBubbleView().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
            // These rows have no avatar image, so taps on the nick text report the avatar clicks.
            // EaseUI's rows put these listeners on a separate avatar view.
            row.getUserNickView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            row.getUserNickView().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            if (message.status() == EMMessage.Status.FAIL) {
                row.getBubbleView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onResendClick(message);
                        }
                    }
                });
            }
            return row;
        }
    }
}
