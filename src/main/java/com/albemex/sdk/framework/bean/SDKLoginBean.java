/*
 * Login request whose two URL getters fall back to the SDK's channel.json keys loginUrlPath and
 * loginTokenUrlPath when no path was set. The fallback needs name to resolve to a registered SDK,
 * because the result of getSdk is dereferenced directly.
 */
package com.albemex.sdk.framework.bean;

import com.albemex.sdk.framework.SDKComnd;
import com.albemex.sdk.framework.bean.request.LoginResponse;

public class SDKLoginBean extends SDKBean<LoginResponse>  {

	public String loginUrlPath = null;
	public String loginTokenUrlPath = null;
	public boolean onlyP3Token = false;

	@Override
	public SDKComnd getComndType() {
		return SDKComnd.LOGIN;
	}

	//登录地址，未设置时取配置
	public String getLoginUrlPath() {
		// A set value is returned as is; only the config value passes through convertUrl.
		String path=loginUrlPath == null ? getSdk().searchConfUrl("loginUrlPath") : loginUrlPath;
		return path;
	}

	public void setLoginUrlPath(String loginUrlPath) {
		this.loginUrlPath = loginUrlPath;
	}

	//token登录地址，未设置时取配置
	public String getLoginTokenUrlPath() {
		String path=loginTokenUrlPath == null ? getSdk().searchConfUrl("loginTokenUrlPath") : loginTokenUrlPath;
		return path;
	}

	public void setLoginTokenUrlPath(String loginTokenUrlPath) {
		this.loginTokenUrlPath = loginTokenUrlPath;
	}

	public boolean isOnlyP3Token() {
		return onlyP3Token;
	}

	public void setOnlyP3Token(boolean onlyP3Token) {
		this.onlyP3Token = onlyP3Token;
	}
}
