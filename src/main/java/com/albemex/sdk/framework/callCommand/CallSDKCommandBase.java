package com.albemex.sdk.framework.callCommand;

/**
 * 指令执行体基类，由SDK的createCallCommand生成
 */
public abstract class CallSDKCommandBase {
	//执行sdk指令
	public abstract void exeSDKFun();
}
