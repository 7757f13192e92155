/*
 * Holds one id constant, user_family, whose value is 0x7f070000.
 */
package com.qualenex.videohall;

public final class IdResources {
  public static final int user_family=0x7f070000;
}
