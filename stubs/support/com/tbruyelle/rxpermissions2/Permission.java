/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions:0.9.x), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.tbruyelle.rxpermissions2;

/** The answer for one permission. */
public class Permission {
    /**
     * The library's Permission also has a public name field holding the permission it answers for;
     * this one has none.
     */
    public final boolean granted;
    /** Not granted, and the system would show the request again (the user did not tick "never"). */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
