package com.galbeto.auction.greendao;

import com.galbeto.auction.MyApplication;

/**
 * Hands out the app's local stores, opened on the application context.
 */
public class DaoFactory {

    private static DaoFactory instance;
    private Messageable messageDB;
    private android.content.Context messageContext;

    private DaoFactory() {
    }

    public static synchronized DaoFactory getInstance() {
        if (instance == null) {
            instance = new DaoFactory();
        }
        return instance;
    }

    public synchronized Messageable getMessageDB() {
        // a new application context (a restarted process) opens the store again
        if (messageDB == null || messageContext != MyApplication.getAppContext()) {
            messageContext = MyApplication.getAppContext();
            messageDB = new MessageDB(messageContext);
        }
        return messageDB;
    }
}
