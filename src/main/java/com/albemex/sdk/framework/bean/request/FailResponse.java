/*
 * Response with code FAILED that carries the error code passed at construction.
 */
package com.albemex.sdk.framework.bean.request;

import com.albemex.sdk.framework.bean.SDKRequestBean;

public class FailResponse extends SDKRequestBean {

	/**
	 * 错误码
	 */
	public int errCode = 0;

	public FailResponse(int errCode) {
		super(RESP_CODE.FAILED);
		this.errCode = errCode;
	}
}
