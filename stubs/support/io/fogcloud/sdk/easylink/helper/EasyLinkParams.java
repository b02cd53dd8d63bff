/*
 * Stand-in for the MXCHIP EasyLink provisioning protocol (io.fogcloud.sdk.easylink, the EasyLink
 * SDK), which cannot be had here: only the members this project calls, written from those calls.
 * The wire format is described in EasylinkP2P.
 */
package io.fogcloud.sdk.easylink.helper;

/** The Wi-Fi credentials to hand to the device. */
public class EasyLinkParams {
    public String ssid;
    public String password;
}
