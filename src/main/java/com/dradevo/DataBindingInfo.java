/*
 * Declares an empty public class that holds no fields, methods or state.
 */
package com.dradevo;

public class DataBindingInfo {

}
