/*
 * Login result that reports SUCCESS and carries no further data.
 */
package com.albemex.sdk.framework.bean.request;

import com.albemex.sdk.framework.bean.SDKRequestBean;

/**
 * 登录指令的返回对象
 */
public class LoginResponse extends SDKRequestBean {

	public LoginResponse() {
		super(RESP_CODE.SUCCESS);
	}
}
