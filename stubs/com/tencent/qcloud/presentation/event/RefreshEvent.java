package com.tencent.qcloud.presentation.event;

import java.util.Observable;

/**
 * Stand-in for the Tencent IM demo presentation module (not served by any reachable registry):
 * own code written from its callers. Tells its observers that local history changed and should be
 * reloaded.
 */
public class RefreshEvent extends Observable {

    private static RefreshEvent instance;

    private RefreshEvent() {
    }

    public static synchronized RefreshEvent getInstance() {
        if (instance == null) {
            instance = new RefreshEvent();
        }
        return instance;
    }

    /** Tells the observers to reload. */
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
