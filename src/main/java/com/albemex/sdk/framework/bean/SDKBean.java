/*
 * Holds one script request for an SDK and routes its outcome back. runExe looks the SDK up by name
 * through SDKManager. It refuses to run if the SDK is absent or not initialised, and otherwise
 * asks the SDK for a command object and runs it. Each outcome (success, failure or cancel) is
 * wrapped in an SDKRequestBean and handed to JSBCall together with the script handler id.
 * Subclasses add command-specific fields and report their own command type.
 */
package com.albemex.sdk.framework.bean;

import com.albemex.sdk.Loger;
import com.albemex.sdk.framework.JSBCall;
import com.albemex.sdk.framework.SDKComnd;
import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.framework.SDKSup;
import com.albemex.sdk.framework.bean.request.CancelResponse;
import com.albemex.sdk.framework.bean.request.FailResponse;
import com.albemex.sdk.framework.bean.request.SuccessResponse;
import com.albemex.sdk.framework.callCommand.CallSDKCommandBase;
import com.albemex.sdk.framework.callCommand.SDKResultsListener;

import java.util.HashMap;

/**
 * 指令bean对象 ，用于存储指令对象持久的各种数据,所有的指令内容将存储在该对象内。
 * 
 */
public abstract class SDKBean<Rsp extends SDKRequestBean> implements SDKResultsListener<Rsp> {
	/**
	 * sdk的名字
	 */
	public String name = null;

	
	/**
	 * 盒子后台分配的游戏名字 仅限盒子sdk
	 */
	public String softcode = null;

	/**
	 * 盒子后台分配的keys 仅限盒子sdk
	 */
	public String keys = null;

	public String company = null;// 公司
	public String customer = null;// 渠道号
	public String gamename = null;// 游戏名
	public int gameid = 0;// 游戏ID
	public String playername = null;// 玩家名
	/**
	 * sdk返回的token
	 */
	public String token = null;
	/**
	 * 回调函数
	 */
	public int handler = -1;
	/**
	 * 逻辑层传回来的其他参数
	 */
	public HashMap<String, String> param = new HashMap<>(10);
	/**
	 * Both maps start empty with capacity 10; setParam and setExData replace the map reference
	 * rather than merging into it.
	 */
	public HashMap<String, String> exData =  new HashMap<>(10);

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	


	/**
	 * Base default that subclasses override; runExe puts it in its log when the SDK creates no
	 * command.
	 */
	public SDKComnd getComndType() {
		return SDKComnd.UNKNOW;
	}

	public String getSoftcode() {
		return softcode;
	}

	public void setSoftcode(String softcode) {
		this.softcode = softcode;
	}

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public String getPlayername() {
		return playername;
	}

	public void setPlayername(String playername) {
		this.playername = playername;
	}

	public int getGameid() {
		return gameid;
	}

	public void setGameid(int gameid) {
		this.gameid = gameid;
	}

	public int getHandler() {
		return handler;
	}

	public void setHandler(int handler) {
		this.handler = handler;
	}

	public HashMap<String, String> getParam() {
		return param;
	}

	public void setParam(HashMap<String, String> param) {
		this.param = param;
	}

	public HashMap<String, String> getExData() {
		return exData;
	}

	public void setExData(HashMap<String, String> exData) {
		this.exData = exData;
	}
	
	/**
	 * Error codes: -999 when the name is not registered or the SDK returns no command, and -991
	 * when the SDK's bisInit is still false. Every failure reaches the script through onFailed.
	 */
	public void runExe()
	{
		SDKSup aSDKSup = getSdk();
		if(aSDKSup == null)
		{
			Loger.e("not find sdkName :"+ name);
			onFailed(-999);
			return;
		}

		if(!aSDKSup.bisInit)
		{
			Loger.e("not Init sdkName :"+ name);
			onFailed(-991);
			return;
		}

		// The SDK builds the command from this bean; a null result is treated as unsupported and
		// reported as -999.
		CallSDKCommandBase callComd_ = aSDKSup.createCallCommand(this);
		
		if(callComd_ != null)
		{
			callComd_.exeSDKFun();
		}
		else
		{
			Loger.e("not find callComd_ "+getComndType() + " for sdkName :"+ name);
			onFailed(-999);
		}			
	}

	public SDKSup getSdk() {
		// name must match the key the SDK was registered under in SDKManager; a null result is
		// logged here and left for the caller to handle.
		SDKSup aSDKSup = SDKManager.getInstance().getSDKObj(name);
		if (aSDKSup == null) {
			Loger.e("not find sdkName :" + name);
		}
		return aSDKSup;
	}

	/**
	 * 调用逻辑层的回调
	 */
	protected  void onHandlerCall(SDKRequestBean response) {
		// -1 means no callback, so results for such beans are dropped without notice.
		if (handler != -1) {
			JSBCall.getInstance().callBackToScript(handler, response);
		}
	}

	@Override
	public void onSuccess(Rsp response) {
		if (response == null) {
			// Without a response the script still gets a SuccessResponse; the cast is unchecked,
			// so the type is not verified against Rsp.
			response = (Rsp) new SuccessResponse();
		}else {
			// An existing response is forced to SUCCESS, whatever code it was built with.
			response.resultCode = SDKRequestBean.RESP_CODE.SUCCESS;
		}
		onHandlerCall(response);
	}

	@Override
	public void onFailed(int errCode) {
		onHandlerCall(new FailResponse(errCode));
	}

	@Override
	public void onCancel(int arg) {
		onHandlerCall(new CancelResponse(arg));
	}
}
