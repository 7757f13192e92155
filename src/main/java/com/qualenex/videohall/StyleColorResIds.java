/*
 * Assigns 64 names fixed int values that together cover every number from 2131099648 to 2131099711
 * exactly once. The listing is sorted by name, with capitalised names before lowercase ones. From
 * Detail onward the values climb by one per line, but the first two lines break that pattern. As
 * compile-time constants the values are copied into any class that uses them, so an edit here
 * reaches callers only after they are recompiled.
 */
package com.qualenex.videohall;

public final class StyleColorResIds {
    /**
     * Listed first, yet it holds 2131099649, one above AppBaseTheme, so listing position cannot be
     * used to work out a value here the way it can in LayoutIds.
     */
    public static final int AnimationEnterActivity = 2131099649;
    /**
     * Lowest value in the class, 2131099648, even though it is the second entry.
     */
    public static final int AppBaseTheme = 2131099648;
    public static final int AppTheme = 2131099650;
    /**
     * From here on the values follow the listing: Detail is 2131099651 and each later line adds
     * one, so roomRatingBar at the end reaches 2131099711.
     */
    public static final int Detail = 2131099651;
    public static final int Detail_text_style = 2131099652;
    public static final int Dialog_Fullscreen = 2131099653;
    public static final int Dialog_MaskLayer = 2131099654;
    public static final int Dialog_Sytle = 2131099655;
    public static final int Dialog_cmt = 2131099656;
    public static final int LoadingDialog_Fullscreen = 2131099657;
    public static final int StartTheme = 2131099658;
    public static final int ThemeEnterActivity = 2131099659;
    public static final int Uer = 2131099660;
    public static final int Uer_RegisterEdit = 2131099661;
    public static final int Uer_RegisterLayout = 2131099662;
    public static final int Uer_RegisterText = 2131099663;
    public static final int common_button = 2131099664;
    /**
     * The letv-prefixed names fill 44 consecutive values, 2131099665 to 2131099708. The digits and
     * letters in these names are kept as they stand, and nothing in this class checks them against
     * the values.
     */
    public static final int letv_16_ececec = 2131099665;
    public static final int letv_19_9a9a9a = 2131099666;
    public static final int letv_19_e6e6e6 = 2131099667;
    public static final int letv_application_theme = 2131099668;
    public static final int letv_channel_filter_txt = 2131099669;
    public static final int letv_text_11_ff969696 = 2131099670;
    public static final int letv_text_11_ffdfdfdf = 2131099671;
    public static final int letv_text_13_ff00a0e9 = 2131099672;
    public static final int letv_text_13_ff393939 = 2131099673;
    public static final int letv_text_13_ff5c5c5c = 2131099674;
    public static final int letv_text_13_ff969696 = 2131099675;
    public static final int letv_text_13_ffa1a1a1 = 2131099676;
    public static final int letv_text_13_ffdfdfdf = 2131099677;
    public static final int letv_text_13_ffdfdfdf_shadow = 2131099678;
    public static final int letv_text_13_ffeaeaea = 2131099679;
    public static final int letv_text_13_ffececec = 2131099680;
    public static final int letv_text_13_fff6f6f6 = 2131099681;
    public static final int letv_text_13_ffffffff = 2131099682;
    public static final int letv_text_13_main_white = 2131099683;
    public static final int letv_text_14_ff00a0e9 = 2131099684;
    public static final int letv_text_14_ff969696 = 2131099685;
    public static final int letv_text_14_ffffffff = 2131099686;
    public static final int letv_text_15_ff000000 = 2131099687;
    public static final int letv_text_15_ff00a0e9 = 2131099688;
    public static final int letv_text_15_ff393939 = 2131099689;
    public static final int letv_text_15_ff5c5c5c = 2131099690;
    public static final int letv_text_15_ff969696 = 2131099691;
    public static final int letv_text_15_ffa1a1a1 = 2131099692;
    public static final int letv_text_15_ffececec = 2131099693;
    public static final int letv_text_18_ff393939 = 2131099694;
    public static final int letv_text_18_ff616161 = 2131099695;
    public static final int letv_text_18_ffdfdfdf = 2131099696;
    public static final int letv_text_18_ffdfdfdf_shadow = 2131099697;
    public static final int letv_text_18_ffffffff_shadow = 2131099698;
    public static final int letv_text_20_ff5c5c5c = 2131099699;
    public static final int letv_text_20_ffffffff = 2131099700;
    public static final int letv_text_21_ff000000 = 2131099701;
    public static final int letv_text_21_ff393939 = 2131099702;
    public static final int letv_text_21_ffa1a1a1 = 2131099703;
    public static final int letv_text_28_ffbababa = 2131099704;
    public static final int letv_text_30_bold_shadow_ffffff = 2131099705;
    public static final int letv_text_30_ffdfdfdf = 2131099706;
    public static final int letv_text_30_ffdfdfdf_shadow = 2131099707;
    public static final int letv_text_8_ffffffff = 2131099708;
    public static final int popwin_anim_style = 2131099709;
    public static final int progressbar_new_style = 2131099710;
    public static final int roomRatingBar = 2131099711;
}
