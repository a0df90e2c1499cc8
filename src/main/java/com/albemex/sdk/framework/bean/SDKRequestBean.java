/*
 * Base for responses sent back to the script; it holds only a result code, which each subclass
 * fixes through the constructor.
 */
package com.albemex.sdk.framework.bean;

public abstract class SDKRequestBean {

	public static enum RESP_CODE {
		SUCCESS, FAILED, CANCEL
	}

	/**
	 * 返回码
	 */
	public RESP_CODE resultCode = RESP_CODE.FAILED;

	/**
	 * 构造函数
	 * 
	 * @param resultCode
	 *            结果码
	 */
	protected SDKRequestBean(RESP_CODE resultCode) {
		this.resultCode = resultCode;
	}
}
