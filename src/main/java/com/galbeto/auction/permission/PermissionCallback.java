/*
 * Tracks which permissions one request is still waiting for, and turns per-permission outcomes
 * into one notification: onAllGranted once nothing is left, or onPermissionDenied for a refusal.
 * The manager fills the set through addPending, then feeds outcomes through dispatchResult or
 * dispatchGrantResult. A true return tells the manager that a final answer was delivered. The
 * subclass methods are posted to a Handler on the chosen Looper, so they run later, outside the
 * lock.
 */
package com.galbeto.auction.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCallback {

    private final static String TAG = PermissionCallback.class.getSimpleName();


    /**
     * Names still awaited; since this is a HashSet, a name added twice needs only one outcome to
     * clear.
     */
    private final Set<String> pendingPermissions = new HashSet<String>(1);

    /**
     * Thread whose message queue runs onAllGranted and onPermissionDenied; it is the main thread
     * unless the second constructor supplies another Looper.
     */
    private Looper looper = Looper.getMainLooper();


    public PermissionCallback() {
        super();
    }

    public PermissionCallback(@NonNull Looper looper) {
        super();
        this.looper = looper;
    }

    public abstract void onAllGranted();

    public abstract void onPermissionDenied(String permission);

    /**
     * optional override to alter default dispatch of result
     */
    public synchronized boolean shouldSkipMissing(String permission) {
        return true;
    }

    @CallSuper
    protected final synchronized boolean dispatchGrantResult(@NonNull final String permission, int grantResult) {
        // Any grant code other than PERMISSION_GRANTED is reported as DENIED.
        return (grantResult == PackageManager.PERMISSION_GRANTED) ?
                dispatchResult(permission, PermissionState.GRANTED) :
                dispatchResult(permission, PermissionState.DENIED);
    }

    @CallSuper
    protected final synchronized boolean dispatchResult(@NonNull final String permission, PermissionState state) {
        // Removing first means the emptiness checks below see the set without this name. Example:
        // awaiting {CAMERA, RECORD_AUDIO}, a GRANTED for CAMERA leaves {RECORD_AUDIO} and returns
        // false; a later GRANTED for RECORD_AUDIO empties the set, posts onAllGranted and returns
        // true.
        pendingPermissions.remove(permission);

        if (state == PermissionState.GRANTED) {
            if (pendingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onAllGranted();
                    }
                });
                return true;
            }
        } else if (state == PermissionState.DENIED) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    onPermissionDenied(permission);
                }
            });
            return true;
        } else if (state == PermissionState.NOT_FOUND) {
            // By default a name that is not a platform permission counts as granted; an override
            // returning false turns it into a denial.
            if (shouldSkipMissing(permission)) {
                if (pendingPermissions.isEmpty()) {
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            onAllGranted();
                        }
                    });
                    return true;
                }
            } else {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onPermissionDenied(permission);
                    }
                });
                return true;
            }
        }

        return false;
    }

    @CallSuper
    protected final synchronized void addPending(@NonNull String[] permissions) {
        Collections.addAll(pendingPermissions, permissions);
    }
}
