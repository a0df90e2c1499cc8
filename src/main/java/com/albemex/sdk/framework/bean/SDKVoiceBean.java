/*
 * Voice request whose upload URL falls back to the channel.json key yuyinUrl when none is set.
 * Unlike most other string fields here, type starts non-null.
 */
package com.albemex.sdk.framework.bean;

import com.albemex.sdk.framework.SDKComnd;

/**
 * @desc sdk语音bean对象,由此类构成指令对象，并传输其内容到CALLSDK命令执行体 <br>
 * 
 */
public class SDKVoiceBean extends SDKBean {

	@Override
	public SDKComnd getComndType() {
		return SDKComnd.VOICE;
	}

	//语音地址
	public String voiceUrlPath = null;

	public String getVoiceUrlPath() {
		String url=voiceUrlPath == null ? getSdk().searchConfUrl("yuyinUrl") : voiceUrlPath;
		return url;
	}

	public void setVoiceUrlPath(String voiceUrlPath) {
		this.voiceUrlPath = voiceUrlPath;
	}

	//提交语音数据类型
	public String type = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
