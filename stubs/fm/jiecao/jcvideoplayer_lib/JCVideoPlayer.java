/*
 * A stub video view made of a TextureView surface and a centred start button. A click plays the
 * URL given to setUp through the shared JCMediaManager, and later clicks pause or resume it. A
 * static field holds the one view that is playing, and starting another view releases it first.
 * Each state change swaps the button icon. Every player event is passed on to the listener given
 * to setListener, if one is set.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for JCVideoPlayer, the fork this app calls (not served by any reachable registry; the
 * served 5.5.4 has another API): own code written from
 * its callers. A video view: a surface and a start button. {@link #setUp} sets the
 * URL; the start button plays it through the shared {@link JCMediaManager} (only one player
 * plays at a time), pauses, or resumes. Player events also go to the listener given to
 * {@link #setListener}.
 */
public abstract class JCVideoPlayer extends FrameLayout implements JCMediaManager.JCMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static JCVideoPlayer currentPlayer;

    public ImageView startButton;
    protected final FrameLayout surfaceContainer;
    protected String url;
    protected Object[] objects = new Object[0];
    protected int currentState = CURRENT_STATE_NORMAL;
    private JCMediaManager.JCMediaPlayerListener listener;
    private Surface surface;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (currentPlayer == JCVideoPlayer.this) {
                    JCMediaManager.instance().setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        surfaceContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartButtonClick();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the video URL and its extra objects (e.g. title); returns false for an empty URL. */
    public boolean setUp(String url, Object... objects) {
        if (currentPlayer == this && url != null && !url.equals(this.url)) {
            release();
        }
        this.url = url;
        this.objects = objects == null ? new Object[0] : objects;
        setState(CURRENT_STATE_NORMAL);
        return url != null && !url.isEmpty();
    }

    public void setListener(JCMediaManager.JCMediaPlayerListener listener) {
        this.listener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Stops whichever player is playing. */
    public static void releaseAllVideos() {
        JCVideoPlayer p = currentPlayer;
        if (p != null) {
            p.release();
        }
    }

    private void onStartButtonClick() {
        if (url == null || url.isEmpty()) {
            return;
        }
        JCMediaManager mm = JCMediaManager.instance();
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                try {
                    mm.mediaPlayer.pause();
                } catch (IllegalStateException ignored) {
                    // not started
                }
                setState(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                try {
                    mm.mediaPlayer.start();
                    setState(CURRENT_STATE_PLAYING);
                } catch (IllegalStateException e) {
                    onError(0, 0);
                }
                break;
            case CURRENT_STATE_PREPARING:
                break;
            default:
                if (currentPlayer != null && currentPlayer != this) {
                    currentPlayer.release();
                }
                currentPlayer = this;
                setState(CURRENT_STATE_PREPARING);
                mm.prepare(url, surface, this);
        }
    }

    /** Stops this player if it is the one playing. */
    protected void release() {
        if (currentPlayer == this) {
            currentPlayer = null;
            JCMediaManager.instance().release(this);
            setState(CURRENT_STATE_NORMAL);
        }
    }

    protected void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == CURRENT_STATE_PREPARING ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onPrepared() {
        setState(CURRENT_STATE_PLAYING);
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onAutoCompletion() {
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        JCMediaManager.instance().release(this);
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    @Override
    public void onError(int what, int extra) {
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        JCMediaManager.instance().release(this);
        setState(CURRENT_STATE_ERROR);
        if (listener != null) {
            listener.onError(what, extra);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (listener != null) {
            listener.onVideoSizeChanged();
        }
    }

    @Override
    public void onBackFullscreen() {
        if (listener != null) {
            listener.onBackFullscreen();
        }
    }
}
