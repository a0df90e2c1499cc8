/*
 * Response with code CANCEL that carries the integer argument given when cancelling.
 */
package com.albemex.sdk.framework.bean.request;

import com.albemex.sdk.framework.bean.SDKRequestBean;

public class CancelResponse extends SDKRequestBean {

	/**
	 * 取消时的参数
	 */
	public int arg = 0;

	public CancelResponse(int arg) {
		super(RESP_CODE.CANCEL);
		this.arg = arg;
	}
}
