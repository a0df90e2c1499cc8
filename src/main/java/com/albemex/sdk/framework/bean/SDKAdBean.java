/*
 * Carries an ad request: which kind of ad (one of the AD_TYEP string constants), at which
 * position, and whether to load it, show it or both. It overrides no method, so getComndType still
 * returns SDKBean's UNKNOW.
 */
package com.albemex.sdk.framework.bean;

/**
 * sdk广告指令bean对象
 */
public class SDKAdBean extends SDKBean{
	

	/**
	 * 广告类型 插页
	 */
	public static final String AD_TYEP_INTERSTITIAL = "interstitial";
	/**
	 * 广告类型 视频
	 */
	public static final String AD_TYEP_FULLVIDEO = "fullvideo";

	/**
	 * 广告类型 开屏
	 */
	public static final String AD_TYEP_SPLASH = "splash";


	/**
	 * 广告类型 banner
	 */
	public static final String AD_TYEP_BANNER = "banner";

	/**
	 * 广告显示
	 */
	public static final int AD_EXETYPE_SHOW = 1;

	/**
	 * 广告加载
	 */
	public static final int AD_EXETYPE_LOAD = 2;

	/**
	 * 广告加载并显示
	 */
	public static final int AD_EXETYPE_LOADANDSHOW = 3;


	public String adType = null;
	public String posID = null;

	/**
	 * Defaults to load-and-show (3) unless the caller picks 1 or 2; nothing here keeps it within 1
	 * to 3.
	 */
	public int exeType = AD_EXETYPE_LOADANDSHOW;

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getPosID() {
		return posID;
	}

	public void setPosID(String posID) {
		this.posID = posID;
	}

	public int getExeType() {
		return exeType;
	}

	public void setExeType(int exeType) {
		this.exeType = exeType;
	}
}
