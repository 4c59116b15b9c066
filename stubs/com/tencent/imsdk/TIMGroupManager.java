package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. Group membership of the app's session.
 */
public class TIMGroupManager {

    private static TIMGroupManager instance;

    private TIMGroupManager() {
    }

    public static synchronized TIMGroupManager getInstance() {
        if (instance == null) {
            instance = new TIMGroupManager();
        }
        return instance;
    }

    /**
     * Joins {@code groupId}; a member applying again gets
     * {@link TIMChatServer#ERR_ALREADY_GROUP_MEMBER}.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(TIMChatServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            callback.onError(TIMChatServer.ERR_INVALID_PARAMETERS, "group id is required");
            return;
        }
        Object[] failure = TIMChatServer.join(groupId, user);
        if (failure != null) {
            callback.onError((Integer) failure[0], (String) failure[1]);
        } else {
            callback.onSuccess();
        }
    }
}
