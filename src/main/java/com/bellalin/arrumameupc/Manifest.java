/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.bellalin.arrumameupc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.bellalin.arrumameupc.permission.C2D_MESSAGE";
  }
}
