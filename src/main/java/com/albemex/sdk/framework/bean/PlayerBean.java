/*
 * Holds the host player's user id and a token that can be replaced after the object is built.
 */
package com.albemex.sdk.framework.bean;

/**
 * 宿主玩家对像，由脚本下发的json经Gson生成
 */
public class PlayerBean {
	public String userID = null;
	public String token = null;

	public String getUserID() {
		return userID;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
