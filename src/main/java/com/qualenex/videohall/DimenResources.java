/*
 * Gives each dimension resource name a fixed int id, one per field. The ids run consecutively from
 * 0x7f050000 to 0x7f05003b in the character order of the names, so inserting a name renumbers
 * every later field. These are static final int constants, so their values are copied at compile
 * time into the code that reads them.
 */
package com.qualenex.videohall;

public final class DimenResources {
  public static final int activity_horizontal_margin=0x7f050000;
  public static final int activity_vertical_margin=0x7f050001;
  /**
   * Numbers in names sort as text, not by value: dimen_10, dimen_100 and dimen_120 come first, at
   * 0x7f050002 to 0x7f050004.
   */
  public static final int dimen_10=0x7f050002;
  public static final int dimen_100=0x7f050003;
  public static final int dimen_120=0x7f050004;
  public static final int dimen_150=0x7f050005;
  public static final int dimen_170=0x7f050006;
  public static final int dimen_172=0x7f050007;
  public static final int dimen_180=0x7f050008;
  /**
   * dimen_20 follows dimen_180 because '2' sorts after '1', and it takes 0x7f050009.
   */
  public static final int dimen_20=0x7f050009;
  public static final int dimen_200=0x7f05000a;
  public static final int dimen_205=0x7f05000b;
  public static final int dimen_230=0x7f05000c;
  public static final int dimen_25=0x7f05000d;
  public static final int dimen_260=0x7f05000e;
  public static final int dimen_300=0x7f05000f;
  public static final int dimen_35=0x7f050010;
  public static final int dimen_350=0x7f050011;
  public static final int dimen_385=0x7f050012;
  public static final int dimen_400=0x7f050013;
  public static final int dimen_45=0x7f050014;
  /**
   * dimen_5 lands after dimen_45, at 0x7f050015, because its first digit, '5', sorts after '4'.
   */
  public static final int dimen_5=0x7f050015;
  public static final int dimen_500=0x7f050016;
  public static final int dimen_530=0x7f050017;
  public static final int dimen_60=0x7f050018;
  public static final int dimen_650=0x7f050019;
  public static final int dimen_75=0x7f05001a;
  public static final int dimen_750=0x7f05001b;
  public static final int dimen_80=0x7f05001c;
  public static final int dimen_90=0x7f05001d;
  /**
   * The letv_dimens_text_ entries follow the same text order, starting from letv_dimens_text_10 at
   * 0x7f05001e.
   */
  public static final int letv_dimens_text_10=0x7f05001e;
  public static final int letv_dimens_text_11=0x7f05001f;
  public static final int letv_dimens_text_12=0x7f050020;
  public static final int letv_dimens_text_13=0x7f050021;
  public static final int letv_dimens_text_14=0x7f050022;
  public static final int letv_dimens_text_15=0x7f050023;
  public static final int letv_dimens_text_16=0x7f050024;
  public static final int letv_dimens_text_17=0x7f050025;
  public static final int letv_dimens_text_18=0x7f050026;
  public static final int letv_dimens_text_20=0x7f050027;
  public static final int letv_dimens_text_21=0x7f050028;
  public static final int letv_dimens_text_24=0x7f050029;
  public static final int letv_dimens_text_28=0x7f05002a;
  public static final int letv_dimens_text_30=0x7f05002b;
  /**
   * For the same reason, letv_dimens_text_5 and letv_dimens_text_7 come after letv_dimens_text_30,
   * at 0x7f05002c and 0x7f05002d.
   */
  public static final int letv_dimens_text_5=0x7f05002c;
  public static final int letv_dimens_text_7=0x7f05002d;
  public static final int letv_dimens_text_8=0x7f05002e;
  public static final int letv_pl_btn_height_30dp=0x7f05002f;
  public static final int letv_pl_btn_width_56dp=0x7f050030;
  public static final int letv_pl_line_height=0x7f050031;
  public static final int streams_item_height=0x7f050032;
  public static final int streams_item_width=0x7f050033;
  /**
   * The text_size_ entries start at 0x7f050034, after streams_item_, because 's' sorts before 't'.
   */
  public static final int text_size_14sp=0x7f050034;
  public static final int text_size_18sp=0x7f050035;
  public static final int text_size_25sp=0x7f050036;
  public static final int text_size_30sp=0x7f050037;
  public static final int text_size_40sp=0x7f050038;
  public static final int vertical_progress_height=0x7f050039;
  public static final int volume_seekbar_height=0x7f05003a;
  /**
   * volume_seekbar_width ends the block at 0x7f05003b, the 60th id.
   */
  public static final int volume_seekbar_width=0x7f05003b;
}
