/*
 * Maps 44 names to int constants from 2131296256 to 2131296299, each one above the previous in
 * listing order, with no repeats. Each is a compile-time constant, so code that reads one keeps
 * its own copy of the number until it is recompiled.
 */
package com.qualenex.videohall;

public final class StringResIds {
    /**
     * ViewIds also has an action_settings, with the value 2131427514, so the two same-named
     * constants are not interchangeable.
     */
    public static final int action_settings = 2131296256;
    public static final int app_name = 2131296257;
    public static final int btn_cancel = 2131296258;
    public static final int btn_commit = 2131296259;
    public static final int common_suggest = 2131296260;
    public static final int down_loading = 2131296261;
    public static final int error_code = 2131296262;
    public static final int error_flash_button = 2131296263;
    public static final int gender_man = 2131296264;
    public static final int gender_woman = 2131296265;
    public static final int hello_world = 2131296266;
    public static final int no_network = 2131296267;
    public static final int player_failed_defualt = 2131296268;
    public static final int reload = 2131296269;
    public static final int setting_network = 2131296270;
    public static final int the_k_finish_toast = 2131296271;
    public static final int thek_all = 2131296272;
    public static final int thek_category = 2131296273;
    public static final int thek_index = 2131296274;
    public static final int user_birth = 2131296275;
    public static final int user_email = 2131296276;
    public static final int user_family = 2131296277;
    public static final int user_job = 2131296278;
    public static final int user_name = 2131296279;
    public static final int user_password = 2131296280;
    public static final int user_phone = 2131296281;
    public static final int user_region = 2131296282;
    public static final int user_register = 2131296283;
    public static final int user_select = 2131296284;
    /**
     * The fourteen videoDetail names take 2131296285 through 2131296298, so a value follows from
     * its position: 2131296256 plus 29 gives the first of them.
     */
    public static final int videoDetail_cmt_cnt = 2131296285;
    public static final int videoDetail_comment = 2131296286;
    public static final int videoDetail_country = 2131296287;
    public static final int videoDetail_director = 2131296288;
    public static final int videoDetail_epi_cnt = 2131296289;
    public static final int videoDetail_episode = 2131296290;
    public static final int videoDetail_play = 2131296291;
    public static final int videoDetail_play_cnt = 2131296292;
    public static final int videoDetail_playtime = 2131296293;
    public static final int videoDetail_rating = 2131296294;
    public static final int videoDetail_star = 2131296295;
    public static final int videoDetail_story = 2131296296;
    public static final int videoDetail_style = 2131296297;
    public static final int videoDetail_year = 2131296298;
    /**
     * Closes the run at 2131296299, 43 above action_settings.
     */
    public static final int weak_network = 2131296299;
}
