/*
 * Assigns each bindable property name a fixed integer id: _all is 0 and the rest run from 1 to 7.
 */
package com.dradevo;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int imagePath = 2;

  public static final int item = 3;

  public static final int notes = 4;

  public static final int shipment = 5;

  public static final int stop = 6;

  public static final int viewModel = 7;
}
