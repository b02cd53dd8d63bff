package com.gartara.jhome.model.scene;

/**
 * A value of a device attribute in a trigger; only declared as a field type (AddTriggerAdapter),
 * nothing reads or writes it.
 */
public class AttributeValue {
}
