package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob customer-service (helpdesk) UI (not served by any reachable registry):
 * own code written from its callers. The chat with the service number given in the arguments
 * ({@code extra_service_im_number}): the conversation's messages, updated as replies arrive, and a
 * text input to send more.
 */
public class ChatFragment extends Fragment implements ChatManager.MessageListener {

    private ListView listView;
    private EditText editText;
    private ArrayAdapter<String> adapter;
    private String serviceImNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        Bundle args = getArguments();
        serviceImNumber = args == null ? null : args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(ctx);
        // Each message shows only as its text in a one-line platform list row. The helpdesk SDK's
        // chat fragment draws chat rows instead.
        adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(ctx);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(ctx);
        Button send = new Button(ctx);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().isEmpty() || serviceImNumber == null) {
                    return;
                }
                editText.setText("");
                ChatClient.getInstance().chatManager()
                        .sendMessage(Message.createTxtSendMessage(text, serviceImNumber));
                refresh();
            }
        });
        inputRow.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        ChatClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    /** A reply from the service side: shown with the rest of the conversation. */
    @Override
    public void onMessage(List<Message> messages) {
        refresh();
    }

    private void refresh() {
        if (adapter == null || serviceImNumber == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (Message m : ChatClient.getInstance().chatManager().getConversation(serviceImNumber).getAllMessages()) {
            lines.add(m.getText());
        }
        adapter.clear();
        adapter.addAll(lines);
        adapter.notifyDataSetChanged();
        if (!lines.isEmpty()) {
            listView.setSelection(lines.size() - 1);
        }
    }

    /** Back pressed: hides the soft keyboard. */
    public void onBackPressed() {
        if (editText != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
}
