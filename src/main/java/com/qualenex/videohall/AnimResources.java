/*
 * Holds six int id constants for animation resources, numbered consecutively from 0x7f040000 in
 * name order.
 */
package com.qualenex.videohall;

public final class AnimResources {
  public static final int back_left_in=0x7f040000;
  public static final int back_right_out=0x7f040001;
  public static final int push_left_in=0x7f040002;
  public static final int push_left_out=0x7f040003;
  public static final int zoin=0x7f040004;
  public static final int zoout=0x7f040005;
}
