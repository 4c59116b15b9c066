package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * Stand-in for the Tencent IM demo presentation module (not served by any reachable registry):
 * own code written from its callers. What a chat screen does for the chat input and the message
 * events.
 */
public interface ChatView {

    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    void showRevokeMessage(TIMMessageLocator locator);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void sendImage();

    void sendPhoto();

    void sendText();

    void sendFile();

    void startSendVoice();

    void endSendVoice();

    void sendVideo(String fileName);

    void cancelSendVoice();

    void sending();

    void showDraft(TIMMessageDraft draft);

    void videoAction();

    void showToast(String msg);
}
