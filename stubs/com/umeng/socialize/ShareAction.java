package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. {@link #open()} shows the share board as a simple dialog listing the display platforms
 * and the added buttons (each labelled by the string resource its showWord names); the chosen
 * entry goes to the board callback. {@link #share()} delivers
 * the media to the chosen platform and calls the listener back ({@code onStart}, then
 * {@code onResult}, or {@code onError} when no platform or media is set). There are no platform
 * apps here, so the last delivered share is kept in memory ({@link #lastShared()}).
 */
public class ShareAction {

    /** One delivered share. */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        /** The {@link UMWeb} or {@link UMImage} that was shared. */
        public final Object media;

        Shared(SHARE_MEDIA platform, Object media) {
            this.platform = platform;
            this.media = media;
        }
    }

    private static Shared lastShared;
    private static ShareAction lastOpened;

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<String[]> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        if (platforms != null) {
            Collections.addAll(displayList, platforms);
        }
        return this;
    }

    /**
     * Adds a custom board button labelled by the string resource named {@code showWord};
     * {@code keyword} comes back as {@link SnsPlatform#mKeyword}.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new String[]{showWord, keyword, icon, grayIcon});
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Shows the share board; choosing an entry calls the board callback (see {@link #choose}). */
    public void open() {
        lastOpened = this;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<String> labels = new ArrayList<>();
        final List<String> keywords = new ArrayList<>();
        for (SHARE_MEDIA p : displayList) {
            labels.add(labelOf(p));
            keywords.add(keywordOf(p));
        }
        for (String[] b : buttons) {
            int label = activity.getResources().getIdentifier(b[0], "string", activity.getPackageName());
            labels.add(label != 0 ? activity.getString(label) : b[0]);
            keywords.add(b[1]);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        choose(keywords.get(which));
                    }
                })
                .show();
    }

    /**
     * Chooses the board entry whose keyword is {@code keyword} (a platform's lower-case name, or
     * the keyword of an added button), as a tap on the board does. Returns false if the board has
     * no such entry.
     */
    public boolean choose(String keyword) {
        for (SHARE_MEDIA p : displayList) {
            if (keywordOf(p).equals(keyword)) {
                dispatch(new SnsPlatform(keyword), p);
                return true;
            }
        }
        for (String[] b : buttons) {
            if (b[1].equals(keyword)) {
                dispatch(new SnsPlatform(keyword), null);
                return true;
            }
        }
        return false;
    }

    private void dispatch(SnsPlatform entry, SHARE_MEDIA p) {
        if (boardListener != null) {
            boardListener.onclick(entry, p);
        } else if (p != null) {
            setPlatform(p).share();
        }
    }

    /** Delivers the media to the set platform and reports the outcome to the callback. */
    public void share() {
        SHARE_MEDIA p = platform;
        UMShareListener l = callback;
        if (l != null) {
            l.onStart(p);
        }
        Throwable error = p == null ? new IllegalStateException("no share platform set")
                : media == null ? new IllegalStateException("nothing to share") : null;
        if (error != null) {
            if (l != null) {
                l.onError(p, error);
            }
            return;
        }
        synchronized (ShareAction.class) {
            lastShared = new Shared(p, media);
        }
        if (l != null) {
            l.onResult(p);
        }
    }

    /** The platform's name in words, as the board shows it. */
    private static String labelOf(SHARE_MEDIA p) {
        switch (p) {
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "微信朋友圈";
            case SINA: return "新浪微博";
            default: return p.name();
        }
    }

    private static String keywordOf(SHARE_MEDIA p) {
        return p.name().toLowerCase(Locale.US);
    }

    // ---- for tests -------------------------------------------------------------------------
    /** The last delivered share, or null. */
    public static synchronized Shared lastShared() {
        return lastShared;
    }

    /** The ShareAction whose board was opened last, or null. */
    public static ShareAction lastOpened() {
        return lastOpened;
    }
    public static void reset() {
        synchronized (ShareAction.class) {
            lastShared = null;
        }
        lastOpened = null;
    }
}
