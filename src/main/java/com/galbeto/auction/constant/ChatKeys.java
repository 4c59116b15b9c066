/*
 * Defines shared string keys for chat message attributes and for values passed between screens,
 * plus an integer code for each chat kind.
 */
package com.galbeto.auction.constant;

public class ChatKeys {

    public static final String isVoiceCall = "is_voice_call";
    public static final String isVideoCall = "is_video_call";
    public static final String isBigExpression = "em_is_big_expression";
    public static final String expressionId = "em_expression_id";
    public static final String atUserList = "em_at_list";
    public static final String chatTypeAll = "ALL";
    // 单聊
    public static final int singleChatType = 1;
    // 群组
    public static final int groupChatType = 2;
    // 聊天室
    public static final int chatRoomType = 3;

    // 通过这个key传到下一个activity获取传过来的type
    public static final String chatTypeKey = "chatType";
    public static final String userIdKey = "userId";
}
