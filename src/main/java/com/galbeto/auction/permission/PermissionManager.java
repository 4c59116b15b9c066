/*
 * Coordinates Android runtime permission requests for the whole process. It keeps the platform's
 * permission names, the names already requested from the system but not yet answered, and weak
 * references to the callbacks waiting on outcomes. A request registers its callback and reports at
 * once what can be decided locally: granted, not a platform name, or every outcome before Android
 * M. It asks the system only for names that are both missing and not already pending. The system's
 * answers come back through onRequestPermissionsResult, which feeds them to the registered
 * callbacks and clears the pending names.
 */
package com.galbeto.auction.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionManager {
    private final static String TAG = PermissionManager.class.getSimpleName();

    private static PermissionManager instance = null;


    /**
     * Names sent to the system in a request that has not been answered yet; used to avoid asking
     * twice for the same name.
     */
    private final Set<String> pendingPermissions = new HashSet<String>(1);

    /**
     * Every public constant of Manifest.permission; a name outside this set is treated as not a
     * platform permission.
     */
    private final Set<String> manifestPermissions = new HashSet<String>(1);

    /**
     * Weak references, so the manager never keeps a callback alive; a callback that nothing else
     * references can be collected and is then dropped without being called.
     */
    private final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<WeakReference<PermissionCallback>>(1);


    private PermissionManager() {
        loadManifestPermissions();
    }


    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return  instance;
    }

    private synchronized void loadManifestPermissions() {
        // Manifest.permission's constants are static, so Field.get ignores its object argument.
        Field[] fields = Manifest.permission.class.getFields();
        for (Field field : fields) {
            String value = null;
            try {
                value = (String) field.get("");
            } catch (IllegalAccessException oException) {
                //  ignore
            }
            manifestPermissions.add(value);
        }
    }

    /**
     * Returns the permissions the app declares in its manifest, in declared order, or an empty
     * array if the package lookup fails or none are declared.
     */
    @NonNull
    private synchronized String[] getRequestedPermissions(@NonNull Activity activity) {
        List<String> permissionList = new ArrayList<String>(1);

        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager()
                                  .getPackageInfo(
                                          activity.getPackageName(),
                                          PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException oException) {
            //  ignore
        }
        if (packageInfo != null) {
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    permissionList.add(permission);
                }
            }
        }

        return permissionList.toArray(new String[permissionList.size()]);
    }


    /**
     * Adds the names to the callback's own awaited set before any outcome is dispatched; a null
     * callback is not recorded.
     */
    private synchronized void registerCallback(@NonNull String[] permissions, @Nullable PermissionCallback callback) {
        if (callback != null) {
            callback.addPending(permissions);
            callbacks.add(new WeakReference<PermissionCallback>(callback));
        }
    }

    /**
     * Removes every entry that points at this callback and, in the same pass, every entry whose
     * referent was collected; passing null removes only collected entries.
     */
    private synchronized void unregisterCallback(@Nullable PermissionCallback callback) {
        Iterator<WeakReference<PermissionCallback>> i = callbacks.iterator();
        while (i.hasNext()) {
            WeakReference<PermissionCallback> ref = i.next();
            if (ref.get() == callback || ref.get() == null) {
                i.remove();
            }
        }
    }

    public synchronized boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        if (context == null) {
            return false;
        }

        // True when the permission is granted, or when the name is not a platform permission, for
        // example an app-defined permission string.
        return ActivityCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
               ||
               !manifestPermissions.contains(permission);

    }

    public synchronized boolean hasPermissions(@Nullable Context context, @NonNull String[] permissions) {
        if (context == null) {
            return false;
        }

        boolean ret = true;
        // &= checks every name without stopping early; an empty array yields true.
        for (String permission : permissions)
        {
            ret &= hasPermission(context, permission);
        }
        return ret;
    }

    public synchronized void requestPermissions(@Nullable Activity activity, @Nullable PermissionCallback callback) {
        if (activity != null) {
            // Asks for everything the manifest declares; with a null activity nothing happens and
            // the callback is never told.
            requestPermissions(activity, getRequestedPermissions(activity), callback);
        }
    }

    public synchronized void requestPermissions(@Nullable Activity activity, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        if (activity != null) {
            // Registering first matters: the callback's awaited set must already hold all names,
            // or a GRANTED dispatched by collectUnrequested could empty it early and fire
            // onAllGranted before the other names are decided.
            registerCallback(permissions, callback);

            // Before Android M permissions are granted at install time, so each outcome is known
            // without asking the system.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                dispatchLegacyResults(activity, permissions, callback);
            } else {
                List<String> permissionsToBeGranted = collectUnrequested(activity, permissions, callback);
                // Nothing is left to ask for. Unless an earlier request still holds some of these
                // permissions, collectUnrequested already dispatched every result, so the callback
                // is dropped now.
                if (permissionsToBeGranted.isEmpty()) {
                    if (Collections.disjoint(pendingPermissions, Arrays.asList(permissions))) {
                        unregisterCallback(callback);
                    }
                } else {
                    String[] missingPermissions = permissionsToBeGranted.toArray(new String[permissionsToBeGranted.size()]);
                    // Marked pending so that a later request for the same names waits on this one
                    // instead of asking again; 1 is the request code handed to the system.
                    pendingPermissions.addAll(permissionsToBeGranted);
                    ActivityCompat.requestPermissions(activity, missingPermissions, 1);
                }
            }
        }
    }

    public synchronized void requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        // A detached fragment has no activity; then nothing is registered or requested.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            registerCallback(permissions, callback);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                dispatchLegacyResults(activity, permissions, callback);
            } else {
                List<String> permissionsToBeGranted = collectUnrequested(activity, permissions, callback);
                if (permissionsToBeGranted.isEmpty()) {
                    if (Collections.disjoint(pendingPermissions, Arrays.asList(permissions))) {
                        unregisterCallback(callback);
                    }
                } else {
                    String[] missingPermissions = permissionsToBeGranted.toArray(new String[permissionsToBeGranted.size()]);
                    pendingPermissions.addAll(permissionsToBeGranted);
                    // Asking through the fragment sends the system's answer to that fragment's
                    // result handler rather than the activity's.
                    fragment.requestPermissions(missingPermissions, 1);
                }
            }
        }
    }

    public synchronized void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResult) {
        int permissionCount = permissions.length;
        // Only pairs present in both arrays are used; for example, three names with two results
        // processes just the first two.
        if (grantResult.length < permissionCount) {
            permissionCount = grantResult.length;
        }

        // Each registered callback receives every result in order, whether or not it asked for
        // that name. It is dropped once a dispatch returns true (all granted, or a denial) or once
        // its referent is found collected.
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            PermissionCallback callback = iterator.next().get();
            for (int i=0 ; i<permissionCount ; ++i) {
                if (callback == null || callback.dispatchGrantResult(permissions[i], grantResult[i])) {
                    iterator.remove();
                    // the callback is gone, so move on to the next one
                    break;
                }
            }
        }

        // Only the names answered here stop being pending; a name without a result stays pending.
        for (int i=0 ; i<permissionCount ; ++i) {
            pendingPermissions.remove(permissions[i]);
        }
    }


    /**
     * Not synchronized itself; it is called only from the synchronized request methods. Nothing is
     * dispatched when the callback is null.
     */
    private void dispatchLegacyResults(@NonNull Activity activity, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        for (String permission : permissions) {
            if (callback != null) {
                if (!manifestPermissions.contains(permission)) {
                    callback.dispatchResult(permission, PermissionState.NOT_FOUND);
                } else if (ActivityCompat.checkSelfPermission(activity, permission)
                               != PackageManager.PERMISSION_GRANTED) {
                    callback.dispatchResult(permission, PermissionState.DENIED);
                } else {
                    callback.dispatchResult(permission, PermissionState.GRANTED);
                }
            }
        }
    }


    @NonNull
    private List<String> collectUnrequested(@NonNull Activity activity, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        List<String> ret = new ArrayList<String>(permissions.length);
        // Example: CAMERA granted, an app-defined name, and ACCESS_FINE_LOCATION missing but
        // pending from an earlier request. This gives GRANTED for CAMERA, NOT_FOUND for the
        // app-defined name and an empty list, so the caller keeps the callback waiting on the
        // earlier request.
        for (String permission : permissions) {

            if (!manifestPermissions.contains(permission)) {
                if (callback != null) {
                    callback.dispatchResult(permission, PermissionState.NOT_FOUND);
                }
            } else if (ActivityCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // A name already awaiting a system answer is not asked for again; its outcome
                // arrives with the earlier request's result.
                if (!pendingPermissions.contains(permission)) {
                    ret.add(permission);
                }
            } else if (callback != null) {
                callback.dispatchResult(permission, PermissionState.GRANTED);
            }
        }
        return ret;
    }

}
