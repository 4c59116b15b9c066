package com.galbeto.auction.util;

/**
 * The chat's face (emoticon) names; a face element in a chat message carries its index here and
 * the name as its data.
 */
public class FaceUtil {

    public static final String[] faces = {
            "[微笑]", "[大笑]", "[害羞]", "[惊讶]", "[难过]", "[生气]", "[疑问]", "[再见]",
            "[鼓掌]", "[点赞]", "[握手]", "[胜利]", "[爱心]", "[玫瑰]", "[礼物]", "[庆祝]"
    };
}
