package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

/**
 * Stand-in for RxPermissions (not served by any reachable registry): own code written from its
 * callers. {@link #request} answers, when subscribed, whether every permission is granted: those
 * not granted yet are asked for (requestPermissions, through a headless fragment of the activity
 * that receives the system's answer), then it completes.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(activity, p)
                            == PackageManager.PERMISSION_GRANTED;
                    if (logging) {
                        Log.d(TAG, p + (granted ? " granted" : " not granted, asking"));
                    }
                    if (!granted) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        asker().ask(missing.toArray(new String[0]), emitter);
                    }
                });
            }
        });
    }

    /** The activity's headless fragment that asks, added on first use. */
    private Asker asker() {
        FragmentManager fm = activity.getFragmentManager();
        Asker asker = (Asker) fm.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new Asker();
            fm.beginTransaction().add(asker, TAG).commitNow();
        }
        return asker;
    }

    /** Asks the system for permissions and answers each request from the result. */
    public static class Asker extends Fragment {

        private final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();
        private int nextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode++;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
            if (emitter == null) {
                return;
            }
            boolean all = grantResults.length == permissions.length && permissions.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(all);
            emitter.onComplete();
        }
    }
}
