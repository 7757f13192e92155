/*
 * Defines 187 int constants whose values cover 2131427328 through 2131427514 exactly once, so no
 * two names here share a number. Entries are listed alphabetically, but the numbers do not follow
 * that order: the first entry, action_settings, holds the highest value, while floating_top, far
 * down the list, holds the lowest. Names that share a prefix often sit on neighbouring numbers;
 * for example, the tv_user_ and et_user_ names alternate from 2131427380 to 2131427387. Each field
 * is a compile-time constant, so classes that use it keep an inlined copy until they are rebuilt.
 */
package com.qualenex.videohall;

public final class ViewIds {
    /**
     * Largest value in the class, 2131427514. It differs from action_settings in StringResIds
     * (2131296256), so the class prefix decides which number is meant.
     */
    public static final int action_settings = 2131427514;
    /**
     * ad_play_view and ad_timer_view are adjacent at 2131427496 and 2131427497, while
     * ad_play_duration sits apart at 2131427506, next to btn_click_ad at 2131427505.
     */
    public static final int ad_play_duration = 2131427506;
    public static final int ad_play_view = 2131427496;
    public static final int ad_timer_view = 2131427497;
    public static final int adapter_iv_indicator = 2131427444;
    public static final int back_layout = 2131427371;
    public static final int bt_back = 2131427372;
    public static final int bt_exit = 2131427378;
    public static final int bt_showlog = 2131427379;
    public static final int btn_cancel_inform = 2131427348;
    public static final int btn_click_ad = 2131427505;
    public static final int btn_cmtCancel = 2131427449;
    public static final int btn_cmtCommit = 2131427448;
    public static final int btn_cmtWrite = 2131427365;
    public static final int btn_confirm_inform = 2131427347;
    public static final int btn_error_flash = 2131427489;
    public static final int btn_exit = 2131427398;
    public static final int btn_user_cancel = 2131427393;
    public static final int btn_user_commit = 2131427392;
    public static final int btn_vdCmt = 2131427416;
    public static final int btn_vdComment = 2131427415;
    public static final int category_adapter_iv = 2131427437;
    public static final int category_adapter_name = 2131427438;
    public static final int current_time_play = 2131427426;
    public static final int detail_item_cv = 2131427441;
    public static final int detail_item_tv = 2131427442;
    public static final int et_cmtWrite = 2131427447;
    /**
     * Each et_user_ field holds the value one above its tv_user_ counterpart; for example,
     * et_user_pass is 2131427383 and tv_user_pass is 2131427382.
     */
    public static final int et_user_birth = 2131427387;
    public static final int et_user_family = 2131427385;
    public static final int et_user_pass = 2131427383;
    public static final int et_user_phone = 2131427381;
    public static final int fl_container = 2131427367;
    public static final int fl_player_view = 2131427349;
    public static final int floating_bottom = 2131427332;
    public static final int floating_download_btn = 2131427331;
    public static final int floating_right_lay = 2131427330;
    public static final int floating_right_mutl_live_lay = 2131427358;
    /**
     * floating_top (2131427328) and vertical_floating_top (2131427329) are the two lowest values.
     * floating_right_lay, floating_download_btn and floating_bottom follow at 2131427330 to
     * 2131427332, out of step with their listing order.
     */
    public static final int floating_top = 2131427328;
    public static final int fragment_container = 2131427362;
    public static final int full_back = 2131427342;
    public static final int full_battery = 2131427493;
    public static final int full_bottom = 2131427333;
    public static final int full_floating_buttom = 2131427472;
    public static final int full_hd = 2131427338;
    public static final int full_hd_layout = 2131427337;
    public static final int full_net = 2131427492;
    /**
     * The full_play_ names spread from 2131427478 (full_play_seekbar_layout) to 2131427484
     * (full_play_alltime). The plain name layout, at 2131427480, sits between full_play_seekbar
     * and full_play_skip_begin.
     */
    public static final int full_play_alltime = 2131427484;
    public static final int full_play_seekbar = 2131427479;
    public static final int full_play_seekbar_layout = 2131427478;
    public static final int full_play_skip_begin = 2131427481;
    public static final int full_play_skip_end = 2131427482;
    public static final int full_play_time = 2131427483;
    public static final int full_sound_icon = 2131427341;
    public static final int full_sound_seekbar = 2131427507;
    public static final int full_time = 2131427494;
    public static final int full_title = 2131427343;
    public static final int gv_address = 2131427446;
    public static final int gv_category_items = 2131427456;
    /**
     * gv_epi_cnt and gv_epi_group are 2131427420 and 2131427421, directly after layout_epi at
     * 2131427418 and tv_epi at 2131427419.
     */
    public static final int gv_epi_cnt = 2131427420;
    public static final int gv_epi_group = 2131427421;
    public static final int gv_indicate = 2131427495;
    public static final int gv_items = 2131427454;
    public static final int gv_job = 2131427450;
    public static final int gv_join = 2131427451;
    public static final int gv_start_join = 2131427402;
    public static final int imageView = 2131427396;
    /**
     * item1 to item7 take seven consecutive values, 2131427462 to 2131427468, and item_stream
     * continues the run at 2131427469.
     */
    public static final int item1 = 2131427462;
    public static final int item2 = 2131427463;
    public static final int item3 = 2131427464;
    public static final int item4 = 2131427465;
    public static final int item5 = 2131427466;
    public static final int item6 = 2131427467;
    public static final int item7 = 2131427468;
    public static final int item_stream = 2131427469;
    public static final int iv_ad_full_half_seletor = 2131427504;
    public static final int iv_ad_pip_full_seletor = 2131427503;
    public static final int iv_ad_play = 2131427424;
    public static final int iv_adapter_join = 2131427445;
    public static final int iv_back = 2131427498;
    public static final int iv_backgroud = 2131427510;
    public static final int iv_full_half_selected = 2131427339;
    public static final int iv_full_pause = 2131427335;
    public static final int iv_full_play = 2131427334;
    public static final int iv_iSearch = 2131427458;
    public static final int iv_iSetting = 2131427460;
    public static final int iv_iUser = 2131427459;
    public static final int iv_item = 2131427470;
    public static final int iv_le_ad_play = 2131427431;
    /**
     * iv_pip_play, iv_pip_pause and iv_pip_full_seletor run from 2131427475 to 2131427477, the
     * reverse of the order in which they are listed.
     */
    public static final int iv_pip_full_seletor = 2131427477;
    public static final int iv_pip_pause = 2131427476;
    public static final int iv_pip_play = 2131427475;
    public static final int iv_play_has_sound = 2131427501;
    public static final int iv_play_no_sound = 2131427502;
    public static final int iv_player_watermark = 2131427352;
    public static final int iv_vdPicture = 2131427407;
    public static final int iv_video_inform = 2131427344;
    public static final int iv_video_lock = 2131427345;
    public static final int jiwei = 2131427360;
    public static final int jiwei_lay = 2131427361;
    public static final int layout = 2131427480;
    public static final int layout_bottom_play = 2131427425;
    public static final int layout_content = 2131427406;
    public static final int layout_epi = 2131427418;
    /**
     * layout_floating and layout_player_view also appear in LayoutIds with other numbers; the
     * values here, 2131427355 and 2131427350, belong to ViewIds only.
     */
    public static final int layout_floating = 2131427355;
    public static final int layout_items = 2131427453;
    public static final int layout_log = 2131427377;
    public static final int layout_notice = 2131427356;
    public static final int layout_player = 2131427373;
    public static final int layout_player_view = 2131427350;
    public static final int layout_sound = 2131427485;
    public static final int layout_start = 2131427395;
    public static final int layout_test = 2131427374;
    public static final int lecloud_logo = 2131427340;
    public static final int live_seek_bar = 2131427336;
    public static final int ll_loading_progress = 2131427368;
    public static final int ll_progress = 2131427430;
    public static final int ll_start_join = 2131427401;
    public static final int loadingLayout = 2131427353;
    public static final int lv_cmtList = 2131427366;
    public static final int max_time_play = 2131427428;
    public static final int mutl_live_btn = 2131427359;
    public static final int mutl_live_lay = 2131427357;
    public static final int pb_download = 2131427400;
    public static final int pb_loading = 2131427354;
    public static final int pb_play = 2131427423;
    public static final int people_count = 2131427346;
    public static final int pip_bottom = 2131427474;
    public static final int pip_floating_buttom = 2131427473;
    public static final int pip_seekbar = 2131427487;
    public static final int play_pause_lay = 2131427486;
    public static final int play_sound = 2131427500;
    public static final int play_video_su_container = 2131427508;
    public static final int progressBar = 2131427511;
    public static final int rb_star = 2131427452;
    public static final int rl_ad_floating_bottom = 2131427499;
    public static final int rl_http_new = 2131427509;
    public static final int rl_le_bottom_play = 2131427432;
    public static final int rl_le_video_play = 2131427429;
    public static final int rl_player_watermark = 2131427351;
    /**
     * sb_play and sb_le_play are distinct numbers, 2131427427 and 2131427434. Each sits between
     * the current-time and max-time names of its own group: current_time_play 2131427426 and
     * max_time_play 2131427428, and tv_le_current_time 2131427433 and tv_le_max_time 2131427435.
     */
    public static final int sb_le_play = 2131427434;
    public static final int sb_play = 2131427427;
    public static final int streamLayout = 2131427512;
    public static final int sv_info = 2131427369;
    public static final int sv_play = 2131427422;
    public static final int sv_start_play = 2131427394;
    public static final int testBtn = 2131427376;
    public static final int testET = 2131427375;
    public static final int tv_address = 2131427436;
    public static final int tv_bar = 2131427461;
    public static final int tv_category_title = 2131427455;
    public static final int tv_cmtContent = 2131427440;
    public static final int tv_cmtNumber = 2131427364;
    public static final int tv_cmtTitle = 2131427363;
    public static final int tv_download = 2131427399;
    public static final int tv_epi = 2131427419;
    public static final int tv_epi_cnt = 2131427443;
    /**
     * tv_error_message, btn_error_flash, tv_error_feedback and tv_error_code occupy 2131427488 to
     * 2131427491 in that numeric order, which is not their alphabetical order.
     */
    public static final int tv_error_code = 2131427491;
    public static final int tv_error_feedback = 2131427490;
    public static final int tv_error_message = 2131427488;
    public static final int tv_index_title = 2131427457;
    public static final int tv_item = 2131427471;
    public static final int tv_le_current_time = 2131427433;
    public static final int tv_le_max_time = 2131427435;
    public static final int tv_no_network = 2131427397;
    public static final int tv_play_info = 2131427370;
    public static final int tv_rJobs = 2131427389;
    public static final int tv_user_birth = 2131427386;
    public static final int tv_user_family = 2131427384;
    public static final int tv_user_job = 2131427388;
    public static final int tv_user_pass = 2131427382;
    public static final int tv_user_phone = 2131427380;
    public static final int tv_user_province = 2131427391;
    public static final int tv_user_region = 2131427390;
    /**
     * The tv_vd names are numbered in a different order from their listing: tv_vdTitle is
     * 2131427403 and tv_vdRating is 2131427404, while tv_vdCount, listed first, is 2131427412.
     */
    public static final int tv_vdCount = 2131427412;
    public static final int tv_vdCountry = 2131427408;
    public static final int tv_vdDirector = 2131427409;
    public static final int tv_vdPlayCnt = 2131427405;
    public static final int tv_vdRating = 2131427404;
    public static final int tv_vdStar = 2131427413;
    public static final int tv_vdStory = 2131427414;
    public static final int tv_vdStyle = 2131427411;
    public static final int tv_vdTitle = 2131427403;
    public static final int tv_vdYear = 2131427410;
    public static final int tv_vd_play = 2131427417;
    public static final int v_line = 2131427439;
    /**
     * Holds 2131427513, one below action_settings; the capital S sorts it ahead of
     * vertical_floating_top in the listing.
     */
    public static final int vertical_Seekbar = 2131427513;
    /**
     * Ends the listing but holds the second-lowest value, 2131427329, one above floating_top.
     */
    public static final int vertical_floating_top = 2131427329;
}
