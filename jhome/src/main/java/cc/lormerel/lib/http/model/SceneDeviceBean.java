package cc.lormerel.lib.http.model;

/**
 * Result of /scene/api/scene/device: the user's devices that can take part in a scene, as
 * Device entries in content, the same shape as the device list.
 */
public class SceneDeviceBean extends UserDeviceListModel {
}
