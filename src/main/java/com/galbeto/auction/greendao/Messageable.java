package com.galbeto.auction.greendao;

import com.galbeto.auction.greendao.model.Message;

import java.util.List;

/**
 * The local store of notifications, newest first.
 */
public interface Messageable {

    /** Messages of one type, page by page (page 0 first, ten a page). */
    List<Message> findMessageDataByType(int type, int page);

    /** Every stored message. */
    List<Message> findMessageDataAll();

    /** How many messages of this type are still unread. */
    long findMessageCountByType(int type);

    /** Saves the message's read flag. */
    void updateMessageData(Message message);

    /** Stores a new message (a push received). */
    void insertMessage(Message message);

    /** Deletes every message of this type. */
    void deleteByType(int type);
}
