package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers.
 */
public class EaseCommonUtils {

    /** Attribute set on an expression message: 1. */
    public static final String ATTR_EXPRESSION = "ease_expression";
    /** Attribute set on an expression message: the expression's identity code. */
    public static final String ATTR_EXPRESSION_ID = "ease_expression_id";

    private EaseCommonUtils() {
    }

    /** 1 = one-to-one chat, 2 = group, anything else = chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    /** A text message "[name]" marked as the expression {@code identityCode}. */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName,
                                                    String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage(
                expressionName != null ? "[" + expressionName + "]" : "", toChatUsername);
        message.setAttribute(ATTR_EXPRESSION, 1);
        if (identityCode != null) {
            message.setAttribute(ATTR_EXPRESSION_ID, identityCode);
        }
        return message;
    }
}
