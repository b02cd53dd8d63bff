package com.gartara.jhome;

/**
 * Ids of the bindable properties. The layouts declare no variables, so only _all (every property)
 * exists.
 */
public class BR {
  /**
   * 0 stands for every property: notifying it refreshes all bindings.
   */
  public static final int _all = 0;
}
