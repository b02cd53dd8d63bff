/*
 * Declares the data binding variable id _all, fixed at zero.
 */
package com.lormerel.h5;

public class BR {
  public static final int _all = 0;
}
