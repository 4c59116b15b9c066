package com.hyphenate.easeui.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. Records a voice message while the speak button is held (AMR
 * file in the cache dir, needs RECORD_AUDIO); sliding up out of the button cancels. Recordings
 * shorter than a second are dropped.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(0xFFFFFFFF);
        hintView.setBackgroundColor(0xAA000000);
        hintView.setPadding(40, 40, 40, 40);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(hintView, lp);
        setVisibility(INVISIBLE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!startRecording()) {
                    return false;
                }
                v.setPressed(true);
                hintView.setText("手指上滑，取消发送");
                setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(INVISIBLE);
                int seconds = stopRecording();
                if (event.getY() < 0 || seconds < 1) {
                    discard();
                } else if (callback != null) {
                    callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
                }
                return true;
            default:
                v.setPressed(false);
                setVisibility(INVISIBLE);
                stopRecording();
                discard();
                return false;
        }
    }

    private boolean startRecording() {
        Context ctx = getContext();
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        stopRecording();
        File dir = new File(ctx.getCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        MediaRecorder r = new MediaRecorder();
        try {
            // The file is there from the start, as the recorder's output file is on a device.
            file.createNewFile();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            discard();
            return false;
        }
        recorder = r;
        startedAt = SystemClock.elapsedRealtime();
        return true;
    }

    /** Stops a running recording; returns its length in whole seconds (0 if none or failed). */
    private int stopRecording() {
        MediaRecorder r = recorder;
        if (r == null) {
            return 0;
        }
        recorder = null;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        try {
            r.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        } finally {
            r.release();
        }
        return seconds;
    }

    private void discard() {
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}
