/*
 * Gives 65 names fixed int values that run without gaps from 2130903040 to 2130903104, in the same
 * order as the names are listed. Every field is static, final and set from a literal, which makes
 * it a constant variable. Any class that reads one gets the number copied into its own bytecode at
 * compile time, so it must be recompiled when a value here changes. The class holds nothing but
 * these constants, and its range does not overlap the ranges in StringResIds, StyleColorResIds,
 * MainResIds or ViewIds.
 */
package com.qualenex.videohall;

public final class LayoutIds {
    /**
     * Lowest value in the class. Each following name is exactly one higher, so an entry's value is
     * 2130903040 plus its position counted from zero: activity_main, at position 14, gives
     * 2130903054.
     */
    public static final int action_layout_floating = 2130903040;
    public static final int action_layout_floating_bottom_live_full = 2130903041;
    public static final int action_layout_floating_bottom_live_vertical = 2130903042;
    public static final int action_layout_floating_top = 2130903043;
    public static final int action_layout_floating_vertical_top = 2130903044;
    public static final int action_layout_inform_dialog = 2130903045;
    public static final int action_layout_no_video = 2130903046;
    public static final int action_layout_player_view = 2130903047;
    public static final int action_sub_live_lay = 2130903048;
    public static final int activity_category_index = 2130903049;
    public static final int activity_cmtlist = 2130903050;
    public static final int activity_index = 2130903051;
    public static final int activity_loading = 2130903052;
    public static final int activity_log_info = 2130903053;
    public static final int activity_main = 2130903054;
    public static final int activity_main3 = 2130903055;
    public static final int activity_register = 2130903056;
    public static final int activity_start = 2130903057;
    public static final int activity_video_detail = 2130903058;
    public static final int activity_video_play = 2130903059;
    public static final int activity_videoplay_le = 2130903060;
    public static final int adapter_address = 2130903061;
    public static final int adapter_category = 2130903062;
    public static final int adapter_cmtlist = 2130903063;
    public static final int adapter_item_category_detail = 2130903064;
    public static final int adapter_item_epi = 2130903065;
    public static final int adapter_item_indicate = 2130903066;
    public static final int adapter_join_family = 2130903067;
    public static final int dialog_address = 2130903068;
    public static final int dialog_cmt = 2130903069;
    public static final int dialog_job = 2130903070;
    public static final int dialog_join = 2130903071;
    public static final int dialog_rating = 2130903072;
    public static final int fragment_category = 2130903073;
    public static final int fragment_category_detail = 2130903074;
    public static final int fragment_index = 2130903075;
    public static final int item_streams = 2130903076;
    public static final int layout_custom_view = 2130903077;
    /**
     * layout_floating and layout_player_view also exist in ViewIds but hold different numbers,
     * 2130903078 here against 2131427355 there, so only the class name tells them apart.
     */
    public static final int layout_floating = 2130903078;
    public static final int layout_floating_bottom_live = 2130903079;
    public static final int layout_floating_bottom_live_full = 2130903080;
    public static final int layout_floating_bottom_live_pip = 2130903081;
    public static final int layout_floating_bottom_vod = 2130903082;
    public static final int layout_floating_bottom_vod_full = 2130903083;
    public static final int layout_floating_bottom_vod_pip = 2130903084;
    public static final int layout_floating_left = 2130903085;
    public static final int layout_floating_notice = 2130903086;
    public static final int layout_floating_right = 2130903087;
    public static final int layout_floating_top = 2130903088;
    public static final int layout_indicate_cv = 2130903089;
    public static final int layout_player_view = 2130903090;
    public static final int letv_ad_layout = 2130903091;
    public static final int letv_ad_timer_layout = 2130903092;
    public static final int letv_pl_play_full_play = 2130903093;
    public static final int letv_pl_play_full_sound = 2130903094;
    public static final int letv_play_video_layout = 2130903095;
    public static final int live_seek_bar_view = 2130903096;
    public static final int progress_http = 2130903097;
    public static final int selector_pip_half_to_full = 2130903098;
    public static final int selector_pip_paly = 2130903099;
    public static final int selector_pip_pause = 2130903100;
    public static final int view_letf_vertical_progress = 2130903101;
    public static final int view_right_vertical_progress = 2130903102;
    public static final int view_streams_layout = 2130903103;
    /**
     * Last and highest entry, 2130903040 plus 64, which confirms that the 65 values form one
     * unbroken run with no repeats.
     */
    public static final int view_volume_seekbar = 2130903104;
}
