package com.qualenex.videohall.http;

public class ApiUrls
{
	/**
	 * Every endpoint is built from this base, so changing the host or path here moves all
	 * requests. The system property videohall.base.url replaces it, e.g. with a local server.
	 */
	private static final String BASE_URL = System.getProperty("videohall.base.url", "http://203.0.113.10/api/");

	/** The video cloud's open API, which resolves a video id; videohall.cloud.url replaces it. */
	public static final String CLOUD_URL = System.getProperty("videohall.cloud.url", "http://api.letvcloud.com/open.php");
	
	public static final String URL_DVC_REG = BASE_URL  + "dvc_reg.php"; // 设备注册
	public static final String URL_START = BASE_URL  + "start.php"; // 初始化
	public static final String URL_MAIN = BASE_URL  + "main.php";  // 首页
	public static final String URL_CAT_MAIN = BASE_URL  + "cat_main.php"; // 专题首页
	public static final String URL_CAT_LIST = BASE_URL  + "cat_list.php"; // 专题列表
	public static final String URL_CONT_VIEW = BASE_URL  + "cont_view.php"; // 视频详情
	public static final String URL_LOG_CONT = BASE_URL  + "log_cont.php"; // 观看记录上报
	public static final String URL_CMT_ADD = BASE_URL  + "cmt_add.php"; // 发表评论
	public static final String URL_CMT_LIST = BASE_URL  + "cmt_list.php"; // 评论列表
	public static final String URL_RAT_ADD = BASE_URL  + "rat_add.php"; // 对视频进行评分
	public static final String URL_JOIN = BASE_URL  + "join.php"; //加入会员
}
