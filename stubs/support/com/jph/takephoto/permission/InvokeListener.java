/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Asked before every call on a TakePhoto bound by {@link TakePhotoInvocationHandler}: the call goes
 * ahead unless the answer is {@link PermissionManager.TPermissionType#WAIT}.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
