/*
 * Stand-in for the MXCHIP EasyLink provisioning protocol (io.fogcloud.sdk.easylink, the EasyLink
 * SDK), which cannot be had here: only the members this project calls, written from those calls.
 * The wire format is described in EasylinkP2P.
 */
package io.fogcloud.sdk.easylink.helper;

/** The outcome of one EasyLink run, on the main thread. */
public interface EasyLinkCallBack {
    /** A device answered; {@code message} is the bssid (mac) it answered with. */
    void onSuccess(int code, String message);

    /** No device answered in time, or the network failed; {@code message} says which. */
    void onFailure(int code, String message);
}
