/*
 * Gives each color resource name a fixed int id, one per field. The ids run consecutively from
 * 0x7f080000 to 0x7f08003d in the character-code order of the names, so adding or removing a name
 * shifts every later id. Each field is a static final int constant, so Java copies its value into
 * the code that uses it, and a changed id only reaches code that is recompiled against it.
 */
package com.qualenex.videohall;

public final class ColorResources {
  /**
   * The first entry takes the block's lowest id, 0x7f080000; each field below adds one.
   */
  public static final int action_mult_live_shape=0x7f080000;
  public static final int black=0x7f080001;
  /**
   * Names sort by character code, so digits come before capitals, which come before lowercase:
   * color_295990 gets 0x7f080002, and color_d18b12 gets 0x7f080006 after the two capitalized
   * names.
   */
  public static final int color_295990=0x7f080002;
  public static final int color_67bb54=0x7f080003;
  public static final int color_B490B5=0x7f080004;
  public static final int color_B990AD=0x7f080005;
  public static final int color_d18b12=0x7f080006;
  public static final int download_btn_enable=0x7f080007;
  public static final int download_btn_normal=0x7f080008;
  public static final int download_btn_pressed=0x7f080009;
  /**
   * The letv_color_ names keep the same character order, so letv_color_00000000 through
   * letv_color_ffffffff take 0x7f08000a to 0x7f080036.
   */
  public static final int letv_color_00000000=0x7f08000a;
  public static final int letv_color_00f0f0f0=0x7f08000b;
  public static final int letv_color_00ffffff=0x7f08000c;
  public static final int letv_color_55000000=0x7f08000d;
  public static final int letv_color_77067ac7=0x7f08000e;
  public static final int letv_color_773995d2=0x7f08000f;
  public static final int letv_color_77e14b4b=0x7f080010;
  public static final int letv_color_80000000=0x7f080011;
  public static final int letv_color_8000a0e9=0x7f080012;
  public static final int letv_color_99000000=0x7f080013;
  public static final int letv_color_b3000000=0x7f080014;
  public static final int letv_color_cc3c3c3c=0x7f080015;
  public static final int letv_color_cc494949=0x7f080016;
  public static final int letv_color_cd000000=0x7f080017;
  public static final int letv_color_ff000000=0x7f080018;
  public static final int letv_color_ff00a0e9=0x7f080019;
  public static final int letv_color_ff067ac7=0x7f08001a;
  public static final int letv_color_ff07c708=0x7f08001b;
  public static final int letv_color_ff08c809=0x7f08001c;
  public static final int letv_color_ff393939=0x7f08001d;
  public static final int letv_color_ff3995d2=0x7f08001e;
  public static final int letv_color_ff46474a=0x7f08001f;
  public static final int letv_color_ff474747=0x7f080020;
  public static final int letv_color_ff5c5c5c=0x7f080021;
  public static final int letv_color_ff606060=0x7f080022;
  public static final int letv_color_ff616161=0x7f080023;
  public static final int letv_color_ff808080=0x7f080024;
  public static final int letv_color_ff969696=0x7f080025;
  public static final int letv_color_ffa1a1a1=0x7f080026;
  public static final int letv_color_ffadadad=0x7f080027;
  public static final int letv_color_ffb4b4b4=0x7f080028;
  public static final int letv_color_ffbababa=0x7f080029;
  public static final int letv_color_ffdadada=0x7f08002a;
  public static final int letv_color_ffdc0101=0x7f08002b;
  public static final int letv_color_ffdfdfdf=0x7f08002c;
  public static final int letv_color_ffe14b4b=0x7f08002d;
  public static final int letv_color_ffe60012=0x7f08002e;
  public static final int letv_color_ffe6e6e6=0x7f08002f;
  public static final int letv_color_ffeaeaea=0x7f080030;
  public static final int letv_color_ffec7171=0x7f080031;
  public static final int letv_color_ffececec=0x7f080032;
  public static final int letv_color_fff0f0f0=0x7f080033;
  public static final int letv_color_fff6f6f6=0x7f080034;
  public static final int letv_color_fff9a038=0x7f080035;
  public static final int letv_color_ffffffff=0x7f080036;
  /**
   * letv_ff494949 follows every letv_color_ name because 'f' sorts after 'c', which gives it
   * 0x7f080037.
   */
  public static final int letv_ff494949=0x7f080037;
  public static final int main_blue=0x7f080038;
  public static final int main_darkgray=0x7f080039;
  public static final int main_disable=0x7f08003a;
  public static final int main_gray=0x7f08003b;
  public static final int main_white=0x7f08003c;
  /**
   * transparent is the last entry, at 0x7f08003d, the 62nd id of the block.
   */
  public static final int transparent=0x7f08003d;
}
