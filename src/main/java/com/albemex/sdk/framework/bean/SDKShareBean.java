/*
 * A command bean that reports SHARE as its command type.
 */
package com.albemex.sdk.framework.bean;

import com.albemex.sdk.framework.SDKComnd;

/**
 * sdk分享指令bean对象
 */
public class SDKShareBean extends SDKBean {

	@Override
	public SDKComnd getComndType() {
		return SDKComnd.SHARE;
	}
}
