/*
 * Holds the full name of the app's C2D_MESSAGE permission as a constant.
 */
package com.belrivik.xemboitheongaysinh;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE=
      "com.belrivik.xemboitheongaysinh.permission.C2D_MESSAGE";
  }
}
