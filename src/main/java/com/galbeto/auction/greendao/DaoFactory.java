package com.galbeto.auction.greendao;

import com.galbeto.auction.MyApplication;

/**
 * Hands out the app's local stores, opened on the application context.
 */
public class DaoFactory {

    private static DaoFactory instance;
    private Messageable messageDB;

    private DaoFactory() {
    }

    public static synchronized DaoFactory getInstance() {
        if (instance == null) {
            instance = new DaoFactory();
        }
        return instance;
    }

    public synchronized Messageable getMessageDB() {
        if (messageDB == null) {
            messageDB = new MessageDB(MyApplication.getAppContext());
        }
        return messageDB;
    }
}
