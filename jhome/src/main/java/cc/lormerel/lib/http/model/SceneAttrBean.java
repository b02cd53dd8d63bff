package cc.lormerel.lib.http.model;

/**
 * Result of /scene/api/scene/device/attr: the attributes of a product that can take part in a
 * scene. The entries are those of DeviceAttrModel (content of DeviceAttrModel.ContentBean).
 */
public class SceneAttrBean extends DeviceAttrModel {
}
