/*
 * Shared constant values: small integers, a 2000 ms delay, the package name, key strings prefixed
 * KEY_ for stored settings, and EXTRA_ keys naming the intent extras that carry category and video
 * data.
 */
package com.qualenex.videohall.config;

public class Constants
{
	public static final int VALUE_ONE = 1;
	public static final int VALUE_TWO = 2;
	public static final int VALUE_THREE = 3;
	public static final int VALUE_FOUR = 4;
	
	/**
	 * 2000 milliseconds, i.e. two seconds.
	 */
	public static final long DELAY_MILLIS = 2000;

	/**
	 * The String fields from here on are static but not final, so an assignment anywhere changes
	 * the value every later reader sees.
	 */
	public static String PACKAGE_NAME = "com.qualenex.videohall";

	public static String KEY_FIRST_REGISTER = "shared_key_first_register";
	public static String KEY_DEVICE_ID = "shared_key_device_id";
	public static String KEY_MEM_ID = "shared_key_mem_id";
	public static String KEY_JOIN_FATHER = "shared_key_join_father";
	public static String KEY_JOIN_MOTHER = "shared_key_join_mather";
	public static String KEY_JOIN_SON = "shared_key_join_son";
	public static String KEY_JOIN_DAUGHTER = "shared_key_join_daughter";
	public static String KEY_RATING_CHECK= "shared_key_rating_check";	
	
	public static String EXTRA_CATEGORY_ID = "intent_extra_category_id";
	public static String EXTRA_CATEGORY_TITLE = "intent_extra_category_title";
	public static String EXTRA_CATEGORY_NAME = "intent_extra_category_name";
	
	public static String EXTRA_PLAY_URL = "intent_extra_play_url";
	public static String EXTRA_AD_URL = "intent_extra_ad_url";
	/**
	 * Its value ends in ad_url2, so it stays separate from EXTRA_AD_URL's key.
	 */
	public static String EXTRA_AD_VIDEO_URL = "intent_extra_ad_url2";
	public static String EXTRA_VIDEO_NAME = "intent_extra_video_name";
	public static String EXTRA_VIDEO_VUID = "intent_extra_video_vuid";
	public static String EXTRA_VIDEO_SET_LIST = "intent_extra_video_set_list";
	public static String EXTRA_VIDEO_POINT = "intent_extra_video_point";
}
