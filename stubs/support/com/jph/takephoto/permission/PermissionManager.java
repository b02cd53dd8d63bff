/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions TakePhoto's calls need: taking a photo needs the camera and storage,
 * picking one needs storage (the photo is written to a file). Everything else needs none.
 */
public class PermissionManager {

    public enum TPermissionType {
        /** Every needed permission is held. */
        GRANTED,
        /** The user refused a needed permission. */
        DENIED,
        /** A permission request is out; the call waits for its result. */
        WAIT,
        /** The call needs no permission, or the result is not for TakePhoto. */
        NOT_NEED
    }

    private static final int REQUEST_CODE = 0x7A50;

    private static String[] neededPermissions(Method method) {
        String name = method.getName();
        if (!name.startsWith("onPickFrom")) {
            return new String[0];
        }
        if (name.startsWith("onPickFromCapture")) {
            return new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Whether {@code method} may run now. When a needed permission is missing it is requested from
     * the wrapped activity or fragment, and WAIT is returned.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = neededPermissions(method);
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        contextWrap.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** Reads a permission result: NOT_NEED when it is not for a request made here. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Acts on a permission result: GRANTED replays the waiting call, DENIED tells the user and
     * reports a failed take to {@code listener}.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type,
            InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(new TResult(null), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            String msg = "权限被拒绝";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            listener.takeFail(new TResult(null), msg);
        }
    }
}
